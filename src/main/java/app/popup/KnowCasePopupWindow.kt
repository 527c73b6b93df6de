/*
 * Builds a popup that spans the full window width and is as tall as the content inflated from the
 * dialog_know_case layout, and that takes focus while shown.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

@SuppressLint("UseCompatLoadingForDrawables")
class KnowCasePopupWindow(context: Context,attrs:AttributeSet?):PopupWindow(context,null) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dialog_know_case, null)
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A transparent background leaves only the inflated layout visible.
        setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent))
    }
}
