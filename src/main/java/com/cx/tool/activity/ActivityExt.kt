package com.cx.tool.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/**
 * A message dialog that cannot be cancelled: "确定" runs btn1Action, "取消" runs btnNeutralAction
 * with the dialog. Either button closes it. The caller shows it.
 */
fun Activity.showMessageDialog(
    message: String,
    btn1Action: Function0<*>? = null,
    btnNeutralAction: Function1<*, *>? = null
): AlertDialog = AlertDialog.Builder(this)
    .setTitle("提示")
    .setMessage(message)
    .setCancelable(false)
    .setPositiveButton("确定") { dialog, _ ->
        dialog.dismiss()
        btn1Action?.invoke()
    }
    .setNeutralButton("取消") { dialog, _ ->
        dialog.dismiss()
        @Suppress("UNCHECKED_CAST")
        (btnNeutralAction as Function1<DialogInterface, *>?)?.invoke(dialog)
    }
    .create()

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
