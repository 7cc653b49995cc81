package com.jinher.PlacerTemplateInterface.Interface;

import android.app.Activity;
import android.view.View;

/** Stand-in for the placer template's external view interface (declarations only). */
public interface IGetExternalView {
    View getView(Activity activity);
}
