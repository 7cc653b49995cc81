/*
 * Contract the category component offers the host: a Fragment for one first-level channel and a
 * way to open a category's goods list.
 */
package com.jh.qgp.goodssortinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;

/** What the host asks the category component for: a first-level channel's page, the goods list. */
public interface IShowYJFragment {
    Fragment getFragment(String sort_id, String sort_name);

    void startCategoryGoodsListActivity(Context context, String categoryname, String categoryid, String shophomeAppId);
}
