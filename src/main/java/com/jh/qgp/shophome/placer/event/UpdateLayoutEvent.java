package com.jh.qgp.shophome.placer.event;

/**
 * @Descrip 布局更新操作
 */
public class UpdateLayoutEvent{
}
