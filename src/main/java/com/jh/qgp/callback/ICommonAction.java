/*
 * Three load entry points; the Object arguments carry whatever the implementer needs.
 */
package com.jh.qgp.callback;

/** The loads a list screen offers: the first load, pull-down and load-more. */
public interface ICommonAction {
	void getInitInfo();

	void getInfoUp(Object object);

	void getInfoDown(Object object);
}
