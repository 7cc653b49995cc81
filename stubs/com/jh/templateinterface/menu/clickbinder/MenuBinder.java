package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Stand-in for the platform's menu binder: a tap on the bound view opens the menu item. No menu
 * component is rebuilt: the tap only starts an Intent carrying the item, so a run can see it.
 */
public class MenuBinder {
    public static final String ACTION = "standin.MENU";
    private final Context context;

    private MenuBinder(Context context) {
        this.context = context;
    }

    public static MenuBinder getInstance(Context context) {
        return new MenuBinder(context);
    }

    public void setClickListener(View view, final JHMenuItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ACTION);
                intent.putExtra("menu", item);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
