/*
 * Read-only holder of one promoted app; nothing in the class assigns its private fields, so each
 * getter returns null until something outside fills them.
 */
package com.jaltevio.promotion.entity;

/**
 * One app of the promotion server's app list.
 */
public class HotAppEntity {

    private String appIcon;
    private String displayName;
    private String description;
    private String appLink;

    public String getAppIcon() {
        return appIcon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getAppLink() {
        return appLink;
    }
}
