package com.jh.view;

import android.view.View;

/** Stand-in for the platform's list view that components supply to the shop home (declarations only). */
public interface IListView {
    void setListView(String location);

    void setItemClick();

    void refreshList(int refreshType);

    void unregister();

    View getFooterView();
}
