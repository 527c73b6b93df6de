/*
 * Overlays movable, resizable text labels on an image by drawing them into an offscreen bitmap the
 * size of the view, which onDraw paints over the image. Each label is a TextItem holding a
 * TextInfo with its box, two handle rects and font size. The items list sets the paint order, and
 * hit-testing runs through it in reverse. Touch gestures select, drag, scale or delete a label.
 * Each change updates TextInfo and then calls redraw, which clears the bitmap and repaints every
 * item. The bitmap, its canvas and the first label are created once, when both a drawable and a
 * non-zero size exist, and results are reported through StateCallBack.
 */
package com.cx.tool.view;

import util.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cx.tool.R;

import ui.task.GraphicsTextUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ImageAddTextView extends AppCompatImageView {

    public Paint textPaint;//绘制文字

    public Paint borderPaint;//文字边框

    /**
     * Paint order runs from index 0 upwards, so the last item ends up on top; each item owns its
     * own Paint copy.
     */
    public final ArrayList<DrawableItem> items = new ArrayList<>();

    /**
     * Set on ACTION_DOWN when a label is hit and kept after the gesture ends; ACTION_MOVE only
     * acts on it while its selected flag is true, so an unselected label must first be tapped
     * before it can be dragged or scaled.
     */
    public TextInfo selectedInfo;//选中的文字

    /**
     * Set once in onSizeChanged; every new label starts at this size, and it is the 1.0 reference
     * for scaling.
     */
    public final RectF contentRect = new RectF();//文字最初的矩形

    @SuppressLint("UseCompatLoadingForDrawables")
    public final Drawable deleteIcon = getResources().getDrawable(R.mipmap.ic_close_x3, null);

    @SuppressLint("UseCompatLoadingForDrawables")
    public final Drawable bottomLeftIcon = getResources().getDrawable(R.mipmap.ic_draw_text_move, null);

    public int touchMode = TOUCH_MODE_DRAG;//点击模式,移动，删除，缩放

    public final PointF center = new PointF();

    public final PointF touchPoint = new PointF();

    public StateCallBack callback;

    /**
     * Created once in onSizeChanged at the view's size; canvas draws into it, and it must exist
     * before addText or redraw can draw anything.
     */
    public Bitmap buffer;

    public Canvas canvas;

    /**
     * NONE is set after every ACTION_UP; DRAW marks a press that hit no label.
     */
    private static final int TOUCH_MODE_NONE = 5;
    private static final int TOUCH_MODE_DRAG = 1;
    private static final int TOUCH_MODE_DRAW = 2;
    private static final int TOUCH_MODE_DELETE = 3;
    private static final int TOUCH_MODE_SCALE = 4;

    public ImageAddTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(5f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getContext().getResources().getColor(R.color.limit_text, null));
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (buffer == null && getDrawable() != null) {
            // Both box sides are fractions of the view width: for w=1000 the box is 720 by 160,
            // centred in the view.
            float width = w * 0.72f;
            float height = w * 0.16f;
            contentRect.set(w / 2 - width / 2, h / 2 - height / 2, w / 2 + width / 2, h / 2 + height / 2);
            center.set(w / 2f, h / 2f);
            // Guarded by buffer == null, so later size changes keep the first bitmap and the
            // existing labels.
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(buffer);
            addText();
            Log.d("LogUtils", "initBuffer");
            Log.d("LogUtils", "w=" + w + ",h=" + h);
        } else {
            Log.e("LogUtils", "其它: w=" + w + ",h=" + h);
        }
    }

    /**
     * downX/downY keep the press position for the tap test on ACTION_UP; lastX/lastY keep the
     * previous move position for drag deltas.
     */
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                // Hit-testing checks the delete handle, then the scale handle, then the body. Items
                // are tested in reverse list order, so the one drawn on top wins.
                for (int index = items.size() - 1; index >= 0; index--) {
                    DrawableItem item = items.get(index);
                    RectF rect = item.getInfo().bounds;
                    // The top-right handle only counts while the label is selected, but the
                    // bottom-left handle and the body are checked regardless.
                    if (item.getInfo().selected && item.getInfo().dragRect.contains(downX, downY)) {
                        selectedInfo = item.getInfo();
                        touchMode = TOUCH_MODE_DELETE;
                        return true;
                    } else if (item.getInfo().scaleRect.contains(downX, downY)) {
                        selectedInfo = item.getInfo();
                        touchMode = TOUCH_MODE_SCALE;
                        return true;
                    } else if (rect.contains(downX, downY)) {
                        selectedInfo = item.getInfo();
                        touchMode = TOUCH_MODE_DRAG;
                        return true;
                    }
                }
                // A press that hit no label; ACTION_UP then deselects everything.
                touchMode = TOUCH_MODE_DRAW;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedInfo != null && selectedInfo.selected) {
                    touchPoint.set(event.getX(), event.getY());
                    if (touchMode == TOUCH_MODE_DRAG) {
                        // lastX/lastY briefly hold the delta since the previous event and are
                        // reset to the current position below, so each move shifts the label only
                        // by the new distance.
                        lastX = event.getX() - lastX;
                        lastY = event.getY() - lastY;
                        // This view-level center is moved along with the dragged item.
                        center.x += lastX;
                        center.y += lastY;
                        if (selectedInfo != null) {
                            selectedInfo.bounds.offset(lastX, lastY);
                            selectedInfo.dragRect.offset(lastX, lastY);
                            selectedInfo.scaleRect.offset(lastX, lastY);
                            // The integer copies used as icon bounds have to follow the float
                            // rects, or the icons would be drawn at the old place.
                            selectedInfo.dragRect.roundOut(selectedInfo.dragBounds);
                            selectedInfo.scaleRect.roundOut(selectedInfo.scaleBounds);
                        }
                        redraw();
                        lastX = event.getX();
                        lastY = event.getY();
                    } else if (touchMode == TOUCH_MODE_SCALE) {
                        float minW = 0.5f;
                        float maxW = 1.8f;
                        TextInfo info = selectedInfo;
                        // Half-diagonal of the starting box; the finger's distance from the label
                        // centre divided by this gives the scale. For example, 720x160 gives about
                        // 368.8, and a touch 553 px away gives ratio 1.5, a 1080x240 box on the
                        // same centre.
                        float originalLength = (float) Math.sqrt(
                                (contentRect.width() / 2) * (contentRect.width() / 2) + (contentRect.height() / 2) * (contentRect.height() / 2));
                        float centerX = info.bounds.centerX();
                        float centerY = info.bounds.centerY();
                        float currentLength = (float) Math.sqrt(
                                (touchPoint.x - centerX) * (touchPoint.x - centerX) + (touchPoint.y - centerY) * (touchPoint.y - centerY));
                        float ratio = currentLength / originalLength;
                        // Clamped to 0.5–1.8 times the starting size, measured from the starting
                        // box rather than the label's current size.
                        if (ratio <= minW) ratio = minW;
                        if (ratio >= maxW) ratio = maxW;
                        float newWidth = contentRect.width() * ratio;
                        float newHeight = contentRect.height() * ratio;
                        float newLeft = centerX - newWidth / 2;
                        float newTop = centerY - newHeight / 2;
                        info.bounds.set(0, 0, newWidth, newHeight);
                        info.bounds.offset(newLeft, newTop);
                        computeRightHandleRect(info.bounds, info.dragRect);
                        computeLeftHandleRect(info.bounds, info.scaleRect);
                        info.dragBounds.set((int) info.dragRect.left, (int) info.dragRect.top, (int) info.dragRect.right, (int) info.dragRect.bottom);
                        info.scaleBounds.set((int) info.scaleRect.left, (int) info.scaleRect.top, (int) info.scaleRect.right, (int) info.scaleRect.bottom);

                        //文字大小随容器大小变化
                        DrawableItem drawableItem = null;
                        // Finds the item that owns this TextInfo so its font size can follow the
                        // new box width.
                        for (DrawableItem i : items) {
                            if (Objects.equals(i.getInfo(), info)) {
                                drawableItem = i;
                                break;
                            }
                        }
                        if (drawableItem != null) {
                            adjustTextSize(drawableItem);
                        }
                        redraw();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchMode == TOUCH_MODE_DRAG) {
                    float scrollX = Math.abs(downX - event.getX());
                    float scrollY = Math.abs(downY - event.getY());
                    float size = 10;
                    // Moving less than 10 px on both axes counts as a tap: a tap on the selected
                    // label asks for editing, and a tap on another label selects only that one.
                    if (scrollX < size && scrollY < size) {
                        if (selectedInfo != null && selectedInfo.selected) {
                            if (callback != null) {
                                callback.onItemEdit();
                            }
                        } else {
                            for (DrawableItem item : items) {
                                item.getInfo().selected = false;
                            }
                            if (selectedInfo != null) {
                                selectedInfo.selected = true;
                            }
                            redraw();
                            if (callback != null) {
                                // Passes an empty string when there is no label or no text.
                                callback.onItemSelected(selectedInfo != null && selectedInfo.text != null ? selectedInfo.text : "");
                            }
                        }
                    }
                } else if (touchMode == TOUCH_MODE_DELETE) {
                    DrawableItem drawableItem = null;
                    for (DrawableItem i : items) {
                        if (Objects.equals(i.getInfo(), selectedInfo)) {
                            drawableItem = i;
                            break;
                        }
                    }
                    // remove returns false when no item matched, so onItemDeleted fires only when
                    // a label was actually removed.
                    if (items.remove(drawableItem)) {
                        if (callback != null) {
                            callback.onItemDeleted();
                        }
                    }
                    redraw();
                } else if (touchMode == TOUCH_MODE_DRAW) {
                    for (DrawableItem item : items) {
                        item.getInfo().selected = false;
                    }
                    if (callback != null) {
                        // Listeners get onItemDeleted here too, although nothing is removed on a
                        // tap in empty space.
                        callback.onItemDeleted();
                    }
                    redraw();
                }
                touchMode = TOUCH_MODE_NONE;
                break;
        }
        return true;
    }


    /**
     * Adds a selected label with placeholder text in the starting box and fresh handle rects,
     * deselecting any label that was selected before. Relies on the canvas created in
     * onSizeChanged.
     */
    public void addText() {
        TextItem item = new TextItem();
        RectF dragRectF = computeRightHandleRect(contentRect, null);
        RectF scaleRectF = computeLeftHandleRect(contentRect, null);
        DrawableItem selectItem = null;
        for (DrawableItem i : items) {
            if (i.getInfo().selected) {
                selectItem = i;
                break;
            }
        }
        item.info = new TextInfo(new RectF(contentRect), dragRectF, scaleRectF, "点击编辑文字", true);
        // Each label copies textPaint, so setting one label's text size in draw leaves the others
        // alone; the paint must be set before adjustTextSize, which reads it.
        item.paint = new Paint(textPaint);
        // Index 0 means redraw paints it first, under the others, and hit-testing checks it last.
        items.add(0, item);
        adjustTextSize(item);
        // If another label was selected, its border and handles must disappear, which needs a full
        // redraw; otherwise the new label is drawn straight onto the existing bitmap.
        if (selectItem != null) {
            selectItem.getInfo().selected = false;
            redraw();
        } else {
            item.draw(canvas);
            invalidate();
        }

        if (callback != null) {
            callback.onTextAdded("点击编辑文字");
        }
    }

    /**
     * Deselects all labels, redrawing only if one of them was selected.
     */
    public void clearEditState() {
        DrawableItem item = null;
        for (DrawableItem i : items) {
            if (i.getInfo().selected) {
                item = i;
                break;
            }
        }
        if (item != null) {
            for (DrawableItem i : items) {
                i.getInfo().selected = false;
            }
            redraw();
            Log.e("LogUtils", "clearEditState-------------->");
        }
    }

    public final int paddingPx = DensityUtils.dp2px(getContext(), 10);
    public final Rect textBounds = new Rect();

    /**
     * Sets fontSize so the text spans the box width less the padding. Text width grows in step
     * with text size, so scaling the current size by room over measured width gives the fit: 690
     * px of room for 345 px of text at size 40 gives 80. Text under six characters is then divided
     * by 6 minus its length, so 3 characters get a third. Empty text leaves fontSize unchanged.
     */
    public void adjustTextSize(DrawableItem item) {
        TextInfo info = item.getInfo();
        String text = info.text;
        if (text.length() > 0) {
            Paint paint = item.paint;
            if (paint != null) {
                float textSize = paint.getTextSize();
                float minWidth = info.bounds.width() - paddingPx;
                float textWidth = paint.measureText(text);
                float scale = minWidth / textWidth;
                float size = textSize * scale;
                if (text.length() < 6) {
                    float scaleCount = size / (6 - text.length());//文字太少会变大，除以一次补偿它
                    info.fontSize = scaleCount;
                } else {
                    info.fontSize = size;
                }
            }
        }
    }


    /**
     * Places a box the size of bottomLeftIcon centred on the bottom-left corner of rect, writing
     * into tempRect or into a new RectF when it is null. For example, a 48x48 icon at corner (100,
     * 200) gives (76, 176, 124, 224).
     */
    public RectF computeLeftHandleRect(RectF rect, RectF tempRect) {
        if (tempRect == null) tempRect = new RectF();
        int padding = bottomLeftIcon.getIntrinsicWidth() / 2;
        int paddingVertical = bottomLeftIcon.getIntrinsicHeight() / 2;
        tempRect.set(
                rect.left - padding,
                rect.bottom - paddingVertical,
                rect.left + padding,
                rect.bottom + paddingVertical);
        return tempRect;
    }

    /**
     * Works like the left handle, but the box is centred on the top-right corner and sized by
     * deleteIcon.
     */
    public RectF computeRightHandleRect(RectF rect, RectF tempRect) {
        if (tempRect == null) {
            tempRect = new RectF();
        }
        int padding = deleteIcon.getIntrinsicWidth() / 2;
        int paddingVertical = deleteIcon.getIntrinsicHeight() / 2;
        tempRect.set(
                rect.right - padding,
                rect.top - paddingVertical,
                rect.right + padding,
                rect.top + paddingVertical);
        return tempRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws the image first and the label bitmap is laid over it at the origin,
        // so the bitmap must share the view's coordinates.
        super.onDraw(canvas);
        if (buffer != null && canvas != null) {
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }

    public void redraw() {
        // Clearing first stops the old positions of moved labels from staying on the bitmap.
        if (buffer != null) buffer.eraseColor(Color.TRANSPARENT);
        for (DrawableItem i : items) i.draw(canvas);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The picture is decoded off the main thread and may come after the view has its size.
        if (buffer == null && getWidth() > 0 && getHeight() > 0) {
            // Passing the current size as both old and new runs the same one-time setup that a
            // real size change would.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    public void setOnStateCallBack(StateCallBack stateCallBack) {
        this.callback = stateCallBack;
    }

    /**
     * Base for everything in items: draw paints onto the label bitmap, and getInfo supplies the
     * geometry used for hit-testing.
     */
    public abstract static class DrawableItem {
        public Paint paint;

        public abstract void draw(Canvas canvas);

        public abstract TextInfo getInfo();
    }

    public final Paint bitmapPaint = GraphicsTextUtils.createAntiAliasPaint(true);

    public final class TextItem extends DrawableItem {
        public TextInfo info;

        @Override
        public void draw(Canvas canvas) {
            if (paint == null) {
                return;
            }
            if (info != null) {
                paint.setTextSize(info.fontSize);
                paint.getTextBounds(info.text, 0, info.text.length(), textBounds);
                // Baseline that centres the glyphs vertically. textBounds is relative to the
                // baseline, so a box with top 100 and height 160 and glyph bounds -40..10 gives a
                // baseline of 100 + 80 + 15 = 195. Horizontal centring comes from the copied
                // CENTER alignment.
                float start = info.bounds.top + (info.bounds.height() / 2f - (textBounds.top + textBounds.bottom) / 2);
                canvas.drawText(info.text, info.bounds.left + info.bounds.width() / 2f, start, paint);
                if (info.selected) {
                    //绘制外围边框
                    canvas.drawRect(info.bounds, borderPaint);
                    //绘制删除图标
                    deleteIcon.setBounds(info.dragBounds);
                    deleteIcon.draw(canvas);
                    //绘制缩放图标
                    bottomLeftIcon.setBounds(info.scaleBounds);
                    bottomLeftIcon.draw(canvas);
                }
            }
        }

        @Override
        public TextInfo getInfo() {
            return info;
        }
    }

    /**
     * Geometry and state of one label: dragRect is the top-right handle and scaleRect the
     * bottom-left one. dragBounds and scaleBounds are integer copies for Drawable.setBounds and
     * must be refreshed whenever the float rects move.
     */
    public final class TextInfo {

        public final Rect dragBounds;

        public final Rect scaleBounds;

        public final RectF bounds;

        public final RectF dragRect;

        public final RectF scaleRect;

        public boolean selected;

        public String text;

        public float fontSize;

        public TextInfo(RectF bounds, RectF dragRect, RectF scaleRect, String text, boolean isSelect) {
            this.bounds = bounds;
            this.dragRect = dragRect;
            this.scaleRect = scaleRect;
            this.text = text;
            this.selected = isSelect;

            Rect dragBounds = new Rect();
            // roundOut yields the smallest integer Rect that encloses the float rect.
            dragRect.roundOut(dragBounds);
            this.dragBounds = dragBounds;

            Rect scaleBounds = new Rect();
            scaleRect.roundOut(scaleBounds);
            this.scaleBounds = scaleBounds;
        }
    }

    /**
     * onItemDeleted is sent on deletion and on a tap that hits no label; onItemSelected when an
     * unselected label becomes selected; onItemEdit on a tap on the selected one; onTextAdded from
     * addText.
     */
    public interface StateCallBack {

        void onItemDeleted();

        void onItemSelected(String text);

        void onTextAdded(String text);

        void onItemEdit();
    }
}
