/*
 * Text view that draws in a bundled medium font, plays a feedback sound for each D-pad or Enter
 * press and passes every key on to an optional ZenithKeyListener. Each constructor calls init,
 * which sets the font, builds the sound delegate from the direction and click raw resources and
 * registers this view as its own Palaemon key listener. Sounds play only on key-down, while the
 * listener sees both down and up events.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.player.ZenithSoundDelegateImpl;

public class XZenithTextView extends DBTextView implements OnPalaemonKeyListener {

    private ZenithSoundDelegateImpl zenithSoundDelegateImpl;
    private ZenithKeyListener zenithKeyListener;

    public XZenithTextView(Context context) {
        super(context);
        init();
    }

    public XZenithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The font is loaded from the app assets on every construction, and
        // Typeface.createFromAsset throws if the file is missing, so the view cannot be built
        // without it.
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/circula-medium.otf"));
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
        // Only key-down plays a sound, so one press is not heard twice.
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
        // True only when a ZenithKeyListener is set and consumes the key; otherwise the key is
        // reported as not handled.
        return zenithKeyListener != null && zenithKeyListener.onZenithKeyListener(v,keyCode,event);
    }

}
