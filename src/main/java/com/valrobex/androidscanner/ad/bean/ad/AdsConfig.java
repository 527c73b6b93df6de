/*
 * Wraps one AdPage as the data payload of a BaseNetBean subclass.
 */
package com.valrobex.androidscanner.ad.bean.ad;

import payment.util.TextUtil;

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
        StringBuilder builder = TextUtil.newBuilder("AdsConfig(data=");

        // append(Object) writes the text null when data was never set, and the ')' closes the text
        // begun by the builder.
        return builder.append(this.data).append(')').toString();
    }
}
