package com.valrobex.androidscanner.ad.bean.ad;

import java.util.List;

/**
 * One page's ad setting: the kind of ad ("splash", "banner", "interstitial" or "native", the
 * AD.AdType names in lower case) and the sources it may come from.
 */
public final class TypeBean {
    private String type;
    private List<OriginBean> origin;

    public TypeBean() {
    }

    public final String getType() {
        return this.type;
    }

    public final List<OriginBean> getOrigin() {
        return this.origin;
    }
}
