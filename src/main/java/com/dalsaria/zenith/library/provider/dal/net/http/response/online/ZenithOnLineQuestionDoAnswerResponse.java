/*
 * Answer-submission response that adds nothing and carries only the inherited base fields and game
 * status.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

/**
 * 回答问题response
 */
public class ZenithOnLineQuestionDoAnswerResponse extends ZenithOnLineBaseResponse {

    public ZenithOnLineQuestionDoAnswerResponse() {
    }
}
