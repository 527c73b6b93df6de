/*
 * Supplies OcrManager.getInstance() as the activity's lazy session initializer.
 */
package com.valrobex.androidscanner.discern.activity

import app.ocr.OcrManager

object SessionFactory : (() -> OcrManager) {
    override fun invoke(): OcrManager {
        return OcrManager.getInstance()
    }

}
