/*
 * Read-only hot search word with its assign flag; nothing here sets either field.
 */
package com.fennomex.shoppingguide.model.db;

/**
 * A hot search word of the home page; assign 1 marks the one for the search bar.
 */
public class Goods_Search_Hot_New {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
