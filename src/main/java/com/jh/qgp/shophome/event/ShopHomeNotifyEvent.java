/*
 * A plain event holding one success flag; a new event reports false until setSuccess(true) is
 * called, because a boolean field starts false.
 */
package com.jh.qgp.shophome.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * A shop home load's result for the model in its tag: success means the model holds a layout to
 * draw.
 */
public class ShopHomeNotifyEvent extends BaseQGPEvent {
	private boolean success;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
