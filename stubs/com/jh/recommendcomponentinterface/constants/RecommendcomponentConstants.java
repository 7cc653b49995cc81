package com.jh.recommendcomponentinterface.constants;

/** Stand-in for the recommend component's constants. */
public class RecommendcomponentConstants {
    public static final String Recommendcomponent = "recommendcomponent";
}
