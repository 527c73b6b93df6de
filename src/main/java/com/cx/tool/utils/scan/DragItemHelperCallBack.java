/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, with swiping turned off. Grid
 * layouts drag in four directions, other layouts only vertically. A move goes to the adapter's
 * onItemMove when the adapter implements ItemMoveAdapter. The holder gets onDragStart when
 * selection leaves the idle state, and onDragEnd from clearView when the drag finishes.
 */
package com.cx.tool.utils.scan;

import drag.DraggableHolder;
import drag.ItemMoveAdapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.adapt.scan.FileScanAdapt;

public class DragItemHelperCallBack extends ItemTouchHelper.Callback {

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Passes on whether the RecyclerView is in the middle of a layout pass at the moment the
        // drag ends.
        if (viewHolder instanceof DraggableHolder) {
            ((DraggableHolder) viewHolder).onDragEnd(recyclerView.isComputingLayout());
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = 0;//拖动方向(上下左右拖动)
        //除了Grid，其余均为上下拖动,
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN ;
        }
        // A zero swipe flag means onSwiped is never reached for these items.
        int swipeFlag = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder drag, RecyclerView.ViewHolder target) {

        int fromPosition = drag.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // For a NormalHolder target, a move from or to position 0 is dropped, as is one where a
        // holder reports -1 because it is unbound; returning true still tells ItemTouchHelper the
        // move was handled.
        if(target instanceof FileScanAdapt.NormalHolder){
            if(fromPosition<=0 || toPosition<=0){
                return true;
            }
        }

        if (recyclerView.getAdapter() instanceof ItemMoveAdapter) {
            ((ItemMoveAdapter) recyclerView.getAdapter()).onItemMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Swipe is disabled, so any non-idle state here is the start of a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DraggableHolder) {
                ((DraggableHolder) viewHolder).onDragStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


}
