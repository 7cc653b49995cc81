package com.jh.placerTemplate.analytical.menu;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;

/**
 * Stand-in for the platform's menu controller: the app's main menu items, as the host loaded them
 * (none are loaded here unless the host adds them).
 */
public class MenuControllerImpl {
    private static final MenuControllerImpl INSTANCE = new MenuControllerImpl();
    private final ArrayList<JHMenuItem> menuItems = new ArrayList<>();

    public static MenuControllerImpl getInstance() {
        return INSTANCE;
    }

    public ArrayList<JHMenuItem> getMenuItems() {
        return menuItems;
    }
}
