package com.fc.facemaster.widget.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a group row that also handles clicks; built with a null item view.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected GroupViewHolder() {
        super(null);
    }
}
