package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;

import com.jh.templateinterface.model.SideiItemDto;

/** Stand-in for the platform's menu click handler: true when it handled the tapped item. */
public interface IMenuClickHandler {
    boolean click(Context context, SideiItemDto item);

    boolean click(Context context, JHMenuItem item);
}
