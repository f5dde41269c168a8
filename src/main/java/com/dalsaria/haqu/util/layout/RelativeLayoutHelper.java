/*
 * Builds or edits RelativeLayout.LayoutParams from sizes given on a 1920x1080 design and converts
 * them to pixels through ScreenUtil, whose init must run first. The create methods return new
 * params with margins scaled per axis. setLayoutRules, setLayoutWithAnchor and addRules change a
 * view's existing params and add RelativeLayout rules, with or without an anchor view ID.
 */
package com.dalsaria.haqu.util.layout;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * @ 类说明：RelativeLayout帮助类
 */
public class RelativeLayoutHelper {

    /**
     * 按比例生成RelativeLayout.LayoutParams。
     *
     * @param leftMargin
     * @param topMargin
     * @param width
     * @param height
     * @return
     */
    public static RelativeLayout.LayoutParams createParams(int leftMargin, int topMargin, int width, int height) {
        // Delegates with scaled set to false, so the width follows the screen width and the height
        // follows the screen height.
        return createParamsScaled(leftMargin, topMargin, width, height, false);
    }

    /**
     * 按比例生成RelativeLayout.LayoutParams。
     *
     * @param leftMargin
     * @param topMargin
     * @param width
     * @param height
     * @return
     */
    public static RelativeLayout.LayoutParams createParamsScaled(int leftMargin, int topMargin, int width, int height, boolean scaled) {
        leftMargin = ScreenUtil.scaleWidth(leftMargin);
        topMargin = ScreenUtil.scaleHeight(topMargin);

        // width,height maybe -1,-2
        width = width == -1 ? -2 : width == -2 ? -1 : (scaled ? ScreenUtil.scaleMin(width) : ScreenUtil.scaleWidth(width));
        height = height == -1 ? -2 : height == -2 ? -1 : (scaled ? ScreenUtil.scaleMin(height) : ScreenUtil.scaleHeight(height));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Only the left and top margins are set; the right and bottom margins are 0.
        params.setMargins(leftMargin, topMargin, 0, 0);

        return params;
    }

    /**
     * 按比例生成RelativeLayout.LayoutParams,有4周边距。
     *
     * @param leftMargin
     * @param topMargin
     * @param width
     * @param height
     * @return
     */
    public static RelativeLayout.LayoutParams createParamsWithMargins(int leftMargin, int topMargin,
                                                                      int rightMargin, int bottomMargin, int width, int height, boolean scaled) {
        leftMargin = ScreenUtil.scaleWidth(leftMargin);
        topMargin = ScreenUtil.scaleHeight(topMargin);
        rightMargin = ScreenUtil.scaleWidth(rightMargin);
        bottomMargin = ScreenUtil.scaleHeight(bottomMargin);

        // width,height maybe -1,-2
        width = width == -1 ? -2 : width == -2 ? -1 : (scaled ? ScreenUtil.scaleMin(width) : ScreenUtil.scaleWidth(width));
        height = height == -1 ? -2 : height == -2 ? -1 : (scaled ? ScreenUtil.scaleMin(height) : ScreenUtil.scaleHeight(height));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        return params;
    }

    /**
     * 设置布局边距，宽高和布局规则，按照比例缩放
     *
     * @param view
     * @param leftMargin   相对于父级view的左边距
     * @param topMargin    相对于父级view的顶边距
     * @param rightMargin  相对于父级view的右边距
     * @param bottomMargin 相对于父级view的底边距
     * @param width
     * @param height
     * @param rules        布局规则
     */
    public static void setLayoutRules(View view, int leftMargin, int topMargin, int rightMargin, int
            bottomMargin, int width, int height, int... rules) {
        if (view != null) {
            // The view's params must be RelativeLayout.LayoutParams, or the cast throws. A null
            // view or missing params leaves the view unchanged.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // All four margins and any positive size use scaleMin, one factor for both axes.
                // Sizes of zero or below, such as -1 and -2, are kept as given, without the swap
                // the create methods do.
                layoutParams.setMargins(ScreenUtil.scaleMin(leftMargin),
                        ScreenUtil.scaleMin(topMargin),
                        ScreenUtil.scaleMin(rightMargin),
                        ScreenUtil.scaleMin(bottomMargin));
                layoutParams.width = width > 0 ? ScreenUtil.scaleMin(width) : width;
                layoutParams.height = height > 0 ? ScreenUtil.scaleMin(height) : height;
                for (int rule : rules) {
                    // addRule with only a verb sets the rule with no anchor. Rules already on the
                    // params remain, so repeated calls add up.
                    layoutParams.addRule(rule);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置布局相对位置，宽高和布局规则，按照比例缩放
     *
     * @param anchorViewID 锚点viewID
     * @param view         需要设置相对位置的View
     * @param leftMargin   相对于父级view的左边距
     * @param topMargin    相对于父级view的顶边距
     * @param rightMargin  相对于父级view的右边距
     * @param bottomMargin 相对于父级view的底边距
     * @param width
     * @param height
     * @param rules        布局规则
     */
    public static void setLayoutWithAnchor(int anchorViewID, View view, int leftMargin, int topMargin, int rightMargin, int
            bottomMargin, int width, int height, int... rules) {
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(ScreenUtil.scaleMin(leftMargin),
                        ScreenUtil.scaleMin(topMargin),
                        ScreenUtil.scaleMin(rightMargin),
                        ScreenUtil.scaleMin(bottomMargin));
                layoutParams.width = width > 0 ? ScreenUtil.scaleMin(width) : width;
                layoutParams.height = height > 0 ? ScreenUtil.scaleMin(height) : height;
                for (int rule : rules) {
                    // Every rule in the list is tied to the same anchor view ID.
                    layoutParams.addRule(rule, anchorViewID);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void addRules(int anchorViewID, View view, int... rules) {
        // Unlike the methods above, there is no null check here, so the view must have non-null
        // RelativeLayout params. Margins and sizes are left as they are.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        for (int rule : rules) {
            layoutParams.addRule(rule, anchorViewID);
        }
        view.setLayoutParams(layoutParams);
    }
}
