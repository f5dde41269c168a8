/*
 * Adapts the activity to an RxJava Consumer: each Boolean emitted on the BooleanHolder stream goes
 * to requestInitialFocus, which moves focus to the menu only for true.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.functions.Consumer;

final class FocusConsumer implements Consumer<Boolean> {
    private final NewClassificationActivity activity;

    private FocusConsumer(NewClassificationActivity activity) {
        this.activity = activity;
    }

    static Consumer<Boolean> create(NewClassificationActivity activity) {
        return new FocusConsumer(activity);
    }

    @Override
    public void accept(Boolean aBoolean) {
        activity.requestInitialFocus(aBoolean);
    }

}
