/*
 * Groups the server's endpoint paths by feature into nested holder classes of string constants.
 * Almost every value is a host-relative path starting with "/", and its trailing slash, present or
 * absent, is part of the path as written. A path becomes a full address only once a host is put in
 * front of it, which ZenithWebApiConstants.formatHttpWebApi does. The Analytics value is the one
 * absolute address, and ResponseCode holds a number rather than a path.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.webapi;

public final class ZenithWebApi {


    public static final class Splash {
        private Splash() {
        }

        public static final String GUIDE_VIDEO_INFO = "/v1/boot/";
    }


    /**
     * This is a complete URL on its own host. formatHttpWebApi prepends the API host whenever its
     * input lacks that exact host string, so it would prefix this value too.
     */
    public static final class Analytics {
        public static final String ANALYTICS_URL = "http://statsapi.zenith.example/public/statistics/";


    }

    public static final class Config {
        private Config() {
        }

        public static final String MAIN_CONFIG = "/v1/baseconfig/";
        public static final String TEAM_MODE = "/v1/teamon/";

    }


    public static final class Game {

        public static final String INFO = "/v1/gameinfo";
    }


    public static final class Explain {
        private Explain() {
        }

        public static final String EXPLAIN = "/v1/config";

    }

    public static final class User {
        private User() {
        }

        public static final String USER_LOGIN_QR = "/wxapi/login/";

        /**
         * 二维码登录
         */
        public static final String LOGIN_QR_CODE = "/user/login/";
        public static final String USER_INFO_SYNC = "/user/sync";

        public static final String USER_LOGIN = "/v1/login/";
        public static final String USER_LOGIN_OUT = "/user/logout";


        public static final String USER_INFO = "/v1/userinfo/";

        public static final String USER_VISIT_INFO = "/user/visitinfo/";

        public static final String USER_INVITE_QR_CODE = "/user/invite/";

        public static final String USER_INPUT_INVITE_CODE = "/v1/code/";

    }

    public static final class Ranking {

        public static final String RANKING = "/v1/rank";

    }


    public static final class Award {
        private Award() {
        }

        public static final String AWARD_MSQ = "/public/sendmsg/";
        public static final String AWARD_CASH_LOG = "/v1/cashlog/";
        public static final String AWARD_PUT_CASH = "/v1/cash/";

    }

    public static final class OnLine {
        private OnLine() {
        }

        /**
         * These paths share no common prefix: most sit under /v1/, but WAITING_SHARE sits under
         * /user/. Each one has to be used exactly as written.
         */
        public static final String GENERAL = "/v1/gameline/";
        public static final String QUESTION_INFO = "/v1/question/";
        public static final String TEAM_MEMBER = "/v1/team/";
        public static final String ANSWER_INFO = "/v1/answer/";
        public static final String ANSWER_SUBMIT = "/v1/doanswer/";
        public static final String WIN = "/v1/win/";
        public static final String WINNER = "/v1/winner/";
        public static final String WAITING_SHARE = "/user/shareteam/";

        public static final String BARRAGE = "/v1/barrage/";
        public static final String BARRAGE_TAB = "/v1/barragetab/";
    }


    public static final class Newbie {
        private Newbie() {
        }

        /**
         * 试玩题目列表
         */
        public static final String NEWBIE_QUESTIONS = "/questionku/trylist/";
    }


    public static final class ResponseCode {
        private ResponseCode() {
        }

        /**
         * The constant is a boxed Integer, and 130905 lies outside the small range Java caches.
         * Comparing it with == against another Integer therefore tests identity, so use equals or
         * unbox it first.
         */
        public static final Integer SLAYERS_CODE = 130905;
    }
}
