/*
 * Declares callbacks matching an activity's lifecycle steps, for fragments and views following
 * their host activity; ZenithActivityLifecycleManager forwards each step to registered listeners.
 */
package com.dalsaria.zenith.library.ui.base.lifecycle;

import android.os.Bundle;

/**
 * Activity生命周期基本方法定义
 */
public interface ZenithActivityLifecycleListener {
    //------------------
    //--Fragment&View的Activity生命周期-----
    //------------------

    void onActivityCreated(Bundle savedInstanceState);

    void onActivityStarted();

    void onActivityResumed();

    void onActivityPaused();

    void onActivityStopped();

    void onActivitySaveInstanceState(Bundle outState);

    void onActivityDestroyed();
}
