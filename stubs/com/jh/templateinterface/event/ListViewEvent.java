package com.jh.templateinterface.event;

/** Stand-in for the platform's event of a list component: its load finished, and whether all is loaded. */
public class ListViewEvent {
    private boolean success;
    private boolean loaded;

    public boolean isSuccess() {
        return success;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
