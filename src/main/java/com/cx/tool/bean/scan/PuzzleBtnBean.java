package com.cx.tool.bean.scan;

/**
 * One puzzle layout button: its label, icon and layout, and whether it is the chosen one.
 */
public class PuzzleBtnBean {
    private final String name;
    private final int iconRes;
    private final ImageRankEnum rank;
    private boolean click;

    public PuzzleBtnBean(String name, int iconRes, ImageRankEnum rank) {
        this.name = name;
        this.iconRes = iconRes;
        this.rank = rank;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
