/*
 * Turns a click into one of three share actions chosen by mode. Mode 0 writes the content to a
 * .txt file named after the dialog and shares it as plain text. Mode 1 copies the text to the
 * clipboard and sends it straight to QQ. Any other mode only shows the text. The secondary
 * constructor picks the QQ path.
 */
package app.popup

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.path.DocumentManager
import app.util.isAppInstalled
import app.util.showMessage
import com.valrobex.base.dialog.FileShareDialog

//用于处理分享操作的类，提供友好的接口用于处理不同类型的分享操作。
class ShareActionClickListener(private val dialog: FileShareDialog, private val content: String, private val mode: Int):View.OnClickListener{
    constructor(content: String,dialog: FileShareDialog) : this(dialog, content, MODE_QQ)
   override fun onClick(view: View) {
       when(mode){
           MODE_TXT->{
               DocumentManager.withFileName(dialog.fileName + ".txt").writeText(content).apply {
                   // Sharing is skipped when writeText returns an empty path.
                   if (isNotEmpty()) dialog.fileHelper.share(dialog.context, this, "text/plain")
               }
           }
           MODE_QQ->{
               val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
               // The trim drops leading and trailing characters up to a space, control characters
               // included, but the intent below carries the untrimmed content.
               clipboard.setText(content.trim { it <= ' ' })
               val context = dialog.context
               if (isAppInstalled(context,"com.tencent.mobileqq")){
                   val intent = Intent(Intent.ACTION_SEND).apply {
                       type = "text/plain"
                       this.putExtra(Intent.EXTRA_SUBJECT,"分享")
                       this.putExtra(Intent.EXTRA_TEXT,content)
                       // Without NEW_TASK, starting the activity fails when dialog.context is not
                       // an Activity.
                       this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                       // The explicit component sends the intent straight to QQ instead of through
                       // a chooser.
                       component = ComponentName(
                            "com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"
                       )
                   }
                   context.startActivity(intent)
               } else {
                   Toast.makeText(context,"您需要安装QQ客户端",Toast.LENGTH_LONG).show()
               }
           }
           else->{
                showMessage(dialog.context,content)
           }
       }
   }

    private companion object {
        const val MODE_TXT = 0
        const val MODE_QQ = 1
    }
}
