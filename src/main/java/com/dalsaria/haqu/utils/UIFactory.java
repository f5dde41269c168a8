/*
 * Builds and edits RelativeLayout.LayoutParams, running design numbers through Axis scaling for
 * margins and sizes. The create methods return new params: createRelativeLayoutParams sets margins
 * plus width and height, createAnchorParams adds rules tied to another view's id chosen by the
 * flag bits below, and the NoScale variant uses its numbers as given. The setRelativeLayoutMargin
 * and addRelativeLayoutRules methods change the params a view already has and reassign them. The
 * view must therefore carry RelativeLayout.LayoutParams, or the cast throws ClassCastException.
 */
package com.dalsaria.haqu.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UIFactory {

    /**
     * Flag bits for createAnchorParams, one bit each so they can be OR-ed; BELOW | HCENTER is
     * 0x180, which adds a BELOW rule on the anchor id and centers horizontally.
     */
    public static final int LEFT = 0x000001;
    public static final int TOP = 0x000002;
    public static final int RIGHT = 0x000004;
    public static final int BOTTOM = 0x000008;
    public static final int LEFT_OF = 0x000010;
    public static final int ABOVE = 0x000020;
    public static final int RIGHT_OF = 0x000040;
    public static final int BELOW = 0x000080;
    public static final int HCENTER = 0x000100;
    public static final int VCENTER = 0x000200;
    /**
     * RelativeLayout布局（左、上margin）
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int l, int t, int w, int h) {
        // Passes isSquare false, so width scales on the x axis and height on the y axis.
        return createRelativeLayoutParams(l, t, w, h, false);
    }

    /**
     * Right and bottom margins stay 0. With isSquare, width and height both use Axis.scale instead
     * of scaleX and scaleY, so equal w and h go through the same call. MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) are tested first so they are never scaled.
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int l, int t, int w, int h, boolean isSquare) {
        int left = Axis.scaleX(l);
        int top = Axis.scaleY(t);
        int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // MATCH_PARENT and WRAP_CONTENT are kept as they are; other values are design sizes.
        if (w == ViewGroup.LayoutParams.MATCH_PARENT) {
            width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (isSquare)
                width = Axis.scale(w);
            else
                width = Axis.scaleX(w);
        }

        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (h == ViewGroup.LayoutParams.MATCH_PARENT) {
            height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (isSquare)
                height = Axis.scale(h);
            else
                height = Axis.scaleY(h);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, 0, 0);
        return params;
    }

    /**
     * RelativeLayout布局（四边均有margin）
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int l, int t, int r, int b, int w, int h, boolean isSquare) {
        // Margins scale per axis, l and r through scaleX and t and b through scaleY; isSquare
        // affects only width and height.
        int left = Axis.scaleX(l);
        int top = Axis.scaleY(t);
        int right = Axis.scaleX(r);
        int bottom = Axis.scaleY(b);
        int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // MATCH_PARENT and WRAP_CONTENT are kept, as in the four-argument overload.
        if (w == ViewGroup.LayoutParams.MATCH_PARENT) {
            width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (w == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (isSquare)
                width = Axis.scale(w);
            else
                width = Axis.scaleX(w);
        }

        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (h == ViewGroup.LayoutParams.MATCH_PARENT) {
            height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (isSquare)
                height = Axis.scale(h);
            else
                height = Axis.scaleY(h);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, right, bottom);
        return params;
    }

    /**
     * 参照其它界面元素布局
     */
    public static RelativeLayout.LayoutParams createAnchorParams(int id, int x, int y, int anchor) {
        // Size is always WRAP_CONTENT. Each set bit adds one rule on id, except HCENTER and
        // VCENTER, which center in the parent without id; bits outside the ten flags do nothing.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        if ((anchor & LEFT) == LEFT) {
            params.addRule(RelativeLayout.ALIGN_LEFT, id);
        }
        if ((anchor & TOP) == TOP) {
            params.addRule(RelativeLayout.ALIGN_TOP, id);
        }
        if ((anchor & RIGHT) == RIGHT) {
            params.addRule(RelativeLayout.ALIGN_RIGHT, id);
        }
        if ((anchor & BOTTOM) == BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_BOTTOM, id);
        }
        if ((anchor & LEFT_OF) == LEFT_OF) {
            params.addRule(RelativeLayout.LEFT_OF, id);
        }
        if ((anchor & ABOVE) == ABOVE) {
            params.addRule(RelativeLayout.ABOVE, id);
        }
        if ((anchor & RIGHT_OF) == RIGHT_OF) {
            params.addRule(RelativeLayout.RIGHT_OF, id);
        }
        if ((anchor & BELOW) == BELOW) {
            params.addRule(RelativeLayout.BELOW, id);
        }
        if ((anchor & HCENTER) == HCENTER) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if ((anchor & VCENTER) == VCENTER) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // x and y become left and top margins that offset the view from where its rules place it;
        // with ALIGN_LEFT, x shifts it right of the anchor's left edge.
        int left = Axis.scaleX(x);
        int top = Axis.scaleY(y);
        params.setMargins(left, top, 0, 0);
        return params;
    }

    /**
     * RelativeLayout布局（不缩放）
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParamsNoScale(int left, int top, int width, int height) {
        // Values go to LayoutParams unchanged, so they are pixels or MATCH_PARENT/WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, 0, 0);
        return params;
    }

    /**
     * 设置RelativeLayout布局的margin属性
     */
    public static void setRelativeLayoutMargin(View view, int l, int t, int r, int b) {
        // A null view or missing params is skipped silently. All four margins use Axis.scale, not
        // the per-axis scaleX/scaleY of the create methods.
        if (view != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.setMargins(Axis.scale(l), Axis.scale(t), Axis.scale(r), Axis.scale(b));
                // setLayoutParams makes the view request a new layout so the changed margins take
                // effect.
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置更多的RelativeLayout布局样式属性（margin、宽高及规则），w、h 大于0时才缩放
     */
    public static void setRelativeLayoutMargin(View v, int l, int t, int r, int b, int w, int h, int...rules) {
        if (v != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            if (params != null) {
                params.setMargins(Axis.scale(l), Axis.scale(t), Axis.scale(r), Axis.scale(b));
                // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
                // pass through; w = -2 stays WRAP_CONTENT.
                params.width = w > 0 ? Axis.scale(w) : w;
                params.height = h > 0 ? Axis.scale(h) : h;
                for(int i : rules) {
                    // Rules are added without an anchor, for parent-relative rules such as
                    // ALIGN_PARENT_BOTTOM; rules already on the params stay.
                    params.addRule(i);
                }
                v.setLayoutParams(params);
            }
        }
    }
    /**
     * 设置更多的RelativeLayout布局样式属性（margin、宽高及参照id的规则），w、h 大于0时才缩放
     */
    public static void setRelativeLayoutMargin(int id, View v, int l, int t, int r, int b, int w, int h, int...rules) {
        if (v != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            if (params != null) {
                params.setMargins(Axis.scale(l), Axis.scale(t), Axis.scale(r), Axis.scale(b));
                params.width = w > 0 ? Axis.scale(w) : w;
                params.height = h > 0 ? Axis.scale(h) : h;
                for(int i : rules) {
                    // Every rule here refers to the same id, so BELOW and ALIGN_LEFT together
                    // place the view under the anchor with left edges aligned.
                    params.addRule(i, id);
                }
                v.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置布局的of规则，如上下左右
     */
    public static void addRelativeLayoutRules(int id, View v, int...rules) {
        // No null checks here: v must be non-null and carry RelativeLayout.LayoutParams, or this
        // throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        for(int i : rules) {
            params.addRule(i, id);
        }
        v.setLayoutParams(params);
    }
    
    /**
     * 设置布局的规则，如上下左右,但不是of规则
     */
    public static void addRelativeLayoutRules(View v, int...rules) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        for(int i : rules) {
            // Rules are added without an id; margins and size are left as they are.
            params.addRule(i);
        }
        v.setLayoutParams(params);
    }
}
