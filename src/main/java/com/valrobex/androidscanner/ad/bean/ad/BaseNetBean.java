package com.valrobex.androidscanner.ad.bean.ad;

import java.io.Serializable;

/**
 * Base of the beans the ad-config request returns.
 */
public class BaseNetBean implements Serializable {
}
