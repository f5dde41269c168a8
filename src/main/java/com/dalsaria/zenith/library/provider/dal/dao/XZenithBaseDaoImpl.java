/*
 * Generic DAO base for entity T that joins the b_2 superclass with the XZenithBaseDao contract;
 * its constructor hands the entity class to b_2, as ZenithUserDaoImpl does with ZenithUser.class.
 */
package com.dalsaria.zenith.library.provider.dal.dao;

import com.wangjie.rapidorm.c.c.b_2;

public class XZenithBaseDaoImpl<T> extends b_2<T> implements XZenithBaseDao<T> {

    private static final String TAG = XZenithBaseDaoImpl.class.getSimpleName();

    public XZenithBaseDaoImpl(Class<T> tClazz) {
        super(tClazz);
    }
}
