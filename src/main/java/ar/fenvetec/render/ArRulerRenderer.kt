/*
 * Runs the per-frame GL render loop of an AR ruler. Each frame it updates the AR session, draws
 * the camera background, handles at most one queued tap, moves a preview marker to the hit point
 * under a fixed screen point, and draws segments with length labels between placed anchors. Each
 * tap adds an anchor to placedObjects. When the preview has snapped to the first anchor, a tap
 * closes the loop, sets measuring and computes an enclosed area. handleTap, updatePreview and
 * drawMeasurements share placedObjects, measuring and closeToStart, and onDrawFrame calls them in
 * that order. UI changes are posted to the activity's UI thread as Runnables that carry small
 * integer codes.
 */
package ar.fenvetec.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.View
import android.widget.TextView
import app.ads.BannerSwitchTask
import app.callback.BackgroundTaskRunnable
import app.display.BackgroundRenderer
import app.display.DisplayRotationListener
import app.display.MarkerRenderer
import app.display.PoseMath
import app.display.VirtualAnchor
import app.util2.AppUtils
import com.ixravo.module_ruler.R
import com.ixravo.module_ruler.ui.activity.RulerByARCode
import com.huawei.hiar.ARAnchor
import com.huawei.hiar.ARCamera
import com.huawei.hiar.ARFrame
import com.huawei.hiar.ARHitResult
import com.huawei.hiar.ARLightEstimate
import com.huawei.hiar.ARPlane
import com.huawei.hiar.ARPoint
import com.huawei.hiar.ARPose
import com.huawei.hiar.ARSession
import com.huawei.hiar.ARTrackable
import com.huawei.hiar.ARWorldTrackingConfig
import app.lighting.EnvironmentProbe
import geometry.ToastUtil
import graphics.buffers.LabelRenderer
import graphics.buffers.LineRenderer
import graphics.buffers.ObjectRenderer
import graphics.buffers.TextRenderer
import java.util.concurrent.ArrayBlockingQueue
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * displayRotation is shared with onSurfaceChanged and onDrawFrame: the surface size and the dirty
 * flag are written on resize and applied to the session before the next update.
 */
class ArRulerRenderer(
    @JvmField val activity: RulerByARCode,
    private val appContext: Context?,
    private val displayRotation: DisplayRotationListener
) : GLSurfaceView.Renderer {
    // 相机背景的渲染
    private val backgroundLazy = lazy { BackgroundRenderer() }
    /**
     * Created on first access, so the renderer is not built until onSurfaceCreated touches it on
     * the GL thread.
     */
    val backgroundRenderer: BackgroundRenderer get() = backgroundLazy.value
    private val objectRendererLazy = lazy { ObjectRenderer() }
    private val planeRendererLazy = lazy { TextRenderer() }
    // VirtualAnchor 的渲染
    private val anchorRenderer = MarkerRenderer()
    // 虚拟物体线的渲染
    private val measureLineRenderer = LineRenderer()
    // 虚拟标签的渲染
    private val labelRenderer = LabelRenderer()
    // 屏幕中心点的检测结果
    private var lastHitResult: ARHitResult? = null
    // 为预览 anchor 绘制
    private var previewObject: VirtualAnchor? = null
    // 保存从 tap 事件获取的信息
    var tapQueue: ArrayBlockingQueue<Int>? = null
    // 存储 AR session 的变量
    var arSession: ARSession? = null
    /**
     * Must be assigned before the first tracked frame, because getLightIntensity and
     * updateEnvironmentTexture read lightingMode from it; otherwise the access throws and
     * onDrawFrame only logs the error.
     */
    lateinit var mArWorldTrackingConfig: ARWorldTrackingConfig
    /**
     * Counts only frames that pass the checks in updateEnvironmentTexture, not every drawn frame.
     */
    private var frameCounter = 0
    private val blueColor = floatArrayOf(66.0f, 133.0f, 244.0f, 255.0f)
    private val grayColor = floatArrayOf(204.0f, 204.0f, 204.0f, 225.0f)
    /**
     * Set to true when a tap closes the loop. The next accepted tap then clears every anchor
     * before it places a new one.
     */
    var measuring = false
    /**
     * Written by updatePreview and read by handleTap on the following frame, because onDrawFrame
     * calls handleTap first.
     */
    private var closeToStart = false
    // 存放 VirtualAnchor 对象的列表
    val placedObjects = ArrayList<VirtualAnchor>()
    private var envTextureSet = false

    private var screenWidth = activity.getResources().getDisplayMetrics().widthPixels
    /**
     * The hit-test point is centred in this reduced height, not in the surface size passed to
     * onSurfaceChanged.
     */
    private var screenHeight = activity.getResources().getDisplayMetrics().heightPixels - AppUtils.dpToPx(activity, 138f)

    /**
     * For example, a 1080-pixel-wide display gives centerX 540.
     */
    private var centerX: Float = screenWidth / 2.0f
    private var centerY: Float = screenHeight / 2.0f

    /**
     * 绘制测量
     */
    fun drawMeasurements(projMatrix: FloatArray, viewMatrix: FloatArray, camera: ARCamera) {
        // The count is taken once, so the loops below work on the list size at the start of the
        // draw.
        val size = placedObjects.size
        // 为每个正在跟踪的虚拟物体执行 anchor 绘制
        for (i in 0 until size) {
            val `virtualObject`: VirtualAnchor = placedObjects.get(i)
            if (`virtualObject`.anchor.trackingState == ARTrackable.TrackingState.TRACKING) {
                anchorRenderer.draw(viewMatrix, projMatrix, 0.5f, `virtualObject`)
            }
        }
        // With one anchor, the only pass posts CutItem code 0. With none, nothing is posted. With
        // four anchors, pairs (0,1), (1,2) and (2,3) are drawn, only i2 = 2 posts a runnable, and
        // i2 = 3 breaks.
        for (i2 in 0 until size) { // 遍历 `size` 次
            val virtualObject2: VirtualAnchor
            val runnable: Runnable = if (size < 2) {
                CutItem(this, 0)
            } else {
                // 获取 `placedObjects` 中第 `i2` 个项赋值给 `virtualObject2`
                virtualObject2 = placedObjects.get(i2)
                // 如果 `i2 + 1` 大于等于 `placedObjects` 的 `size` 值就跳出循环
                if (i2 + 1 >= placedObjects.size){
                    break
                }
                // 否则获取 `placedObjects` 列表中第 `i2 + 1` 个项
                val virtualObject3: VirtualAnchor = placedObjects.get(i2 + 1)
                val virtualObjectPose = virtualObject2.anchor.pose
                val virtualObjectPose1 = virtualObject3.anchor.pose
                // 绘制相邻两点之间的测量线和长度
                drawMeasurement(virtualObjectPose, virtualObjectPose1, viewMatrix, projMatrix, camera, true)
                // 只有倒数第二个点且未处于 `measuring` 状态时才通知界面
                if (i2 != size - 2 || measuring) {
                    continue
                }
                // As the last expression of the else branch, this object becomes the value
                // assigned to runnable.
                BackgroundTaskRunnable(this, virtualObject2, virtualObject3, 1)
            }
            // 在 UI 线程上执行操作
            activity.runOnUiThread(runnable)
        }

        val size1 = placedObjects.size
        val runnable1: Runnable
        // 没有已放置的点、没有预览对象或处于 `measuring` 状态时
        if (size1 == 0 || previewObject == null || measuring) {
            runnable1 = CutItem(this, 3)
        } else {
            // 最后一个已放置点的姿态
            val virtualObjectPose = placedObjects.get(size1 - 1).anchor.pose
            // 预览对象的姿态
            val virtualObjectPose1 = previewObject!!.pose
            // 绘制最后一个点到预览点的线
            drawMeasurement(virtualObjectPose, virtualObjectPose1, viewMatrix, projMatrix, camera, false)
            runnable1 = BannerSwitchTask(this, virtualObjectPose, virtualObjectPose1, 2)
        }
        // 在 UI 线程上执行操作
        activity.runOnUiThread(runnable1)
    }

    fun handleTap(frame: ARFrame, camera: ARCamera) {
        // tapQueue 存在的话获取 tapQueue 第一个元素，否则返回
        val num = tapQueue?.poll() ?: return
        // 指令为 1 且相机正在跟踪时执行
        if (num == 1 && camera.trackingState == ARTrackable.TrackingState.TRACKING) {
            // 接近起点时闭合多边形
            if (closeToStart) {
                activity.runOnUiThread(StatusRunnable(this, 0))
                // 设置 measuring 的状态为 true，closeToStart 的状态为 false
                measuring = true
                closeToStart = false
                // 复制 `placedObjects` 中第一个对象
                val `virtualObject`: VirtualAnchor = VirtualAnchor(
                    placedObjects[0].anchor, blueColor
                )
                // 将复制的对象加入到 `placedObjects` 列表中
                placedObjects.add(`virtualObject`)
                val size: Int = placedObjects.size
                if (size >= 3) {
                    // Each row holds one vertex's x, y and z. Three points plus the closing
                    // duplicate give four rows.
                    val dArr = Array(size) { DoubleArray(3) }
                    for (i in 0 until size) {
                        val anchor: ARAnchor = placedObjects[i].anchor
                        val pose = anchor.pose
                        val tx = pose.tx().toDouble()
                        val ty = pose.ty().toDouble()
                        val tz = pose.tz().toDouble()
                        val dArr2 = dArr[i]
                        dArr2[0] = tx
                        dArr2[1] = ty
                        dArr2[2] = tz
                    }
                    // The vertex list, including the repeated first point, goes to
                    // ToastUtil.polygonArea. The result is posted to the UI thread.
                    val area = ToastUtil.polygonArea(dArr)
                    String.format("Area is :%.8f", area)
                    activity.runOnUiThread(AreaResultRunnable(this, area))
                }
            } else {
                // 获取物理世界点位
                val results = frame.hitTest(centerX, centerY)
                for (result in results) {
                    if (result != null) {
                        // 命中点在相机前方且为带表面法线的点时执行
                        val trackable = result.trackable
                        val result12 = result.hitPose
                        val result1: ARPose = camera.pose
                        // Positive when the camera lies on the positive side of the hit pose's Y
                        // axis. For a hit at the origin with axis (0,1,0) and the camera at
                        // (0,1.5,0.5), the value is 1.5, so the hit is accepted.
                        var result2: Boolean = projectOntoAxis(result12, result1) > 0
                        var result11: Boolean = trackable is ARPoint && trackable.orientationMode === ARPoint.OrientationMode.ESTIMATED_SURFACE_NORMAL
                        if (result2 && result11) {
                            // 如果 measuring 的状态为 true 的话就重置 placedObjects
                            if (measuring) {
                                // A closed measurement is discarded before a new first point is
                                // placed, so a tap after closing starts a new measurement.
                                clearObjects()
                            }
                            // 用 ARAnchor 对象和蓝色创建 VirtualAnchor 对象并添加至 `placedObjects` 列表中
                            placedObjects.add(
                                VirtualAnchor(result.createAnchor(), blueColor)
                            )
                            // 如果 `placedObjects` 的大小大于等于 1 设置相应的 UI
                            if (placedObjects.size >= 1){
                                activity.runOnUiThread(AppContextProvider(this, 1))
                            }
                            // Only the first qualifying hit in the result order becomes an anchor.
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消操作
     */
    fun clearObjects() {
        if (placedObjects.size != 0) {
            // 执行 VirtualAnchor 的方法
            for (`virtualObject` in placedObjects) {
                `virtualObject`.detach()
            }
            // 清空 `placedObjects`
            placedObjects.clear()
            // 设置 `measuring` 属性为 `false`
            measuring = false
            // 设置 UI
            activity.runOnUiThread(StatusRunnable(this, 1))
        }
    }

    fun updatePreview(
        frame: ARFrame, camera: ARCamera, projMatrix: FloatArray?, viewMatrix: FloatArray?,
        f: Float
    ) {
        // 获取物理世界点位
        val results = frame.hitTest(centerX, centerY)
        var pose: ARPose?
        pose = PoseMath.screenPose(centerX, centerY, projMatrix, viewMatrix, screenWidth, screenHeight)
        lastHitResult = null
        var hitFound = false
        for (result in results) {
            if (result != null) {
                // 如果是在多边形内且位于相机前方的平面，或带表面法线的点就执行
                val trackable = result.trackable
                val isPlane =
                    (trackable is ARPlane) && trackable.isPoseInPolygon(result.hitPose) && (projectOntoAxis(
                        result.hitPose,
                        camera.pose
                    ) > 0.0f)
                val isPoint =
                    (trackable is ARPoint) && trackable.orientationMode === ARPoint.OrientationMode.ESTIMATED_SURFACE_NORMAL
                // Recorded before the plane or point check, so the variable holds the matching
                // hit, or else the last non-null hit examined.
                lastHitResult = result
                if (isPlane || isPoint) {
                    activity.runOnUiThread(AppContextProvider(this, 0))
                    hitFound = true
                    break
                }
            }
        }

        // 如果 `lastHitResult` 不为空
        if (lastHitResult != null) {
            pose = lastHitResult!!.hitPose
        }
        // 如果 `placedObjects` 的大小大于等于 3 并且 `measuring` 为 `false`
        if (placedObjects.size >= 3 && !measuring) {
            // 获取第一个 `placedObjects` 的对象姿态赋值给 `pose1`
            val anchor: ARAnchor = placedObjects[0].anchor
            val pose1 = anchor.pose
            // 计算 `pose` 和 `pose1` 的距离，如果距离小于等于 0.03，则将 `closeToStart` 设置为 `true`，并将 `pose` 重新赋值为 `pose1`
            if (ToastUtil.distance(pose, pose1) <= 0.03) {
                closeToStart = true
                pose = pose1
            } else { // 设 `closeToStart` 为 `false`
                closeToStart = false
            }
        }
        // 如果 `previewObject` 为空，将其初始化为 VirtualAnchor 对象
        if (previewObject == null) {
            // Created once and then moved each frame, so one preview marker is reused.
            previewObject = VirtualAnchor(pose, grayColor, blueColor)
        } else { // 否则更新其姿态
            previewObject!!.pose = pose
        }
        // True only when a plane inside its polygon or a surface-normal point was hit this frame.
        previewObject!!.isPreview = hitFound
        anchorRenderer.draw(viewMatrix, projMatrix, 0.5f, previewObject)
    }

    /**
     * 环境强度
     */
    fun getLightIntensity(estimate: ARLightEstimate): Float {
        // 如果当前的光照模式包含环境光强度，则返回像素强度，即图像亮度
        return if ((mArWorldTrackingConfig.lightingMode and 1) != 0) {
            estimate.pixelIntensity
        } else { // 否则返回 1.0
            1.0f
        }
    }

    override fun onDrawFrame(gl: GL10) {
        // 清除屏幕
        GLES20.glClear(16384 or 256)
        // 如果 AR Session 为空，则返回
        val session = arSession ?: return

        // dirty is set by onSurfaceChanged. The session must learn the new size before update()
        // produces the next frame.
        if (displayRotation.dirty) {
            // 显示参数变化后更新 AR Session
            displayRotation.applyDisplayGeometry(session)
        }

        try {
            // 如果 AR Session 为空，则返回
            val session2 = arSession ?: return
            // 设备相机的背景纹理
            session2.setCameraTextureName(backgroundRenderer.textureId)
            // 获取当前 AR Frame
            val frame = session2.update() ?: return
            backgroundRenderer.draw(frame)
            // 仅首次设置环境纹理探针
            if (!envTextureSet) {
                val probe: FloatArray? = EnvironmentProbe.probe
                val session2 = arSession
                if (session2 != null) {
                    // 环境纹理采集器
                    session2.setEnvironmentTextureProbe(probe)
                    session2.setEnvironmentTextureUpdateMode(ARSession.EnvironmentTextureUpdateMode.AUTO)
                }
                envTextureSet = true
            }
            val projMatrix = FloatArray(16)
            val viewMatrix = FloatArray(16)
            val camera = frame.camera
            // 相机未处于跟踪状态时不绘制
            if (camera.trackingState != ARTrackable.TrackingState.TRACKING) {
                return
            }
            // Near and far clip planes of 0.1 and 100 in the session's units.
            camera.getProjectionMatrix(projMatrix, 0, 0.1f, 100.0f)
            camera.getViewMatrix(viewMatrix, 0)
            // 是否存在已跟踪且朝向已知的平面
            val anyPlaneDetected = arSession!!.getAllTrackables(ARPlane::class.java).any {
                (it.type !== ARPlane.PlaneType.UNKNOWN_FACING) && (it.trackingState == ARTrackable.TrackingState.TRACKING)
            }
            if (anyPlaneDetected) {
                activity.runOnUiThread(AppContextProvider(this, 0))
            }

            // 处理点击事件
            handleTap(frame, frame.camera)

            val lightEstimate: ARLightEstimate = frame.lightEstimate
            // The point cloud is acquired and released at once, so it is held for no longer than
            // this call.
            frame.acquirePointCloud().release()
            // 环境纹理更新
            updateEnvironmentTexture(lightEstimate)

            val lightIntensity = getLightIntensity(lightEstimate)
            updatePreview(frame, frame.camera, projMatrix, viewMatrix, lightIntensity)
            // 绘制测量长度
            drawMeasurements(projMatrix, viewMatrix, frame.camera)
        } catch (t: Throwable) {
            // Avoid crashing the application due to unhandled exceptions.
            Log.e("ArRulerRenderer", "Exception on the OpenGL thread", t)
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // 设置相机的显示尺寸
        backgroundRenderer.setSize(width, height)
        // 将帧缓存尺寸适用于窗口系统提供
        GLES20.glViewport(0, 0, width, height)
        // 记录显示区域尺寸，在下一帧更新 AR Session
        displayRotation.width = width
        displayRotation.height = height
        // Consumed at the start of the next onDrawFrame, before session.update().
        displayRotation.dirty = true
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f)

        backgroundRenderer.createOnGlThread()

        objectRendererLazy.value.createOnGlThread()
        // createTextBitmap leaves the layout's own text unchanged when given an empty string.
        objectRendererLazy.value.bitmapTexture.upload(createTextBitmap(""))

        // Prepare the other rendering objects.
        planeRendererLazy.value.createOnGlThread()
        anchorRenderer.createOnGlThread(appContext)
        measureLineRenderer.createOnGlThread()

        val bitmaps = arrayListOf<Bitmap>()
        // The label renderer is created with an empty list. drawMeasurement supplies each label
        // bitmap at draw time.
        labelRenderer.createOnGlThread(bitmaps)

        activity.runOnUiThread(CutItem(this, 1))

    }

    fun drawMeasurement(pose1: ARPose?, pose2: ARPose?, projMatrix: FloatArray, viewMatrix: FloatArray, camera: ARCamera, isInputMode: Boolean) {
        // 设置虚拟实体开始和结束的点
        measureLineRenderer.setEndpoints(pose1, pose2)
        // 在 OpenGL 上绘制虚拟实体
        measureLineRenderer.draw(projMatrix, viewMatrix)
        if (!isInputMode) {
            return
        }
        // 获取两个点确定的长度
        val dis = ToastUtil.distance(pose1, pose2)

        // Values under 1.0 are scaled by 100, so 0.4567 becomes "45.67cm". From 1.0 up, 1.2
        // becomes "1.20m".
        var distance = "%.2fcm".format(100.0 * dis)
        if (dis >= 1.0) {
            distance = "%.2fm".format(dis)
        }
        // 在两点中点略上方绘制长度标签
        labelRenderer.draw(
            ARPose.makeTranslation(
                pose1!!.tx() + ((pose2!!.tx() - pose1.tx()) / 2.0f),
                pose1.ty() + ((pose2.ty() - pose1.ty()) / 2.0f) + 0.02f,
                pose1.tz() + ((pose2.tz() - pose1.tz()) / 2.0f) + 0.01f
            ),
            createTextBitmap(distance)[0], camera, viewMatrix
        )

    }

    /**
     * 环境纹理更新
     */
    fun updateEnvironmentTexture(lightEstimate: ARLightEstimate) {
        // Acquired on every call, even when the checks below skip reading it.
        val byteBuffer = lightEstimate.acquireEnvironmentTexture()
        // 如果当前的光照估计有效并且配置支持环境纹理则进行执行
        if (lightEstimate.state === ARLightEstimate.State.VALID && (mArWorldTrackingConfig.lightingMode and 4) != 0 && byteBuffer != null) {
            // 每十帧读取一次环境纹理
            if (frameCounter % 10 == 0) {
                val imageBytes = ByteArray(294912)
                byteBuffer.get(imageBytes)
                activity.runOnUiThread(CutItem(this, 2))
            }
            frameCounter++
        }
    }


    /**
     * Returns the dot product of the vector from p1 to p2 with p1's local Y axis in world space.
     * The sign tells which side of p1's surface p2 lies on.
     */
    fun projectOntoAxis(p1: ARPose?, p2: ARPose?): Float {
        val axis = FloatArray(3)
        // p1 的 Y 轴在世界坐标中的方向
        p1!!.getTransformedAxis(1, 1.0f, axis, 0)
        // p1 指向 p2 的向量与该轴的点积
        return (p2!!.tx() - p1.tx()) * axis[0] + (p2.ty() - p1.ty()) * axis[1] + (p2.tz() - p1.tz()) * axis[2]
    }

    /**
     * Returns a list with one bitmap of the measurement_flag layout showing the text, or an empty
     * list if inflation gives no TextView.
     */
    fun createTextBitmap(tvalue: String): ArrayList<Bitmap>{
        val bitmapList = ArrayList<Bitmap>(1)
        val targetView =
            activity.layoutInflater.inflate(R.layout.measurement_flag, null, false) as TextView?
        if (targetView == null) {
            return bitmapList
        }
        else {
            targetView.setTextSize(8.0f);
            if (!tvalue.isEmpty()) {
                targetView.text = tvalue
            }
            // 设置 TextView 属性
            targetView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Measuring with UNSPECIFIED specs lets the view take its natural size, which layout
            // then applies, so the drawing cache has real dimensions.
            targetView.layout(0, 0, targetView.measuredWidth, targetView.measuredHeight)
            // 获取视图到位图
            targetView.isDrawingCacheEnabled = true
            // Destroying the cache before building it forces a fresh bitmap for the new text.
            targetView.destroyDrawingCache()
            targetView.buildDrawingCache()
            var bitMap = targetView.drawingCache
            val matrix = Matrix()
            val scaleX = -1.0f
            val scaleY = -1.0f
            // Scaling both axes by -1 turns the bitmap 180 degrees before it is handed to the
            // label renderer.
            matrix.setScale(scaleX, scaleY)
            if (bitMap != null) {
                bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true)
            }
            bitmapList.add(bitMap)
        }
        return bitmapList
    }
}
