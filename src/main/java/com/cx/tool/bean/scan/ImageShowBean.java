package com.cx.tool.bean.scan;

/**
 * One image of a shown list: its place and its file path. Index 0 is the list's placeholder.
 */
public class ImageShowBean {
    private final int index;
    private final String path;

    public ImageShowBean(int index, String path) {
        this.index = index;
        this.path = path;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }
}
