package com.jinher.newsRecommendInterface.constants;

/** Stand-in for the news recommend component's constants. */
public class Constants {
    public static final String Recommendcomponent = "newsrecommend";
}
