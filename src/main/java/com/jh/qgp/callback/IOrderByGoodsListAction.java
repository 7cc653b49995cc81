/*
 * Four sort callbacks; only NorSort receives an argument.
 */
package com.jh.qgp.callback;

/** The sort actions of a goods list. */
public interface IOrderByGoodsListAction {
	void salesSort();

	void priceSort();

	void moreChooseSort();

	void NorSort(Object object);
}
