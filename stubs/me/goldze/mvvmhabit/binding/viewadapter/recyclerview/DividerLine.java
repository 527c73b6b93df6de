// Stand-in for MVVMHabit's me.goldze.mvvmhabit.binding.viewadapter.recyclerview.DividerLine (not
// served): a 1 dp grey divider. The draw mode comes as the ordinal of the library's LineDrawMode:
// 0 horizontal lines under each item, 1 vertical lines right of each item, 2 both.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * getItemOffsets reserves the gap (bottom for mode 0, right for 1, both for 2), and onDrawOver
 * then paints the divider into it over the items. The gap is the screen density rounded, at least
 * 1 px, so it is 3 px at density 2.75.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;
    private static final int BOTH = 2;

    private final Drawable mDivider;
    private final int dividerSize;
    private final int mode;

    public DividerLine(Context context, int mode) {
        this.mDivider = new ColorDrawable(0xFFE5E5E5);
        this.dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        this.mode = mode;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mode == HORIZONTAL || mode == BOTH) {
            drawHorizontal(c, parent);
        }
        if (mode == VERTICAL || mode == BOTH) {
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(child.getLeft() - params.leftMargin, top,
                    child.getRight() + params.rightMargin, top + dividerSize);
            mDivider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, child.getTop() - params.topMargin,
                    left + dividerSize, child.getBottom() + params.bottomMargin);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mode == HORIZONTAL ? 0 : dividerSize, mode == VERTICAL ? 0 : dividerSize);
    }
}
