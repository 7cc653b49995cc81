/*
 * A plain holder of one tag object, set by the sender and compared by receivers.
 */
package com.jh.qgp.base;

/**
 * Event base: the tag names the model (or widget) the result belongs to, so a screen handles only
 * its own results.
 */
public class BaseQGPEvent {
	private Object tag;

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
