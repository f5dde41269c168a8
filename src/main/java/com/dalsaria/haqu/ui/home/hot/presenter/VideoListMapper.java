/*
 * Unwraps each BooleanWrapper posted on the bus into its boolean value; one shared instance serves
 * as the map step of HomeFragment's subscription.
 */
package com.dalsaria.haqu.ui.home.hot.presenter;

import com.dalsaria.haqu.model.BooleanWrapper;

final class VideoListMapper implements io.reactivex.functions.Function {
    private static final VideoListMapper INSTANCE = new VideoListMapper();

    private VideoListMapper() {}

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object w) {
        return ((BooleanWrapper)w).getValue();
    }

}
