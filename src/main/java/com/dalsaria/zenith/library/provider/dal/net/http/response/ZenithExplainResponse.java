/*
 * Adds to the base response three lists of the same item type, rule, question and about, plus an
 * intro video string read from "introvideo".
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfigItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithExplainResponse extends ZenithBaseHttpResponse {
    private List<ZenithExplainConfigItem> rule;
    private List<ZenithExplainConfigItem> question;
    private List<ZenithExplainConfigItem> about;
    @SerializedName("introvideo")
    private String introVideo;

    public List<ZenithExplainConfigItem> getRule() {
        return rule;
    }

    public void setRule(List<ZenithExplainConfigItem> rule) {
        this.rule = rule;
    }

    public List<ZenithExplainConfigItem> getQuestion() {
        return question;
    }

    public void setQuestion(List<ZenithExplainConfigItem> question) {
        this.question = question;
    }

    public List<ZenithExplainConfigItem> getAbout() {
        return about;
    }

    public void setAbout(List<ZenithExplainConfigItem> about) {
        this.about = about;
    }

    public String getIntroVideo() {
        return introVideo;
    }

    public void setIntroVideo(String introVideo) {
        this.introVideo = introVideo;
    }
}
