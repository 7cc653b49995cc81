package com.jh.reddotcomponent.manager;

import com.jh.reddotcomponentinterface.Interface.IRedView;
import com.jh.reddotcomponentinterface.model.RedDotModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the red dot component's registry: badge views registered under a tag with their
 * model; a child's count goes to the views whose model equals the parent id.
 */
public class RedDotViewManager {
    private static final RedDotViewManager INSTANCE = new RedDotViewManager();
    private final List<Object[]> views = new ArrayList<>();

    public static RedDotViewManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerView(String tag, RedDotModel model, IRedView view) {
        views.add(new Object[]{tag, model, view});
    }

    public synchronized void unregisterView(String tag, RedDotModel model, IRedView view) {
        for (int i = views.size() - 1; i >= 0; i--) {
            Object[] entry = views.get(i);
            if (tag.equals(entry[0]) && entry[1] == model && entry[2] == view) {
                views.remove(i);
            }
        }
    }

    public void notifyParentRedView(String tag, String parentId, String id, int num) {
        List<Object[]> entries;
        synchronized (this) {
            entries = new ArrayList<>(views);
        }
        for (Object[] entry : entries) {
            if (tag.equals(entry[0]) && entry[1].equals(parentId)) {
                ((IRedView) entry[2]).updateParentRedDot(id, num);
            }
        }
    }
}
