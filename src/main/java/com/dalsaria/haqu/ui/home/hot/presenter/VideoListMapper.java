package com.dalsaria.haqu.ui.home.hot.presenter;

import com.dalsaria.haqu.model.BooleanWrapper;

/**
 * Maps a bus BooleanWrapper to its Boolean value for the visibility stream; a stateless singleton.
 */
final class VideoListMapper implements a.a.d.e {
    private static final VideoListMapper INSTANCE = new VideoListMapper();

    private VideoListMapper() {}

    public static a.a.d.e getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object w) {
        return ((BooleanWrapper)w).getValue();
    }

}
