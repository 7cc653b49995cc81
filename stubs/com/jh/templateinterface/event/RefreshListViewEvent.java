package com.jh.templateinterface.event;

/** Stand-in for the platform's request to a list component to refresh (1 header, 2 footer). */
public class RefreshListViewEvent {
    private int refreshType;

    public int getRefreshType() {
        return refreshType;
    }
}
