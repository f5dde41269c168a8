/*
 * Shows one joke at a time from a list that grows page by page through JokePresenter, and keeps a
 * clock label updated. The D-pad right and left keys, or touches on the forward and back arrows,
 * move an index through the loaded jokes. Moving past the last loaded joke asks the presenter for
 * the next page, and an isLoading flag stops a second request while one is pending. showJokes,
 * showError and showTime are the JokeView callbacks that feed results back in. A background bitmap
 * is decoded on create and released on destroy.
 */
package com.dalsaria.haqu.ui.joke;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.JokeBean;
import com.dalsaria.haqu.ui.base.activity.BaseActivity;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.data.apps.AnalyticsInitializer;
import com.dalsaria.haqu.util.image.BitmapUtil;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class JokeActivity extends BaseActivity implements View.OnTouchListener, JokeContract.JokeView {
    private JokePresenter presenter;
    private TextView timeText;
    private TextView contentText;
    private ImageView forwardView;
    private ImageView backView;
    private RelativeLayout parentLayout;
    private ImageView backgroundView;
    /**
     * Kept in a field so onDestroy can detach it from backgroundView and recycle it.
     */
    private Bitmap backgroundBitmap;
    /**
     * Page number of the latest request, starting at 1; it only grows, when navigation runs past
     * the end and no load is pending.
     */
    private int page = 1;
    /**
     * Index into jokes of the joke on screen; it may equal jokes.size() while the next page is
     * awaited.
     */
    private int position = 0;
    /**
     * Set by loadJokes and cleared by showJokes or showError; it blocks duplicate page requests
     * from repeated forward presses.
     */
    private boolean isLoading = false;
    /**
     * Every loaded page appended in order, so indexes stay valid across pages.
     */
    private List<JokeBean> jokes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        presenter = new JokePresenter(this);
        initBase(this);
        initViews();
        // Runs after initViews because showLoading needs parentLayout to be set.
        loadJokes();
    }

    private void initViews() {
        ImageView logoView = (ImageView) findViewById(R.id.activity_joke_logo_iv);
        timeText = (TextView) findViewById(R.id.activity_joke_time_tv);
        parentLayout = (RelativeLayout) findViewById(R.id.activity_joke_rl_parent);
        contentText = (TextView) findViewById(R.id.activity_joke_content_tv);
        forwardView = (ImageView) findViewById(R.id.activity_joke_forward);
        backView = (ImageView) findViewById(R.id.activity_joke_back);
        backgroundView = (ImageView) findViewById(R.id.activity_joke_bg_iv);
        forwardView.setOnClickListener(this);
        backView.setOnClickListener(this);
        forwardView.setOnTouchListener(this);
        backView.setOnTouchListener(this);

        // The logo depends on the channel string: "yunos" gets the haqu logo and every other
        // channel gets the dalsaria one.
        logoView.setImageResource(
                "yunos".equals(AnalyticsInitializer.getChannel(this)) ? R.mipmap.icon_logo_haqu : R.mipmap.icon_logo_dalsaria);

        // Both arrows start unselected; a key or touch down switches an arrow to its selected
        // shape.
        forwardView.setBackgroundResource(R.drawable.shpae_joke_icon_unselected);
        backView.setBackgroundResource(R.drawable.shpae_joke_icon_unselected);
        // Extra spacing of ScreenUtil.scaleMin(24) between lines, with a multiplier of 1.0.
        contentText.setLineSpacing(ScreenUtil.scaleMin(24), 1.0f);
        backgroundBitmap = BitmapUtil.decodeResource(getResources(), R.mipmap.bg_joke);
        backgroundView.setImageBitmap(backgroundBitmap);
    }

    private void loadJokes() {
        // The flag is raised before the request so presses made during the load do not start
        // another one; each call also starts the presenter's clock.
        isLoading = true;
        showLoading(parentLayout);
        presenter.requestJokes(page);
        presenter.setTimeRunning(true);
    }

    @Override
    protected void onDestroy() {
        // Detaches the bitmap before recycling it, so the view is not left holding a recycled
        // bitmap.
        backgroundView.setImageBitmap(null);
        BitmapUtil.recycle(backgroundBitmap);
        presenter.setTimeRunning(false);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Highlighting happens on key down and the analytics event on key up, whereas touches do
        // both on ACTION_DOWN.
        boolean isConsumed = true;
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            forwardView.setBackgroundResource(R.drawable.shpae_joke_icon_selected);
            nextJoke();
        } else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            backView.setBackgroundResource(R.drawable.shpae_joke_icon_selected);
            previousJoke();
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isConsumed = true;
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            forwardView.setBackgroundResource(R.drawable.shpae_joke_icon_unselected);
            MobclickAgent.onEvent(this, "xiaohuadaquanyou");
        } else if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            backView.setBackgroundResource(R.drawable.shpae_joke_icon_unselected);
            MobclickAgent.onEvent(this, "xiaohuadaquanzuo");
        } else {
            isConsumed = super.onKeyUp(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    public void showJokes(List<JokeBean> jokes) {
        isLoading = false;
        if (parentLayout != null) {
            hideLoading(parentLayout);
        }
        // New jokes are appended and the joke at position is shown; e.g. with 10 jokes loaded, a
        // forward press at index 9 leaves position at 10, and once page 2 arrives jokes.get(10) is
        // its first joke.
        if (jokes != null && jokes.size() > 0) {
            this.jokes.addAll(jokes);
            showCurrentJoke(true);
        } else {
            // The toast text depends on whether the empty result is the first page or a later one;
            // position stays at jokes.size().
            if (page == 1) {
                ToastUtils.showToast(this, "暂时没有数据");
            } else {
                ToastUtils.showToast(this, "到头了");
            }
        }
    }

    /**
     * Blank jokes are skipped in the direction of travel by calling nextJoke or previousJoke,
     * which call back here, so a run of blank jokes recurses once per blank joke.
     */
    private void showCurrentJoke(boolean isForward) {
        JokeBean joke = jokes.get(position);
        String text = joke.getContent();
        if (CharSequenceUtils.isEmpty(text.trim())) {
            if (isForward) {
                nextJoke();
            } else {
                previousJoke();
            }
        } else {
            // 用透明文字实现首行缩进
            SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + text);
            // The span covers only indexes 0 to 2, the two prefix characters, so the indent is
            // exactly two characters wide and the joke text keeps its normal colour.
            builder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(builder);
        }
    }

    /**
     * Worked example: with 20 jokes loaded and position 19, position becomes 20, is held at 20,
     * and page 3 is requested if no load is pending.
     */
    private void nextJoke() {
        position++;
        if (position < jokes.size()) {
            showCurrentJoke(true);
        } else {
            // Holds position at jokes.size() so it points at the first joke of the next page when
            // showJokes appends it.
            position = jokes.size();
            if (!isLoading) {
                page++;
                loadJokes();
            }
        }
    }

    private void previousJoke() {
        position--;

        // When position drops below 0 it is reset to 0 and a toast is shown; joke 0 is not redrawn
        // because it is already on screen.
        if (position >= 0 && position < jokes.size()) {
            showCurrentJoke(false);
        } else {
            position = 0;
            ToastUtils.showToast(this, "到头了！");
        }
    }

    @Override
    public void showError(String msg) {
        // Only the loading state is cleared; position and page are left as they were, so the next
        // forward press starts a new request.
        isLoading = false;
        if (parentLayout != null) {
            hideLoading(parentLayout);
        }
        Log.d("cq", "position:" + position);
        Log.d("cq", "page:" + page);
        Log.d("cq", "message:" + msg);
    }

    @Override
    public void showTime(String time) {
        // Skips the update once the activity is finishing, because the presenter may still deliver
        // times after that.
        if (timeText != null && !isFinishing()) {
            timeText.setText(time);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isConsumed = true;
        switch (v.getId()) {
            case R.id.activity_joke_back:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backView.setBackgroundResource(R.drawable.shpae_joke_icon_selected);
                    MobclickAgent.onEvent(this, "xiaohuadaquanzuo");
                    position--;
                    if (position >= 0 && position < jokes.size()) {
                        showCurrentJoke(false);
                    } else {
                        position = 0;
                        ToastUtils.showToast(this, "到头了！");
                    }
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    backView.setBackgroundResource(R.drawable.shpae_joke_icon_unselected);
                }
                break;
            case R.id.activity_joke_forward:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    forwardView.setBackgroundResource(R.drawable.shpae_joke_icon_selected);
                    MobclickAgent.onEvent(this, "xiaohuadaquanyou");
                    position++;
                    if (position < jokes.size()) {
                        showCurrentJoke(true);
                    } else {
                        position = jokes.size();
                        if (!isLoading) {
                            page++;
                            loadJokes();
                        }
                    }
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    forwardView.setBackgroundResource(R.drawable.shpae_joke_icon_unselected);
                }
                break;
            default:
                // Views other than the two arrows get false, so their normal touch handling runs.
                isConsumed = false;
                break;
        }
        return isConsumed;
    }
}
