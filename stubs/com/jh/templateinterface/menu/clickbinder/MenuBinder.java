package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Stand-in for the platform's menu binder: a tap on a bound view hands its menu item to the
 * handler; an item the handler leaves goes to the platform's own menu pages, which are not here:
 * the tap then only starts an Intent carrying the item, so a run can see it.
 */
public class MenuBinder {
    public static final String ACTION = "standin.MENU";
    private final Context context;
    private IMenuClickHandler handler;

    public MenuBinder(Context context) {
        this.context = context;
    }

    public static MenuBinder getInstance(Context context) {
        return new MenuBinder(context);
    }

    public void setHandler(IMenuClickHandler handler) {
        this.handler = handler;
    }

    public void setClickListener(View view, final JHMenuItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler == null || !handler.click(context, item)) {
                    Intent intent = new Intent(ACTION);
                    intent.putExtra("menu", item);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
