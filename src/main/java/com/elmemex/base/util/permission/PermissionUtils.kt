/*
 * Runs an action only once the given runtime permissions are granted, asking for them through
 * XXPermissions when needed. The array overload asks right away. The list overload first shows a
 * PermissionDialog with a message and starts the request from that dialog's first callback. Both
 * share the same grant and denial handling.
 */
package com.elmemex.base.util.permission

import android.content.Context
import android.widget.Toast
import app.bootstrap.AppInitApplication
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionUtils {
	fun askPermission(
		context: Context,
		permission: Array<String>,
		method: () -> Unit
	) {
		// When everything is already granted, the action runs synchronously, with no dialog and no
		// change to isShowAd.
		if (XXPermissions.isGranted(context, permission)) {
			method()
		} else {
			// Set before any prompt appears and not restored anywhere in this object.
			AppInitApplication.isShowAd = false
			XXPermissions.with(context)
				.permission(permission)
				.request(object : OnPermissionCallback {

					override fun onGranted(permissions: MutableList<String>, all: Boolean) {
						// A partial grant calls nothing, so the action runs only if every
						// requested permission was granted.
						if (all) {
							method()
						}
					}

					override fun onDenied(permissions: MutableList<String>, never: Boolean) {
						if (never) {
							// 不再询问
							// 如果是被永久拒绝就跳转到应用权限系统设置页面
							permission.also {
								// 跳转到Android应用权限设置页
								XXPermissions.startPermissionActivity(context, permission)
							}
						}

						// Shown on every denial, including after the settings page is opened.
						Toast.makeText(context, "缺少权限,请手动开启该权限", Toast.LENGTH_SHORT)
							.show()
					}

				})
		}
	}

	fun askPermission(
		context: Context,
		msg: String,
		permission: List<String>,
		method: () -> Unit
	) {

		if (XXPermissions.isGranted(context, permission)) {
			method()
		} else {
			AppInitApplication.isShowAd = false

			PermissionDialog(context, {
				XXPermissions.with(context)
					.permission(permission)
					.request(object : OnPermissionCallback {

						override fun onGranted(permissions: MutableList<String>, all: Boolean) {
							if (all) {
								method()
							}
						}

						override fun onDenied(permissions: MutableList<String>, never: Boolean) {
							if (never) {
								// 不再询问
								// 如果是被永久拒绝就跳转到应用权限系统设置页面
								permission.also {
									// 跳转到Android应用权限设置页
									XXPermissions.startPermissionActivity(context, permission)
								}
							}

							Toast.makeText(context, "缺少权限,请手动开启该权限", Toast.LENGTH_SHORT)
								.show()
						}

					})
			}) {

			}
				.setMsg(msg)
				.show()
		}
	}
}
