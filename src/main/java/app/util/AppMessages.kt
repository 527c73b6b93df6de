package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

/** Whether the app with this package name is installed. */
fun isAppInstalled(context: Context, packageName: String): Boolean {
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** Shows the text to the user. */
fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
