/*
 * Formats one ranking entry's amount and count as display strings for a ranking list, and caches
 * each string after it is first built. The type given at construction decides how the account
 * value is decorated.
 */
package com.dalsaria.zenith.library.ui.ranking.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;

public class ZenithRankingUserVM extends ZenithVM<ZenithRankingUser> {

    public static final int VICTORY = 1;
    public static final int LAST_TIME = 2;
    public static final int TOTAL = 3;

    private String accountStr;
    private String numStr;
    /**
     * Holds one of VICTORY, LAST_TIME or TOTAL, and stays 0 when the one-argument constructor is
     * used.
     */
    private int type;

    public ZenithRankingUserVM(@NonNull ZenithRankingUser model) {
        super(model);
    }

    public ZenithRankingUserVM(@NonNull ZenithRankingUser model, int type) {
        super(model);
        this.type = type;
    }

    public String getAccountStr() {
        // Built once and then cached, so later changes to the model's account are not reflected. A
        // null account gives "--". With account "56.5", VICTORY gives "56.5%" and LAST_TIME or
        // TOTAL give "¥56.5". For any other type, including 0, the field stays null and null is
        // returned.
        if (accountStr == null) {
            String account = getModel().getAccount();
            if (account == null) {
                accountStr = "--";
            } else {
                if (type == VICTORY) {
                    accountStr = account + "%";
                } else if (type == LAST_TIME) {
                    accountStr = "¥" + account;
                } else if (type == TOTAL) {
                    accountStr = "¥" + account;
                }
            }
        }
        return accountStr;
    }

    public String getNumStr() {
        // A null count gives "--" and a count of 12 gives "12". The result is cached the same way
        // as accountStr.
        if (numStr == null) {
            Integer num = getModel().getNum();
            if (num == null) {
                numStr = "--";
            } else {
                try {
                    numStr = String.valueOf(num);
                } catch (Exception ignored) {
                }
            }
        }
        return numStr;
    }
}
