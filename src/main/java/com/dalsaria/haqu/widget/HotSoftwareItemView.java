/*
 * Shows one tile of a hot-software grid: a name and icon, a progress bar, a status tag, a pause
 * overlay and a focus frame, all inflated from one layout when the view is built. Callers fill the
 * text and icon through bindData, then pass a software entry to setItemViewByState. Its integer
 * state picks which of the progress bar, tag and pause overlay are visible. showFocus and
 * hideFocus swap the frame picture on the focus view, apart from the state.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotSoftwareBean;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;

public class HotSoftwareItemView extends DBRelativeLayout {
    /**
     * The child views below are looked up once in initView and are null until it runs; every
     * constructor calls it right after super.
     */
    private DBTextView tagView;
    private DBImageView iconView;
    private DBTextView nameView;
    private HQFocusView focusView;
    private DBProgressBar progressBar;
    private DBImageView pauseIconView;
    private DBTextView pauseTextView;


    public HotSoftwareItemView(Context context) {
        super(context);
        initView();
    }

    public HotSoftwareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotSoftwareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this view as the parent, so the children are attached here and
     * findViewById can find them; the icon starts with the default picture until bindData loads
     * another.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_hot_software_item, this);
        tagView = (DBTextView) findViewById(R.id.item_hot_software_item_tv_tag);
        iconView = (DBImageView) findViewById(R.id.item_hot_software_item_iv_icon);
        nameView = (DBTextView) findViewById(R.id.item_hot_software_item_tv_name);
        focusView = (HQFocusView) findViewById(R.id.item_hot_software_item_focus);
        progressBar = (DBProgressBar) findViewById(R.id.item_hot_software_item_pb);
        pauseIconView = (DBImageView) findViewById(R.id.item_hot_software_item_iv_pause);
        pauseTextView = (DBTextView) findViewById(R.id.item_hot_software_item_tv_pause);
        ImageLoader.loadBackground(iconView, R.mipmap.icon_hot_software_defaults);
        // A max of 100 matches the whole-number percentage that updateProgress computes.
        progressBar.setMax(100);
    }


    /**
     * 设置该item任务状态UI
     *
     * @param softwareBean 数据实体
     */
    public void setItemViewByState(HotSoftwareBean.SoftwareBean softwareBean) {
        // Each listed state sets the progress bar, tag and pause overlay together; a state not
        // listed falls to default and leaves every part as the previous call left it.
        int state = softwareBean.getState();
        switch (state) {
            case 0:
            case 106:
                updateProgress(false, softwareBean);
                updateTag(false, state);
                setPauseViewsVisible(false);
                break;
            case 101:
            case 102:
            case 105:
                updateProgress(true, softwareBean);
                updateTag(false, state);
                setPauseViewsVisible(false);
                break;
            // State 103 is the only case that shows the pause overlay, together with the progress
            // bar.
            case 103:
                updateProgress(true, softwareBean);
                updateTag(false, state);
                setPauseViewsVisible(true);
                break;
            case 107:   // 已安装
            case 108:   // 可更新
                updateProgress(false, softwareBean);
                updateTag(true, state);
                setPauseViewsVisible(false);
                break;
            default:
                break;
        }

    }

    /**
     * 当暂停的时候，叠加提示文字和功能图标
     *
     * @param isPause 是否暂停
     */
    private void setPauseViewsVisible(boolean isPause) {
        // Hidden views use GONE so they take no space in the layout; each setVisibility call is
        // made only when the current visibility differs.
        if (isPause) {
            if (pauseTextView.getVisibility() != View.VISIBLE) {
                pauseTextView.setVisibility(View.VISIBLE);
            }
            if (pauseIconView.getVisibility() != View.VISIBLE) {
                pauseIconView.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != pauseTextView.getVisibility()) {
                pauseTextView.setVisibility(View.GONE);
            }
            if (View.GONE != pauseIconView.getVisibility()) {
                pauseIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据给出的状态更新进度信息
     *
     * @param isShow      是否显示
     * @param softwareBean 数据实体
     */
    private void updateProgress(boolean isShow, HotSoftwareBean.SoftwareBean softwareBean) {
        if (isShow) {
            Long length = Long.valueOf(softwareBean.getContent_length());
            // The ratio is computed in double and truncated to int, so progress 512 of length 2048
            // gives 0.25 * 100 = 25, and 2047 of 2048 gives 99 until progress equals length.
            int present = (int) (softwareBean.getProgress() * 1.0 / length * 100);
            Log.e("hll", "更新UI" + present + softwareBean.getApptitle());
            progressBar.setProgress(present);
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != progressBar.getVisibility()) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 根据给出的状态更新标签
     *
     * @param isShow 是否显示
     * @param state  任务状态
     */
    private void updateTag(boolean isShow, int state) {
        if (isShow) {
            if (tagView.getVisibility() != View.VISIBLE) {
                tagView.setVisibility(View.VISIBLE);
            }
            // These are two separate ifs, so for any other state with isShow true the tag becomes
            // visible but keeps whatever text and background it had before; setItemViewByState
            // passes true only for 107 and 108.
            if (107 == state) {
                tagView.setText("已安装");
                ImageLoader.loadBackground(tagView, R.drawable.bg_hot_software_installed);
            }
            if (108 == state) {
                tagView.setText("可更新");
                ImageLoader.loadBackground(tagView, R.drawable.bg_hot_software_update);
            }
        } else {
            if (View.GONE != tagView.getVisibility()) {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 外漏的绑定数据的方法
     *
     * @param name    名称
     * @param iconUrl 图标URL地址
     */
    public void bindData(String name, String iconUrl) {
        nameView.setText(name);
        // The default icon resource is passed along with the URL, the same picture initView sets
        // as the starting background.
        ImageLoader.loadImage(getContext(), iconView, iconUrl, 0, R.mipmap.icon_hot_software_defaults);
    }

    /**
     * 显示焦点框
     */
    public void showFocus() {
        focusView.setFocusPic(R.mipmap.focus_hot_software_item);
    }

    /**
     * 隐藏焦点框
     */
    public void hideFocus() {
        // Passing null clears the frame picture that showFocus sets.
        focusView.setFocusPic(null);
    }
}
