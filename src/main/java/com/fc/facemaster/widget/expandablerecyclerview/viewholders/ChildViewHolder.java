package com.fc.facemaster.widget.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a child row; built around the row's item view.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    protected ChildViewHolder(View itemView) {
        super(itemView);
    }
}
