/*
 * Serializable holder for explanatory content: an intro video string and three lists of
 * ZenithExplainConfigItem for rule, question and about entries. The single constructor sets all
 * four and each can be replaced by its setter; there is no no-argument constructor.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

public class ZenithExplainConfig implements Serializable{


    private String introVideo;
    /**
     * Lists are stored by reference and null is kept as given. Java serialization of this object
     * succeeds only if the stored lists and their items are serializable too.
     */
    private List<ZenithExplainConfigItem> rule;
    private List<ZenithExplainConfigItem> question;
    private List<ZenithExplainConfigItem> about;


    public ZenithExplainConfig(String introVideo, List<ZenithExplainConfigItem> rule, List<ZenithExplainConfigItem> question, List<ZenithExplainConfigItem> about) {
        this.introVideo = introVideo;
        this.rule = rule;
        this.question = question;
        this.about = about;
    }

    public String getIntroVideo() {
        return introVideo;
    }

    public void setIntroVideo(String introVideo) {
        this.introVideo = introVideo;
    }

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
}
