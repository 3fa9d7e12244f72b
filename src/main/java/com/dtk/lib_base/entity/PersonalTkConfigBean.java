/*
 * Read-only entry: nothing here sets the fields, so an unset imgResourceId reads as 0, the int
 * default, and unset strings read as null.
 */
package com.dtk.lib_base.entity;

/**
 * An entry of the personal page: an image URL or else a local image, a text or else a name.
 */
public class PersonalTkConfigBean {

    private String img;
    private int imgResourceId;
    private String text;
    private String name;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
