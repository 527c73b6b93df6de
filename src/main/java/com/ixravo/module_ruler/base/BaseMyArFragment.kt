/*
 * An ARCore fragment that ties itself to its hosting ruler activity and gives subclasses a few
 * shared helpers. When its view is created it casts the host activity to RulerByARCode, asks that
 * activity to show its preview, and works out two screen measures for later layout: half the
 * screen width and a vertical offset. If an AR session cannot start, it shows a toast and closes
 * the host. It also keeps a view cache that is emptied when the view is destroyed.
 */
package com.ixravo.module_ruler.base

import callback.ResultCallback
import app.util2.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixravo.module_ruler.ui.activity.RulerByARCode
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Point
import com.google.ar.core.Trackable
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.sceneform.ux.ArFragment

/**
 * ar界面中的碎片
 * @property screenHalfWidth 屏幕宽度的一半，即（屏幕宽度/2）
 * @property verticalOffset 屏幕竖直方向的偏移距离
 * @property rulerActivity 碎片依赖的ar界面
 */
open class BaseMyArFragment :ArFragment(), ResultCallback{

    override fun onSuccess() {
    }

    override fun onFailure() {
    }

    var screenHalfWidth:Float =0f
    var verticalOffset =0f
    var rulerActivity:RulerByARCode ?=null

    /**
     * AR过程中的异常
     * @param exception 异常
     */
    override fun handleSessionException(exception: UnavailableException) {
        // Each known ARCore failure type gets its own message, and any other UnavailableException
        // falls through to the generic else text.
        val messageId = when {
            exception is UnavailableArcoreNotInstalledException -> "请安装ARCore"
            exception is UnavailableApkTooOldException -> "请升级ARCore"
            exception is UnavailableSdkTooOldException -> "请升级app"
            exception is UnavailableDeviceNotCompatibleException -> "当前设备不支持AR"
            else -> "未能创建AR会话,请查看机型适配,arcore版本与系统版本"
        }
        AppUtils.postToastMessage(this,messageId)
        // The host is only finished when the earlier cast succeeded; otherwise the user sees the
        // toast and the screen stays open.
        rulerActivity?.finish()
    }

    override fun onLoading() {
    }

    override fun onFinish() {
    }


    /**
     * 判断检测点是否可用
     * @param trackable 可跟踪的区域
     * @param hitResult 点击操作返回值
     */
    fun isValidHit(trackable:Trackable, hitResult: HitResult):Boolean{
        // A plane hit counts only when its pose lies inside the detected polygon, not merely on
        // the plane's extension.
        val isPlaneHitValid = (trackable is Plane
                && trackable.isPoseInPolygon(hitResult.hitPose))
        // A feature point counts only when ARCore estimated a surface normal for it, so it has a
        // usable orientation.
        val isPointValid = (trackable is Point
                && trackable.orientationMode == Point.OrientationMode.ESTIMATED_SURFACE_NORMAL)
        return isPlaneHitValid||isPointValid
    }

    val cachedViews = mutableMapOf<Int, View>()

    open fun clearViewCache() {
        cachedViews.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, parent, savedInstanceState)
        // If the host is not a RulerByARCode, the ClassCastException is caught and the field stays
        // null, so every later rulerActivity?. call is skipped.
        rulerActivity=try {
            activity as RulerByARCode
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
        rulerActivity?.showPreview()
        // Example: a 1080 px wide screen gives 540f.
        screenHalfWidth= AppUtils.getScreenWidth(requireContext())/2f
        // 138 dp is converted to pixels and removed from the screen height before halving, e.g.
        // 2340 px high at density 3 gives (2340 − 414) / 2 = 963f.
        verticalOffset= (AppUtils.getScreenHeight(requireContext())-AppUtils.dpToPx(requireContext(),138f))/2f
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the hierarchy that was just destroyed, so they are dropped here.
        clearViewCache()
    }

}
