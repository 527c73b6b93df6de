/*
 * Drives an AR ruler on a GLSurfaceView: each frame it advances the ARSession, draws the camera
 * image, and measures point-to-point distances aimed through a fixed screen-centre reticle.
 * onDrawFrame runs a fixed order: it applies display geometry, updates the frame, sets up the
 * environment probe once, and builds the camera matrices. Then it consumes one queued tap through
 * handleTap, moves the preview marker in updatePreview and draws the pairs in drawMeasurements.
 * Anchors live in measurementGroups as pairs, and previewAnchor follows the reticle. Status
 * changes reach the UI only through runnables posted with activity.runOnUiThread. arSession and
 * arWorldTrackingConfig must be assigned from outside before frames can get past the early
 * returns.
 */
package ar.fenvetec.render

import com.valrobex.androidscanner.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.View
import android.widget.TextView
import app.callback.BackgroundTaskRunnable
import app.collections.elementFromEnd
import app.display.BackgroundRenderer
import app.display.DisplayRotationListener
import app.display.MarkerRenderer
import app.display.PoseMath
import app.display.VirtualAnchor
import geometry.ToastUtil
import app.lighting.EnvironmentProbe
import app.util2.AppUtils
import com.ixravo.module_ruler.ui.activity.RulerByARCode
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
import graphics.buffers.LabelRenderer
import graphics.buffers.LineRenderer
import graphics.buffers.ObjectRenderer
import graphics.buffers.TextRenderer
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class ARRulerRenderer(
    @JvmField val activity: RulerByARCode,
    val context: Context,
    val displayRotationController: DisplayRotationListener
) : GLSurfaceView.Renderer {

    /**
     * The lazy renderers are first touched in onSurfaceCreated, so their GL resources are created
     * on the GL thread.
     */
    val backgroundRenderer by lazy { BackgroundRenderer() }
    val objectRenderer by lazy { ObjectRenderer() }
    var arSession: ARSession? = null
    val textRenderer by lazy { TextRenderer() }

    var markerRenderer = MarkerRenderer()

    var lineRenderer = LineRenderer()
    var labelRenderer = LabelRenderer()

    /**
     * Each inner list is one measurement and holds one or two anchors. handleTap opens a new list
     * when there is none or the list picked by elementFromEnd(1) already has two, and it always
     * appends to the last list.
     */
    var measurementGroups = mutableListOf<MutableList<VirtualAnchor>>()
    var previewAnchor: VirtualAnchor? = null
    var screenWidth = activity.resources.displayMetrics.widthPixels
    /**
     * The hit-test area is the display minus 138 dp of height. The reticle is the centre of that
     * reduced area, so a 1080-px-wide screen gives centerX = 540.
     */
    var screenHeight =
        activity.resources.displayMetrics.heightPixels - AppUtils.dpToPx(activity, 138f)
    var centerX = screenWidth / 2f
    var centerY = screenHeight / 2f
    var environmentTextureSet = false
    var environmentFrameCount = 0
    /**
     * The channels are on a 0–255 scale.
     */
    val markerColor = floatArrayOf(66f, 133f, 244f, 255f)
    val grayColor = floatArrayOf(204f, 204f, 204f, 225f)
    var lastHitResult: ARHitResult? = null
    /**
     * While this is null, taps are ignored. A queued 1 places a point, and any other value is
     * taken off the queue and dropped.
     */
    var tapQueue: ArrayBlockingQueue<Int>? = null
    lateinit var arWorldTrackingConfig: ARWorldTrackingConfig

    override fun onSurfaceCreated(unused: GL10, config: EGLConfig) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f)

        backgroundRenderer.createOnGlThread()
        objectRenderer.createOnGlThread()
        // Uploads a label bitmap that keeps the layout's own text, so the object texture exists
        // before any measurement.
        objectRenderer.bitmapTexture.upload(createTextBitmaps(""))
        textRenderer.createOnGlThread()
        // 在GL线程中初始化Marker
        markerRenderer.createOnGlThread(context)
        lineRenderer.createOnGlThread()
        labelRenderer.setLabels(mutableListOf())

        activity.runOnUiThread(ToastRunnable(this, 2))
    }

    override fun onSurfaceChanged(unused: GL10, width: Int, height: Int) {
        backgroundRenderer.onSurfaceChanged(width, height)
        GLES20.glViewport(0, 0, width, height)
        displayRotationController.apply {
            this.width = width
            this.height = height
            dirty = true
        }
    }

    /**
     * Polls at most one tap per frame, before the tracking check, so a tap taken while tracking is
     * lost is not retried. Only the first hit that is an ARPoint with an estimated surface normal,
     * and that has the camera on the positive side of its Y axis, gets an anchor. If no hit
     * qualifies, the tap is discarded.
     */
    fun handleTap(frame: ARFrame, camera: ARCamera) {
        val queue = tapQueue ?: return
        val queuedSingleTap = queue.poll()
        if (queuedSingleTap != null && camera.trackingState == ARTrackable.TrackingState.TRACKING) {
            if (queuedSingleTap == 1) {
                val hitResultList = frame.hitTest(centerX, centerY)
                for (hitResult in hitResultList) {
                    if (hitResult == null) continue
                    val trackable = hitResult.trackable
                    val hitPose: ARPose = hitResult.hitPose
                    val m1: Boolean = computeProjectedDistance(
                        hitPose,
                        camera.pose
                    ) > 0.0f
                    val m2 = (trackable is ARPoint
                            && trackable.orientationMode == ARPoint.OrientationMode.ESTIMATED_SURFACE_NORMAL)
                    if (m1 && m2) {
                        if (measurementGroups.size == 0 || measurementGroups.elementFromEnd(1).size == 2) {
                            measurementGroups.add(mutableListOf())
                        }
                        val create = hitResult.createAnchor()
                        val index = measurementGroups.size - 1;
                        measurementGroups[index].add(VirtualAnchor(create, markerColor))
                        // A second anchor completes the pair and posts ToastRunnable with code 1.
                        // A first anchor posts SplashFallbackAd with code 1 instead.
                        if (measurementGroups[index].size > 1) {
                            activity.runOnUiThread(ToastRunnable(this, 1))
                        } else {
                            activity.runOnUiThread(SplashFallbackAd(this, 1))
                        }
                        return
                    }
                }
            }
        }
    }


    /**
     * Calculates the signed distance of the second pose from the first pose along the first pose's Y axis.
     *
     * @param pose1 The first pose, representing the plane's orientation and origin.
     * @param pose2 The second pose to measure the distance to.
     * @return The signed distance between the two poses along that axis.
     */
    fun computeProjectedDistance(pose1: ARPose, pose2: ARPose): Float {
        // getTransformedAxis(1, 1.0f, …) writes pose1's Y axis into the array. For example, with
        // pose1 at the origin, its Y axis = (0,1,0), and pose2 at (0.3, 1.2, -0.5), the result is
        // 1.2. A positive value means pose2 lies on the side the axis points to.
        val modelMatrix = FloatArray(3)

        // Calculate the transformed Y-axis to understand the plane's orientation.
        pose1.getTransformedAxis(1, 1.0f, modelMatrix, 0)

        // Compute the dot product of the difference between poses and the plane's Y-axis.
        val dx = (pose2.tx() - pose1.tx()) * modelMatrix[0]
        val dy = (pose2.ty() - pose1.ty()) * modelMatrix[1]
        val dz = (pose2.tz() - pose1.tz()) * modelMatrix[2]

        // Return the sum of the projected components.
        return dx + dy + dz
    }

    /**
     * With lightingMode 5, 5 and 1 = 1, so the pixel intensity is returned. With lightingMode 4
     * the result is 0, so 1f is returned. It throws if arWorldTrackingConfig was never assigned,
     * and onDrawFrame's catch handles that.
     */
    fun getLightIntensity(lightEstimate: ARLightEstimate): Float {

        // lighting mode bit 1: the pixel intensity estimate is used
        return if ((arWorldTrackingConfig!!.lightingMode and 1) != 0) {
            val intensity = lightEstimate.pixelIntensity
            "onDrawFrame: lightEstimate getPixelIntensity =${intensity}"
            intensity
        } else {
            1f
        }
    }

    /**
     * Hit-tests the reticle. When no hit comes back, it keeps the pose computed by
     * PoseMath.screenPose from the matrices and the reduced screen size.
     */
    fun updatePreview(
        frame: ARFrame, camera: ARCamera,
        projMatrix: FloatArray,
        viewMatrix: FloatArray,
        lightIntensityIndex: Float
    ) {
        val list = frame.hitTest(centerX, centerY)
        var pose = PoseMath.screenPose(
            centerX, centerY, projMatrix, viewMatrix, screenWidth, screenHeight
        )
        var isTracking = false
        lastHitResult = null
        for (hitResult in list) {
            if (hitResult == null) continue
            val trackable = hitResult.trackable
            // A plane hit counts only if it lies inside the plane polygon and the camera is on the
            // positive side of the hit pose's Y axis.
            val m1 =
                (trackable is ARPlane && trackable.isPoseInPolygon(hitResult.hitPose)
                        && computeProjectedDistance(
                    hitResult.hitPose,
                    camera.pose,
                ) > 0.0f)
            val m2 = (trackable is ARPoint
                    && trackable.orientationMode == ARPoint.OrientationMode.ESTIMATED_SURFACE_NORMAL)
            // This is assigned before the test, so lastHitResult ends as the first qualifying hit,
            // or else the last non-null hit. The marker therefore still follows a surface that
            // does not qualify, but stays unhighlighted.
            lastHitResult = hitResult
            if (m1 || m2) {
                isTracking = true
                activity.runOnUiThread(HintRunnable(this, 1))
                break
            }
        }
        if (lastHitResult != null) {
            pose = lastHitResult!!.hitPose;
        }
        if (previewAnchor == null) {
            // The preview anchor is created once; later frames only move its pose.
            previewAnchor = VirtualAnchor(pose, grayColor, markerColor)
        } else {
            previewAnchor!!.pose = pose
        }
        // Draw preview marker
        previewAnchor!!.highlighted = isTracking
        markerRenderer.draw(viewMatrix, projMatrix, 0.5f, previewAnchor)
    }

    /**
     * Draws the distances between consecutive virtual anchors and the segments between
     * anchors. Also displays preview measurement for the first anchor.
     */
    fun drawMeasurements(
        projMatrix: FloatArray,
        viewMatrix: FloatArray,
        camera: ARCamera
    ) {
        // Draws every tracked anchor at size 0.5. It draws one segment and label per complete
        // pair, because only index 0 of a two-anchor list has a next anchor.
        measurementGroups.forEachIndexed { measurementIndex, virtualAnchors ->
            // draw marker based on visibility
            virtualAnchors.forEach { va ->
                if (va.anchor.trackingState == ARTrackable.TrackingState.TRACKING) {
                    val size = 0.5f
                    markerRenderer.draw(viewMatrix, projMatrix, size, va)
                }
            }
            // 绘制测量线并显示距离
            run loop@{
                virtualAnchors.forEachIndexed { index, va ->
                    if (measurementGroups.isEmpty() || measurementGroups.size == 1 && measurementGroups[0].size < 2) {
                        activity.runOnUiThread(
                            ToastRunnable(
                                this,
                                0
                            )
                        )
                        return@loop
                    }
                    if (index + 1 < virtualAnchors.size) {
                        val nextAnchor = virtualAnchors[index + 1]
                        // 使用 ARPose 直接计算距离
                        val currentPose = va.anchor.pose
                        val nextPose = nextAnchor.anchor.pose
                        drawDistanceLabel(currentPose, nextPose, viewMatrix, projMatrix, camera, true)
                        // 显示最后一组或当前正在编辑的组
                        var index =
                            measurementGroups.indexOfLast { list -> list.size == 2 }
                        if (index < 0) {
                            index = 0
                        }
                        if (index == measurementIndex) {
                            activity.runOnUiThread(
                                BackgroundTaskRunnable(
                                    this@ARRulerRenderer,
                                    va,
                                    nextAnchor, 2
                                )
                            )
                        }
                    }

                }
            }
        }
        // 绘制当前正在编辑的新点
        val lastIndex = measurementGroups.size - 1
        // An odd size means the last group holds only its first point. A line is drawn from that
        // point to the preview marker without a 3D label, and both poses are posted through
        // DistanceLabelRunnable.
        if (lastIndex >= 0 && previewAnchor != null
            && measurementGroups[lastIndex].size % 2 != 0
        ) {
            // 正在创建第二个点，显示与第一个点的距离
            val firstAnchor = measurementGroups[lastIndex][measurementGroups[lastIndex].size - 1] ?: return
            val firstPose = firstAnchor.anchor.pose
            val secondPose = previewAnchor!!.pose

            drawDistanceLabel(firstPose, secondPose, viewMatrix, projMatrix, camera, false)
            activity.runOnUiThread(
                DistanceLabelRunnable(
                    this@ARRulerRenderer, firstPose, secondPose, 0
                )
            )
        } else {
            // Posts HintRunnable with code 0 whenever no second point is pending.
            activity.runOnUiThread(HintRunnable(this, 0))
        }
    }


    /**
     * Always draws the segment. The text label is drawn only when drawLabel is true.
     */
    fun drawDistanceLabel(
        currentPose: ARPose,
        nextPose: ARPose,
        viewMatrix: FloatArray,
        projMatrix: FloatArray,
        camera: ARCamera, drawLabel: Boolean = true
    ) {
        // 更新并绘制线段
        lineRenderer.update(currentPose, nextPose)
        lineRenderer.draw(viewMatrix, projMatrix)
        if (!drawLabel) return
        val distanceInM = ToastUtil.distance(currentPose, nextPose)
        // format uses the default locale, so the decimal mark can be a comma. For example, 0.4567
        // m shows as "45.67cm" and 1.234 m as "1.23m".
        var distanceLabel = "%.2fcm".format(100 * distanceInM)
        if (distanceInM >= 1) {
            distanceLabel = "%.2fm".format(distanceInM)
        }
        // Places the label at the segment midpoint, raised 0.02 on Y and moved 0.01 on Z. For
        // (0,0,0) to (1,0,-1) this gives (0.5, 0.02, -0.49).
        val transform = ARPose.makeTranslation(
            currentPose.tx() + (nextPose.tx() - currentPose.tx()) / 2, // X: 中点
            currentPose.ty() + (nextPose.ty() - currentPose.ty()) / 2 + 0.02f, // Y: 中点
            currentPose.tz() + (nextPose.tz() - currentPose.tz()) / 2 + 0.01f  // Z: 中点
        )
        // A new bitmap is inflated and rendered on every call, which means once per pair per
        // frame. Element 0 is its only entry and can be null.
        labelRenderer.draw(
            transform,
            createTextBitmaps(distanceLabel)[0],
            camera,
            projMatrix
        )
    }

    override fun onDrawFrame(unused: GL10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        val session = arSession ?: return
        val displayRotationManager = displayRotationController

        // The dirty flag is set by onSurfaceChanged.
        if (displayRotationManager.dirty) {
            displayRotationManager.applyDisplayGeometry(session)
        }
        try {
            // The camera texture name must be set before update so the new frame's image goes into
            // the background renderer's texture.
            val frame = arSession?.let {
                it.setCameraTextureName(backgroundRenderer.textureId)
                it.update()
            } ?: return

            backgroundRenderer.draw(frame)
            // The flag makes the probe and AUTO update mode get set on the session only once.
            if (!environmentTextureSet) {
                arSession?.let {
                    it.setEnvironmentTextureProbe(EnvironmentProbe.probe)
                    it.setEnvironmentTextureUpdateMode(ARSession.EnvironmentTextureUpdateMode.AUTO)
                }
                environmentTextureSet = true
            }

            val projMatrix = FloatArray(16)
            val viewMatrix = FloatArray(16)
            val camera = frame.camera

            // Without tracking, only the background is drawn and queued taps stay untouched.
            if (camera.trackingState != ARTrackable.TrackingState.TRACKING) return

            camera.getProjectionMatrix(projMatrix, 0, 0.1f, 100.0f)
            camera.getViewMatrix(viewMatrix, 0)
            val allPlanes = arSession!!.getAllTrackables(ARPlane::class.java)

            // Posts HintRunnable with code 1 for the first tracked plane whose type is not
            // UNKNOWN_FACING, at most once per frame.
            loop@ for (plane in allPlanes) {
                if (plane.type != ARPlane.PlaneType.UNKNOWN_FACING && plane.trackingState === ARTrackable.TrackingState.TRACKING) {
                    activity.runOnUiThread(HintRunnable(this, 1))
                    break@loop
                }
            }
            val arCamera = frame.camera
            handleTap(frame, arCamera)
            val lightEstimate = frame.lightEstimate

            // The point cloud is acquired and released at once, so it is never held across frames.
            frame.acquirePointCloud().release()
            updateEnvironmentTexture(lightEstimate)

            updatePreview(
                frame,
                frame.camera,
                projMatrix,
                viewMatrix,
                getLightIntensity(lightEstimate)
            )
            drawMeasurements(projMatrix, viewMatrix, frame.camera)
        } catch (t: Throwable) {
            Log.e("ARRulerRenderer", "Exception on the OpenGL thread: $t", t)
        }
    }

    /**
     * Acts only when the estimate is VALID and lighting-mode bit 4 is set. The counter advances
     * only on such frames, so the copy and the SplashFallbackAd post happen on counts 0, 10, 20
     * and so on.
     */
    fun updateEnvironmentTexture(lightEstimate: ARLightEstimate) {
        val environmentTexture = lightEstimate.acquireEnvironmentTexture()

        if (lightEstimate.state == ARLightEstimate.State.VALID) {
            // lighting mode bit 4: the environment texture is used
            val written =
                (arWorldTrackingConfig!!.lightingMode and 4) != 0
            if (written && environmentTexture != null) {
                if (environmentFrameCount % 10 == 0) {
                    val pixels = ByteArray(294912)
                    environmentTexture.get(pixels)
                    activity.runOnUiThread(SplashFallbackAd(this, 0))
                }
                environmentFrameCount++
            }
        }
    }

    /**
     * Inflates the label layout and sets 8 sp text; an empty string keeps the layout's text. It
     * measures the view unconstrained to its natural size and renders it through a freshly rebuilt
     * drawing cache. The result always has exactly one entry, which is null when no cache bitmap
     * is produced.
     */
    fun createTextBitmaps(text: String): ArrayList<Bitmap?> {

        val bitmaps = arrayListOf<Bitmap?>()
        // layout resource whose root view is a TextView
        val textView = activity.layoutInflater
            .inflate(R.layout.include_ar_label, null, false) as TextView
        textView.textSize = 8f
        if (text.isNotEmpty()) {
            textView.text = text
        }
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
        textView.isDrawingCacheEnabled = true
        textView.destroyDrawingCache()
        textView.buildDrawingCache()
        val bitmap = textView.drawingCache
        val matrix = Matrix().apply {
            // Scaling both axes by -1 flips the bitmap horizontally and vertically, which is a
            // 180° rotation.
            setScale(-1f, -1f)
        }
        val resultBitmap = bitmap?.let {
            Bitmap.createBitmap(it, 0, 0, it.width, bitmap.height, matrix, true)
        }
        bitmaps.add(resultBitmap)
        return bitmaps
    }

}
