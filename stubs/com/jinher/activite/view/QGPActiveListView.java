package com.jinher.activite.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.view.IListView;

/** Stand-in for the activity component's list: an empty list (that component is not here). */
public class QGPActiveListView extends LinearLayout implements IListView {
    public QGPActiveListView(Context context) {
        super(context);
    }

    public void setListView(String location) {
    }

    public void setItemClick() {
    }

    public void refreshList(int refreshType) {
    }

    public void unregister() {
    }

    public View getFooterView() {
        return null;
    }
}
