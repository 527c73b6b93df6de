package com.elmemex.base.baseclass;

/**
 * Base screen whose back control finishes it (ui.task.ClickHandler, case 21).
 */
public abstract class BaseActivity2 extends BaseActivity {
    public static final int DEFAULT_STATUS = 0;
}
