/*
 * Builds the about dialog entirely in code. The Builder collects a version string and an optional
 * click listener; create then lays out a RelativeLayout tree and wraps it in an AboutDialog with
 * the AboutUsDialog style. The tree is a vertical chain of blocks joined by BELOW rules on view
 * ids: the corner icon, a text block, a contact block with two images and their labels, a divider,
 * and a bottom row with the update button and the version label. The created dialog is kept in a
 * static field so the button's handler can pass it to the listener. setVersion and
 * setOnClickListener must be called before create, which reads both.
 */
package com.dalsaria.haqu.ui.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

/**
 * 关于我们 dialog
 */
public class AboutDialog extends Dialog {

    /**
     * The last dialog built by any Builder; each create overwrites it, and onUpdateClick passes
     * whatever it holds at click time.
     */
    private static AboutDialog instance;

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private AboutDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private OnClickListener clickListener;
        /**
         * Assigned while buildLayout runs; it stays null until create has built the layout.
         */
        private Button updateButton;
        private String version;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 默认内容
         *
         * @return the builder
         */
        public Builder withDefaults() {
            return this;
        }

        /**
         * 设置版本
         *
         * @return the builder
         */
        public Builder setVersion(String version) {
            // Read when buildLayout builds the version label; if it is never set, the label ends
            // in "null" through string concatenation.
            this.version = version;
            return this;
        }

        /**
         * 设置检查更新点击监听
         *
         * @return the builder
         */
        public Builder setOnClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * 创建 dialog
         *
         * @return the dialog
         */
        public AboutDialog create() {
            // The layout is built first because that step creates updateButton, which is used just
            // below.
            RelativeLayout dialogView = buildLayout(context);
            instance = new AboutDialog(context, R.style.AboutUsDialog);
            // The content size of 890 by 836 goes through ScreenUtil's width and height scaling
            // before it reaches the layout params.
            instance.addContentView(dialogView, new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(890), ScreenUtil.scaleHeight(836)));
            // Without a listener, the button gets no click handler at all.
            if (clickListener != null) {
                updateButton.setOnClickListener(this::onUpdateClick);
            }
            return instance;
        }

        /**
         * Reports the click as BUTTON_POSITIVE on the stored dialog; the dialog is not dismissed
         * here.
         */
        void onUpdateClick(View view) {
            clickListener.onClick(instance, DialogInterface.BUTTON_POSITIVE);
        }

        /**
         * 构造绘制 dialog
         */
        private RelativeLayout buildLayout(Context context) {
            // 根布局
            RelativeLayout rootLayout = new RelativeLayout(context);
            // The root fills the dialog's content area and carries the dialog background image.
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            rootLayout.setBackgroundResource(R.mipmap.bg_about_us_dialog);
            // 左上角 icon
            ImageView cornerImageView = new ImageView(context);
            cornerImageView.setBackgroundResource(R.mipmap.icon_short_logo);
            cornerImageView.setId(R.id.about_us_iv_top_left);
            rootLayout.addView(cornerImageView);
            // Positioned by RelativeLayoutHelper with the given numbers; its id is set beforehand
            // so that later views can anchor to it.
            RelativeLayoutHelper.setLayoutRules(cornerImageView, 279, 20, 0, 0, 60, 60);
            // logo 图标
            ImageView logoImageView = new ImageView(context);
            logoImageView.setBackgroundResource(R.mipmap.icon_logo);
            rootLayout.addView(logoImageView);
            // Placed RIGHT_OF the corner icon by that icon's id, which resolves because both views
            // are children of rootLayout.
            RelativeLayoutHelper.setLayoutWithAnchor(R.id.about_us_iv_top_left, logoImageView, 20, 30, 0, 0, 252, 40, RelativeLayout.RIGHT_OF);

            // 内容布局
            RelativeLayout contentParentLayout = new RelativeLayout(context);
            contentParentLayout.setId(R.id.about_us_rl_content);
            RelativeLayout.LayoutParams contentParentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The text block sits below the corner icon, and its own id lets the contact block
            // chain below it in turn.
            contentParentLayoutParams.addRule(RelativeLayout.BELOW, R.id.about_us_iv_top_left);
            contentParentLayoutParams.setMargins(0, ScreenUtil.scaleHeight(30), 0, ScreenUtil.scaleHeight(20));
            contentParentLayout.setLayoutParams(contentParentLayoutParams);
            rootLayout.addView(contentParentLayout);
            // 关于 title
            TextView infoTitleTextView = new TextView(context);
            infoTitleTextView.setText("关于星河短视频：");
            infoTitleTextView.getPaint().setFakeBoldText(true);
            // Text sizes and margins from here on all go through ScreenUtil's scaling helpers, not
            // raw pixel values.
            infoTitleTextView.setTextSize(ScreenUtil.scaleFont(30));
            infoTitleTextView.setTextColor(Color.WHITE);
            // This id is what the description text's BELOW rule refers to.
            infoTitleTextView.setId(R.id.about_us_tv_haqu_title);
            RelativeLayout.LayoutParams infoTitleTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            infoTitleTextViewParams.setMargins(ScreenUtil.scaleWidth(50), 0, 0, ScreenUtil.scaleHeight(16));
            infoTitleTextView.setLayoutParams(infoTitleTextViewParams);
            contentParentLayout.addView(infoTitleTextView);

            // 关于 描述
            TextView infoTextView = new TextView(context);
            infoTextView.setText("星河短视频是一款专注于短视频的TV平台，涵盖电影、电视剧、美食、健身、科技、游戏、旅游、生活客厅等高清海量短视频，通过人工智能推荐，让你发现喜欢的人和喜欢的视频，用简单的小视频，给你新鲜好看！");
            infoTextView.setTextSize(ScreenUtil.scaleFont(30));
            infoTextView.setTextColor(0xFFCCCCCC);
            // Adds scaled extra space between lines and keeps the line height multiplier at 1.
            infoTextView.setLineSpacing(ScreenUtil.scaleHeight(6), 1);
            RelativeLayout.LayoutParams infoTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            infoTextViewParams.setMargins(ScreenUtil.scaleWidth(50), 0, ScreenUtil.scaleWidth(50), 0);
            // RelativeLayout rules resolve only among siblings, so this anchors to the title
            // inside contentParentLayout.
            infoTextViewParams.addRule(RelativeLayout.BELOW, R.id.about_us_tv_haqu_title);
            infoTextView.setLayoutParams(infoTextViewParams);
            contentParentLayout.addView(infoTextView);

            // 联系我们
            RelativeLayout contactUsLayout = new RelativeLayout(context);
            contactUsLayout.setId(R.id.about_us_rl_contact);
            RelativeLayout.LayoutParams contactUsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Chained below the text block through its id about_us_rl_content.
            contactUsLayoutParams.addRule(RelativeLayout.BELOW, R.id.about_us_rl_content);
            contactUsLayoutParams.setMargins(0, 0, 0, ScreenUtil.scaleHeight(20));
            contactUsLayout.setLayoutParams(contactUsLayoutParams);
            rootLayout.addView(contactUsLayout);
            // 联系我们 title
            TextView contactTitleTextView = new TextView(context);
            contactTitleTextView.setId(R.id.about_us_tv_haqu_contact);
            contactTitleTextView.setText("联系我们：");
            contactTitleTextView.getPaint().setFakeBoldText(true);
            contactTitleTextView.setTextSize(ScreenUtil.scaleFont(30));
            contactTitleTextView.setTextColor(Color.WHITE);
            contactTitleTextView.setId(R.id.about_us_tv_haqu_contact);
            RelativeLayout.LayoutParams contactTitleTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contactTitleTextViewParams.setMargins(ScreenUtil.scaleWidth(50), 0, 0, ScreenUtil.scaleHeight(20));
            contactTitleTextView.setLayoutParams(contactTitleTextViewParams);
            contactUsLayout.addView(contactTitleTextView);

            // QQ二维码
            ImageView qqImageView = new ImageView(context);
            qqImageView.setId(R.id.about_us_iv_qq);
            qqImageView.setImageResource(R.mipmap.icon_contact_qq);
            // Both images are 230 by 230 with a 154 side margin, the qq one from the left edge and
            // the wx one from the right, so they sit as a mirrored pair.
            RelativeLayout.LayoutParams qqImageViewParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(230),ScreenUtil.scaleHeight(230));
            qqImageViewParams.setMargins(ScreenUtil.scaleWidth(154), 0, 0, ScreenUtil.scaleHeight(14));
            // Both images hang below the contact title, so they share the same top line.
            qqImageViewParams.addRule(RelativeLayout.BELOW, R.id.about_us_tv_haqu_contact);
            qqImageView.setLayoutParams(qqImageViewParams);
            contactUsLayout.addView(qqImageView);
            // WX二维码
            ImageView wxImageView = new ImageView(context);
            wxImageView.setId(R.id.about_us_iv_wx);
            wxImageView.setImageResource(R.mipmap.icon_contact_weixin);
            RelativeLayout.LayoutParams wxImageViewParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(230),ScreenUtil.scaleHeight(230));
            wxImageViewParams.setMargins(0, 0, ScreenUtil.scaleWidth(154), ScreenUtil.scaleHeight(14));
            wxImageViewParams.addRule(RelativeLayout.BELOW, R.id.about_us_tv_haqu_contact);
            wxImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            wxImageView.setLayoutParams(wxImageViewParams);
            contactUsLayout.addView(wxImageView);
            // QQ群 title
            TextView qqTitleTextView = new TextView(context);
            qqTitleTextView.setText("QQ群");
            qqTitleTextView.setTextColor(0xFFCCCCCC);
            qqTitleTextView.setTextSize(ScreenUtil.scaleFont(30));
            qqTitleTextView.setGravity(Gravity.CENTER);
            // The label matches the qq image's width and left margin and centers its text, so the
            // text lines up under the image.
            RelativeLayout.LayoutParams qqTitleTextViewParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(230), RelativeLayout.LayoutParams.WRAP_CONTENT);
            qqTitleTextViewParams.setMargins(ScreenUtil.scaleWidth(154), 0, 0, 0);
            qqTitleTextViewParams.addRule(RelativeLayout.BELOW, R.id.about_us_iv_qq);
            qqTitleTextView.setLayoutParams(qqTitleTextViewParams);
            contactUsLayout.addView(qqTitleTextView);
            // 微信title
            TextView wxTitleTextView = new TextView(context);
            wxTitleTextView.setText("关注微信");
            wxTitleTextView.setTextColor(0xFFCCCCCC);
            wxTitleTextView.setTextSize(ScreenUtil.scaleFont(30));
            wxTitleTextView.setGravity(Gravity.CENTER);
            // Mirrors the qq label: it has the wx image's width, right margin and
            // ALIGN_PARENT_RIGHT, so it centers beneath that image.
            RelativeLayout.LayoutParams wxRightTextViewParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(230), RelativeLayout.LayoutParams.WRAP_CONTENT);
            wxRightTextViewParams.setMargins(0, 0, ScreenUtil.scaleWidth(154), 0);
            wxRightTextViewParams.addRule(RelativeLayout.BELOW, R.id.about_us_iv_wx);
            wxRightTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            wxTitleTextView.setLayoutParams(wxRightTextViewParams);
            contactUsLayout.addView(wxTitleTextView);

            //分隔符
            ImageView divider = new ImageView(context);
            // The id is needed for the bottom row's BELOW rule.
            divider.setId(R.id.about_us_view_divider);
            divider.setImageResource(R.mipmap.icon_about_us_divider);
            RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dividerLayoutParams.setMargins(ScreenUtil.scaleWidth(50), 0, ScreenUtil.scaleHeight(50), 0);
            // The divider hangs below the contact block.
            dividerLayoutParams.addRule(RelativeLayout.BELOW, R.id.about_us_rl_contact);
            divider.setLayoutParams(dividerLayoutParams);
            rootLayout.addView(divider);

            // 底部布局
            RelativeLayout bottomLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomLayoutParams.setMargins(0, ScreenUtil.scaleHeight(6), 0, 0);
            // The bottom row closes the chain below the divider.
            bottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.about_us_view_divider);
            bottomLayout.setLayoutParams(bottomLayoutParams);
            rootLayout.addView(bottomLayout);

            // 检查更新 button
            updateButton = new Button(context);
            // updateButton was just stored in the builder field so that create can attach
            // onUpdateClick to it.
            updateButton.setText("检查更新");
            updateButton.setTextColor(Color.WHITE);
            updateButton.setTextSize(ScreenUtil.scaleFont(30));
            updateButton.setGravity(Gravity.CENTER);
            updateButton.setPadding(0, ScreenUtil.scaleHeight(3), 0, 0);
            RelativeLayout.LayoutParams btnUpdateParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(238), ScreenUtil.scaleHeight(100));
            // The button is centered in the bottom row, while the version label added next sits at
            // the row's left, vertically centered in the same row.
            btnUpdateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            updateButton.setLayoutParams(btnUpdateParams);
            bottomLayout.addView(updateButton);

            //版本號
            TextView versionTextView = new TextView(context);
            versionTextView.setText("当前版本：" + version);
            versionTextView.setTextColor(0xFFCCCCCC);
            versionTextView.setTextSize(ScreenUtil.scaleFont(26));
            RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            versionParams.setMargins(ScreenUtil.scaleWidth(50), 0, 0, 0);
            versionParams.addRule(RelativeLayout.CENTER_VERTICAL);
            versionTextView.setLayoutParams(versionParams);
            bottomLayout.addView(versionTextView);

            // Only the root is returned; create sets its size when adding it to the dialog.
            return rootLayout;
        }
    }
}
