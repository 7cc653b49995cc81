package com.jh.webviewinterface.jhwebviewconstants;

/** Stand-in for the web view component's constants. */
public class JHWebviewConstants {
    public static final String COMPONENTNAME = "jhwebview";
}
