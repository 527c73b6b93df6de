/*
 * Lets the user measure straight distances in the AR view by placing points at the aim point
 * (screenHalfWidth, verticalOffset), with each group holding one two-point segment. onUpdate runs
 * per frame: it moves a small preview sphere to the current hit, grey when no valid hit was found,
 * and while the newest group has only its first point it draws a rubber-band line and a live label
 * to that sphere. onLoading adds a point, and a group's second point gets a fixed line, an end
 * marker, a centimetre label and a distance readout on rulerActivity. onSuccess undoes the newest
 * point, onFailure clears everything, and onFinish copies the view into a bitmap.
 * measurementGroups, anchorNodes and the node-group lists share one index per group, and all
 * rendering is attached later, in asynchronous material or view callbacks.
 */
package com.ixravo.module_ruler.ui.fragment

import com.valrobex.androidscanner.R
import app.screenshot.DistancePixelCopyListener
import app.util2.AppUtils
import measure.CutItem
import measure.MeasurePoint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.widget.TextView
import com.ixravo.module_ruler.base.BaseMyArFragment
import com.google.ar.core.Anchor
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.ViewRenderable
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer
import kotlin.math.sqrt

/**
 * Relies on BaseMyArFragment for arSceneView, screenHalfWidth, verticalOffset, rulerActivity and
 * isValidHit, and overrides its onLoading, onSuccess, onFailure and onFinish to add, undo, clear
 * and capture.
 */
class DistanceArFragment : BaseMyArFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    // --- 视图与UI组件 ---
    private var measureLineMirrorNode: com.google.ar.sceneform.Node? = null
    /**
     * Rubber-band preview line from a group's first point to the preview sphere. It is created
     * lazily as a child of that point's AnchorNode, then detached and nulled once the segment is
     * completed, so the next group builds a new one.
     */
    private var measureLineNode: com.google.ar.sceneform.Node? = null
    /**
     * Live label for the rubber-band line. It is parented to the scene, not to the line, so it has
     * to be removed from the scene explicitly.
     */
    private var labelNode: CutItem? = null // 用于显示距离文本
    private var labelRenderable: ViewRenderable? = null // 距离文本视图
    /**
     * Set at the first tracked plane, so showInitialState fires only once.
     */
    private var planeHinted = false // 是否已提示用户放置平面
    private var previewMaterial: Material? = null // 预览点材质
    /**
     * Parented directly to the scene, so its local position equals its world position, which
     * onUpdate relies on when measuring against an AnchorNode.
     */
    private var previewNode: com.google.ar.sceneform.Node? = null // 预览点节点

    // --- AR对象 ---
    private var anchorNodes: MutableList<AnchorNode>? = null // 锚点节点集合
    private var previewRenderable: ModelRenderable? = null // 预览点渲染体
    /**
     * Each *NodeGroups list is indexed by group like measurementGroups. Entry k of the start, end
     * and line lists belongs to segment k of that group, so with two points per group each inner
     * list holds at most one node.
     */
    private val endAnchorNodeGroups: MutableList<MutableList<com.google.ar.sceneform.Node>> = ArrayList() // 终点锚点节点分组
    private val lineNodeGroups: MutableList<MutableList<com.google.ar.sceneform.Node>> = ArrayList() // 线段节点分组
    /**
     * Index 0 is the first point's sphere and index 1 is the segment end's sphere. Spheres are
     * added in callbacks, so this list can lag behind measurementGroups.
     */
    private val markerNodeGroups: MutableList<MutableList<com.google.ar.sceneform.Node>> = ArrayList() // 标记点节点分组
    private val startAnchorNodeGroups: MutableList<MutableList<com.google.ar.sceneform.Node>> = ArrayList() // 起点锚点节点分组

    // --- 数据 ---
    private var lastHitResult: HitResult? = null // 最近一次命中结果
    /**
     * Each inner list holds one or two points. The second point's distance is the segment length
     * in metres, while the first point keeps 0.0.
     */
    private val measurementGroups: MutableList<MutableList<MeasurePoint>> = ArrayList() // 测量点分组

    /**
     * Adds one point at the first valid hit under the aim point. It does nothing when there is no
     * frame or the camera is not tracking.
     */
    override fun onLoading() {
        val frame = arSceneView.arFrame
        val hitResultList = frame?.hitTest(this.screenHalfWidth, this.verticalOffset)

        if (frame == null || hitResultList == null || frame.camera.trackingState != TrackingState.TRACKING) {

        } else {
            val hitResultListSize: Int = hitResultList.size;
            for (index in 0 until hitResultListSize) {
                val hitResult: HitResult = hitResultList[index]
                val trackable = hitResult.trackable
                if (this.isValidHit(trackable, hitResult)) {
                    // 新建一组测量点
                    if (measurementGroups.size == 0) {
                        measurementGroups.add(ArrayList<MeasurePoint>())
                    } else if (measurementGroups[measurementGroups.size - 1].size == 2) {
                        measurementGroups.add(ArrayList<MeasurePoint>())
                    }

                    // currentGroup：当前操作的测量点分组
                    // newMeasurePoint：新测量点
                    val newMeasurePoint = MeasurePoint()
                    // The anchor pins the point to the tracked surface, so its pose follows
                    // tracking updates.
                    newMeasurePoint.anchor = hitResult.createAnchor()
                    newMeasurePoint.distance = 0.0

                    val currentGroupIndex = measurementGroups.size - 1
                    val currentGroup: MutableList<MeasurePoint> = measurementGroups[currentGroupIndex]
                    currentGroup.add(newMeasurePoint)
                    if (currentGroup.size > 1) {
                        // 计算与上一个点的距离
                        val lastPoint: MeasurePoint = currentGroup[currentGroup.size - 1]
                        val lastAnchor: Anchor = lastPoint.anchor
                        val currentPoint: MeasurePoint = currentGroup[currentGroup.size - 2]
                        val currentAnchor: Anchor = currentPoint.anchor

                        val lastPose: Pose = lastAnchor.pose
                        val currentPose: Pose = currentAnchor.pose

                        val dx = lastPose.tx() - currentPose.tx()
                        val dy = lastPose.ty() - currentPose.ty()
                        val dz = lastPose.tz() - currentPose.tz()
                        // Straight-line distance in metres between the two anchor poses. E.g.
                        // offsets (0.3, 0.4, 0) give 0.5, which the label shows as 50.00CM.
                        newMeasurePoint.distance = sqrt((dz * dz + (dy * dy + dx * dx)).toDouble())

                        val segmentLength = newMeasurePoint.distance

                        // A second AnchorNode on the first point's anchor. The group's first
                        // marker hangs on the node kept in anchorNodes, while the line hangs on
                        // this one, so undo can drop the line without touching the first marker.
                        val anchorNodeStart = AnchorNode(currentAnchor)

                        val currentStartAnchorGroup = measurementGroups.size - 1
                        // Lists are created lazily. Groups are appended one at a time, so a single
                        // add brings the list up to this index.
                        if (startAnchorNodeGroups.size < currentStartAnchorGroup + 1) {
                            startAnchorNodeGroups.add(ArrayList<com.google.ar.sceneform.Node>())
                        }
                        startAnchorNodeGroups[currentStartAnchorGroup].add(anchorNodeStart)

                        // 在终点添加锚点
                        val anchorNodeEnd = AnchorNode(lastAnchor)
                        if (endAnchorNodeGroups.size < currentStartAnchorGroup + 1) {
                            endAnchorNodeGroups.add(ArrayList<com.google.ar.sceneform.Node>())
                        }
                        endAnchorNodeGroups[currentStartAnchorGroup].add(anchorNodeEnd)

                        // 设置父节点
                        anchorNodeStart.setParent(arSceneView.scene)
                        anchorNodeEnd.setParent(arSceneView.scene)

                        // 添加锚点位置的球体
                        MaterialFactory
                            .makeOpaqueWithColor(context, Color(0.53f, 0.92f, 0.0f))
                            .thenAccept(MarkerMaterialCallback(anchorNodeEnd, currentStartAnchorGroup))

                        // 锚点之间连线
                        val Worldposition_local1 = anchorNodeStart.worldPosition
                        val Worldposition_local2 = anchorNodeEnd.worldPosition
                        // Points from the end back to the start. Its length sets the line box's
                        // long side, and its direction sets the rotation.
                        val minusVector1: Vector3 = Vector3.subtract(Worldposition_local1, Worldposition_local2)

                        val futureResult: CompletableFuture<Material> = MaterialFactory
                            .makeOpaqueWithColor(context, Color(0.33f, 0.87f, 0.0f))

                        val directionVector = minusVector1.normalized()
                        // Aligns the node's Z axis with the segment, so the box's long Z side lies
                        // along the line.
                        val rotationQuaternion = Quaternion.lookRotation(directionVector, Vector3.up())
                        futureResult.thenAccept(
                            CubeLineCallback(
                                minusVector1,
                                anchorNodeStart,
                                Worldposition_local1,
                                Worldposition_local2,
                                rotationQuaternion,
                                currentStartAnchorGroup,
                                segmentLength
                            )
                        )
                        rulerActivity?.showDistance(newMeasurePoint.distance)
                        rulerActivity?.showHint(3)

                        // 当一组测量点完成时，清除标签、线节点等临时对象
                        labelNode?.let {
                            // The rubber-band line and its label belong to the finished preview.
                            // Clearing them and labelRenderable makes the next group's preview
                            // build new nodes and a new label view.
                            arSceneView.scene.removeChild(it)
                        }

                        labelNode = null
                        measureLineNode?.let {
                            (it.getParent())?.removeChild(measureLineNode)
                        }
                        measureLineMirrorNode?.let {
                            it.getParent()?.removeChild(measureLineMirrorNode)
                        }

                        measureLineNode = null
                        measureLineMirrorNode = null
                        labelRenderable = null

                    } else {
                        // First point of a group: only a marker is placed here, and onUpdate then
                        // draws the rubber-band line from it.
                        rulerActivity?.showHint(2)
                        // 在第一个点创建锚点
                        val anchor = newMeasurePoint.anchor
                        val anchorNodeTop = AnchorNode(anchor)
                        anchorNodeTop.setParent(this.arSceneView.getScene())

                        // anchorNodes gets one entry per group, for its first point, so its index
                        // matches measurementGroups; removeMeasurement depends on that.
                        if (anchorNodes == null) {
                            anchorNodes = ArrayList<AnchorNode>()
                        }

                        anchorNodes!!.add(anchorNodeTop)

                        // 添加锚点位置的球体
                        MaterialFactory
                            .makeOpaqueWithColor(
                                this@DistanceArFragment.getContext(),
                                Color(
                                    0.33f,
                                    0.87f,
                                    0.0f
                                )
                            )
                            .thenAccept(MarkerMaterialCallback(anchorNodeTop, currentGroupIndex))
                    }
                    // Only the first valid hit is used.
                    return
                }
            }
        }
    }

    /**
     * 删除指定索引的测量组
     */
    fun removeMeasurement(index: Int) {
        // Detaches every anchor of the group, then drops its entry from each parallel list, so
        // later indices shift down together. Here it is called only for a group holding one point,
        // whose start, end and line lists are empty or absent. Removing the first-point AnchorNode
        // from the scene also removes its marker child.
        measurementGroups.removeAt(index).forEach { it.anchor.detach() }
        // 只有一个点的组可能还没有对应的节点分组
        if (startAnchorNodeGroups.size > index) startAnchorNodeGroups.removeAt(index)
        if (endAnchorNodeGroups.size > index) endAnchorNodeGroups.removeAt(index)
        if (lineNodeGroups.size > index) lineNodeGroups.removeAt(index)
        if (markerNodeGroups.size > index) markerNodeGroups.removeAt(index)

        // The rubber-band nodes are only nulled, because they are children of the AnchorNode
        // removed below.
        labelNode?.let {
            arSceneView.scene.removeChild(it)
            labelNode = null
        }
        measureLineNode = null
        measureLineMirrorNode = null
        labelRenderable = null

        // The !! holds because any group exists only after its first point was added to
        // anchorNodes.
        arSceneView.scene.removeChild(anchorNodes!!.get(index))
        anchorNodes!!.removeAt(index)

        rulerActivity?.showHint(1)
    }

    /**
     * 处理删除上一个测量点的逻辑
     */
    override fun onSuccess() {

        // Undo. With no groups, only a toast is posted.
        if (measurementGroups.size == 0) {
            AppUtils.postToastMessage(this, "没有操作记录")
            return
        }

        // 取最近一组测量点
        val currentPoints: MutableList<MeasurePoint> = measurementGroups[measurementGroups.size - 1]
        // Only the newest group is touched. A one-point group is removed whole, e.g. [[A,B],[C]]
        // becomes [[A,B]].
        val currentStartIndex = measurementGroups.size - 1

        if (currentPoints.size == 1) {
            removeMeasurement(currentStartIndex)
        } else {
            // 只弹出最后一个点
            currentPoints.removeAt(currentPoints.size - 1).anchor.detach()
            // With two points per group the start list has one entry, so lastAnchorIndex is 0. The
            // stored line node is the copy; the other line node and the distance label are
            // children of the start AnchorNode and leave the scene with it below.
            val lastAnchorIndex = startAnchorNodeGroups[currentStartIndex].size - 1

            // 移除线条和标记点
            startAnchorNodeGroups[currentStartIndex][lastAnchorIndex]
                .removeChild(lineNodeGroups[currentStartIndex].removeAt(lastAnchorIndex))
            // The marker index is one higher than the segment index because index 0 is the first
            // point's sphere, e.g. segment 0 ends at marker 1.
            endAnchorNodeGroups[currentStartIndex][lastAnchorIndex]
                .removeChild(markerNodeGroups[currentStartIndex].removeAt(lastAnchorIndex + 1))

            // 移除锚点
            arSceneView.scene.removeChild(startAnchorNodeGroups[currentStartIndex].removeAt(lastAnchorIndex))
            arSceneView.scene.removeChild(endAnchorNodeGroups[currentStartIndex].removeAt(lastAnchorIndex))


            // Back to a one-point group, so the rubber-band preview resumes. If an earlier group
            // has two points, its length, stored on its second point, is shown; with no earlier
            // group the readout is hidden.
            if (currentPoints.size == 1) {
                rulerActivity?.showHint(2)

                if (measurementGroups.size > 1) {
                    val nextPoints: MutableList<MeasurePoint> = measurementGroups.get(measurementGroups.size - 2)
                    if (nextPoints.size == 2) {
                        rulerActivity?.showDistance(nextPoints[1].distance)
                    }
                } else {
                    rulerActivity?.hideDistanceLabel()
                }
            }
        }

        measurementGroups.size
    }

    /**
     * 清除全部测量点并回到初始状态
     */
    override fun onFailure() {
        // Clears all groups from newest to oldest, using the same steps as onSuccess.
        if (measurementGroups.size == 0) {
            AppUtils.postToastMessage(this, "没有操作记录")
        } else {
            // Each outer pass removes exactly one group: a two-point group is popped to one point,
            // then the next inner pass sees size 1 and calls removeMeasurement. Both ranges are
            // fixed when each loop starts, so shrinking lists do not cut them short. E.g.
            // [[A,B],[C]] takes two outer passes.
            for (i in 1..measurementGroups.size) {
                val currentPoints: MutableList<MeasurePoint> = measurementGroups[measurementGroups.size - 1]
                for (j in 1..currentPoints.size) {
                    if (currentPoints.size == 1) {
                        removeMeasurement(measurementGroups.size - 1)
                        break
                    } else {
                        // 只弹出最后一个点
                        currentPoints.removeAt(currentPoints.size - 1).anchor.detach()
                        val lastAnchorIndex = startAnchorNodeGroups[measurementGroups.size - 1].size - 1

                        // 移除线条和标记点
                        startAnchorNodeGroups[measurementGroups.size - 1][lastAnchorIndex].removeChild(
                            lineNodeGroups[measurementGroups.size - 1].removeAt(lastAnchorIndex)
                        )
                        endAnchorNodeGroups[measurementGroups.size - 1][lastAnchorIndex].removeChild(
                            markerNodeGroups[measurementGroups.size - 1].removeAt(lastAnchorIndex + 1)
                        )

                        // 移除锚点
                        arSceneView.scene.removeChild(startAnchorNodeGroups[measurementGroups.size - 1].removeAt(lastAnchorIndex))
                        arSceneView.scene.removeChild(endAnchorNodeGroups[measurementGroups.size - 1].removeAt(lastAnchorIndex))

                    }
                }
            }

            rulerActivity?.hideDistanceLabel()
        }
    }

    /**
     * 截取AR画面
     */
    override fun onFinish() {
        // The bitmap is twice screenHalfWidth wide and twice verticalOffset high, each truncated
        // before doubling, e.g. 540.7 gives 1080 pixels.
        val bitmap = Bitmap.createBitmap(
            this.screenHalfWidth.toInt() * 2,
            this.verticalOffset.toInt() * 2, Bitmap.Config.ARGB_8888
        )

        // Copies the view's rendered surface into the bitmap asynchronously; the listener receives
        // the result on the main thread.
        PixelCopy.request(
            arSceneView,
            bitmap,
            DistancePixelCopyListener(bitmap, this),
            Handler(Looper.getMainLooper())
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs per frame. It updates the one-time plane hint, moves the preview sphere and redraws the
     * rubber-band line while the newest group has one point.
     */
    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)

        // Keeps the plane discovery hint hidden on every frame.
        planeDiscoveryController.hide()
        val frame = this.arSceneView.arFrame ?: return

        // Shows the initial state once, as soon as any updated plane is being tracked.
        if (this.rulerActivity != null && !this.planeHinted) {
            for (plane in frame.getUpdatedTrackables(Plane::class.java)) {
                if (plane.trackingState == TrackingState.TRACKING) {
                    this.rulerActivity?.showInitialState()
                    this.planeHinted = true
                    break
                }
            }
        }

        val ray = this.arSceneView.scene.camera.screenPointToRay(
            screenHalfWidth,
            verticalOffset
        )
        // Fallback preview position half a metre along the ray through the aim point, used when
        // there is no hit at all.
        var vector3 = ray.getPoint(0.5f)

        val hitResultList = frame.hitTest(this.screenHalfWidth, this.verticalOffset)


        var isValidHit = true
        run {
            if (hitResultList.size > 0) {
                var i = 0
                // Scans hits in order. lastHitResult ends on the first valid hit, or on the last
                // hit when none is valid, which sets isValidHit false. If a valid hit arrives
                // before the plane hint, the hint is shown and continue re-checks the same hit
                // without advancing i; that check then breaks because planeHinted is now true.
                while (true) {
                    if (i >= hitResultList.size) {
                        isValidHit = false
                        break
                    }
                    val hitResult = hitResultList.get(i)
                    val trackable = hitResult.trackable
                    this.lastHitResult = hitResult
                    if (this.isValidHit(trackable, hitResult)) {
                        if (this.rulerActivity != null && !this.planeHinted) {
                            this.rulerActivity?.showInitialState()
                            planeHinted = true
                            continue
                        }
                        break
                    }
                    i++
                }
            } else {
                this.lastHitResult = null
                isValidHit = false
            }
        }

        var tx: Float
        var ty: Float
        var tz: Float
        // The preview sits on the last examined hit even when it is not valid; only its color
        // differs.
        if (this.lastHitResult != null) {
            tx = this.lastHitResult!!.hitPose.tx()
            ty = this.lastHitResult!!.hitPose.ty()
            tz = this.lastHitResult!!.hitPose.tz()
            vector3 = Vector3(tx, ty, tz)
        }

        var color = Color(0.33f, 0.87f, 0.0f)
        if (!isValidHit) {
            color = Color(0.8f, 0.8f, 0.8f)
        }

        // Until the first callback stores previewMaterial, each frame requests another material.
        // After that, the shared material's color is changed in place and the sphere is rebuilt.
        if (this.previewMaterial == null) {
            MaterialFactory.makeOpaqueWithColor(this.context, color)
                .thenAccept(PreviewMaterialCallback(vector3))
        } else {
            previewMaterial?.setFloat3("color", color)
            previewRenderable = ShapeFactory.makeSphere(0.01f, Vector3.zero(), previewMaterial)
            if (this.previewNode == null) {
                previewNode = com.google.ar.sceneform.Node()
                previewNode!!.setParent(this.arSceneView.scene)
            }

            previewNode!!.setLocalPosition(vector3)
            previewNode!!.setRenderable(previewRenderable)
        }


        // Draws the rubber-band line only when the newest group has exactly one point and its
        // first marker already exists. The size checks guard the index, because markers are added
        // asynchronously.
        if (markerNodeGroups.size != 0 && measurementGroups.size != 0 &&
            markerNodeGroups.size >= measurementGroups.size
        ) {
            val currentMarkerGroup: MutableList<com.google.ar.sceneform.Node> = markerNodeGroups[measurementGroups.size - 1]
            if (currentMarkerGroup.size != 0 && currentMarkerGroup.size != 2 &&
                measurementGroups[measurementGroups.size - 1].size == 1
            ) {
                // The marker's parent is the group's first-point AnchorNode.
                val lastMarkerNode: AnchorNode = currentMarkerGroup[currentMarkerGroup.size - 1]
                    .getParent() as AnchorNode
                // Both nodes are direct children of the scene, so their local positions are world
                // positions and the distance is in metres.
                val currentPreviewPosition: Vector3 = previewNode!!.getLocalPosition()
                val lastMarkerPosition: Vector3 = lastMarkerNode.getLocalPosition()

                // 计算预览点与上一个锚点的距离
                val dx = currentPreviewPosition.x - lastMarkerPosition.x
                val dy = currentPreviewPosition.y - lastMarkerPosition.y
                val dz = currentPreviewPosition.z - lastMarkerPosition.z
                val segmentLength = sqrt((dz * dz + (dy * dy + dx * dx)).toDouble())

                // 创建预览线
                val anchorWorldPosition = lastMarkerNode.getWorldPosition()
                val previewWorldPosition = previewNode!!.getWorldPosition()
                // Points from the preview back to the anchor, the same orientation rule a
                // completed segment uses.
                val directionVector: Vector3 = Vector3.subtract(anchorWorldPosition, previewWorldPosition)

                // A material is requested on every qualifying frame; MeasureLineMaterialCallback
                // updates the single reusable line and label.
                val materialFuture: CompletableFuture<Material> = MaterialFactory
                    .makeOpaqueWithColor(context, Color(0.33f, 0.87f, 0.0f))

                val directionNormalized = directionVector.normalized()
                val rotationQuaternion: Quaternion = Quaternion.lookRotation(directionNormalized, Vector3.up())

                materialFuture.thenAccept(
                    MeasureLineMaterialCallback(
                        directionVector,
                        lastMarkerNode,
                        anchorWorldPosition,
                        previewWorldPosition,
                        rotationQuaternion,
                        segmentLength
                    )
                )
            }
        }
    }

    /**
     * 预览点材质回调，渲染和定位预览点
     */
    private inner class PreviewMaterialCallback(private val targetPosition: Vector3) : Consumer<Material> {

        /**
         * Stores the material for later frames. It builds the sphere and node only if onUpdate has
         * not already done so, then places the node at the position captured when the request was
         * made.
         */
        override fun accept(material: Material) {
            this@DistanceArFragment.previewMaterial = material
            if (this@DistanceArFragment.previewRenderable == null) {
                this@DistanceArFragment.previewRenderable = ShapeFactory.makeSphere(
                    0.01f,
                    Vector3.zero(),
                    this@DistanceArFragment.previewMaterial
                )
            }

            if (this@DistanceArFragment.previewNode == null) {
                this@DistanceArFragment.previewNode = com.google.ar.sceneform.Node()
                this@DistanceArFragment.previewNode!!
                    .setParent(this@DistanceArFragment.arSceneView.scene)
            }

            this@DistanceArFragment.previewNode!!.setLocalPosition(targetPosition)
            this@DistanceArFragment.previewNode!!.setRenderable(this@DistanceArFragment.previewRenderable)
        }
    }

    /**
     * 锚点位置球体材质回调，添加球体到锚点节点
     */
    private inner class MarkerMaterialCallback(private val anchorNode: AnchorNode, private val markerGroupIndex: Int) : Consumer<Material> {
        /**
         * Hangs a sphere of radius 0.01 at the anchor node's origin and records it under its
         * group. A group's markers are appended in callback order.
         */
        override fun accept(material: Material) {
            val sphereRenderable = ShapeFactory.makeSphere(0.01f, Vector3.zero(), material)

            val markerNode = com.google.ar.sceneform.Node()
            markerNode.setParent(anchorNode)
            markerNode.setLocalPosition(Vector3.zero())
            markerNode.setRenderable(sphereRenderable)
            if (this@DistanceArFragment.markerNodeGroups.size < markerGroupIndex + 1) {
                this@DistanceArFragment.markerNodeGroups.add(ArrayList<com.google.ar.sceneform.Node>())
            }
            this@DistanceArFragment.markerNodeGroups[markerGroupIndex].add(markerNode)
        }
    }

    /**
     * 测量线段材质回调，创建测量线并显示距离
     */
    private inner class CubeLineCallback(
        private val directionVector: Vector3,
        private val startAnchorNode: AnchorNode,
        private val startWorldPosition: Vector3,
        private val endWorldPosition: Vector3,
        private val orientationQuaternion: Quaternion,
        private val measurementGroupIndex: Int,
        private val lineDistance: Double
    ) : Consumer<Material> {
        /**
         * Builds a 0.001 by 0.001 box as long as the segment, centred on the midpoint and rotated
         * along it. E.g. ends (0,0,0) and (0,0,0.5) give a box 0.5 long centred at (0,0,0.25).
         */
        override fun accept(material: Material) {
            val cubeRenderable = ShapeFactory.makeCube(
                Vector3(0.001f, 0.001f, directionVector.length()),
                Vector3.zero(),
                material
            )

            // 创建测量线节点
            val transformableNode = com.google.ar.sceneform.Node()
            transformableNode.setParent(startAnchorNode)
            transformableNode.setRenderable(cubeRenderable)
            transformableNode.setWorldPosition(
                Vector3.add(startWorldPosition, endWorldPosition).scaled(0.5f)
            )
            transformableNode.setWorldRotation(orientationQuaternion)

            // 创建测量线的镜像节点
            val lineMirrorNode = com.google.ar.sceneform.Node()
            // A second node shares the same box. Only this copy goes into lineNodeGroups, while
            // the label goes on the first node.
            lineMirrorNode.setParent(startAnchorNode)
            lineMirrorNode.setRenderable(cubeRenderable)
            lineMirrorNode.setWorldPosition(
                Vector3.add(startWorldPosition, endWorldPosition).scaled(0.5f)
            )
            lineMirrorNode.setWorldRotation(orientationQuaternion)

            if (lineNodeGroups.size < measurementGroupIndex + 1) {
                lineNodeGroups.add(ArrayList<com.google.ar.sceneform.Node>())
            }
            lineNodeGroups[measurementGroupIndex].add(lineMirrorNode)

            // The label is built asynchronously and attached to the line node, so it moves with
            // the segment and is removed with it.
            ViewRenderable.builder()
                .setView(this@DistanceArFragment.requireContext(), R.layout.text_view_ar)
                .build()
                .thenAccept(LabelRenderableCallback(transformableNode))
        }

        /**
         * 标签视图回调，显示测量距离文本并附着到线段节点
         */
        private inner class LabelRenderableCallback(private val lineTransformableNode: com.google.ar.sceneform.Node) : Consumer<ViewRenderable?> {
            /**
             * The layout root must be a TextView; a null renderable or another view type leaves
             * the text unset. Metres are shown as centimetres with two decimals, e.g. 0.1234
             * becomes 12.34CM.
             */
            override fun accept(viewRenderable: ViewRenderable?) {
                var targetTextView: TextView? = null
                try {
                    val view = viewRenderable?.view
                    targetTextView = view as TextView
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (targetTextView != null) {
                    val formatStr = String.format("%.2fCM", lineDistance * 100)
                    targetTextView.text = formatStr
                }

                viewRenderable?.isShadowCaster = false
                val measureLabelNode = CutItem()
                measureLabelNode.setParent(lineTransformableNode)
                // Turned 90 degrees about the line node's local Y axis and raised 0.01 above its
                // origin.
                measureLabelNode.localRotation = Quaternion.axisAngle(Vector3(0.0f, 1.0f, 0.0f), 90.0f)
                measureLabelNode.localPosition = Vector3(0.0f, 0.01f, 0.0f)
                measureLabelNode.renderable = viewRenderable
            }
        }
    }

    /**
     * 预览测量线材质回调，用于动态预览测量线效果
     */
    private inner class MeasureLineMaterialCallback(
        private val directionVector: Vector3,
        private val previousMarkerNode: AnchorNode,
        private val previousWorldPosition: Vector3,
        private val previewWorldPosition: Vector3,
        private val orientationQuaternion: Quaternion,
        private val previewDistance: Double
    ) : Consumer<Material> {
        /**
         * Reuses one line node and one copy across frames. When they are absent it creates them
         * under the first point's AnchorNode; otherwise it only replaces their box, midpoint and
         * rotation.
         */
        override fun accept(material: Material) {
            val lineCube = ShapeFactory.makeCube(
                Vector3(0.001f, 0.001f, directionVector.length()),
                Vector3.zero(),
                material
            )

            // 创建或更新预览测量线节点
            if (measureLineNode == null) {
                measureLineNode = com.google.ar.sceneform.Node()
                measureLineNode?.setParent(previousMarkerNode)
            }
            measureLineNode?.setRenderable(lineCube)
            measureLineNode?.setWorldPosition(
                Vector3.add(previousWorldPosition, previewWorldPosition).scaled(0.5f)
            )
            measureLineNode?.setWorldRotation(orientationQuaternion)

            // 创建或更新镜像测量线节点
            if (measureLineMirrorNode == null) {
                measureLineMirrorNode = com.google.ar.sceneform.Node()
                measureLineMirrorNode?.setParent(previousMarkerNode)
            }
            measureLineMirrorNode?.setRenderable(lineCube)
            measureLineMirrorNode?.setWorldPosition(
                Vector3.add(previousWorldPosition, previewWorldPosition).scaled(0.5f)
            )
            measureLineMirrorNode?.setWorldRotation(orientationQuaternion)

            // The label is placed half a metre along the aim ray, not at the line's midpoint.
            val currentCameraPose = arSceneView.scene.camera.screenPointToRay(
                screenHalfWidth,
                verticalOffset
            ).getPoint(0.5f)

            // While labelRenderable is null, every frame starts a new build;
            // MeasurementLabelCallback keeps only the first result.
            if (labelRenderable == null) {
                // 首次创建标签
                ViewRenderable.builder()
                    .setView(this@DistanceArFragment.requireContext(), R.layout.text_view_ar)
                    .build()
                    .thenAccept(MeasurementLabelCallback(currentCameraPose))
            } else {
                // 更新现有标签
                var targetTextView: TextView? = null
                try {
                    val view = labelRenderable?.view
                    targetTextView = view as TextView
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (targetTextView != null) {
                    val formatStr = String.format("%.2fCM", previewDistance * 100)
                    targetTextView.text = formatStr
                }

                labelRenderable?.isShadowCaster = false

                // labelNode hangs on the scene, so onLoading and removeMeasurement remove it from
                // the scene directly.
                if (labelNode == null) {
                    labelNode = CutItem()
                    labelNode?.setParent(this@DistanceArFragment.arSceneView.scene)
                }

                labelNode?.localRotation = Quaternion.axisAngle(Vector3(0.0f, 1.0f, 0.0f), 90.0f)
                labelNode?.localPosition = Vector3.add(currentCameraPose, Vector3(0.0f, 0.01f, 0.0f))
                labelNode?.renderable = labelRenderable
            }
        }

        /**
         * 测量标签回调，初始化测量标签并显示在AR场景中
         */
        private inner class MeasurementLabelCallback(private val markerWorldPosition: Vector3) : Consumer<ViewRenderable?> {
            /**
             * Later builds are ignored once a renderable is stored, but they still update the
             * stored label's text and position with this callback's distance and point.
             */
            override fun accept(viewRenderable: ViewRenderable?) {
                if (labelRenderable == null) {
                    labelRenderable = viewRenderable
                }

                var targetTextView: TextView? = null
                try {
                    val view = labelRenderable?.view
                    targetTextView = view as TextView
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (targetTextView != null) {
                    val formatStr = String.format("%.2fCM", previewDistance * 100)
                    targetTextView.text = formatStr
                }

                labelRenderable?.isShadowCaster = false

                if (labelNode == null) {
                    labelNode = CutItem()
                    labelNode?.setParent(this@DistanceArFragment.arSceneView.scene)
                }

                labelNode?.localRotation = Quaternion.axisAngle(Vector3(0.0f, 1.0f, 0.0f), 90.0f)
                labelNode?.localPosition = Vector3.add(markerWorldPosition, Vector3(0.0f, 0.01f, 0.0f))
                labelNode?.renderable = labelRenderable
            }
        }
    }
}
