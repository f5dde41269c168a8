/*
 * Relative layout that plays a feedback sound for each D-pad or Enter key press and then passes
 * the key on to an optional ZenithKeyListener. Every constructor ends in init, which builds the
 * sound delegate from the direction and click raw resources and registers this view as its own
 * Palaemon key listener, so keys reach onPalaemonKeyListener through the parent class. Sounds play
 * only on key-down, while the listener sees both down and up events.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.player.ZenithSoundDelegateImpl;

public class XZenithRelativeLayout extends DBRelativeLayout implements OnPalaemonKeyListener {

    private ZenithSoundDelegateImpl zenithSoundDelegateImpl;
    private ZenithKeyListener zenithKeyListener;

    public XZenithRelativeLayout(Context context) {
        super(context);
        init();
    }

    public XZenithRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void mergeView(int layoutId){
        // Inflates the given layout resource with this view as root, so its top-level views become
        // direct children of this layout.
        this.inflate(getContext(), layoutId, this);
    }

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
        // Key-up events are skipped here so that a single press makes one sound, not two.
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
        // The result is true only when a ZenithKeyListener is set and reports the key as consumed;
        // with none set, every key is reported as not handled.
        return zenithKeyListener != null && zenithKeyListener.onZenithKeyListener(v,keyCode,event);
    }
}
