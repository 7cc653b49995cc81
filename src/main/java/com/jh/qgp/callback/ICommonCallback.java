/*
 * Generic over the item type T and the raw result type R.
 */
package com.jh.qgp.callback;

import java.util.List;

/** Result of a list request: the items and the raw answer, or the failure text. */
public interface ICommonCallback<T, R> {
	void success(List<T> items, R result);

	void failed(String message);
}
