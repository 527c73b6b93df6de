/*
 * Draws a thin stroked full ring with a 100-degree arc over it, fitted to the smaller measured
 * side. onMeasure sets size and inset, and onDraw reads them, so drawing depends on a measure pass
 * having run first. startAngle is public and only read here, so whoever rotates the arc must
 * change it and redraw. The valueAnimator field only holds an animator handed in by callers, and
 * stopAnimation halts it.
 */
package com.valrobex.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valrobex.base.R;

public final class LVCircularRing extends View {
    public static final int DEFAULT_VALUE = 0;
    public float startAngle;

    public int backgroundColor;

    public int progressColor;
    public float size;

    public float inset;

    public Paint paint;
    
 public LVCircularRing(Context context, AttributeSet attrs) {
  super(context, attrs, 0);
  this.backgroundColor = Color.argb(100, 245, 245, 245);
  this.progressColor = Color.argb(100, 245, 245, 245);

  // Styleable indices follow the attribute order of the styleable: index 1 feeds the ring colour
  // and index 0 the arc colour, each falling back to the default set just above.
  TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LVCircularRing);
  this.backgroundColor = typedArray.getColor(1, this.backgroundColor);
  this.progressColor = typedArray.getColor(0, this.progressColor);
  // A TypedArray must be recycled after reading, and it is not touched again after this.
  typedArray.recycle();
  this.paint = new Paint();
  this.paint.setAntiAlias(true);
  this.paint.setStyle(Paint.Style.STROKE);
  this.paint.setStrokeWidth(4.0F);
 }

 public final ValueAnimator getValueAnimator() {
  return this.valueAnimator;
 }

 public final void setValueAnimator(ValueAnimator valueAnimator) {
  this.valueAnimator = valueAnimator;
 }

 public ValueAnimator valueAnimator;

 public final void stopAnimation() {
  // Does nothing when no animator has been set.
  if (this.valueAnimator != null) {
   this.clearAnimation();
   this.valueAnimator.setRepeatCount(1);
   this.valueAnimator.cancel();
   this.valueAnimator.end();
  }

 }

 @Override
 public void onDraw(Canvas canvas) {
  super.onDraw(canvas);
  this.paint.setColor(this.backgroundColor);
  // With size 100 and inset 5, the ring is centred at (50, 50) with radius 45, and the arc bounds
  // run from 5 to 95. The 4-pixel stroke is centred on that path, so it stays inside the view.
  float center = this.size / (float)2;
  float radius = center - this.inset;
  canvas.drawCircle(center, center, radius, this.paint);
  this.paint.setColor(this.progressColor);
  RectF arcBounds = new RectF(this.inset, this.inset, this.size - this.inset, this.size - this.inset);
  float start = this.startAngle;
  canvas.drawArc(arcBounds, start, 100.0F, false, this.paint);
 }

 @Override
 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
  super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  // Takes the smaller measured side so the ring fits a square: a 200 by 120 view gives size 120.
  this.size = this.getMeasuredWidth() > this.getMeasuredHeight() ? (float)this.getMeasuredHeight() : (float)this.getMeasuredWidth();
  this.inset = 5.0F;
 }
}
