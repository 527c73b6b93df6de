package app.display

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import com.huawei.hiar.ARSession

class DisplayRotationListener(
    val context: Context
) : DisplayManager.DisplayListener {

    var width = 0
    var height = 0
    // Set when the display changes, cleared once the geometry is applied to the session.
    var dirty = false
    private var display: Display?

    init {
        display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
    }

    override fun onDisplayAdded(displayId: Int) {}

    override fun onDisplayRemoved(displayId: Int) {}
    /**
     * A change to any display id marks the geometry stale, not only the default display.
     */
    override fun onDisplayChanged(displayId: Int) {
        dirty = true
    }

    fun applyDisplayGeometry(session: ARSession) {
        // The natural rotation is used when no display was obtained.
        session.setDisplayGeometry(display?.rotation ?: Surface.ROTATION_0, width, height)
        dirty = false
    }
}
