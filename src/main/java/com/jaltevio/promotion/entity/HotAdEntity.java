package com.jaltevio.promotion.entity;

/**
 * One ad of the promotion server's ad list.
 */
public class HotAdEntity {

    private String adIcon;
    private String adLink;
    private String adName;

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getAdName() {
        return adName;
    }
}
