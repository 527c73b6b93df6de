/*
 * Converts Int values from data-binding layout attributes into view state: a drawable for an
 * image, a text or background colour, a scan progress caption, a number shown as text, and a
 * visibility flag. Each adapter is a companion function marked @JvmStatic, so the generated
 * binding classes can call it as a static method.
 */
package com.valrobex.androidscanner.moudle.vip.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.AppGlobals

class BindingAdapter {
    companion object {
        @androidx.databinding.BindingAdapter("src")
         @JvmStatic
         fun load(imageView: ImageView, res: Int) {
            imageView.setImageResource(res)
        }
        @androidx.databinding.BindingAdapter("textColor")
        @JvmStatic
        fun setTextColor(textView: TextView, color: Int) {
            // The Int is a colour resource id, not an ARGB value. From API 23 it is resolved with
            // Context.getColor, and on older devices with Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(AppGlobals.getApplication().getColor(color))
            } else {
                textView.setTextColor(AppGlobals.getApplication().getResources().getColor(color))
            }

        }

        @androidx.databinding.BindingAdapter("background")
        @JvmStatic
        fun setBackground(
            view:View,color:Int
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setBackgroundColor(AppGlobals.getApplication().getColor(color))
            } else {
                view.setBackgroundColor(AppGlobals.getApplication().getResources().getColor(color))
            }
        }

        @androidx.databinding.BindingAdapter("processTip")
        @JvmStatic
        fun setProcessTip(view: TextView, process: Int) {
            // A process of 42 shows as 扫描中42%. The value is written as given, with no clamping to
            // the range 0..100.
            view.text = "扫描中" + process + "%"
        }

        @androidx.databinding.BindingAdapter("text")
        @JvmStatic
        fun setText(view: TextView, i: Int) {
            view.text = i.toString()
        }

        @androidx.databinding.BindingAdapter("visibility")
        @JvmStatic
        fun setVisibility(view: View, i: Int) {
            // The Int goes straight to View.setVisibility, so it must be View.VISIBLE, INVISIBLE
            // or GONE.
            view.visibility = i
        }
    }
}
