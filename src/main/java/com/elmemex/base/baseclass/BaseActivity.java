/*
 * Gives subclasses a fixed start-up order: super.onCreate, the layout, initView(), then
 * initListener(). Setup code therefore always finds the views already inflated, and both hooks are
 * empty by default. showViews and hideViews switch any number of views at once, skipping nulls.
 */
package com.elmemex.base.baseclass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the ruler screens: sets the layout getLayoutId() names, then runs initView() and
 * initListener().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initListener();
    }

    public void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                // GONE rather than INVISIBLE, so hidden views also give up their layout space.
                view.setVisibility(View.GONE);
            }
        }
    }
}
