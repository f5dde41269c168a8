/*
 * Gson-mapped option of a live question.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An option of a live question: its text and how many players chose it.
 */
public class ZenithOnLineOption implements Serializable {

    /**
     * Filled from the JSON key option.
     */
    @SerializedName("option")
    private String optionDescription;

    private Integer num;

    public String getOptionDescription() {
        return optionDescription;
    }

    public int getNum() {
        // A missing count reads as 0, so adding up counts across options never unboxes null.
        return num != null ? num : 0;
    }
}
