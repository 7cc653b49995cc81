/*
 * Contract for registering an INotifyData receiver with a subscriber.
 */
package com.jh.qgp.shophome.placer.placer;

public interface Isubscribe {
	public void subscribe(INotifyData data);
}
