package com.valrobex.androidscanner.ad.bean.ad;

import util.StringBuilderFactory;

public final class AdsConfig extends BaseNetBean {
    private AdPage data;

    public AdsConfig() {
    }

    public final AdPage getData() {
        return this.data;
    }

    public final void setData(AdPage adPage) {
        this.data = adPage;
    }

    @Override
    public String toString() {
        // The output reads AdsConfig(data=...) using AdPage's own toString. An unset data prints
        // as null.
        StringBuilder builder = StringBuilderFactory.newBuilder("AdsConfig(data=");

        return builder.append(this.data).append(')').toString();
    }
}
