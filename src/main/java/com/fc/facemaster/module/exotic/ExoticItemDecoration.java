/*
 * Adds horizontal gaps around the items of a RecyclerView. The first item gets startSpacing on its
 * left, every other item gets innerSpacing on its left, and the last item also gets endSpacing on
 * its right.
 */
package com.fc.facemaster.module.exotic;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExoticItemDecoration extends RecyclerView.ItemDecoration {

    private int innerSpacing;
    private int startSpacing;
    private int endSpacing;

    public ExoticItemDecoration(int innerSpacing, int startSpacing, int endSpacing) {
        this.innerSpacing = innerSpacing;
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        final int lastPosition = state.getItemCount() - 1;
        if (position == 0) {
            outRect.left = startSpacing;
        } else {
            outRect.left = innerSpacing;
        }

        // With a single item, position 0 is also the last position, so that item gets both
        // startSpacing and endSpacing.
        if (position == lastPosition) {
            outRect.right = endSpacing;
        }
    }
}
