/*
 * Keeps a "current/total" page label on the puzzle activity up to date, recomputing it from the
 * RecyclerView's layout manager each time the scroll state changes.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.activity.scan.MorePuzzleActivity;

public class PageIndicatorScrollListener extends RecyclerView.OnScrollListener {
    public final MorePuzzleActivity activity;

    public PageIndicatorScrollListener(MorePuzzleActivity morePuzzleActivity) {
        this.activity = morePuzzleActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Assumes the list uses a LinearLayoutManager; any other manager type throws a
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findFirstCompletelyVisibleItemPosition = layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
        // The fully visible position is -1 when no item fits wholly on screen, so the first partly
        // visible item is used instead; a null manager gives 0 and never reaches this branch.
        if (findFirstCompletelyVisibleItemPosition < 0) {
            findFirstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        }
        int itemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        // Position 2 of 5 items shows "3/5", and a null manager shows "1/0".
        this.activity.pageCountText.setText((findFirstCompletelyVisibleItemPosition + 1) + "/" + itemCount);
    }
}
