package com.jh.activitycomponentinterface.constants;

/** Stand-in for the activity component's constants. */
public class ActivitycomponenConstants {
    public static final String componentName = "activitycomponent";
}
