/*
 * Runtime-retained marker annotation with no members, naming an application scope.
 */
package com.dalsaria.zenith.library.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Zenith_Scope_Application {
}
