/*
 * Adds an equal left, right and top gap of space pixels around each RecyclerView item. Items that
 * have an adapter position get no bottom gap, so one gap separates consecutive items.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VERSION_Bio_SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public VERSION_Bio_SpacesItemDecoration(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        // Bottom margin only when the view has no adapter position
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION)
            outRect.bottom = space;
        else
            outRect.bottom = 0;

    }

}
