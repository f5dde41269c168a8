/*
 * Abstract relative layout that appears after one delay and removes itself from its parent after
 * another. setShowDelayDuration starts an RxJava timer delivered on the main thread; when the
 * timer fires, the view becomes visible and schedules dismiss with postDelayed. The optional
 * listener is told once on attach and again when dismiss detaches the view.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatCompleteObserver;
import com.dalsaria.zenith.library.ui.base.ZenithBaseRelativeLayout;

import java.util.concurrent.TimeUnit;

public abstract class ZenithAutoView extends ZenithBaseRelativeLayout {

    public interface OnAutoViewListener {
        void onAutoViewShowed(View view);
        void onAutoViewDisMiss(View view);
    }

    private Disposable showDisposable;
    private Disposable dismissDisposable;
    private  OnAutoViewListener onAutoViewListener;

    public ZenithAutoView(Context context) {
        super(context);
        init();
    }

    public ZenithAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This fires when the view is attached, which can be before the delayed show makes it
        // visible.
        if(onAutoViewListener != null){
            onAutoViewListener.onAutoViewShowed(this);
        }
    }

    public void setShowDelayDuration(long showDelayDuration,final long durationMiss){
        // Cancels the show timer from an earlier call, so only the latest delay takes effect.
        if(showDisposable != null){
            showDisposable.dispose();
        }
        Observable.timer(showDelayDuration, TimeUnit.MILLISECONDS).compose(RxCompat.observableOnMain()).subscribe(new RxCompatCompleteObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                showDisposable = d;
            }

            @Override
            public void onCompleteCompat() {
                setVisibility(View.VISIBLE);
                setDismissDelayDuration(durationMiss);
            }
        });
    }

    private void setDismissDelayDuration(final long showDelayDuration){
        if(dismissDisposable != null){
            dismissDisposable.dispose();
        }
        // The given delay counts from the moment the view was made visible.
        postDelayed(() -> dismiss(),showDelayDuration);
    }
    protected void dismiss(){
        // A view with no parent is left untouched and the listener is not told, so a second
        // dismiss does nothing.
        if(getParent() != null){
            setVisibility(GONE);
            ((ViewGroup)(getParent())).removeView(this);
            if(onAutoViewListener != null){
                onAutoViewListener.onAutoViewDisMiss(this);
            }
        }
    }

    public void setOnAutoViewListener(OnAutoViewListener onAutoViewListener) {
        this.onAutoViewListener = onAutoViewListener;
    }
}
