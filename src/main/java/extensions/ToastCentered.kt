package extensions

import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * A short toast in the middle of the screen, from a fragment that has a context.
 */
fun toastCentered(fragment: Fragment, message: String) {
    val context = fragment.context ?: return
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
