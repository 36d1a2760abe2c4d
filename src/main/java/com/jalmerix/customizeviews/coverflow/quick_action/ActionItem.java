package com.jalmerix.customizeviews.coverflow.quick_action;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction menu: the id reported on click, the title and an optional icon.
 */
public class ActionItem {
    /**
     * Handed back unchanged on click. Nothing here requires ids to be unique.
     */
    private final int actionId;
    private final String title;
    private final Drawable icon;

    /**
     * An item without an icon. Its row shows only the title.
     */
    public ActionItem(int actionId, String title) {
        this(actionId, title, null);
    }

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null when the item has no icon.
     */
    public Drawable getIcon() {
        return icon;
    }
}
