/*
 * Lets the user pick a race category from a bottom sheet built on an ExpandableListView. Three
 * groups hold sub-items, and two more groups are selectable on their own. The pick is held as a
 * group index plus a child index, and the click listeners update both and call updateSelection.
 * updateSelection refreshes the list, resolves the indices to mSelectedItem and brightens the next
 * button. Pressing next dismisses only once something is selected, and onDismiss passes the
 * selected key, or null, to the host activity if it implements OnRaceSelectedListener.
 */
package com.fc.facemaster.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fc.facemaster.R;
import com.fc.lib_common.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RaceSelectDialogFragment extends BaseDialogFragment {

    @BindView(R.id.m5)
    TextView mNextTv;

    @BindView(R.id.na)
    ExpandableListView mRaceElv;

    private RaceAdapter mAdapter;
    /**
     * mSelectedItem is what onDismiss reports; the two indices only drive highlighting.
     */
    private RaceItem mSelectedItem;
    /**
     * A value of -1 in both indices means nothing is picked. A childless group is stored with
     * child index -1, so no child row matches it.
     */
    private int mSelectedGroupIndex = -1;
    private int mSelectedChildIndex = -1;

    public static void show(FragmentManager fm) {
        new RaceSelectDialogFragment().showIfNotAdded(fm);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // The next button starts at alpha 100 of 255, so it looks disabled until updateSelection
        // finds a selection.
        mNextTv.getBackground().setAlpha(100);
        // initData must run before setAdapter because it is what creates mAdapter.
        initData();
        mRaceElv.setAdapter(mAdapter);
        // A null indicator removes the default expand arrow from group rows.
        mRaceElv.setGroupIndicator(null);
        mRaceElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups without children are selectable on their own.
                if (mAdapter.getChildrenCount(groupPosition) == 0) {
                    mSelectedGroupIndex = groupPosition;
                    mSelectedChildIndex = -1;
                    updateSelection();
                }
                // Returning false lets the list go on to expand or collapse the group as usual.
                return false;
            }
        });
        mRaceElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                mSelectedGroupIndex = groupPosition;
                mSelectedChildIndex = childPosition;
                updateSelection();
                return false;
            }
        });
        // Only one group stays expanded at a time.
        mRaceElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = mAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition && mRaceElv.isGroupExpanded(i)) {
                        mRaceElv.collapseGroup(i);
                    }
                }
            }
        });
    }

    private void updateSelection() {
        // notifyDataSetChanged rebinds the visible rows, which is how the view holders move the
        // highlight and check mark to the new indices.
        mAdapter.notifyDataSetChanged();
        if (mSelectedGroupIndex > -1) {
            // The cast holds because every entry in the adapter's group list is a RaceGroup.
            RaceGroup group = (RaceGroup) mAdapter.getGroup(mSelectedGroupIndex);
            if (mAdapter.getChildrenCount(mSelectedGroupIndex) == 0) {
                mSelectedItem = group;
            } else {
                // For a group with children, the child at mSelectedChildIndex is taken. A null
                // child leaves the earlier selection in place.
                Object childSelected = mAdapter.getChild(mSelectedGroupIndex, mSelectedChildIndex);
                if (childSelected != null) {
                    mSelectedItem = (RaceItem) childSelected;
                }
            }
        }

        // Nothing here clears mSelectedItem, so after the first pick the button stays fully
        // opaque.
        if (mSelectedItem != null) {
            mNextTv.getBackground().setAlpha(255);
        } else {
            mNextTv.getBackground().setAlpha(100);
        }
    }

    private void initData() {
        List<RaceGroup> groups = new ArrayList<>();
        // The three parent groups get an empty key because they are never selected themselves.
        // Only their children and the two childless groups carry keys that can be reported.
        RaceGroup whiteGroup = new RaceGroup("", getString(R.string.gr),
                new ArrayList<RaceItem>());
        whiteGroup.getChildren().add(new RaceItem("caucasian", getString(R.string.gs)));
        whiteGroup.getChildren().add(new RaceItem("middle_east", getString(R.string.gt)));
        groups.add(whiteGroup);

        RaceGroup yellowGroup = new RaceGroup("", getString(R.string.gk),
                new ArrayList<RaceItem>());
        yellowGroup.getChildren().add(new RaceItem("east_asia", getString(R.string.gl)));
        yellowGroup.getChildren().add(new RaceItem("southeast_asia", getString(R.string.gn)));
        yellowGroup.getChildren().add(new RaceItem("south_asia", getString(R.string.gm)));
        groups.add(yellowGroup);

        RaceGroup mixGroup = new RaceGroup("", getString(R.string.gh),
                new ArrayList<RaceItem>());
        mixGroup.getChildren().add(new RaceItem("hispanic_american", getString(R.string.gi)));
        mixGroup.getChildren().add(new RaceItem("latin_american", getString(R.string.gj)));
        groups.add(mixGroup);

        // A null child list makes these groups childless: getChildrenCount returns 0, so a tap on
        // the group selects it directly.
        groups.add(new RaceGroup("black", getString(R.string.go), null));
        groups.add(new RaceGroup("other", getString(R.string.gp), null));

        mAdapter = new RaceAdapter(groups);
    }

    /**
     * Without a selection the tap is ignored and the dialog stays open. With one, dismiss leads to
     * onDismiss, which delivers the key.
     */
    private void confirmSelection() {
        if (mSelectedItem == null) {
            return;
        }

        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, so the listener gets null when the dialog closes with
        // nothing picked.
        String key = mSelectedItem == null ? null : mSelectedItem.getKey();
        if (getActivity() instanceof OnRaceSelectedListener) {
            ((OnRaceSelectedListener) getActivity()).onRaceSelected(key);
        }
        // The listener is called before super.onDismiss passes the dismissal on.
        super.onDismiss(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b0;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.e8;
    }

    @Override
    protected float getDimAmount() {
        return 0f;
    }

    @OnClick({R.id.m5})
    public void onViewClick(View view) {
        if (view.getId() == R.id.m5) {
            confirmSelection();
        }
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        // Bottom gravity, together with full width and wrapped height, anchors the sheet to the
        // screen's bottom edge.
        return Gravity.BOTTOM;
    }

    class RaceAdapter extends BaseExpandableListAdapter {
        private List<RaceGroup> mGroups;

        public RaceAdapter(List<RaceGroup> groups) {
            mGroups = groups;
        }

        @Override
        public int getGroupCount() {
            // A null group list counts as no groups.
            return mGroups == null ? 0 : mGroups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group's child count is 0 whether its list is null or empty.
            List<RaceItem> children = mGroups.get(groupPosition).getChildren();
            return children == null ? 0 : children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mGroups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            List<RaceItem> children = mGroups.get(groupPosition).getChildren();
            return children == null ? null : children.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; with hasStableIds false, the list does not rely on them
            // across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // Rows are recycled: a view is inflated only when none is passed in, and its holder is
            // kept in the view's tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.db, parent, false);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // bind runs on every call, so a recycled row always shows the current selection.
            holder.bind(groupPosition, (RaceGroup) getGroup(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.da, parent, false);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.bind(groupPosition, childPosition, (RaceItem) getChild(groupPosition, childPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener to fire.
            return true;
        }
    }

    class GroupViewHolder {
        TextView mLabelTv;
        View mDividerView;
        ImageView mCheckIv;
        View itemView;

        public GroupViewHolder(View itemView) {
            this.itemView = itemView;
            mLabelTv = itemView.findViewById(R.id.qs);
            mDividerView = itemView.findViewById(R.id.eh);
            mCheckIv = itemView.findViewById(R.id.gy);
        }

        public void bind(int groupIndex, RaceGroup group) {
            // The divider is hidden only on the first group, so it appears between groups.
            mDividerView.setVisibility(groupIndex == 0 ? View.GONE : View.VISIBLE);
            mLabelTv.setText(group.getLabel());
            // Groups that have children are never highlighted; only a selected childless group
            // gets the tinted background and the check mark.
            if (mAdapter.getChildrenCount(groupIndex) == 0 &&
                    mSelectedGroupIndex == groupIndex) {
                itemView.setBackgroundColor(Color.parseColor("#1a8d899e"));
                mCheckIv.setVisibility(View.VISIBLE);
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                mCheckIv.setVisibility(View.GONE);
            }
        }
    }

    class ChildViewHolder {
        TextView mLabelTv;
        ImageView mCheckIv;
        View itemView;

        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            mLabelTv = itemView.findViewById(R.id.qs);
            mCheckIv = itemView.findViewById(R.id.gy);
        }

        public void bind(int groupIndex, int childIndex, RaceItem item) {
            mLabelTv.setText(item.getLabel());
            // Both indices must match, so a child at the same position in another group stays
            // unmarked.
            if (mSelectedGroupIndex == groupIndex && mSelectedChildIndex == childIndex) {
                itemView.setBackgroundColor(Color.parseColor("#1a8d899e"));
                mCheckIv.setVisibility(View.VISIBLE);
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                mCheckIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A group is also a RaceItem, so a childless group can be stored in mSelectedItem and report
     * its own key.
     */
    class RaceGroup extends RaceItem {
        private List<RaceItem> mChildren;

        public RaceGroup(String key, String label, List<RaceItem> children) {
            super(key, label);
            mChildren = children;
        }

        public List<RaceItem> getChildren() {
            return mChildren;
        }
    }

    class RaceItem {
        private String mKey;
        private String mLabel;

        public RaceItem(String key, String label) {
            mKey = key;
            mLabel = label;
        }

        public String getKey() {
            return mKey;
        }

        public String getLabel() {
            return mLabel;
        }
    }

    /**
     * onRaceSelected receives the chosen key, or null when nothing was picked.
     */
    public interface OnRaceSelectedListener {
        void onRaceSelected(String key);
    }
}
