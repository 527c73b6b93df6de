/*
 * Declares a single callback, clickNextPage, that receives one boolean flag from its caller.
 */
package com.valrobex.androidscanner.ad.manager;

public interface OnInsertADListener {
    void clickNextPage(boolean isContinueShow);
}
