package com.fc.facemaster.widget.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;

/**
 * Holder for a child row; built with a null item view.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    protected ChildViewHolder() {
        super(null);
    }
}
