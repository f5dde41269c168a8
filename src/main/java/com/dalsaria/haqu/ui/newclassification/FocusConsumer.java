package com.dalsaria.haqu.ui.newclassification;

import a.a.d.d;

/**
 * Forwards each unwrapped bus value to the activity's focus request.
 */
final class FocusConsumer implements d<Boolean> {
    private final NewClassificationActivity activity;

    private FocusConsumer(NewClassificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds a strong reference to the activity for as long as the subscription lives.
     */
    static d<Boolean> create(NewClassificationActivity activity) {
        return new FocusConsumer(activity);
    }

    @Override
    public void a(Boolean aBoolean) {
        activity.requestInitialFocus(aBoolean);
    }

}
