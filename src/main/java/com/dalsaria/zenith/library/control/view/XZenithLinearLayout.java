/*
 * Linear layout that plays a feedback sound on D-pad and Enter key presses and then passes every
 * key event on to an optional ZenithKeyListener. The constructors call init, which builds the
 * sound delegate and passes this layout to the base class's setPalaemonKeyListener.
 * onPalaemonKeyListener selects the sound by key code, on key down only, and returns the external
 * listener's answer, or false when none is set.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.player.ZenithSoundDelegateImpl;

public class XZenithLinearLayout extends DBLinearLayout implements OnPalaemonKeyListener {
    /**
     * This is optional; while it is null, every key event is reported as not handled.
     */
    private ZenithKeyListener zenithKeyListener;
    private ZenithSoundDelegateImpl zenithSoundDelegateImpl;

    public XZenithLinearLayout(Context context) {
        super(context);
        init();
    }

    public XZenithLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor runs this after super, so every instance has a delegate and is registered
     * for key callbacks.
     */
    private void init() {
        zenithSoundDelegateImpl = new ZenithSoundDelegateImpl(getContext(), R.raw.direction, R.raw.click);
        setPalaemonKeyListener(this);
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
    }

    public void setZenithKeyListener(ZenithKeyListener zenithKeyListener) {
        this.zenithKeyListener = zenithKeyListener;
    }

    @Override
    public boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event) {
        // Only key-down triggers a sound, so one press is not sounded again on release; any other
        // action falls through to the forwarding below.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT://左
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playLeftKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT://右
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playRightKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP://上
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playUpKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN://下
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playDownPressSound();
                    }
                    break;
                // Center and Enter map to the same click sound, and any other key code plays
                // nothing.
                case KeyEvent.KEYCODE_DPAD_CENTER://中心
                case KeyEvent.KEYCODE_ENTER://中心
                    if (zenithSoundDelegateImpl != null) {
                        zenithSoundDelegateImpl.playClickSound();
                    }
                    break;
            }
        }
        // Every event reaches the external listener, whatever its action and whether or not a
        // sound played; false means not consumed when no listener exists.
        return zenithKeyListener != null ? zenithKeyListener.onZenithKeyListener(v, keyCode, event) : false;
    }
}
