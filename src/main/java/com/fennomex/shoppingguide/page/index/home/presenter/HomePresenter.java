/*
 * Keeps one static, mutable list of hot search words that every reader and writer in the process
 * shares. The tests empty it after each run.
 */
package com.fennomex.shoppingguide.page.index.home.presenter;

import com.fennomex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter {

    /**
     * The home page's hot search words. The home page, not in this project, fills it.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
