/*
 * A flat list of load reasons with no fields; callers compare the constants directly.
 */
package com.jh.qgp.contacts;

/** Why a list is loaded: first load, reload, pull-down, load-more, or a sort / filter action. */
public enum ActionModeEnum {
	INIT_LOAD, RE_LOAD, DOWN_LOAD, UP_LOAD, NOR_LOAD, SALE_LOAD, ASC_LOAD, DESC_LOAD, CARDRATE_ASC, CARDRATE_DESC, FILTER
}
