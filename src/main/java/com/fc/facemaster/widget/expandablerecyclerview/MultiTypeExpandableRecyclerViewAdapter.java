/*
 * Adds nothing to ExpandableRecyclerViewAdapter beyond passing on the same group and child holder
 * type parameters.
 */
package com.fc.facemaster.widget.expandablerecyclerview;

import com.fc.facemaster.widget.expandablerecyclerview.viewholders.ChildViewHolder;
import com.fc.facemaster.widget.expandablerecyclerview.viewholders.GroupViewHolder;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder> extends ExpandableRecyclerViewAdapter<GVH, CVH> {


}
