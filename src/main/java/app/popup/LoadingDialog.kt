/*
 * Shows a blocking loading popup with a message and a spinning ring, and closes it again. show()
 * always calls dismiss() first, so each instance has at most one dialog on screen; showing and
 * dialog are set together and cleared together. Every close-style method just calls dismiss().
 */
package app.popup

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.AnimationEndListener
import app.animation.RingUpdateListener
import com.valrobex.base.view.LVCircularRing

class LoadingDialog(@JvmField val context: Context) {
    private var dialog: Dialog? = null
    @JvmField
    var showing: Boolean = false
    @JvmField
    var message: String? = "加载中..."
    private var ring: LVCircularRing? = null

    @SuppressLint("InflateParams")
    fun show() {
        // Closes any dialog this instance already shows before building a new one, so a repeated
        // show() leaves no earlier window open.
        dismiss()
        val v = View.inflate(context, R.layout.layout_progress_dialog, null)
        val root = v.findViewById<LinearLayout>(R.id.root)
        ring = v.findViewById(R.id.crl_view)
        val msg = v.findViewById<TextView>(R.id.tv_msg)
        msg.text = message
        dialog = Dialog(context, R.style.CommonProgressDialog)
        // The back key and outside touches cannot close the popup; only dismiss() or one of its
        // aliases can.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        // Fills the dialog window in both directions.
        dialog!!.setContentView(root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog!!.show()
        ring?.let {
            // Stops whatever animation the ring was running before a new animator is handed to it.
            it.stopAnimation()
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            it.valueAnimator = valueAnimator
            // One 0 to 1 sweep takes 1000 ms, at constant speed, then restarts from 0 without end
            // until dismiss() stops it.
            valueAnimator.duration = 1000
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.repeatCount = ValueAnimator.INFINITE
            valueAnimator.repeatMode = ValueAnimator.RESTART
            valueAnimator.addUpdateListener(RingUpdateListener(it))
            valueAnimator.addListener(AnimationEndListener())
            if (!valueAnimator.isRunning) {
                valueAnimator.start()
            }
        }
        showing = true
    }

    fun dismiss() {
        dialog?.let {
            // If show() was never called, or the dialog is already closed, this does nothing.
            if (showing) {
                ring?.stopAnimation()
                dialog!!.dismiss()
                dialog = null
                showing = false
            }
        }
    }

    fun showLoading() = show()

    fun dismissLoading() = dismiss()

    fun hideLoading() = dismiss()

    fun dismissDialog() = dismiss()

    fun close() = dismiss()

    /** The work it waited for is over, whatever its outcome. */
    fun refresh() = dismiss()

    fun setMessage(text: String?): LoadingDialog {
        // The text is only read in show(), so it appears the next time the dialog is shown.
        // Returning this lets calls be chained, as in setMessage(text).show().
        message = text
        return this
    }
}
