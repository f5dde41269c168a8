/*
 * Gson-mapped winner row; awards is kept as the server's text, not parsed into a number.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import java.io.Serializable;

/**
 * A winner of a game: name, avatar and money won.
 */
public class ZenithOnLineWinner implements Serializable {

    private String nickname;

    private String logo;

    private String awards;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getAwards() {
        return awards;
    }
}
