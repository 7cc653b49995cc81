package com.jh.qgp.base;

/**
 * Base of the fragments a menu shows; the hosting activity offers them the back key first.
 */
public abstract class BaseMenuFragemnt extends BaseQGPFragment {
	/** @return true when the fragment used the back key itself */
	public abstract boolean onBackPressed();
}
