/*
 * Serializable model of one row of the local `user` table; ZenithUser_RORM reads and assigns its
 * package-private fields directly when it binds statements and parses cursors. Besides plain
 * accessors, it has getters that replace null with a fallback. Its login checks compare against
 * the shared USER_NOT_LOGIN instance by identity, and userType then tells a full user from a
 * visitor.
 */
package com.dalsaria.zenith.library.provider.dal.db.model;

import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.wangjie.rapidorm.a.a.a_2;

import java.io.Serializable;

/**
 * 用户 Model
 */
public class ZenithUser implements Serializable {


    /**
     * 用户状态类型
     */
    public static final int USER_TYPE_NULL = 0;
    /**
     * Stored in userType: isUser looks for 1 and isVisitor for 2, so USER_TYPE_NULL (0) or a null
     * userType makes both false.
     */
    public static final int USER_TYPE_USER = 1;
    public static final int USER_TYPE_VISITOR = 2;

    /**
     * Same string as ZenithUser_RORM.USER_ID; ZenithUserDaoImpl uses it as the column to match on.
     */
    public static final String USERID = "user_id";


    /**
     * 未登录用户的占位
     */
    public static final long USER_NOT_LOGIN_USER_ID = -3377459L;
    /**
     * Shared logged-out sentinel; isLogin and isNotLogin compare against this exact object, so its
     * userId alone does not mark an instance as logged out.
     */
    public static final ZenithUser USER_NOT_LOGIN = new ZenithUser(USER_NOT_LOGIN_USER_ID);

    @a_2
    Long userId;//用户ID
    @a_2
    String token;//用户token
    @a_2
    String logo;//用户头像地址
    @a_2
    String nickname;//用户昵称
    @a_2
    String account;//用户账号
    @a_2
    Integer card;//用户持有的 card 数
    @a_2
    String invitecode;//我的邀请码
    @a_2
    Integer rank;//排名
    @a_2
    Boolean inviteUsed;//是否使用邀请码
    @a_2
    String alipay;//用户支付宝账号
    @a_2
    String aliname;//用户支付宝姓名
    @a_2
    Integer userType;//用户登录类型


    public ZenithUser() {
    }


    public ZenithUser(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }


    /**
     * Unboxes userId or falls back: with userId null, getUserId(5L) returns 5.
     */
    public long getUserId(long defaultUserId) {
        return userId != null ? userId : defaultUserId;
    }

    /**
     * Same fallback, with USER_NOT_LOGIN_USER_ID as the default.
     */
    public long getUserIdDefaultNotLogin() {
        return userId == null ? USER_NOT_LOGIN_USER_ID : userId;
    }

    /**
     * Returns the same field as getToken.
     */
    public String getUtoken() {
        return token;
    }

    public static long getUserNotLoginUserId() {
        return USER_NOT_LOGIN_USER_ID;
    }

    public static ZenithUser getUserNotLogin() {
        return USER_NOT_LOGIN;
    }


    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    /**
     * 获取用户账号
     * @param defaultAccount 默认账号值
     */
    public String getAccount(String defaultAccount) {
        return !TextUtil.isEmpty(account) ? account : defaultAccount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * A null count reads as 0, so through this getter a missing value and zero look the same.
     */
    public int getCard() {
        return card == null ? 0 : card;
    }

    public void setCard(Integer card) {
        this.card = card;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Boolean getInviteUsed() {
        return inviteUsed;
    }

    /**
     * A null inviteUsed yields defaultValue.
     */
    public boolean getInviteUsed(boolean defaultValue) {
        return inviteUsed != null ? inviteUsed : defaultValue;
    }

    public void setInviteUsed(Boolean inviteUsed) {
        this.inviteUsed = inviteUsed;
    }

    /**
     * 用户是否已登录
     */
    public boolean isLogin() {
        // Identity decides, not userId. Any other instance counts as logged in, including one
        // built with USER_NOT_LOGIN_USER_ID and a deserialized copy of USER_NOT_LOGIN, which is a
        // new object.
        return USER_NOT_LOGIN != this;
    }

    public boolean isNotLogin() {
        return USER_NOT_LOGIN == this;
    }

    public boolean isVisitor() {
        // userType is null-checked before the comparison with 2 so the unboxing cannot throw; the
        // logged-out sentinel is never a visitor.
        return isLogin() && userType != null && userType == USER_TYPE_VISITOR;
    }

    public boolean isUser() {
        return isLogin() && userType != null && userType == USER_TYPE_USER;
    }


    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAliname() {
        return aliname;
    }

    public void setAliname(String aliname) {
        this.aliname = aliname;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }


    @Override
    public String toString() {
        // userType is not part of the text.
        return "ZenithUser{" +
                "userId=" + userId +
                ", token='" + token + '\'' +
                ", logo='" + logo + '\'' +
                ", nickname='" + nickname + '\'' +
                ", account='" + account + '\'' +
                ", card=" + card +
                ", invitecode='" + invitecode + '\'' +
                ", rank=" + rank +
                ", inviteUsed=" + inviteUsed +
                ", alipay='" + alipay + '\'' +
                ", aliname='" + aliname + '\'' +
                '}';
    }
}
