/*
 * Shows two bitmaps stacked in the same spot, with a draggable vertical divider: the source image
 * is visible left of the divider and the compare image to its right. layoutImage fits the source
 * bitmap into the view and sets up shared state: imageMatrix, the drag limits minLeft/maxRight,
 * clipRect (the handle's hit box) and the label rects. onDraw reads that state each frame, and
 * onTouchEvent moves clipRect within the limits and redraws. setImages or onSizeChanged must run
 * layoutImage before drawing shows anything useful, since clipRect starts empty.
 */
package com.cx.tool.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.cx.tool.R
import ui.task.GraphicsTextUtils
import util.DensityUtils
import kotlin.math.abs
import kotlin.math.min

class MEnhanceShowImageView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private var sourceImage: Bitmap? = null
    private var compareImage: Bitmap? = null
    private var imageMatrix: Matrix
    private var bitmapPaint: Paint
    private val layerRect = RectF()
    private var clipRect: RectF
    private var lastTouchX = 0f
    /**
     * Positive when the finger moved left since the last event, negative when it moved right.
     */
    private var touchDeltaX = 0f
    /**
     * minLeft and maxRight bound clipRect horizontally: the image's left and right edges, widened
     * by half the handle width so the divider (the handle's center) can reach both edges.
     */
    private var minLeft = 0f
    private var maxRight = 0f
    private var handleWidth: Float
    private var lineWidth: Float
    private var dragging = false

    //标签label
    private val labelWidth: Int
    private val labelHeight: Int
    private val labelMargin: Int
    private val beforeLabelRect: Rect
    private val afterLabelRect: Rect
    private val labelBgPaint: Paint
    private val labelTextPaint: TextPaint
    private val fontMetrics: Paint.FontMetrics

    @SuppressLint("UseCompatLoadingForDrawables")
    private val dragHandle: Drawable
    private var dividerPaint: Paint
    var fitToParent: Boolean
    var showLabels: Boolean
    /**
     * When fitToParent is set, the passed size is ignored and the parent's width and 60% of its
     * height are used; the parent must then be a ViewGroup. The bitmap is scaled uniformly by the
     * smaller of the two ratios and centered. The handle is placed back in the middle of the width
     * on every layout.
     */
    fun layoutImage(width: Int, height: Int) {
        var w = width
        var h = height
        if (this.fitToParent) {
            val parent = this.parent as ViewGroup
            w = parent.width
            h = (parent.height.toDouble() * 0.6).toInt()
        }
        if (sourceImage != null && w > 0 && h > 0) {
            val scaleY = h * 1.0f / sourceImage!!.height
            val scaleX = w * 1.0f / sourceImage!!.width
            val scale = min(scaleY, scaleX)
            val transX = ((w - sourceImage!!.width) / 2).toFloat()
            val transY = ((h - sourceImage!!.height) / 2).toFloat()
            imageMatrix.setTranslate(0f, 0f)
            // Scaling around the bitmap's own center and then shifting by half the size difference
            // puts that center at (w/2, h/2).
            imageMatrix.setScale(scale, scale, sourceImage!!.width / 2f, sourceImage!!.height / 2f)
            imageMatrix.postTranslate(transX, transY)
            val imageWidth = sourceImage!!.width * scale
            val imageLeft = if (imageWidth >= w * 1f) {
                0f
            } else {
                (w * 1f - imageWidth) / 2
            }
            minLeft = imageLeft - handleWidth / 2
            maxRight =
                handleWidth / 2 + (if (imageWidth >= w * 1f) w * 1f else (w * 1f - imageWidth) / 2 + imageWidth)
            val imageRect = RectF()
            // Mapping an empty rect at the origin gives the screen position of the bitmap's
            // top-left corner, so top is where the scaled image starts.
            imageMatrix.mapRect(imageRect)
            val top = imageRect.top
            clipRect.set(w / 2.toFloat() - handleWidth / 2, top, w / 2.toFloat() + handleWidth / 2, top + sourceImage!!.height * scale)
            if (showLabels) {
                // minLeft + maxRight equals image left plus image right, so half of it is the
                // image's center x. For an image spanning 100..900, the center is 500, and the
                // labels are centered at 250 and 750.
                val compareWidth = maxRight + minLeft
                val compareWidthHalf = compareWidth / 2f
                val labelTop = top - labelMargin - labelHeight
                beforeLabelRect.offsetTo((compareWidthHalf / 2 - labelWidth / 2).toInt(), labelTop.toInt())
                afterLabelRect.offsetTo(
                    (compareWidthHalf + compareWidthHalf / 2 - labelWidth / 2).toInt(),
                    labelTop.toInt()
                )
            }
        }
    }

    /**
     * Any previously held bitmaps are recycled here, so they can't be drawn anywhere else
     * afterwards. Layout runs now only if the view already has a size; otherwise onSizeChanged
     * does it.
     */
    fun setImages(source: Bitmap?, compare: Bitmap?) {
        if (this.sourceImage != null) {
            sourceImage!!.recycle()
        }
        if (this.compareImage != null) {
            compareImage!!.recycle()
        }
        this.sourceImage = source
        this.compareImage = compare
        imageMatrix.reset()
        if (this.width > 0 && this.height > 0) {
            layoutImage(this.width, this.height)
        }
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null || sourceImage == null || compareImage == null) {
            return
        }

        // bottom >= labelHeight means the label's top is at or below the view's top, so the labels
        // are drawn only when they fit fully above the image.
        if (showLabels) {
            // 检查 label 的垂直位置是否在 View 的可见区域内
            if (beforeLabelRect.bottom >= labelHeight) {
                canvas.drawRect(beforeLabelRect, labelBgPaint)
                canvas.drawRect(afterLabelRect, labelBgPaint)
                // The y offset subtracts (ascent + descent) / 2 from the rect's center to center
                // the text vertically. For example, with ascent -40 and descent 10 the baseline
                // sits 15px below the center.
                canvas.drawText("修复前", (beforeLabelRect.left + beforeLabelRect.width() / 2).toFloat(),
                        (beforeLabelRect.bottom - beforeLabelRect.height() / 2).toFloat() - (fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2),
                        labelTextPaint)
                canvas.drawText("修复后",
                        (afterLabelRect.left + afterLabelRect.width() / 2).toFloat(),
                        (afterLabelRect.bottom - afterLabelRect.height() / 2).toFloat() - (fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2),
                        labelTextPaint)
            }
        }

        canvas.drawBitmap(sourceImage!!, imageMatrix, bitmapPaint)
        val bitmapStart = clipRect.top
        val bitmapEnd = clipRect.bottom
        val clipRight = clipRect.right - handleWidth / 2
        val middle = (bitmapEnd + bitmapStart) / 2

        // The layer spans minLeft to maxRight across the image height. The opaque rect covers
        // the image's left edge up to the divider. XOR then clears the compare bitmap wherever that rect is, so
        // the source shows left of the divider and the compare image shows right of it.
        canvas.saveLayer(minLeft, bitmapStart, maxRight, bitmapEnd, bitmapPaint)
        layerRect[minLeft + handleWidth / 2, bitmapStart, clipRight] = bitmapEnd
        canvas.drawRect(layerRect, bitmapPaint)
        //XOR即异或模式
        bitmapPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        canvas.drawBitmap(compareImage!!, imageMatrix, bitmapPaint)
        // bitmapPaint is also used for the source bitmap and the layer rect, so the XOR mode must
        // be cleared before the next draw.
        bitmapPaint.xfermode = null
        canvas.restore()

        // clipRight is the center of clipRect, so the line and the handle move together.
        canvas.drawLine(clipRight, bitmapStart, clipRight, bitmapEnd, dividerPaint)
        val w = dragHandle.intrinsicWidth
        val h = dragHandle.intrinsicHeight
        val left = clipRect.left
        // The handle is drawn at its intrinsic size from clipRect.left, centered vertically on the
        // image. It is not stretched to the hit box.
        dragHandle.setBounds(left.toInt(), (middle - h / 2).toInt(), (left + w).toInt(), (middle + h / 2).toInt())
        dragHandle.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = eventX
                // A drag starts only when the press lands in clipRect. The parent is then told not
                // to intercept, so a scrolling container doesn't take over the gesture.
                if (clipRect.contains(eventX, event.y)) {
                    dragging = true
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                } else {
                    dragging = false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    return false
                }
                parent.requestDisallowInterceptTouchEvent(true)
                touchDeltaX = lastTouchX - eventX
                // The box keeps its width of handleWidth. When it hits a limit, it is pinned
                // there. For example, with minLeft 25, handleWidth 150 and left at 40, moving left
                // by 30 gives 10, which is clamped to left 25 and right 175, putting the divider
                // at the image's left edge at 100.
                if (touchDeltaX >= 0) {
                    var left = clipRect.left - abs(touchDeltaX)
                    var right = clipRect.right - abs(touchDeltaX)
                    if (left < minLeft) {
                        left = minLeft
                        right = left + handleWidth
                    }
                    clipRect.left = left
                    clipRect.right = right
                } else {
                    var left = clipRect.left + abs(touchDeltaX)
                    var right = clipRect.right + abs(touchDeltaX)
                    if (right > maxRight) {
                        right = maxRight
                        left = maxRight - handleWidth
                    }
                    clipRect.right = right
                    clipRect.left = left
                }
                invalidate()
                lastTouchX = eventX
            }
        }
        return super.onTouchEvent(event)
    }

    init {
        // Sizes are given in dp and converted to pixels once, so all layout math works in pixels.
        handleWidth = DensityUtils.dp2px(context, 50f) * 1f
        lineWidth = DensityUtils.dp2px(context, 2f) * 1f
        labelWidth = DensityUtils.dp2px(context, 67f)
        labelHeight = DensityUtils.dp2px(context, 24f)
        labelMargin = DensityUtils.dp2px(context, 11f)
        beforeLabelRect = Rect(0, 0, labelWidth, labelHeight)
        afterLabelRect = Rect(0, 0, labelWidth, labelHeight)
        labelBgPaint = GraphicsTextUtils.createAntiAliasPaint(true)
        labelBgPaint.color = context.resources.getColor(R.color.color_55333333)
        labelBgPaint.style = Paint.Style.FILL
        labelTextPaint = TextPaint()
        labelTextPaint.isAntiAlias = true
        labelTextPaint.color = Color.WHITE
        //字体大小
        labelTextPaint.textSize = DensityUtils.dp2px(context, 14f).toFloat()
        labelTextPaint.textAlign = Paint.Align.CENTER
        // 获取字体度量
        fontMetrics = labelTextPaint.fontMetrics

        imageMatrix = Matrix()
        bitmapPaint = GraphicsTextUtils.createAntiAliasPaint(true)
        clipRect = RectF()
        dragHandle = context.resources.getDrawable(R.drawable.one_key_hand, null)
        dividerPaint = Paint()
        dividerPaint.isAntiAlias = true
        dividerPaint.strokeWidth = lineWidth
        dividerPaint.color = Color.WHITE
        dividerPaint.style = Paint.Style.STROKE
        val array = context.obtainStyledAttributes(attrs, R.styleable.MEnhanceShowImageView)
        // Attributes are read by their index in the MEnhanceShowImageView styleable. fitToParent
        // defaults to true and showLabels to false.
        fitToParent = array.getBoolean(0, true)
        showLabels = array.getBoolean(1, false)
        array.recycle()
    }
}
