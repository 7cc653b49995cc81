package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.model.SideiItemDto;

/** Stand-in for the platform's interface through which the host asks a component for a fragment. */
public interface IShowFragment {
    BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ parentFragment);

    BaseFragment_ getFragment(String text, BaseFragment_ parentFragment);

    Fragment getFragment(String text);
}
