/*
 * An abstract RecyclerView adapter parameterised by a group holder type and a child holder type;
 * it declares no members of its own.
 */
package com.fc.facemaster.widget.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;

import com.fc.facemaster.widget.expandablerecyclerview.viewholders.ChildViewHolder;
import com.fc.facemaster.widget.expandablerecyclerview.viewholders.GroupViewHolder;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder> extends RecyclerView.Adapter {

}
