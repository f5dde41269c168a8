/*
 * Serializable snapshot of one game: countdown, game start and video start times as nullable
 * Longs, a status code, reward and date strings, and the previous round's reward and winning
 * number. Each field has a plain getter that may return null, and several also have an overload
 * that substitutes a caller's default. isValid reports whether all three time fields are present.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

public class ZenithGameInfo implements Serializable {

  /**
   * 距下题间隔           可空
   */
  private Long countDownTime;
  /**
   * 倒计时 直播开始时间
   */
  private Long gameStartTime;
  /**
   * 开播时间            可空
   */
  private Long videoStartTime;
  /**
   * 游戏状态             可空
   */
  private Integer gameStatus;
  /**
   * 游戏奖励             可空
   */
  private String gameReward;

  /**
   * Nullable like the other fields, but it has no default-taking getter.
   */
  private String gameDate;
  /**
   * 上一局的奖励             可空
   */
  private String lastReward;
  /**
   * 上一届的中奖码             可空
   */
  private String lastWinNum;

  public Long getGameStartTime() {
    return gameStartTime;
  }

  /**
   * Returns gameStartTime unboxed, or defaultValue when it is null; e.g. null with default 0 gives
   * 0.
   */
  public long getGameStartTime(long defaultValue) {
    return gameStartTime != null ? gameStartTime : defaultValue;
  }

  public void setGameStartTime(Long gameStartTime) {
    this.gameStartTime = gameStartTime;
  }

  /**
   * No default overload exists for this field, so callers must null-check it or call isValid
   * first.
   */
  public Long getCountDownTime() {
    return countDownTime;
  }

  public void setCountDownTime(Long countDownTime) {
    this.countDownTime = countDownTime;
  }

  public Long getVideoStartTime() {
    return videoStartTime;
  }

  public long getVideoStartTime(long defaultValue) {
    return videoStartTime != null ? videoStartTime : defaultValue;
  }

  public void setVideoStartTime(Long videoStartTime) {
    this.videoStartTime = videoStartTime;
  }

  public Integer getGameStatus() {
    return gameStatus;
  }

  public void setGameStatus(Integer gameStatus) {
    this.gameStatus = gameStatus;
  }

  public String getGameReward() {
    return gameReward;
  }

  public void setGameReward(String gameReward) {
    this.gameReward = gameReward;
  }

  public String getGameDate() {
    return gameDate;
  }

  public void setGameDate(String gameDate) {
    this.gameDate = gameDate;
  }

  public String getLastReward() {
    return lastReward;
  }

  /**
   * Falls back to defaultValue only on null; an empty string is returned as is.
   */
  public String getLastReward(String defaultValue) {
    return lastReward != null ? lastReward : defaultValue;
  }

  public void setLastReward(String lastReward) {
    this.lastReward = lastReward;
  }

  public String getLastWinNum() {
    return lastWinNum;
  }

  public String getLastWinNum(String defaultValue) {
    return lastWinNum != null ? lastWinNum : defaultValue;
  }

  public void setLastWinNum(String lastWinNum) {
    this.lastWinNum = lastWinNum;
  }

  /**
   * True only when the countdown, game start and video start times are all non-null; gameStatus
   * and the reward fields are not checked, so a valid object may still have a null status.
   */
  public boolean isValid() {
    return getCountDownTime() != null && getGameStartTime() != null && getVideoStartTime() != null;
  }
}
