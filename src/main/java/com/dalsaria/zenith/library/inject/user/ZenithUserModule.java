/*
 * Holds a ZenithApplication given at construction; DaggerZenithUserComponent's builder accepts
 * this module but does not keep it.
 */
package com.dalsaria.zenith.library.inject.user;

import com.dalsaria.zenith.library.application.ZenithApplication;

public class ZenithUserModule {

    private ZenithApplication application;

    public ZenithUserModule(ZenithApplication application) {
        this.application = application;
    }

}
