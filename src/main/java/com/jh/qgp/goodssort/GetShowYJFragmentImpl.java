/*
 * Builds the first-level category fragment with its id and name as arguments, and starts the
 * category goods list activity with category and shop values as Intent extras.
 */
package com.jh.qgp.goodssort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jh.qgp.goodssort.factory.CategoryGoodsListActivity;
import com.jh.qgp.goodssort.fragment.YijieSortFragment;
import com.jh.qgp.goodssortinterface.interfaces.IShowYJFragment;

/**
 * 易捷第一级分类
 *
 */
public class GetShowYJFragmentImpl implements IShowYJFragment {
    @Override
    public Fragment getFragment(String sort_id, String sort_name) {
        Fragment fragment = new YijieSortFragment();
        Bundle bundle = new Bundle();
        // The argument keys are plain strings, so the code that reads them must use the same
        // spelling.
        bundle.putString("sort_id", sort_id);
        bundle.putString("sort_name", sort_name);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Public so the code that reads these extras can use the same keys; the shop app id key is a
     * literal instead.
     */
    public static final String CATAGORY_NAME = "category_name";
    public static final String CATAGORY_IDS = "category_ids";

    @Override
    public void startCategoryGoodsListActivity(Context context,
                                               String categoryname, String categoryid, String shophomeAppId) {
        Intent intent = new Intent(context, CategoryGoodsListActivity.class);
        intent.putExtra(CATAGORY_NAME, categoryname);
        intent.putExtra(CATAGORY_IDS, categoryid);
        intent.putExtra("shophome_appid", shophomeAppId);
        context.startActivity(intent);
    }
}
