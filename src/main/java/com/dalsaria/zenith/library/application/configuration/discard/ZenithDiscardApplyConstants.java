/*
 * Keeps a string constant for a publish event check.
 */
package com.dalsaria.zenith.library.application.configuration.discard;

/**
 * 被舍弃的应用配置常量类，目前未被引用的配置参数
 */

public class ZenithDiscardApplyConstants {

    /**
     * event动作
     */
    public static class Publish {
        private static final String PUBLISH = "publish";

        /**
         * Concatenating constants happens at compile time, giving "publish==true".
         */
        public static final String _TRUE = PUBLISH + "==true";
    }

}
