/*
 * Entity DAO contract for type T that adds nothing to the a_2 interface it extends.
 */
package com.dalsaria.zenith.library.provider.dal.dao;

import com.wangjie.rapidorm.c.c.a_2;

public interface XZenithBaseDao<T> extends a_2<T> {
}
