package com.elmemex.base

import app.bootstrap.AppGlobals

/** Values about this install that account requests send along, read from AppGlobals. */
object BaseConstant {
    /** The device's OAID ("unknown" when the analytics SDK reported none). */
    val oaid: String
        get() = AppGlobals.oaid ?: "unknown"

    /** The manifest meta-data CHANNEL. */
    val channel: String
        get() = AppGlobals.getChannel()

    /** A stable id of this device. */
    val unique: String
        get() = AppGlobals.unique.value

    val packageName: String
        get() = AppGlobals.packageName.value
}
