package com.jh.reddotcomponentinterface.model;

/** Stand-in for the red dot component's count: a number, or a dot without one (hideNum). */
public class RedDotNumModel {
    private int num;
    private boolean hideNum;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isHideNum() {
        return hideNum;
    }
}
