package util

import android.content.Context

/**
 * Shows the message as the app's toast on this context (see AppUtils.showToast).
 */
fun Context.toast(message: CharSequence) = AppUtils.showToast(this, message)
