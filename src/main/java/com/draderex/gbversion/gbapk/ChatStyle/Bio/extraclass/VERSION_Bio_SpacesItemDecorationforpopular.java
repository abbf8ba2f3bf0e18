package com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VERSION_Bio_SpacesItemDecorationforpopular extends RecyclerView.ItemDecoration {
    private int space;

    public VERSION_Bio_SpacesItemDecorationforpopular(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION)
            outRect.bottom = space;
        else
            outRect.bottom = 0;
        // This overrides the top set above. An item at adapter position 0 gets no top offset, and
        // every other item gets space.
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = 0;
        else
            outRect.top = space;
    }

}
