/*
 * Serializable holder for the counts and user id that IGetQGPMineInfo.getUserInfoCount hands to
 * its callback. It has no logic of its own: each private field has a plain getter and setter, and
 * being Serializable lets it be put in an Intent or Bundle extra.
 */
package com.jh.qgp.goodsmineinterface.dto;

import java.io.Serializable;

public class GetUserInfoCountResDTO implements Serializable {

    /**
     * None of the fields has an initializer, so the counts read 0 and UserId reads null until the
     * matching setter is called.
     */
    private int BrowseCount;
    private int ColAppCnt;
    private int ColCommodityCnt;
    private int ForespeakCnt;
    private int OrderTotalState0;
    private int OrderTotalState1;
    private int OrderTotalState2;
    private int OrderTotalState3;
    private int OrderTotalStateTui;
    /**
     * Gold is the only long field; every other count is an int.
     */
    private long Gold;
    private String UserId;

    public int getBrowseCount() {
        return BrowseCount;
    }

    public void setBrowseCount(int BrowseCount) {
        this.BrowseCount = BrowseCount;
    }

    public int getColAppCnt() {
        return ColAppCnt;
    }

    public void setColAppCnt(int ColAppCnt) {
        this.ColAppCnt = ColAppCnt;
    }

    public int getColCommodityCnt() {
        return ColCommodityCnt;
    }

    public void setColCommodityCnt(int ColCommodityCnt) {
        this.ColCommodityCnt = ColCommodityCnt;
    }

    public int getForespeakCnt() {
        return ForespeakCnt;
    }

    public void setForespeakCnt(int ForespeakCnt) {
        this.ForespeakCnt = ForespeakCnt;
    }

    public int getOrderTotalState0() {
        return OrderTotalState0;
    }

    public void setOrderTotalState0(int OrderTotalState0) {
        this.OrderTotalState0 = OrderTotalState0;
    }

    public int getOrderTotalState1() {
        return OrderTotalState1;
    }

    public void setOrderTotalState1(int OrderTotalState1) {
        this.OrderTotalState1 = OrderTotalState1;
    }

    public int getOrderTotalState2() {
        return OrderTotalState2;
    }

    public void setOrderTotalState2(int OrderTotalState2) {
        this.OrderTotalState2 = OrderTotalState2;
    }

    public int getOrderTotalState3() {
        return OrderTotalState3;
    }

    public void setOrderTotalState3(int OrderTotalState3) {
        this.OrderTotalState3 = OrderTotalState3;
    }

    public int getOrderTotalStateTui() {
        return OrderTotalStateTui;
    }

    public void setOrderTotalStateTui(int OrderTotalStateTui) {
        this.OrderTotalStateTui = OrderTotalStateTui;
    }

    public long getGold() {
        return Gold;
    }

    public void setGold(long Gold) {
        this.Gold = Gold;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

}
