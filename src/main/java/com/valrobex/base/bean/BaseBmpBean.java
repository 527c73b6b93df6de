package com.valrobex.base.bean;

import android.graphics.Bitmap;

/**
 * One picture of a scan: its file and, once loaded, its bitmap.
 */
public class BaseBmpBean {
    private String path;
    private Bitmap bitmap;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
