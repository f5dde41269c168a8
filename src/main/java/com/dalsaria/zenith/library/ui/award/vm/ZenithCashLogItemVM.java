/*
 * Wraps a cash log entry for display, turning its log time into a formatted date string and its
 * status into text with a fixed fallback.
 */
package com.dalsaria.zenith.library.ui.award.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogItem;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.util.ZenithDateUtil;

public class ZenithCashLogItemVM extends ZenithVM<ZenithCashLogItem> {

    private String callTimeStr;

    public ZenithCashLogItemVM(@NonNull ZenithCashLogItem model) {
        super(model);
    }

    public String getCallTimeStr() {
        // Formatted once and cached, so later changes to the model's log time are not reflected; a
        // zero time shows "--" instead of a date.
        if (callTimeStr == null) {
            long logTime = getModel().getLogTime(0);
            if (logTime == 0) {
                callTimeStr = "--";
            } else {
                callTimeStr = ZenithDateUtil.getString(logTime, "yyyy-MM-dd HH:mm:ss");
            }
        }
        return callTimeStr;
    }

    public String getStatusStr() {
        String status = getModel().getStatus();
        // A null or blank status yields the fixed placeholder; unlike the time, this value is read
        // fresh on every call.
        return TextUtil.isBlank(status) ? "未知" : status;
    }
}
