package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;
import android.view.View;

import com.jh.util.LogUtil;

/**
 * Stand-in for the platform's menu binder: a tap on a bound view hands its menu item to the
 * handler; an item the handler leaves is only logged (the platform's own menu pages are not here).
 */
public class MenuBinder {
    private final Context context;
    private IMenuClickHandler handler;

    public MenuBinder(Context context) {
        this.context = context;
    }

    public void setHandler(IMenuClickHandler handler) {
        this.handler = handler;
    }

    public void setClickListener(View view, final JHMenuItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler == null || !handler.click(context, item)) {
                    LogUtil.println("menu item not handled: " + item.getName());
                }
            }
        });
    }
}
