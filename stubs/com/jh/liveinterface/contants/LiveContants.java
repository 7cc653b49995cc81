package com.jh.liveinterface.contants;

/** Stand-in for the live component's constants. */
public class LiveContants {
    public static final String LIVECOMCONTANTS = "livecomponent";
}
