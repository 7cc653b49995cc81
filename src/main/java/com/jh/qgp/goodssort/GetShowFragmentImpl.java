/*
 * Supplies the goods-sort page as a fragment through IShowFragment, and only the appId overload
 * builds one.
 */
package com.jh.qgp.goodssort;

import android.support.v4.app.Fragment;

import com.jh.qgp.goodssort.fragment.GoodsSortFragment;
import com.jh.qgp.goodssort.util.GoodsSortShowUtil;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetShowFragmentImpl implements IShowFragment {
    @Override
    public BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ parentFragment) {
        // This overload and the image-URL one return null, so callers get no fragment from them.
        return null;
    }

    @Override
    public BaseFragment_ getFragment(String imgUrl, BaseFragment_ parentFragment) {
        return null;
    }

    @Override
    public Fragment getFragment(String appId) {
        // appId is ignored; the template fragment is preferred and GoodsSortFragment is created
        // only when GoodsSortShowUtil returns none.
        Fragment fragment = GoodsSortShowUtil.getGoodsSortTemplateFragment();
        if (fragment == null) {
            fragment = new GoodsSortFragment();
        }
        return fragment;
    }

}
