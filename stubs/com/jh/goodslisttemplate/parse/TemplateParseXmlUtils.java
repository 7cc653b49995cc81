package com.jh.goodslisttemplate.parse;

import android.content.Context;

import com.jh.common.app.application.AppSystem;

/**
 * Stand-in for the goods list template component's settings parser: the template an app uses for
 * a business, from the app's settings file assets/template.xml. A value the host saved in the
 * "goodslisttemplate" preferences under the business name comes first.
 */
public class TemplateParseXmlUtils {
    public String getTmeplateByBussiness(String business) {
        String saved = AppSystem.getInstance().getContext()
                .getSharedPreferences("goodslisttemplate", Context.MODE_PRIVATE).getString(business, null);
        return saved != null ? saved : AppSystem.getInstance().readXMLFromAssets("template.xml", business);
    }
}
