package com.dalsaria.zenith.library.provider.bll.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 提供器依赖注入 登录用户级 注解;
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Zenith_Provider_Scope_User {}
