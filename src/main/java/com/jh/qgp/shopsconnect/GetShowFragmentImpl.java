/*
 * Gives the template framework the fragment for a menu entry. Only the menu-text overload returns
 * anything: a new ShopsConnectFragment on every call, whatever the text. Both BaseFragment_
 * overloads return null.
 */
package com.jh.qgp.shopsconnect;

import android.support.v4.app.Fragment;

import com.jh.qgp.shopsconnect.fragment.ShopsConnectFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetShowFragmentImpl implements IShowFragment {
    @Override
    public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment){
        return null;
    }
    @Override
    public Fragment getFragment(final String menuText) {
        return new ShopsConnectFragment();
    }

    @Override
    public BaseFragment_ getFragment(String menuText, BaseFragment_ baseFragment) {
        return null;
    }
}
