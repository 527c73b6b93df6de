package com.valrobex.androidscanner.ad.bean.ad;

/**
 * One ad source a page may use: "toutiao" (Pangle) or "gdt", with its share of the requests.
 */
public final class OriginBean {
    private String name;
    private int weight;

    public OriginBean() {
    }

    public final String getName() {
        return this.name;
    }

    /**
     * A source with 0 or less is never picked.
     */
    public final int getWeight() {
        return this.weight;
    }
}
