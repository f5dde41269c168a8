/*
 * Draws a focus frame over the focused child of a root layout by adding a full-size FocusView
 * overlay and driving it from the layout's global focus callback. The constructor does the wiring:
 * it adds the overlay hidden and registers the callback that picks the frame background, then
 * either places the frame directly or animates it to the new rect. The show and hide methods share
 * the firstShow flag with that callback, so after a hide with auto-show the next focus change
 * jumps the frame into place. A delayed runnable, cancelled by onDetach, shows the frame for
 * focus-only events.
 */
package com.dalsaria.zenith.library.control.palaemon;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.FocusMoveDelegate;
import com.dalsaria.palaemon.listener.FocusableView;
import com.dalsaria.palaemon.view.FocusItem;
import com.dalsaria.palaemon.view.FocusView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;

public class ZenithPalaemonDelegate implements ZenithPalaemonBaseDelegate {

    public static final String TAG = ZenithPalaemonDelegate.class.getSimpleName();

    /**
     * Fallback background for any focus move whose bgRes is null; taken from the helper's shared
     * FOCUSED_RECT holder, not a copy.
     */
    private FocusBackground defaultFocusBgRes = ZenithPalaemonHelper.FOCUSED_RECT.get();

    private final XZenithRelativeLayout rootView;

    private final FocusView mDalsariaFocusPaintView;


    public ZenithPalaemonDelegate(@NonNull XZenithRelativeLayout rootView) {
        this.rootView = rootView;
        mDalsariaFocusPaintView = new FocusView(rootView.getContext());
        mDalsariaFocusPaintView.setCurbmp(defaultFocusBgRes);
        // The overlay spans the whole root so it can draw the frame over any child; it stays
        // invisible until the first focus move reveals it.
        this.rootView.addView(mDalsariaFocusPaintView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDalsariaFocusPaintView.setVisibility(View.INVISIBLE);
        // Sets the move interval on the FocusSettings instance returned by getInstance, not on
        // this delegate's view alone.
        com.dalsaria.palaemon.focus.FocusSettings.getInstance().setMoveInterval(50);
        this.rootView.setOnGlobalFocusChangedListner(new FocusMoveDelegate.FocusCallback() {
            @Override
            public void onFocusMoved(View oldFocus, @NonNull View newFocus, FocusBackground bgRes, @NonNull Rect rect) {
                if (bgRes == null) {
                    mDalsariaFocusPaintView.setCurbmp(defaultFocusBgRes);
                } else {
                    mDalsariaFocusPaintView.setCurbmp(bgRes);
                }
                // With no previous focus, or once the flag is armed by a hide or show call, moving
                // from rect to rect places the frame without sliding from a stale position, then
                // reveals it and clears the flag.
                if (oldFocus == null || firstShowDalsariaFocusPaintView) {
                    mDalsariaFocusPaintView.moveFocus(rect, rect);
                    mDalsariaFocusPaintView.setVisibility(View.VISIBLE);
                    firstShowDalsariaFocusPaintView = false;
                } else {
                    mDalsariaFocusPaintView.moveFocusTo(rect);
                    com.dalsaria.xlog.XLog.d(TAG, "newFocusTo:" + rect);
                    com.dalsaria.xlog.XLog.d(TAG, "newFocus:" + newFocus);
                }
            }

            @Override
            public void onFocusRectUpdate(@NonNull View view, @NonNull Rect rect) {
                // Precondition: the reported view must implement FocusableView, otherwise this
                // cast throws ClassCastException.
                mDalsariaFocusPaintView.setCurbmp(((FocusableView) view).getOnFocusBgRes());
                mDalsariaFocusPaintView.animateFocus(null, rect, 4);
                com.dalsaria.xlog.XLog.d(TAG, "onRecyclerViewStopScroll:" + rect);
            }

            @Override
            public void onFocusOnly(@NonNull View view) {
                com.dalsaria.xlog.XLog.d(TAG, "onGetFocusedViewPoint:" + view);
                // Dropping the pending check first means a burst of focus-only events yields one
                // check, run 50 ms after the latest event.
                mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
                // Show the focus frame only if the view still holds focus after the delay
                pointFocusedViewRunnable = () -> {
                    View focusedView = rootView.findFocus();
                    if (focusedView instanceof FocusableView && focusedView == view) {
                        mDalsariaFocusPaintView.setCurbmp(((FocusableView) focusedView).getOnFocusBgRes());
                        showFocusedPaintView(focusedView);
                    }
                };
                mDalsariaFocusPaintView.postDelayed(pointFocusedViewRunnable, 50);
            }
        });
    }

    /**
     * Pending check from onFocusOnly, kept so a newer event or onDetach can cancel it; null until
     * the first such event.
     */
    private Runnable pointFocusedViewRunnable;

    public void setBitmapRect(Bitmap bitmap) {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.setBitmapRect(bitmap);
        }
    }

    public void setBitmapRound(Bitmap bitmap) {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.setBitmapRound(bitmap);
        }
    }

    @Override
    public void moveFocused(int offsetX, int offsetY) {
        // The offset applies to whatever currently holds focus under the root; with nothing
        // focused the call does nothing.
        View view = rootView.findFocus();
        if (view != null) {
            com.dalsaria.xlog.XLog.d(TAG, "moveFocusedOffset:" + offsetX + ":" + offsetY);
            mDalsariaFocusPaintView.moveFocusBy(view, offsetX, offsetY);
        }
    }

    @Override
    public void hideFocusedPaintView() {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.hideFocus();
        }
    }

    // When set, the next focus change places the paint view directly and makes it visible
    private boolean firstShowDalsariaFocusPaintView;

    @Override
    public void hideFocusedPaintViewAutoShow() {
        // Arming the flag before hiding makes the next onFocusMoved place the frame directly and
        // set it visible again.
        firstShowDalsariaFocusPaintView = true;
        hideFocusedPaintView();
    }

    @Override
    public void showFocusedPaintView(@Nullable View view) {
        if (mDalsariaFocusPaintView != null) {
            firstShowDalsariaFocusPaintView = true;
            // The view argument is not used; the frame goes to the current focus under the root,
            // and the flag makes the following focus move jump rather than animate.
            mDalsariaFocusPaintView.focusOn(rootView.findFocus());
        }
    }

    @Override
    public FocusView getDalsariaFocusPaintView() {
        return mDalsariaFocusPaintView;
    }

    @Override
    public void addPaintViewChild(FocusItem pPaintViewChild) {
        if (mDalsariaFocusPaintView != null) {
            mDalsariaFocusPaintView.addFocusItem(pPaintViewChild);
        }
    }

    /**
     * Cancels a pending onFocusOnly check so it cannot show the frame after this delegate is done.
     */
    public void onDetach() {
        mDalsariaFocusPaintView.removeCallbacks(pointFocusedViewRunnable);
    }
}
