package com.jh.activitycomponentinterface.interfaces;

import android.content.Context;
import android.view.View;

/** Stand-in for the activity component's interface (declarations only). */
public interface INewActivityView {
    View getActivityView(Context context, String name, String location, String shopId);
}
