/*
 * Lays out a set of bitmaps as a grid of cells and lets the user select one and drag, scale or
 * rotate it by touch. layoutImages sizes the cells from layoutMode and gives each ImageBean a
 * matrix, bounds and four corner points, and onSizeChanged runs it again whenever the view is
 * resized. onDraw paints the first rows * columns beans in list order, so later entries cover
 * earlier ones. It also draws the border and handle of the selected bean. onTouchEvent uses
 * touchState and dragMode to decide whether a gesture selects an image, moves it, or scales and
 * rotates it around centerPoint, then rewrites the bean's matrix and corners to match. The matrix
 * decides where the pixels are drawn, while the corners feed hit testing, the border and the
 * handle position.
 */
package com.cx.tool.view.scan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import r8.EnumUnboxingUtility
import com.cx.tool.R
import geometry.PointUtils.calculateDistance
import geometry.PointUtils.max4
import geometry.PointUtils.min4
import geometry.PointUtils.rotate
import java.util.Collections
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 图片拼接自定义View
 */
class MoreSingleTouchView(context: Context,attrs: AttributeSet): View(context, attrs) {

    // 列数
    @JvmField
    var columns = 0
    //行数
    @JvmField
    var rows = 0
    /**
     * Gesture phase: 0 is idle, 1 means an unselected image was pressed and selection waits for
     * ACTION_UP, and 2 means a selected image is being manipulated, with dragMode choosing how.
     */
    private var touchState = 0
    @JvmField
    var showBorder = false
    private val bitmapPaint = Paint()//图片画笔
    private val borderPaint = Paint()//边框画笔
    //手指摸点的XY坐标
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    @JvmField
    val imageList = ArrayList<ImageBean>()//存放多个可以旋转缩放的图片数据
    @JvmField
    var selectedImage: ImageBean? = null//当前操作的图片bean
    @JvmField
    var layoutMode = 4//行列样式

    @SuppressLint("UseCompatLoadingForDrawables")
    private val handleDrawable: Drawable = context.resources.getDrawable(R.drawable.white_point, null)
    private val handleWidth = handleDrawable.intrinsicWidth
    private val handleHeight = handleDrawable.intrinsicHeight
    /**
     * Pixel position of the scale/rotate handle. onDraw copies it from the selected bean's
     * bottomRight corner, and handleTouchDown measures presses against it.
     */
    private val handleCenter = Point()
    private val centerPoint = PointF()//目标图片中心点
    private val startPoint = PointF()//手指开始触摸的点
    private val touchPoint = PointF()//手指移动的点
    private var dragMode = 0//0:默认模式 1:drag image mode 2:drag the handle mode
    private var mScale = 1.0f //缩放比例
    private var mRotateDegree = 0f//旋转角度
    /**
     * Overwritten for each image in the layoutImages loop, so afterwards it only holds the value
     * for the last image placed.
     */
    private var fitScale = 1.0f //屏幕适配时的缩放比例

    // 每个item的宽高
    private var itemWidth = 0
    private var itemHeight = 0

    // 用于记录缩放、旋转的margin距离
    private var boundsWidth = 0
    private var boundsHeight = 0
    /**
     * Set during a scale/rotate move to shift the rotated corner box so that its top-left sits at
     * the origin.
     */
    private var translateX = 0
    private var translateY = 0

    /**
     * Running placement cursor for layoutImages. It is reset to 0 at the start of each layout and
     * advanced cell by cell, so after a layout it holds the last cell's offset.
     */
    @JvmField
    var offsetX = 0f
    @JvmField
    var offsetY = 0f
    @JvmField
    var pathList: ArrayList<String> = ArrayList();
    /**
     * Returns pathList itself, so changes made through pathList show up here.
     */
    val allPath: List<String>
        get() = pathList

    /**
     * The border is drawn as a 5 px anti-aliased stroke only. The bitmap paint only enables
     * anti-aliasing and keeps its other defaults.
     */
    init {
        bitmapPaint.isAntiAlias = true
        borderPaint.isAntiAlias = true
        borderPaint.color = context.getColor(R.color.white_85)
        borderPaint.strokeWidth = 5f //边框线宽度5个像素
        borderPaint.style = Paint.Style.STROKE
    }

    /**
     * 按下已选中的图片：判断是拖动控制点还是拖动图片
     */
    private fun handleTouchDown(touchX:Float, touchY:Float) {
        // Keeps the parent from taking over the gesture, for example by scrolling, while the
        // selected image is being dragged.
        parent.requestDisallowInterceptTouchEvent(true)
        touchState = 2
        startPoint[touchX] = touchY
        val prePoint = PointF(touchX, touchY)
        val newPoint = PointF(handleCenter)
        val distance = (newPoint.x - prePoint.x) * (newPoint.x - prePoint.x) + (newPoint.y - prePoint.y) * (newPoint.y - prePoint.y)
        val handleDis = sqrt(distance.toDouble()).toFloat()
        // A press closer to handleCenter than half of the smaller handle side grabs the handle,
        // and any other press drags the image. For example, a 48x48 handle gives a radius of 24
        // px, computed in integer division.
        dragMode = if (handleDis < min(handleWidth / 2, handleHeight / 2)) 2 else 1
        if (null != selectedImage) {
            // The image center is taken from the center of the bounds. Rotation and scaling
            // turn around this point until the next press.
            val currentImageCenterX = selectedImage!!.bounds.centerX()
            val currentImageCenterY = selectedImage!!.bounds.centerY()
            centerPoint[currentImageCenterX] = currentImageCenterY
            // Rotation keeps adding onto the bean's stored angle, so each new press continues from
            // where the previous gesture stopped.
            mRotateDegree = selectedImage!!.rotateDegree
        }
    }


    /**
     * Only logs the down event, then hands the event on unchanged to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            Log.i("LogUtils:", "ACTION_DOWN 1")
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Places each laid-out image into its cell. A scale makes it fit the cell, a translation moves
     * it to the cell's offset, and another centers it inside the cell. The function then records
     * the resulting rectangle and corners on the bean. Any earlier scale or rotation is discarded,
     * because the matrix is rebuilt from setScale.
     */
    fun layoutImages(containerWidth: Int, containerHeight: Int) {
        // Each case gives the cell size as a fraction of the container. For example, case 4 with a
        // 1000x2000 container gives 300x960 cells. A value with no matching case leaves the
        // previous cell size in place.
        when (EnumUnboxingUtility.ordinal(layoutMode)) {
            0 -> run {
                itemWidth = (containerWidth * 0.9).toInt()
                itemHeight = (containerHeight * 0.9).toInt()
            }
            1 -> run {
                itemWidth = (containerWidth * 0.48).toInt()
                itemHeight = containerHeight
            }
            2 -> run {
                itemWidth = containerWidth
                itemHeight = (containerHeight * 0.48).toInt()
            }
            3 -> run {
                itemWidth = (containerWidth * 0.48).toInt()
                itemHeight = (containerHeight * 0.48).toInt()
            }
            4 -> run {
                itemWidth = (containerWidth * 0.30).toInt()
                itemHeight = (containerHeight * 0.48).toInt()
            }
            6 -> run {
                itemWidth = (containerWidth * 0.48).toInt()
                itemHeight = (containerHeight * 0.30).toInt()
            }
            5 -> run {
                itemWidth = containerWidth
                itemHeight = (containerHeight * 0.30).toInt()
            }
        }
        val cellW = itemWidth
        val cellH = itemHeight
        // With a zero cell size or no images, the function logs and returns, and the beans keep
        // their old matrices.
        if (cellW <= 0 || cellH <= 0 || imageList.isEmpty()) {
            Log.e("LogUtils", "centerImage error-->")
            return
        }

        //排列图片摆放的位置
        val count = min(rows * columns, imageList.size)
        // If rows or columns is 0, count is 0 and the loop places nothing; this also keeps the
        // modulo by columns below from running.
        offsetX = 0f
        offsetY = 0f
        for (i in 0 until  count){
            val imageMatrix:Matrix = imageList[i].matrix
            val bitmap:Bitmap = imageList[i].bitmap

            //进行缩放为合适尺寸
            val verticalScale = cellH * 1.0f / bitmap.height
            val horizontalScale = cellW * 1.0f / bitmap.width
            // The smaller ratio makes the whole bitmap fit the cell. For example, a 2000x1000
            // bitmap in a 300x480 cell gives ratios 0.48 and 0.15, so the scale is 0.15 and the
            // scaled size is 300x150.
            fitScale = min(verticalScale, horizontalScale)
            //将bitmap设置为合适尺寸的大小
            imageMatrix.setScale(fitScale, fitScale, (bitmap.width/2).toFloat(), (bitmap.height/2).toFloat()) //先设置缩放并指定缩放中心点

            val bitmapScaleWidth = bitmap.width * fitScale
            val bitmapScaleHeight = bitmap.height * fitScale

            //计算中心点偏移量
            val centerX = (this.width - bitmap.width) / 2
            val centerY = (this.height - bitmap.height) / 2

            val textureCenterX = this.width / 2
            val textureCenterY = this.height / 2
            // Scaling about the bitmap's own center pushes its left edge to (w/2)(1 - s). This
            // offset works out to -(w/2)(1 - s), apart from integer rounding, and so returns the
            // scaled top-left to the origin. For example, with a view width of 1000, w = 2000 and
            // s = 0.15, the left edge sits at 850 and dx = -500 - (500 - 150) = -850.
            val dy:Float  = (centerY - (textureCenterY - bitmapScaleHeight / 2))
            val dx:Float = (centerX - (textureCenterX - bitmapScaleWidth / 2))

            imageMatrix.postTranslate(dx, dy) //再设置位移

            val values = FloatArray(9)
            imageMatrix.getValues(values) //获取矩阵数值
            Log.d("LogUtils", "图片缩放比例：$fitScale")

            //根据上面的比例获取居中后的缩放位置
            val pointF = PointF(offsetX, offsetY)
            // The first image stays at (0, 0) unless the raw layoutMode is 1. In that case index 0
            // also goes through the step below, and since 0 % columns is 0 it starts one cell
            // height plus one gap lower.
            if (i != 0 || layoutMode == 1) {
                //线条分隔的界限的宽度
                var horizontalLineSpace = 0
                //线条分隔的界限的高度
                var verticalLineSpace = 0

                // Spare width is shared between the column gaps. For example, with a width of
                // 1000, 3 columns and 300 px cells, the gap is (1000 - 900) / 2 = 50. With a
                // single column, all the spare width counts as the gap.
                if (columns > 1) {
                    horizontalLineSpace = (this.width - itemWidth * columns) / (columns - 1)
                } else {
                    horizontalLineSpace = (this.width - itemWidth * columns)
                }
                if (rows > 1) {
                    verticalLineSpace = (this.height - itemHeight * rows) / (rows - 1)
                } else {
                    verticalLineSpace = (this.height - itemHeight * rows)
                }
                // In case 0 every image after the first gets the same offset of half the spare
                // space. In the other cases the cursor moves one cell plus one gap to the right,
                // or at the start of each new row returns to x = 0 and moves one row down.
                when (EnumUnboxingUtility.ordinal(layoutMode)) { //排列顺序为以每行每列的顺序
                    0 -> { //全自动则居中对齐
                        offsetX = (horizontalLineSpace / 2).toFloat()
                        offsetY = (verticalLineSpace / 2).toFloat()
                    }
                    else -> {
                        if (i % columns != 0) {
                            offsetX += (horizontalLineSpace + cellW).toFloat()
                        } else {
                            offsetX = 0f
                            offsetY += (verticalLineSpace + cellH).toFloat()
                        }
                        Log.d("LogUtils", "--------<<<>>>>--------")
                    }
                }

                pointF[offsetX] = offsetY
            }

            // Moves the image to its cell's top-left corner, which is still (0, 0) for the first
            // image in most modes.
            imageMatrix.postTranslate(pointF.x, pointF.y)//再设置位移

            //将bitmap居中到容器中间
            val containerX = cellW.toFloat() // 容器宽度
            val containerY = cellH.toFloat() // 容器高度
            val contentX = bitmapScaleWidth  // 内容宽度
            val contentY = bitmapScaleHeight // 内容高度

            // 调整位置使内容居中
            val px = (containerX - contentX) / 2   //位移
            // Centers the scaled bitmap inside its cell. For a 300x150 image in a 300x480 cell
            // this gives px = 0 and py = 165.
            val py = (containerY - contentY) / 2
            //调整部分居中之后的坐标
            imageMatrix.postTranslate(px, py)

            //计算移动之后的can-drawBitmap的坐标
            val rectF = RectF()
            // Mapping an empty rectangle only maps the point (0, 0), so rectF ends up holding the
            // matrix's current placement of the bitmap's top-left.
            imageMatrix.mapRect(rectF)
            // The left and top come from the cell offset plus the centering shift. The right and
            // bottom come from the mapped top-left plus the scaled size, so both pairs describe
            // the same on-screen rectangle.
            val canDrawRectF = RectF(pointF.x + px, pointF.y + py, rectF.left + contentX, rectF.top + contentY)
            val imageBean = imageList[i]
            // The four corners are copied from the unrotated rectangle, so after a layout the hit
            // area and border match the cell placement again.
            imageBean.bounds = canDrawRectF//边框设置成最适合的大小
            imageBean.topLeft[canDrawRectF.left] = canDrawRectF.top
            imageBean.topRight[imageBean.bounds.right] = imageBean.bounds.top
            imageBean.bottomRight[imageBean.bounds.right] = imageBean.bounds.bottom
            imageBean.bottomLeft[imageBean.bounds.left] = imageBean.bounds.bottom
        }
    }


    /*
	 * 判断某点的坐标是不是在此path的范围内,点的坐标是相对于整个手机屏幕而言的
	 */
    private fun isTouchInPath(path: Path): Boolean {
        // The touch point is tested as is and also moved up-left by half the handle size.
        val point = Point((lastTouchX - handleWidth / 2).toInt(), (lastTouchY - handleHeight / 2).toInt())

        //计算控制点的实际绘制范围
        val bounds = RectF()
        path.computeBounds(bounds, true) //bounds为最后封闭成区域的矩形
        val region = Region()
        // The path is turned into a pixel region clipped to its own bounds, which are cut to
        // integers, so only whole-pixel hits count.
        region.setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
        // A hit counts if either the raw touch point or the shifted point falls inside. In effect,
        // a press up to half a handle below or to the right of the shape still counts, which
        // covers the handle drawn at bottomRight.
        return region.contains(point.x, point.y) || region.contains(lastTouchX.toInt(), lastTouchY.toInt())
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws only the first rows * columns images, in list order, so the selected image swapped
        // to the end of that range is painted last and appears on top.
        if (imageList.isNotEmpty()){
            val count = min(rows * columns, imageList.size)
            for ( i in 0 until count)  {
                val imageBean:ImageBean = imageList[i]
                canvas.drawBitmap(imageBean.bitmap, imageBean.matrix, bitmapPaint)
            }

            //绘制边框
            if (showBorder) {
                if (null != selectedImage) {
                    //根据当前的选中的Path 进行绘制边框
                    canvas.drawPath(selectedImage!!.buildPath(), borderPaint)
                    // Moves the handle to the selected image's current bottom-right corner.
                    // Without a selection, the handle is drawn at the last stored position.
                    handleCenter[selectedImage!!.bottomRight.x.toInt()] = selectedImage!!.bottomRight.y.toInt()
                }
                // These local values are the handle drawable's top-left; they shadow the public
                // offsetX/offsetY fields.
                val offsetX: Int = (handleCenter.x - handleWidth / 2)
                val offsetY: Int = (handleCenter.y - handleHeight / 2)
                handleDrawable.setBounds(offsetX,offsetY , handleCenter.x + handleWidth / 2,handleCenter.y + handleHeight / 2 )
                handleDrawable.draw(canvas)
            }
        }
    }

    //响应事件，拖动图片改变位置
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every branch falls through to super.onTouchEvent, except the early returns on a hit
        // during ACTION_DOWN and the missing-bitmap return during a handle move.
        when (event.action) {
            //按下
            MotionEvent.ACTION_DOWN -> {
                Log.i("LogUtils:", "ACTION_DOWN 2")
                // Stores the press position. isTouchInPath reads it, and drag mode measures each
                // move against it.
                lastTouchX = event.x
                lastTouchY = event.y
                val count = min(rows * columns, imageList.size)
                // The already selected image is tested first, so a press on it wins even where it
                // overlaps other images.
                if (null != selectedImage && isTouchInPath(selectedImage!!.buildPath())
                    && selectedImage!!.selected
                ) {
                    Log.d("LogUtils", "isPointInPath")
                    handleTouchDown(event.x, event.y)
                    return true //后面不执行了
                }
                // Otherwise the images are tested from the lowest index up, and the first one
                // whose shape contains the press takes it.
                for (i in 0 until count) {
                    val image: ImageBean = imageList[i]
                    // A press on an already selected image starts a drag. A press on another image
                    // only marks it as pending, and it becomes selected on ACTION_UP if the finger
                    // has not moved more than 10 px.
                    if (isTouchInPath(image.buildPath())) {
                        //选取被激活的图片
                        if (image.selected) {
                            handleTouchDown(event.x, event.y)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                            if (null != selectedImage) {
                                selectedImage!!.selected = false
                            }
                            // Swapping the new selection to index count - 1 makes onDraw paint it
                            // last, so it covers the images it overlaps.
                            selectedImage = image
                            //当前图片被选中
                            touchState = 1
                            //将当前移动的图片放到最后一个 方便绘制
                            Collections.swap(imageList, i, count - 1)
                            Log.d("LogUtils", "交换位置 成功{" + i + "-" + (count - 1) + "}")
                        }
                        return true
                    }
                }
                // A press that hits no image hides the border and clears the selected flag, but
                // keeps the selectedImage reference.
                showBorder = false
                if (null != selectedImage) {
                    selectedImage!!.selected = false
                }
                invalidate()
            }
            //移动
            MotionEvent.ACTION_MOVE -> {
                // Moves only act once a press on a selected image has set touchState to 2.
                if (touchState == 2) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    // PointF indexing with [x] = y sets both coordinates; this form is used for
                    // all the points here.
                    touchPoint[event.x] = event.y
                    if (dragMode == 2) {
                        //当前选中的Bitmap 根据当前图片进行旋转、缩放
                        val selectedImageBitmap = selectedImage?.bitmap?: return true
                        val bitmapWidth = selectedImageBitmap.width / 2
                        val bitmapHeight = selectedImageBitmap.height / 2 //图片宽高的一半

                        //Pythagoras theorem
                        val srcLen = (bitmapWidth * bitmapWidth + bitmapHeight * bitmapHeight).toDouble() //半宽半高的平方和
                        // Half the diagonal of the unscaled bitmap. For example, a 400x300 bitmap
                        // gives sqrt(200² + 150²) = 250.
                        val newLen = sqrt(srcLen).toFloat() //开平方 获取斜边

                        val oldLen = calculateDistance(centerPoint, touchPoint) //触摸点到中心点的距离
                        // The scale is how far the finger is from the center compared with half
                        // the diagonal, and it is absolute rather than relative to the previous
                        // scale. For example, 500 px from the center over 250 gives 2.0, and 100
                        // px gives 0.4.
                        var newScale = oldLen / newLen
                        Log.d("LogUtils", "moveToCenterDistance=$oldLen,bitmapToCenterDistance=$newLen")
                        // The scale is kept between 0.1 and 2 times the bitmap's pixel size.
                        if (newScale <= 0.1f) {
                            newScale = 0.1f
                        } else if (newScale >= 2f) {
                            newScale = 2f
                        }
                        // The three sides of the triangle formed by the center, the previous point
                        // and the current point. For example, center (0,0), start (100,0) and
                        // touch (0,100) give sides 100, 141.4 and 100, a cosine of 0, and so 90°.
                        val cosfxL = calculateDistance(centerPoint, startPoint).toDouble()
                        val cosftL = calculateDistance(startPoint, touchPoint).toDouble()
                        val cosfhL = calculateDistance(centerPoint, touchPoint).toDouble()
                        // Law of cosines on the triangle center, start, touch gives the angle
                        // swept since the last move; the cosine is kept within -1..1 because rounding
                        // can push it past, where acos returns NaN, and an undefined cosine counts as no turn.
                        val cosDegreeA = (cosfxL * cosfxL + cosfhL * cosfhL - cosftL * cosftL) / (2 * cosfxL * cosfhL)
                        val degree = if (cosDegreeA.isNaN()) 0f else (acos(cosDegreeA.coerceIn(-1.0, 1.0)) * 180 / Math.PI).toFloat()
                        val a = PointF(
                            startPoint.x - centerPoint.x,
                            startPoint.y - centerPoint.y
                        )
                        val b = PointF(
                            touchPoint.x - centerPoint.x,
                            touchPoint.y - centerPoint.y
                        )
                        // Because the y axis points down, a positive cross product is a clockwise
                        // turn on screen, the same direction as positive degrees in
                        // Matrix.postRotate. In the example, 100 * 100 - 0 * 0 > 0, so the turn is
                        // +90°.
                        val crossAB = a.x * b.y - a.y * b.x //叉乘顺逆
                        val newDegree = if ((crossAB < 0)) -degree else degree
                        // Each move adds only the small angle swept since the previous move, and
                        // startPoint is moved forward at the end of the branch.
                        mRotateDegree += newDegree //叠加角度偏移量
                        selectedImage?.rotateDegree = mRotateDegree
                        mScale = newScale //计算最新缩放数值
                        Log.d(
                            "LogUtils",
                            "mDegree=$mRotateDegree,mScale=$mScale"
                        )

                        //更新当前图片边框坐标位置
                        val imageBean = selectedImage
                        if (imageBean != null) {
                            val bitmapScaleWidth = selectedImage!!.bitmap.width * mScale
                            val bitmapScaleHeight = selectedImage!!.bitmap.height * mScale
                            // Builds the matrix again from scratch, so the fit scale set by
                            // layoutImages is replaced by mScale.
                            selectedImage!!.matrix.setScale(mScale, mScale)
                            Log.d("LogUtils", "中心点X=" + centerPoint.x + ",Y=" + centerPoint.y)

                            val contentX = bitmapScaleWidth
                            val contentY = bitmapScaleHeight

                            //算出旋转之后的中点坐标变化（四个顶点坐标）
                            //获取旋转angle角度后的顶点坐标：
                            val p0 = Point(0, 0) //原始坐标
                            val p1 = Point(contentX.toInt(), 0) //原始坐标
                            val p2 = Point(contentX.toInt(), contentY.toInt()) //原始坐标
                            val p3 = Point(0, contentY.toInt()) //原始坐标
                            val center = Point((p0.x + p2.x) / 2, (p0.y + p2.y) / 2) //原始中心点

                            // The scaled rectangle's corners are turned around its own center.
                            // Their bounding box then gives the size of the rotated image.
                            val rotatedTopLeft = rotate(center, p0, mRotateDegree) //获取旋转后的坐标
                            val rotatedTopRight = rotate(center, p1, mRotateDegree) //获取旋转后的坐标
                            val rotatedBottomRight = rotate(center, p2, mRotateDegree) //获取旋转后的坐标
                            val rotatedBottomLeft = rotate(center, p3, mRotateDegree) //获取旋转后的坐标

                            //根据4个点的位置
                            val maxX: Int = max4(rotatedTopLeft.x.toInt(), rotatedTopRight.x.toInt(), rotatedBottomRight.x.toInt(), rotatedBottomLeft.x.toInt()) //x最大值
                            val minX: Int = min4(rotatedTopLeft.x.toInt(), rotatedTopRight.x.toInt(), rotatedBottomRight.x.toInt(), rotatedBottomLeft.x.toInt()) //x最小值
                            // For example, a 400x300 rectangle turned by 90° gives a box of 300
                            // wide by 400 high, from x 50..350 and y -50..350.
                            boundsWidth = maxX - minX
                            val maxY: Int = max4(rotatedTopLeft.y.toInt(), rotatedTopRight.y.toInt(), rotatedBottomRight.y.toInt(), rotatedBottomLeft.y.toInt()) //y最大值
                            val minY: Int = min4(rotatedTopLeft.y.toInt(), rotatedTopRight.y.toInt(), rotatedBottomRight.y.toInt(), rotatedBottomLeft.y.toInt()) //y最小值
                            boundsHeight = maxY - minY
                            val newCenter = Point((maxX + minX) / 2, (maxY + minY) / 2)
                            // Shifts the box so that its top-left is at the origin. In the
                            // example, the center (200,150) gives a shift of (-50, 50).
                            translateX = boundsWidth / 2 - newCenter.x
                            translateY = (boundsHeight / 2 - newCenter.y)

                            //平移顶点，并留出控制点的位置
                            rotatedTopLeft.offset((translateX + handleWidth / 2).toFloat(), (translateY + handleHeight / 2).toFloat())
                            rotatedTopRight.offset((translateX + handleWidth / 2).toFloat(), (translateY + handleHeight / 2).toFloat())
                            rotatedBottomRight.offset((translateX + handleWidth / 2).toFloat(), (translateY + handleHeight / 2).toFloat())
                            rotatedBottomLeft.offset((translateX + handleWidth / 2).toFloat(), (translateY + handleHeight / 2).toFloat())

                            // The corner points are stored before the final centering shift. They
                            // are then moved by the same dx and dy below, so they stay in step
                            // with the matrix.
                            selectedImage!!.topLeft = rotatedTopLeft
                            selectedImage!!.topRight = rotatedTopRight
                            selectedImage!!.bottomRight = rotatedBottomRight
                            selectedImage!!.bottomLeft = rotatedBottomLeft

                            //旋转图片并留出控制点的位置
                            var numbM = mRotateDegree % 360
                            // The rotation uses the same angle and pivot as the corner math, and
                            // the following translate is the same shift, so the drawn pixels line
                            // up with the stored corners.
                            selectedImage!!.matrix.postRotate(numbM, bitmapScaleWidth / 2, bitmapScaleHeight / 2)
                            selectedImage!!.matrix.postTranslate(
                                (translateX + handleWidth / 2).toFloat(),
                                (translateY + handleHeight / 2).toFloat()
                            )
                            //平移到中心
                            val mW = boundsWidth + handleWidth
                            val mH = boundsHeight + handleHeight
                            // The box, with half a handle of margin on each side, spans mW by mH.
                            // Moving it by centerPoint minus half that size centers the image on
                            // the point fixed at the press.
                            val dx = centerPoint.x - mW / 2  // x轴偏移量
                            val dy = centerPoint.y - mH / 2

                            // This is applied after the rotation so that it moves the finished
                            // image without turning it again.
                            selectedImage!!.matrix.postTranslate(dx, dy)

                            //更新移动图片后的顶点坐标
                            selectedImage!!.topLeft.offset(dx, dy) //获取平移之后图片顶点坐标
                            selectedImage!!.topRight.offset(dx, dy) //获取平移之后图片顶点坐标
                            selectedImage!!.bottomRight.offset(dx, dy) //获取平移之后图片顶点坐标
                            selectedImage!!.bottomLeft.offset(dx, dy) //获取平移之后图片顶点坐标

                            //更新边框大小
                            selectedImage!!.updateBounds()

                            // The border, hit area and handle all follow the new corners on the
                            // next draw.
                            invalidate()
                        }
                    } else if (dragMode == 1) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        //1、修改中心点
                        centerPoint.x += touchPoint.x - startPoint.x
                        centerPoint.y += touchPoint.y - startPoint.y
                        //2、修改当前图片顶点坐标

                        //修改当前平移x,y坐标
                        val dx = event.x - lastTouchX
                        val dy = event.y - lastTouchY
                        //更新当前图片边框坐标位置
                        val imageBean = selectedImage
                        if (imageBean != null) {
                            imageBean.topLeft.offset(dx, dy)
                            imageBean.topRight.offset(dx, dy)
                            imageBean.bottomRight.offset(dx, dy)
                            imageBean.bottomLeft.offset(dx, dy)
                            imageBean.updateBounds()
                            imageBean.matrix.postTranslate(dx, dy)
                        }
                        lastTouchX = event.x
                        lastTouchY = event.y
                        invalidate()
                    }
                    // Moves the reference point forward so the next move measures only its own
                    // step, for both rotation and drag.
                    startPoint[touchPoint.x] = touchPoint.y
                } else if (touchState == 1) {
                    //执行前的点差
                    val moveDx = abs(lastTouchX - event.x)
                    val moveDy = abs(lastTouchY - event.y)
                    val TOUCHTOLERANCE = 10f
                    if (moveDx > TOUCHTOLERANCE || moveDy > TOUCHTOLERANCE) {
                        showBorder = false
                        touchState = 0
                        // Once the finger moves more than 10 px on either axis, the pending
                        // selection is dropped and the parent may take over the gesture, for
                        // example to scroll.
                        parent.requestDisallowInterceptTouchEvent(false)
                        Log.d("LogUtils", "取消本次点击事件")
                    }
                }
            }
            //拿起
            MotionEvent.ACTION_UP -> {
                // Only a pending press that was not cancelled by movement becomes a selection and
                // shows the border.
                if (touchState == 1) {
                    showBorder = true
                    if (null != selectedImage) {
                        selectedImage!!.selected = true
                    }
                    touchState = 0
                    Log.d("LogUtils", "选中图片")
                    invalidate()
                }
                // The drag mode is cleared on every release. touchState stays 2 after a drag, so
                // moves between presses are ignored only while dragMode is 0.
                dragMode = 0
            }
            else -> {}
        }
        // The return value depends on the base View, apart from the early returns above.
        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sets the rotation pivot to the center of the parent's current size, measured in this
        // view's coordinates; it is set again on each press.
        val parentView = parent as ViewGroup
        val width = parentView.width
        val height = parentView.height
        centerPoint[(width / 2).toFloat()] = (height / 2).toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each change of size places all the images again, which undoes any user moves, scaling or
        // rotation.
        layoutImages(w, h)
        invalidate()
    }

    /**
     * 初始化拼图框bean
     *
     */
    class ImageBean(bitmap: Bitmap, matrix: Matrix) {
        var bitmap: Bitmap = bitmap
        var matrix: Matrix = matrix
        /**
         * The on-screen rectangle around the four corners, used for the pivot center at each
         * press.
         */
        var bounds: RectF = RectF()
        /**
         * A single Path is reused, so each buildPath call overwrites the Path returned by the
         * previous call.
         */
        private val path: Path = Path()
        var topLeft: PointF = PointF()
        var topRight: PointF = PointF()       //当前图片边框的4个顶点的坐标
        var bottomRight: PointF = PointF()
        var bottomLeft: PointF = PointF()
        /**
         * Set only on ACTION_UP after a tap, and cleared when another image is chosen or an empty
         * spot is pressed.
         */
        var selected:Boolean = false
        var rotateDegree: Float = 0f

        // 根据4个顶点坐标,更新拼图框的大小
        fun updateBounds() {
            // Bounds take the min/max over all four corners.
            bounds[min(min(topLeft.x, topRight.x), min(bottomRight.x, bottomLeft.x)), min(min(topLeft.y, topRight.y), min(bottomRight.y, bottomLeft.y)), max(max(topLeft.x, topRight.x), max(bottomRight.x, bottomLeft.x))] =
                max(max(topLeft.y, topRight.y), max(bottomRight.y, bottomLeft.y))
        }

        // 根据4个顶点坐标，创建Path方法
        fun buildPath(): Path {
            // Traces the four corners and back to topLeft, then repeats the first edge, without
            // calling close(). The region test and the border stroke both use this outline.
            path.reset()
            path.moveTo(topLeft.x, topLeft.y)
            path.lineTo(topRight.x, topRight.y)
            path.lineTo(bottomRight.x, bottomRight.y)
            path.lineTo(bottomLeft.x, bottomLeft.y)
            path.lineTo(topLeft.x, topLeft.y)
            path.lineTo(topRight.x, topRight.y)
            return path
        }
    }

}
