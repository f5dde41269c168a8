/*
 * Runtime-retained marker annotation with no members; ZenithUserComponent carries it.
 */
package com.dalsaria.zenith.library.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Zenith_Scope_User {
}
