package com.jh.newsinterface.constants;

/** Stand-in for the news component's constants. */
public class NewsConstants {
    public static final String NEWS_COMPONENT_NAME = "news";
}
