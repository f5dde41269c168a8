/*
 * Gives the Robolectric application the package name plus the zenith_process_name string as its
 * process name before ZenithApplication.onCreate runs, so start-up sees that process.
 */
package com.dalsaria.zenith.host;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;

import org.robolectric.shadows.ShadowApplication;

/**
 * The host side of the quiz library, as a host app would write it: its Application extends
 * ZenithApplication and runs in the zenith process; one of its screens opens the quiz with
 * ZenithManager.launch(activity).
 */
public class ZenithHostApplication extends ZenithApplication {

    @Override
    public void onCreate() {
        ShadowApplication.setProcessName(getPackageName() + getString(R.string.zenith_process_name));
        super.onCreate();
    }
}
