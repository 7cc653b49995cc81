package com.jh.common.app.application;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;

/**
 * Stand-in for the platform's application holder: the Application context (set by the host) and
 * the app id, read from the settings file assets/appId.xml.
 */
public class AppSystem {
    private static final AppSystem INSTANCE = new AppSystem();
    private Context context;
    private String appId;

    public static AppSystem getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
        this.appId = null;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getAppId() {
        if (appId == null) {
            appId = readXMLFromAssets("appId.xml", "appId");
        }
        return appId;
    }

    /** The text of the first element named key in the given assets XML file, or null. */
    public String readXMLFromAssets(String fileName, String key) {
        try (InputStream in = context.getAssets().open(fileName)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && key.equals(parser.getName())) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
