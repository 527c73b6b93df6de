package app.view

import android.view.View

/** Makes the views visible. */
fun show(vararg views: View) {
    views.forEach {
        if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
    }
}

/** Hides the visible views: GONE, or INVISIBLE when isGone is false. */
fun hide(vararg views: View, isGone: Boolean = true) {
    views.forEach {
        if (it.visibility == View.VISIBLE) it.visibility = if (isGone) View.GONE else View.INVISIBLE
    }
}
