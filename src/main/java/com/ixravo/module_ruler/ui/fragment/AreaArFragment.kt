/*
 * Lets the user measure a polygon's area in AR by dropping points at the screen crosshair, drawing
 * a labelled segment from each new point back to the previous one, and reporting the area once the
 * cursor snaps back to the first point. onUpdate runs each frame: it hit-tests the crosshair,
 * moves a preview sphere there, snaps it onto the first point when within 3 cm, and redraws a
 * preview segment and distance label from the newest point. onLoading places a point or, when
 * snapped, closes the polygon and sets needsRebuild so the next placement first clears everything
 * through onFailure. onSuccess undoes one point and onFailure undoes all of them, both relying on
 * measureAnchors, startAnchorNodes, endAnchorNodes, segmentNodes and pointNodes staying
 * index-aligned. Spheres, cubes and labels come from futures, so their nodes join those lists only
 * when the material or view is ready.
 */
package com.ixravo.module_ruler.ui.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.widget.TextView
import app.screenshot.AreaPixelCopyListener
import app.util2.AppUtils
import geometry.ToastUtil
import measure.CutItem
import measure.MeasurePoint
import com.ixravo.module_ruler.R
import com.ixravo.module_ruler.base.BaseMyArFragment
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.ViewRenderable
import java.util.function.Consumer
import kotlin.math.sqrt

/**
 * Segment i runs from startAnchorNodes[i] to endAnchorNodes[i] and segmentNodes[i] is its tracked
 * cube; pointNodes[0] is the first point's sphere and pointNodes[i + 1] the sphere ending segment
 * i, as long as futures complete in placement order.
 */
class AreaArFragment  : BaseMyArFragment() {
    /**
     * One entry per placed point in order; the closing point reuses the first anchor, so after
     * closing the list is one longer than the number of vertices.
     */
    private val measureAnchors = ArrayList<MeasurePoint>()
    /**
     * Sphere nodes, each a child of the anchor node it marks.
     */
    private val pointNodes = ArrayList<Node>()
    /**
     * Holds only the second of the two cube nodes each segment creates; the first, which carries
     * the length label, leaves the scene with its start anchor node.
     */
    private val segmentNodes = ArrayList<Node>()
    /**
     * Each segment gets its own pair of new AnchorNodes, so an inner point's anchor has one node
     * as the end of one segment and another as the start of the next.
     */
    private val startAnchorNodes = ArrayList<Node>()
    private val endAnchorNodes = ArrayList<Node>()
    /** 当前第一个点（用于闭合判定） */
    private var anchorNode: AnchorNode? = null

    /**
     * Label of the preview segment, parented to the scene rather than an anchor, so it is removed
     * from the scene directly.
     */
    private var labelNode: CutItem? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Sphere node that follows the cursor; created once and then only moved.
     */
    var previewPointNode: Node? = null
    /**
     * Rebuilt each frame once the material is cached, so the preview color change shows.
     */
    var previewSphere: ModelRenderable? = null

    override fun onLoading() {
        // Without a current ARCore frame nothing can be placed.
        val frame = arSceneView.arFrame ?: return
        
        // 如果吸附到第一个点，添加这个点并闭合多边形
        if (snapToFirstPoint) {
            // Closing reuses the first anchor instead of a hit, so the last segment ends exactly
            // on the first point; needsRebuild then stops snapping and preview segments until the
            // next placement clears the shape.
            val point = MeasurePoint()
            point.anchor = anchorNode!!.anchor
            point.length = 0.0
            addMeasurePoint(point)
            needsRebuild = true
            snapToFirstPoint = false
            
            // 计算并回调面积
            if (startAnchorNodes.size >= 3) {
                // After closing, the segment starts are every vertex once in order: four placed
                // points give four segments and four start nodes, and the closing point is not
                // repeated.
                val points = Array(startAnchorNodes.size) { i ->
                    val localPos = startAnchorNodes[i].getLocalPosition()
                    doubleArrayOf(localPos.x.toDouble(), localPos.y.toDouble(), localPos.z.toDouble())
                }
                val area = ToastUtil.calculateArea(points)
                rulerActivity?.showArea(area)
            }
            rulerActivity?.showHint(3)
            return
        }
        
        // 放置点到准星位置
        val hits = frame.hitTest(screenHalfWidth, verticalOffset)
        // Points are placed only while the camera tracks; ARCore orders hits nearest first, and
        // the first one isValidHit accepts gets the new anchor.
        if (frame.getCamera().trackingState != TrackingState.TRACKING) return
        for (i in 0 until hits.size) {
            val hitResult = hits[i]
            val trackable = hitResult.trackable
            
            if (isValidHit(trackable, hitResult)) {
                val point = MeasurePoint()
                point.anchor = hitResult.createAnchor()
                point.length = 0.0
                // A closed polygon is discarded only when a new valid hit exists, so a press that
                // misses keeps the finished shape and its area on screen.
                if (needsRebuild) {
                    onFailure()
                    needsRebuild = false
                }
                addMeasurePoint(point)
                break
            }
        }
    }

    /**
     * From the second point on, measures the new point against the previous one and builds its
     * segment: an AnchorNode for each end, a sphere on the new end and a cube between them, the
     * last two once their materials resolve.
     */
    fun addMeasurePoint(measurePoint: MeasurePoint) {
        measureAnchors.add(measurePoint)
        if (measureAnchors.size > 1) {
            val anchor1 = measureAnchors[measureAnchors.size - 1].anchor
            val anchor2 = measureAnchors[measureAnchors.size - 2].anchor
            // A missing anchor or pose counts as the origin in the distance below.
            val pos1 = anchor1?.pose
            val pos2 = anchor2?.pose
            
            // 计算最后两个点的距离
            val offsetX = (pos1?.tx() ?: 0f) - (pos2?.tx() ?: 0f)
            val offsetY = (pos1?.ty() ?: 0f) - (pos2?.ty() ?: 0f)
            val offsetZ = (pos1?.tz() ?: 0f) - (pos2?.tz() ?: 0f)
            // Straight-line distance in metres: from (0, 0, 0) to (0.3, 0, 0.4) gives 0.5, which
            // the label later shows as 50.00CM.
            val posDistance = sqrt((offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ).toDouble())
            
            // The length is stored on the newer point, so it describes the segment ending there.
            measurePoint.length = posDistance
            val start = AnchorNode(anchor2)
            startAnchorNodes.add(start)
            val end = AnchorNode(anchor1)
            endAnchorNodes.add(end)
            start.setParent(arSceneView.scene)
            end.setParent(arSceneView.scene)
            val future = MaterialFactory.makeOpaqueWithColor(context, Color(0.53f, 0.92f, 0.0f))
            future.thenAccept(PointSphereConsumer(end))
            val startPosition = start.getWorldPosition()
            val endPosition = end.getWorldPosition()
            // difference runs from the new point back to the previous one; lookRotation lines the
            // cube's long axis up with it.
            val difference = Vector3.subtract(startPosition, endPosition)
            val cubeFuture = MaterialFactory.makeOpaqueWithColor(context, Color(0.33f, 0.87f, 0.0f))
            val cubeRotation = Quaternion.lookRotation(difference.normalized(), Vector3.up())
            cubeFuture.thenAccept(SegmentCubeConsumer(difference, start, startPosition, endPosition, cubeRotation, posDistance))
        } else if (measureAnchors.size == 1) {
            // The first point gets no segment; its node becomes anchorNode, which snapping,
            // closing and area use later.
            rulerActivity?.showHint(2)
            // 创建第一个点
            val anchor = measurePoint.anchor
            val firstNode = AnchorNode(anchor)
            anchorNode = firstNode
            firstNode.setParent(arSceneView.scene)
            val sphereFuture = MaterialFactory.makeOpaqueWithColor(context, Color(0.33f, 0.87f, 0.0f))
            val firstPointConsumer = FirstPointConsumer()
            sphereFuture.thenAccept(firstPointConsumer)
        }
    }

    /**
     * 清空测量（圆点、长度圆柱、分段以及面积）
     */
    fun clearMeasurements() {
        measureAnchors.clear()
        segmentNodes.clear()
        pointNodes.clear()
        startAnchorNodes.clear()
        endAnchorNodes.clear()
        
        if (labelNode != null) {
            arSceneView.scene.removeChild(labelNode)
            labelNode = null
        }
        
        // 清理预览
        previewSegmentNode = null
         previewSegmentSecondNode = null
        distanceLabel = null
        snapToFirstPoint = false
        
        arSceneView.scene.removeChild(anchorNode)
        rulerActivity?.showHint(1)
    }


    /**
     * Undoes the most recent point.
     */
    override fun onSuccess() {
        if (measureAnchors.size == 0) {
            AppUtils.postToastMessage(this, "没有操作记录")
            return
        }
        // With a single point there is no segment to pop, so the whole shape is cleared.
        if (measureAnchors.size == 1) {

            clearMeasurements()
            return
        }
            // Cubes and end spheres join the lists only when their futures finish; if the newest
            // segment's are not there yet, undo does nothing so indexes stay aligned. With 3
            // segments it needs segmentNodes.size at least 3 and pointNodes.size at least 4.
            if (segmentNodes.size < startAnchorNodes.size || pointNodes.size <= startAnchorNodes.size) return
            measureAnchors.removeAt(measureAnchors.size - 1)
            val index = startAnchorNodes.size - 1
            // Segment index pairs with sphere index + 1 because pointNodes[0] is the first point's
            // sphere.
            startAnchorNodes[index].removeChild(segmentNodes.removeAt(index))
            endAnchorNodes[index].removeChild(pointNodes.removeAt(index + 1))
            // Removing the anchor nodes from the scene also drops their children, including the
            // labelled cube segmentNodes does not track.
            arSceneView.scene.removeChild(startAnchorNodes.removeAt(index))
            arSceneView.scene.removeChild(endAnchorNodes.removeAt(index))
        rulerActivity?.hideMeasureResult()
        rulerActivity?.showHint(2)
            // Undoing right after closing removes the closing point and reopens the polygon, so
            // previews and snapping work again.
            needsRebuild = false
            snapToFirstPoint = false

    }

    /**
     * Undoes every point by popping segments from the end, then clears what remains.
     */
    override fun onFailure() {
        if (measureAnchors.size == 0) {
            AppUtils.postToastMessage(this, "没有操作记录")
            return
        }
        // The range is fixed when the loop starts, so with 4 points it pops three segments and on
        // the fourth pass sees one point left and calls clearMeasurements.
        for (i in 0 until measureAnchors.size) {
            if (measureAnchors.size == 1) {
                clearMeasurements()
                break
            }
            measureAnchors.removeAt(measureAnchors.size - 1)
            val index = startAnchorNodes.size - 1
            startAnchorNodes[index].removeChild(segmentNodes.removeAt(index))
            endAnchorNodes[index].removeChild(pointNodes.removeAt(index + 1))
            arSceneView.scene.removeChild(startAnchorNodes.removeAt(index))
            arSceneView.scene.removeChild(endAnchorNodes.removeAt(index))
        }
        rulerActivity?.hideMeasureResult()
        // Resetting needsRebuild lets onLoading add its new point to an empty shape.
        needsRebuild = false
    }
    /**
     * Copies the rendered scene view into a bitmap sized twice the crosshair coordinates, which
     * matches the view only when the crosshair sits at its center; the listener gets the result on
     * the main thread.
     */
    override fun onFinish() {
        val bitmap = Bitmap.createBitmap(screenHalfWidth.toInt() * 2, verticalOffset.toInt() * 2, Bitmap.Config.ARGB_8888)

            // Make the request to copy.
        PixelCopy.request(
            arSceneView,
            bitmap,
            AreaPixelCopyListener(bitmap, this),
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * Material futures deliver Any, hence the cast; the 0.01 m radius sphere sits at anchorNode's
     * origin and is appended to pointNodes.
     */
    private inner class FirstPointConsumer : Consumer<Any> {
        override fun accept(material: Any) {
            val sphere = ShapeFactory.makeSphere(0.01f, Vector3.zero(), material as Material)
            val point = Node()
            point.setParent(anchorNode)
            point.setLocalPosition(Vector3.zero())
            point.setRenderable(sphere)
            pointNodes.add(point)
        }
    }

    /**
     * Puts a segment's end sphere on that segment's end node when the material arrives.
     */
    private inner class PointSphereConsumer(private val anchor: AnchorNode) : Consumer<Any> {
        override fun accept(material: Any) {
            val sphere = ShapeFactory.makeSphere(0.01f, Vector3.zero(), material as Material)
            val point = Node()
            point.setParent(anchor)
            point.setLocalPosition(Vector3.zero())
            point.setRenderable(sphere)
            pointNodes.add(point)
        }
    }

    /**
     * Builds a 1 mm square cube as long as the segment and places it at the midpoint of the two
     * world positions, turned along the segment.
     */
    private inner class SegmentCubeConsumer(
        private val segmentVector: Vector3,
        private val parentNode: AnchorNode,
        private val startPosition: Vector3,
        private val endPosition: Vector3,
        private val rotation: Quaternion,
        private val length: Double
    ) : Consumer<Any> {
        override fun accept(material: Any) {
            val cube = ShapeFactory.makeCube(
                Vector3(0.001f, 0.001f, segmentVector.length()),
                Vector3.zero(),
                material as Material
            )
            // Two nodes share the same cube and pose: first carries the length label, second is
            // the one undo removes through segmentNodes.
            val first = Node()
            first.setParent(parentNode)
            first.setRenderable(cube)
            first.setWorldPosition(Vector3.add(startPosition, endPosition).scaled(0.5f))
            first.setWorldRotation(rotation)
            val second = Node()
            second.setParent(parentNode)
            second.setRenderable(cube)
            second.setWorldPosition(Vector3.add(startPosition, endPosition).scaled(0.5f))
            second.setWorldRotation(rotation)
            segmentNodes.add(second)
            ViewRenderable.builder().setView(requireContext(), R.layout.text_view_ar).build()
                .thenAccept(LabelViewConsumer(first))
        }

        /**
         * Writes the segment length in centimetres with two decimals and hangs the label from the
         * labelled cube.
         */
        private inner class LabelViewConsumer(private val labelParent: Node) : Consumer<Any> {
            override fun accept(renderable: Any) {
                val viewRenderable = renderable as ViewRenderable?
                var textView: TextView? = null
                // A view that is not a TextView only leaves the text unset; the label node is
                // still added.
                try {
                    textView = viewRenderable!!.view as TextView
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (textView != null) {
                    textView.text = String.format("%.2fCM", length * 100.0)
                }
                viewRenderable?.setShadowCaster(false)
                val cutItem = CutItem()
                cutItem.setParent(labelParent)
                // The 90 degree turn and 1 cm lift are in the cube's local frame, since the cube
                // node is the label's parent.
                cutItem.setLocalRotation(Quaternion.axisAngle(Vector3(0.0f, 1.0f, 0.0f), 90.0f))
                val yOffset = 0.01f
                cutItem.setLocalPosition(Vector3(0.0f, yOffset, 0.0f))
                cutItem.setRenderable(viewRenderable)
            }
        }
    }


    private val labelViews = mutableMapOf<Int, View>()

    /**
     * Per frame: reports plane detection, moves the preview cursor, decides snapping, and
     * refreshes the preview segment and its label.
     */
    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)
        planeDiscoveryController.hide()
        val frame = arSceneView.arFrame ?: return
        
        // 检测平面并回调
        if (rulerActivity != null && !planeDetected) {
            // The first tracked plane, found here or through a valid crosshair hit below, triggers
            // showInitialState once; planeDetected keeps it from repeating.
            val trackables = frame.getUpdatedTrackables(Plane::class.java)
            val plane = trackables.firstOrNull { it.trackingState == TrackingState.TRACKING }
            if (plane != null) {
                rulerActivity?.showInitialState()
                planeDetected = true
            }
        }
        
        // 当前视线落点 cursor + PreviewPoint + PreviewSegment 更新
        val cursorPos = arSceneView.scene.camera.screenPointToRay(screenHalfWidth, verticalOffset).getPoint(0.5f)
        // cursorPos starts 0.5 m along the crosshair ray and is used as is when nothing is hit.
        val results = frame.hitTest(screenHalfWidth, verticalOffset)
        var hasPlane = false
        if (results.size > 0) {
            for (i in results.indices) {
                val hitResult = results[i]
                val trackable = hitResult.trackable
                // lastHitResult is set for each hit examined, so if none is valid it ends as the
                // last hit and the cursor still moves there, drawn grey.
                lastHitResult = hitResult
                // 使用相同的命中检测逻辑
                if (isValidHit(trackable, hitResult)) {
                    // 第一次命中时立即通知可放置
                    if (rulerActivity != null && !planeDetected) {
                        rulerActivity?.showInitialState()
                        planeDetected = true
                    }
                    hasPlane = true
                    break
                }
            }
        } else {
            lastHitResult = null
        }

        // Green marks a placeable hit, grey a cursor floating in the air or on a rejected hit.
        val previewColor = if (hasPlane) Color(0.33f,0.87f,0.0f) else Color(0.8f, 0.8f, 0.8f)
        if (lastHitResult != null) {
            cursorPos.x = lastHitResult!!.hitPose.tx()
            cursorPos.y = lastHitResult!!.hitPose.ty()
            cursorPos.z = lastHitResult!!.hitPose.tz()
        }
        
        // 检查是否可以闭合到第一个点
        if (measureAnchors.size >= 3 && !needsRebuild) {
            // Only snap if we have at least 3 points to form a valid polygon
            val firstPointPos = anchorNode!!.getLocalPosition()
            val dx = cursorPos.x - firstPointPos.x
            val dy = cursorPos.y - firstPointPos.y
            val dz = cursorPos.z - firstPointPos.z
            // Snapping needs at least three points and an open polygon; within 0.03 m of the first
            // point it snaps, so 2 cm away snaps and 4 cm does not.
            val distToFirst = sqrt((dx * dx + dy * dy + dz * dz).toDouble())
            
            // If cursor is near the first point (within 3cm), snap to it
            if (distToFirst <= 0.03) {
                snapToFirstPoint = true
                // The cursor moves onto the first point so the preview segment closes the shape;
                // onLoading reads the flag to close instead of adding a new hit.
                cursorPos.set(firstPointPos.x, firstPointPos.y, firstPointPos.z)
            } else {
                snapToFirstPoint = false
            }
        }
        
        // 使用缓存材质
        val matToUse = previewMaterial
        // Until a material exists, each frame requests one and PreviewPointConsumer caches it;
        // afterwards the cached material is recolored and a new sphere built each frame.
        if (matToUse == null) {
            val future = MaterialFactory.makeOpaqueWithColor(context, previewColor)
            future.thenAccept(PreviewPointConsumer(cursorPos))
        } else {
            matToUse.setFloat3(MaterialFactory.MATERIAL_COLOR, previewColor)
            previewSphere = ShapeFactory.makeSphere(0.01f, Vector3.zero(), matToUse)
            var previewPoint = previewPointNode ?: Node().also {
                it.setParent(arSceneView.scene)
                previewPointNode = it
            }
            previewPoint.setLocalPosition(cursorPos)
            previewPoint.setRenderable(previewSphere)
        }
        
        // No sphere exists yet, so there is no point to draw a preview segment from.
        if (pointNodes.size == 0) {
            // 不绘制预览线段
        } else {
            // 多边形闭合后，移除预览线段和标签
            if (needsRebuild) {
                // After closing, the preview segment and label are dropped so only the finished
                // polygon shows; distanceLabel is rebuilt when previewing resumes.
                if (previewSegmentNode != null) {
                    anchorNode!!.removeChild(previewSegmentNode)
                    previewSegmentNode = null
                }
                if (previewSegmentSecondNode != null) {
                    anchorNode!!.removeChild(previewSegmentSecondNode)
                    previewSegmentSecondNode = null
                }
                if (labelNode != null) {
                    arSceneView.scene.removeChild(labelNode)
                    labelNode = null
                }
                distanceLabel = null
            } else {
                // 更新最后一段预览线，从最后一个点到当前指向的点
                val endPointNode = previewPointNode!!
                // The preview starts at the anchor node holding the newest sphere, which is the
                // last placed point once its sphere has been added.
                val startAnchorNode = pointNodes[pointNodes.size - 1].parent as AnchorNode
                val startPos = startAnchorNode.getLocalPosition()
                val endPos = endPointNode.getLocalPosition()
                val dx = endPos.x - startPos.x
                val dy = endPos.y - startPos.y
                val dz = endPos.z - startPos.z
                val posDistance = sqrt((dx * dx + dy * dy + dz * dz).toDouble())
                val startPosition = startAnchorNode.getWorldPosition()
                val endPosition = endPointNode.getWorldPosition()
                val difference = Vector3.subtract(startPosition, endPosition)
                // A new material is requested every frame; the segment and label change when it
                // resolves, slightly after the frame that computed them.
                val cubeFuture = MaterialFactory.makeOpaqueWithColor(context, Color(0.33f,0.87f,0.0f))
                val cubeRotation = Quaternion.lookRotation(difference.normalized(), Vector3.up())
                cubeFuture.thenAccept(PreviewSegmentConsumer(difference, startAnchorNode, startPosition, endPosition, cubeRotation, posDistance))
            }
        }
    }
    /**
     * Set once a tracked plane or valid hit is seen; showInitialState fires only while it is
     * false.
     */
    var planeDetected: Boolean = false
    /**
     * Hit used in the last onUpdate; null when the crosshair hit nothing.
     */
    private var lastHitResult: HitResult? = null

    /**
     * View of the preview length label, built once and reused; its text is rewritten on each
     * preview update.
     */
    private var distanceLabel: ViewRenderable? = null
    
    // 预览与材质缓存
    private var previewMaterial: Material? = null
    /**
     * Created under the anchor node current when first needed, then only given a new cube and pose
     * each update.
     */
    private var previewSegmentNode: Node? = null
    private var previewSegmentSecondNode: Node? = null

    // 第一个点吸附相关变量
    private var snapToFirstPoint: Boolean = false
    
    // 多边形已闭合，下次放点前先清空
    private var needsRebuild: Boolean = false

    /**
     * Caches the preview material and builds the sphere and node if still missing; point is the
     * cursor from the frame that asked for the material.
     */
    private inner class PreviewPointConsumer(private val point: Vector3) : Consumer<Any> {
        override fun accept(material: Any) {
            previewMaterial = material as Material
            if (previewSphere == null) {
                previewSphere = ShapeFactory.makeSphere(0.01f, Vector3.zero(), previewMaterial)
            }
            if (previewPointNode != null) {
                previewPointNode?.setLocalPosition(point)
            } else {
                previewPointNode = Node()
                previewPointNode?.setParent(arSceneView.scene)
                previewPointNode?.setLocalPosition(point)
            }
            previewPointNode?.setRenderable(previewSphere)
        }
    }

    /**
     * Draws the preview segment the same way as a placed one but reuses two nodes across frames.
     */
    private inner class PreviewSegmentConsumer(
        private val segmentVector: Vector3,
        private val parentNode: AnchorNode,
        private val startPosition: Vector3,
        private val endPosition: Vector3,
        private val rotation: Quaternion,
        private val length: Double
    ) : Consumer<Any> {
        override fun accept(material: Any) {
            val cube = ShapeFactory.makeCube(
                Vector3(0.001f, 0.001f, segmentVector.length()),
                Vector3.zero(),
                material as Material
            )
            // 更新预览线段（两段，尖角拼接）
            if (previewSegmentNode == null) {
                previewSegmentNode = Node()
                previewSegmentNode?.setParent(parentNode)
            }
            previewSegmentNode?.setRenderable(cube)
            previewSegmentNode?.setWorldPosition(Vector3.add(startPosition, endPosition).scaled(0.5f))
            previewSegmentNode?.setWorldRotation(rotation)
            if (previewSegmentSecondNode == null) {
                previewSegmentSecondNode = Node()
                previewSegmentSecondNode?.setParent(parentNode)
            }
            previewSegmentSecondNode?.setRenderable(cube)
            previewSegmentSecondNode?.setWorldPosition(Vector3.add(startPosition, endPosition).scaled(0.5f))
            previewSegmentSecondNode?.setWorldRotation(rotation)
            // The label sits on the crosshair ray as it is when the material resolves, 0.5 m out
            // and lifted 1 cm, not at the segment's midpoint.
            val labelCamera = arSceneView.scene.camera
            val labelRay = labelCamera.screenPointToRay(screenHalfWidth, verticalOffset)
            val labelPoint = labelRay.getPoint(0.5f)
            
            // 预览长度Label（单独Node简单显示）
            if (distanceLabel == null) {
                // While the view is being built, later frames may start more builds;
                // PreviewLabelConsumer keeps the first that arrives.
                ViewRenderable.builder().setView(requireContext(), R.layout.text_view_ar).build().thenAccept(PreviewLabelConsumer(labelPoint))
            } else {
                var textView: TextView? = null
                try {
                    textView = distanceLabel!!.view as TextView
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (textView != null) {
                    textView.text = String.format("%.2fCM", length * 100.0)
                }
                distanceLabel?.setShadowCaster(false)
                
                // labelNode hangs from the scene, so its position here is in world space.
                if (labelNode == null) {
                    labelNode = CutItem()
                    labelNode?.setParent(arSceneView.scene)
                }
                labelNode?.setLocalRotation(Quaternion.axisAngle(Vector3(0.0f, 1.0f, 0.0f), 90.0f))
                // 放置在射线中点稍微向上一点
                val yOffset = 0.01f
                labelNode?.setLocalPosition(Vector3.add(labelPoint, Vector3(0.0f, yOffset, 0.0f)))
                labelNode?.setRenderable(distanceLabel)
            }
        }
        /**
         * Keeps only the first view delivered, then sets the text and places labelNode at point as
         * the update path above does.
         */
        private inner class PreviewLabelConsumer(private val point: Vector3) : Consumer<Any> {
            override fun accept(renderable: Any) {
                if (distanceLabel == null) {
                    distanceLabel = renderable as ViewRenderable?
                }
                var textView: TextView? = null
                try {
                    textView = distanceLabel!!.view as TextView
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (textView != null) {
                    textView.text = String.format("%.2fCM", length * 100.0)
                }
                distanceLabel?.setShadowCaster(false)
                
                if (labelNode == null) {
                    labelNode = CutItem()
                    labelNode?.setParent(arSceneView.scene)
                }
                labelNode?.setLocalRotation(Quaternion.axisAngle(Vector3(0.0f, 1.0f, 0.0f), 90.0f))
                // 放置在射线中点稍微向上一点
                val yOffset = 0.01f
                labelNode?.setLocalPosition(Vector3.add(point, Vector3(0.0f, yOffset, 0.0f)))
                labelNode?.setRenderable(distanceLabel)
            }
        }
    }
    override fun clearViewCache() {
        labelViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        labelViews.clear()
    }
}
