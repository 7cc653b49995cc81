/*
 * Carries no data; creating an instance is the whole event.
 */
package com.jh.qgp.shophome.placer.placer.event;

/**
 * 轮播详情事件
 */
public class TurnViewOnDesEvent {
    public TurnViewOnDesEvent() {
    }
}
