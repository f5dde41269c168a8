/*
 * Plain view that plays a feedback sound for each D-pad or Enter press and then hands every key
 * event to an optional ZenithKeyListener. Each constructor calls init, which builds the sound
 * delegate from the direction and click raw resources and registers this view as its own Palaemon
 * key listener, so key events arrive at onPalaemonKeyListener. It also offers a background setter
 * that works on both old and new API levels.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.player.ZenithSoundDelegateImpl;

public class XZenithView extends DBView implements OnPalaemonKeyListener {


    private ZenithSoundDelegateImpl zenithSoundDelegateImpl;
    private ZenithKeyListener zenithKeyListener;

    public XZenithView(Context context) {
        super(context);
        init();
    }

    public XZenithView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Picks the background setter by API level: setBackground exists only from API 16, so older
     * devices fall back to setBackgroundDrawable, which has the same effect there.
     */
    public void setBackDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    private void init() {
        zenithSoundDelegateImpl = new ZenithSoundDelegateImpl(getContext(), R.raw.direction, R.raw.click);
        setOnPalaemonKeyListener(this);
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
        // Key-up events play nothing, so one press makes one sound.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if(zenithSoundDelegateImpl != null){
                        zenithSoundDelegateImpl.playClickSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(zenithSoundDelegateImpl != null){
                        zenithSoundDelegateImpl.playDownPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(zenithSoundDelegateImpl != null){
                        zenithSoundDelegateImpl.playLeftKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(zenithSoundDelegateImpl != null){
                        zenithSoundDelegateImpl.playRightKeyPressSound();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if(zenithSoundDelegateImpl != null){
                        zenithSoundDelegateImpl.playUpKeyPressSound();
                    }
                    break;
            }
        }
        // Returns true only if a ZenithKeyListener is set and consumes the event; with none set,
        // the key counts as not handled.
        return zenithKeyListener != null && zenithKeyListener.onZenithKeyListener(v,keyCode,event);
    }
}
