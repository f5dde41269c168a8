/*
 * Data access for ZenithUser rows keyed by user_id, made of one lookup and two single-column
 * updates. Each one starts from the inherited query or update builder and pairs ZenithUser.USERID
 * with the given id.
 */
package com.dalsaria.zenith.library.provider.dal.dao.impl;

import com.dalsaria.zenith.library.provider.dal.dao.XZenithBaseDaoImpl;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.wangjie.rapidorm.c.e.a.e;
import com.wangjie.rapidorm.d.a_2;

public class ZenithUserDaoImpl extends XZenithBaseDaoImpl<ZenithUser> implements ZenithUserDao {

    public ZenithUserDaoImpl() {
        super(ZenithUser.class);
    }

    @Override
    public ZenithUser queryUser(long userId) {
        // The id is boxed and paired with the user_id column name, and the builder's result is
        // cast to ZenithUser.
        return (ZenithUser) queryBuilder()
                .a(e.a(ZenithUser.USERID, Long.valueOf(userId))).a(Integer.valueOf(1)).c();
    }

    @Override
    public void updateCardNum(Integer cardNum, long userId) throws a_2 {
        // The literal "card" must equal the column name ZenithUser_RORM.CARD, because it names the
        // column to set on the row whose user_id matches.
        updateBuilder().a(e.a(ZenithUser.USERID, Long.valueOf(userId))).a("card", cardNum).c();
    }


    @Override
    public void updateUserAccount(String account, long userId) throws a_2 {
        // As in updateCardNum, the literal "account" must equal ZenithUser_RORM.ACCOUNT.
        updateBuilder().a(e.a(ZenithUser.USERID, Long.valueOf(userId))).a("account", account).c();
    }
}
