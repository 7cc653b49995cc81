package com.jh.reddotcomponentinterface.model;

/** Stand-in for the red dot component's registration: which badge (key) a view shows. */
public class RedDotModel {
    protected boolean isChild;
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
