/*
 * Unchecked exception built only from a message, which it hands to ZenithRuntimException's
 * one-argument constructor.
 */
package com.dalsaria.zenith.library.provider.bll.exception;

/**
 * 题目或答案不匹配异常
 */

public class ZenithQuestionOrAnswerNotMatchException extends ZenithRuntimException {
    public ZenithQuestionOrAnswerNotMatchException(String detailMessage) {
        super(detailMessage);
    }
}
