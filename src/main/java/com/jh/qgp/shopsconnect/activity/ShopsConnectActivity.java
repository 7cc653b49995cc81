/*
 * Hosts a single ShopsConnectFragment inside the activity's own layout. onCreate sets the layout,
 * and getViews adds the fragment into the R.id.main container with the no_title_flag argument set
 * to true. The other base-class hooks are empty or return null, so the activity supplies no model
 * or controller of its own.
 */
package com.jh.qgp.shopsconnect.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.shopsconnect.fragment.ShopsConnectFragment;
import com.jinher.commonlib.R;

public class ShopsConnectActivity extends BaseQGPFragmentActivity {

    public ShopsConnectActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViews adds the fragment into R.id.main, and that container comes from this layout.
        setContentView(R.layout.qgp_activity_shopsconnect);
    }

    @Override
    public void getViews() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ShopsConnectFragment fragment = new ShopsConnectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("no_title_flag", true);
        fragment.setArguments(bundle);
        ft.add(R.id.main, fragment);
        // commitAllowingStateLoss lets the commit go ahead even after the activity's state has
        // been saved. A fragment added at that point may then be missing after a restore.
        ft.commitAllowingStateLoss();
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
