package com.fc.facemaster.widget.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a group row that also handles clicks; built around the row's item view.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected GroupViewHolder(View itemView) {
        super(itemView);
    }
}
