/*
 * Hosts a single IndexCategoryPro2Fg in the window's content area, makes it visible once it is
 * created, and gives it key presses first.
 */
package com.fennomex.shoppingguide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.fennomex.shoppingguide.page.index.category.IndexCategoryPro2Fg;

/**
 * Start activity: hosts the category page, the tab of the app's index screen that this project holds.
 */
public class MainActivity extends AppCompatActivity {

    private IndexCategoryPro2Fg fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so it is looked up
        // first and added only when absent, never twice.
        fragment = (IndexCategoryPro2Fg) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = IndexCategoryPro2Fg.newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's view and bound fields exist since onStart, so its lazy load may run now.
        fragment.setUserVisibleHint(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the fragment returns true, the key is consumed; otherwise the activity's default
        // handling, such as back, runs.
        return fragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
