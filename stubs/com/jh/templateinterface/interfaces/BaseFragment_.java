package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

/** Stand-in for the platform's template fragment type. */
public class BaseFragment_ extends Fragment {
}
