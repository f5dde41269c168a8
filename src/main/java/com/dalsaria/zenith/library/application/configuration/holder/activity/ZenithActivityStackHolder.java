/*
 * Keeps weak references to every ZenithBaseActivity in the order they were pushed, so the last
 * entry is the top of the stack. The lifecycle listener pushes on creation and removes on
 * destruction, and lookups walk the list comparing instances by identity. Weak references keep the
 * list from holding activities in memory, but an entry whose activity has been collected stays in
 * the list and resolves to null.
 */
package com.dalsaria.zenith.library.application.configuration.holder.activity;

import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.provider.util.collection.CollectionPicker;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈容器管理，所有ZenithBaseActivity子类在创建时都会添加至该容器当中。
 */

public class ZenithActivityStackHolder {

    private List<WeakReference<ZenithBaseActivity>> activityStack;

    public ZenithActivityStackHolder() {
        activityStack = new ArrayList<>();
    }

    /**
     * The holder class defers creating the shared instance until getInstance() is first called.
     */
    private static class Holder {
        private static ZenithActivityStackHolder instance = new ZenithActivityStackHolder();
    }

    public static ZenithActivityStackHolder getInstance() {
        return Holder.instance;
    }

    /**
     * 将currentActivity入栈
     *
     * @param currentActivity 被压入栈的Activity
     */
    public void push(ZenithBaseActivity currentActivity) {
        activityStack.add(new WeakReference<ZenithBaseActivity>(currentActivity));
    }

    /**
     * 移除指定的Activity
     *
     * @param currentActivity 被移除的Activity
     */
    public void remove(ZenithBaseActivity currentActivity) {
        // An entry matches when its referent is the very instance passed in; if nothing matches,
        // the list is left unchanged.
        WeakReference<ZenithBaseActivity> firstPicked = CollectionPicker._pickFirst(currentActivity, activityStack, new CollectionPicker.PickerController() {
            @Override
            public boolean isPicked(Object object, Object object2) {
                return (ZenithBaseActivity) object == ((WeakReference) object2).get();
            }
        });
        if (firstPicked != null) {
            activityStack.remove(firstPicked);
        }
    }

    /**
     * 获取栈顶的Activity
     *
     * @return
     */
    @Nullable
    public ZenithBaseActivity getTop() {
        // Returns null on an empty list, and also when the last entry's activity has already been
        // collected.
        return activityStack.size() > 0 ? activityStack.get(activityStack.size() - 1).get() : null;
    }

    /**
     * 获取当前页面之后一位的Activity。例如栈中有{Main，Second，THird}，当前显示Second，则返回Main。
     *
     * @param currentActivity 当前需要检测的Activity。只有存在于栈中的Activity才有效。
     * @return
     */
    @Nullable
    public ZenithBaseActivity getBehind(ZenithBaseActivity currentActivity) {
        int currentActivityPosition = getActivityPosition(currentActivity);
        int behindActivityPosition = currentActivityPosition - 1;
        // For {Main, Second, Third} with Second at index 1, index 0 gives Main; Main itself gives
        // -1, and an activity not in the list gives -2, both returning null.
        if (currentActivityPosition >= 0 && behindActivityPosition >= 0 && behindActivityPosition < activityStack.size()) {
            return activityStack.get(behindActivityPosition).get();
        }
        return null;
    }

    /**
     * 获取当前页面在栈中对应的Activity
     *
     * @param currentActivity 当前需要检测的Activity。只有存在于栈中的Activity才有效。
     * @return
     */
    @Nullable
    public ZenithBaseActivity getCurrent(ZenithBaseActivity currentActivity) {
        int currentActivityPosition = getActivityPosition(currentActivity);
        // Returns the same instance passed in when it is in the list, otherwise null, so it works
        // as a membership check.
        return (currentActivityPosition >= 0 && currentActivityPosition < activityStack.size()) ? activityStack.get(currentActivityPosition).get() : null;
    }

    /**
     * 获取指定ZenithBaseActivity的位置
     *
     * @param currentActivity 指定的Activity
     * @return 数组位置（>=0）或-1
     */
    private int getActivityPosition(ZenithBaseActivity currentActivity) {
        // Scans from the top down, so if an activity was pushed twice the later entry's index is
        // returned; cleared references never match.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            ZenithBaseActivity item = activityStack.get(i).get();
            if (item != null && item == currentActivity) {
                return i;
            }
        }
        return -1;
    }
}
