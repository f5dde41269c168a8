/*
 * Holds a response with a code, a message, a nowTime value and two nested Serializable parts:
 * GameInfoBean with game status, timing and reward values, and UserGameStatusBean with the user's
 * status code and its text. All fields are private and reached only through plain getters and
 * setters, so fields never set read as 0, 0L or null.
 */
package com.dalsaria.haqu.provider.net.http.model;

public class CountDownBean extends HaQuTvBaseBean {

    private int code;
    private String msg;
    /**
     * Kept as a long like the time values in GameInfoBean; no unit conversion happens in this
     * class.
     */
    private long nowTime;
    private GameInfoBean gameInfo;
    /**
     * Null until setUserGameStatus is called, so getUserGameStatus can return null.
     */
    private UserGameStatusBean userGameStatus;

    public GameInfoBean getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfoBean gameInfo) {
        this.gameInfo = gameInfo;
    }

    public UserGameStatusBean getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(UserGameStatusBean userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public int getCode() {
        return code;
    }

    /**
     * code is stored as given; nothing here treats any value as success or failure.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Static, so instances exist without an enclosing CountDownBean and can be serialized on their
     * own.
     */
    public static class UserGameStatusBean implements java.io.Serializable {
        private String desc;//": "已参加|未参加|比分状态s_score|错过",
        private int userStatus;//": 0  //0未参加 1已参加 2 获胜

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Holds one game's state; the timing fields are long and the counters int, with no checks on
     * range or on ordering between them.
     */
    public static class GameInfoBean implements java.io.Serializable {

        /**
         * gameStatus : 30 -1游戏异常 0准备开始 1倒计时 2第xx题 3休息时间 4揭榜 30游戏已开始（与1倒计时项目判断）
         * videoStartTime : 4 视频时间戳
         * gameStartTime : 1  视频倒计时时间戳
         * countDownTime : 3   游戏倒计时时间戳
         * gameReward : 3000积分
         * lastReward : 2     今日累计赢得的次数
         * lastWinNum : 45则    今日赢得    lastReward lastWinNum 是累进的
         * lastVideoStartTime : 4  上次活动的播放时长
         */

        private int gameStatus;
        private long videoStartTime;
        private long gameStartTime;
        private long countDownTime;
        /**
         * Unlike the numeric fields, the reward is a String, so no number parsing happens here and
         * callers must convert it themselves.
         */
        private String gameReward;
        private int lastReward;
        private int lastWinNum;
        private long lastVideoStartTime;

        /**
         * Returns the raw status code; the values listed above are not checked, so any int,
         * including -1, passes through.
         */
        public int getGameStatus() {
            return gameStatus;
        }

        public void setGameStatus(int gameStatus) {
            this.gameStatus = gameStatus;
        }

        public long getVideoStartTime() {
            return videoStartTime;
        }

        public void setVideoStartTime(long videoStartTime) {
            this.videoStartTime = videoStartTime;
        }

        public long getGameStartTime() {
            return gameStartTime;
        }

        public void setGameStartTime(long gameStartTime) {
            this.gameStartTime = gameStartTime;
        }

        public long getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getGameReward() {
            return gameReward;
        }

        public void setGameReward(String gameReward) {
            this.gameReward = gameReward;
        }

        public int getLastReward() {
            return lastReward;
        }

        public void setLastReward(int lastReward) {
            this.lastReward = lastReward;
        }

        public int getLastWinNum() {
            return lastWinNum;
        }

        public void setLastWinNum(int lastWinNum) {
            this.lastWinNum = lastWinNum;
        }

        public long getLastVideoStartTime() {
            return lastVideoStartTime;
        }

        public void setLastVideoStartTime(long lastVideoStartTime) {
            this.lastVideoStartTime = lastVideoStartTime;
        }
    }

}
