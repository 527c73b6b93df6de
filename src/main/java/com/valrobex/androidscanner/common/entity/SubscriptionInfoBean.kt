/*
 * Holds a Data payload along with msg text and an integer ret.
 */
package com.valrobex.androidscanner.common.entity

data class SubscriptionInfoBean(
    val data: Data,
    val msg: String,
    val ret: Int
)
