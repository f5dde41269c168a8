package com.dalsaria.zenith.library.provider.dal.dao.contract;

import com.dalsaria.zenith.library.provider.dal.dao.XZenithBaseDao;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.wangjie.rapidorm.d.a_2;

public interface ZenithUserDao extends XZenithBaseDao<ZenithUser> {

    /**
     * Returns the user whose user_id matches, or whatever the query yields when no row exists.
     */
    ZenithUser queryUser(long userId);


    /**
     * 更新用户持有的 card 数
     * @param cardNum
     * @param userId
     * @throws a_2
     */
    void updateCardNum(Integer cardNum, long userId) throws a_2;

    /**
     * 更新用户账号
     * @param account
     * @param userId
     */
    void updateUserAccount(String account, long userId) throws a_2;


}
