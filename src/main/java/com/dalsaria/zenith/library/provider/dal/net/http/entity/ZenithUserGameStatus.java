/*
 * Serializable per-user game result holding a status code, a description, a beat count, awards and
 * team awards, all nullable. The getters handle null differently: beat has both a raw getter and a
 * defaulting one, awards has only a defaulting getter, and teamAwards falls back to 0.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

public class ZenithUserGameStatus implements Serializable {

  private Integer userStatus;
  /**
   * 状态描述	           可空
   */
  private String desc;

  /**
   * 通施加闯关数  可空
   */
  private Integer beat;
  /**
   * 通施加奖励 可空
   */
  private Float awards;

  private Float teamAwards;

  public Integer getUserStatus() {
    return userStatus;
  }

  public void setUserStatus(Integer userStatus) {
    this.userStatus = userStatus;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public int getBeat(int defValue) {
    return beat != null ? beat : defValue;
  }

  public void setBeat(Integer beat) {
    this.beat = beat;
  }

  /**
   * defValue must be non-null whenever awards is null, because the result is unboxed to float.
   */
  public float getAwards(Float defValue) {
    return awards != null ? awards : defValue;
  }

  public void setAwards(Float awards) {
    this.awards = awards;
  }

  public Integer getBeat() {
    return beat;
  }

  public float getTeamAwards() {
    return teamAwards == null ? 0f : teamAwards;
  }

  public void setTeamAwards(Float teamAwards) {
    this.teamAwards = teamAwards;
  }

  /**
   * Prints only userStatus and desc; the beat and award values are left out.
   */
  @Override
  public String toString() {
    return "ZenithUserGameStatus{" +
        "userStatus=" + userStatus +
        ", desc='" + desc + '\'' +
        '}';
  }
}
