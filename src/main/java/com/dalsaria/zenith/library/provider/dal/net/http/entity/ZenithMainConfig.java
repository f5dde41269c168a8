/*
 * Serializable holder for two background strings, home and exit, both null until set.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

public class ZenithMainConfig implements Serializable {
    private String home_bg;
    private String exit_bg;

    public String getHome_bg() {
        return home_bg;
    }

    public void setHome_bg(String home_bg) {
        this.home_bg = home_bg;
    }

    public String getExit_bg() {
        return exit_bg;
    }

    public void setExit_bg(String exit_bg) {
        this.exit_bg = exit_bg;
    }

    /**
     * A null field prints inside the quotes, e.g. home_bg='null'.
     */
    @Override
    public String toString() {
        return "ZenithMainConfig{" +
                "home_bg='" + home_bg + '\'' +
                ", exit_bg='" + exit_bg + '\'' +
                '}';
    }
}
