/*
 * Goods category page that hosts the template fragment from GoodsSortShowUtil in the R.id.main
 * container. getViews passes the fragment a no-title flag and, when the launching Intent carries
 * one, the JHMenuItem extra. setViews and setListeners do nothing, and the model and controller
 * getters return null.
 */
package com.jh.qgp.goodssort.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goodssort.util.GoodsSortShowUtil;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

/**
 * 商品分类页
 */
public class GoodsCategoryActivity extends BaseQGPFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qgp_activity_goodscategory);
    }

    @Override
    public void getViews() {
        // When no template fragment is available nothing is added, and the page shows only its
        // layout.
        Fragment fragment = GoodsSortShowUtil.getGoodsSortTemplateFragment();
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("no_title_flag", true);
            Intent intent = getIntent();
            if (intent != null) {
                // The extra is forwarded only when it is a JHMenuItem, so a missing extra or one
                // of another type is left out of the bundle.
                if (intent.getSerializableExtra("JHMenuItem") != null && intent.getSerializableExtra("JHMenuItem") instanceof JHMenuItem) {
                    JHMenuItem menuItem = (JHMenuItem) intent.getSerializableExtra("JHMenuItem");
                    if (menuItem != null) {
                        bundle.putSerializable("JHMenuItem", menuItem);
                    }
                }
            }
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.main, fragment);
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // has been saved, instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public IBaseModel getIBaseModel() {
        return null;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        return null;
    }
}
