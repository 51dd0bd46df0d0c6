/*
 * Lists horoscope items as icon-and-title cells with a single selected position. The style given
 * at construction sets both the layout inflated, through the view type, and how the selected cell
 * is drawn. Each icon's tag carries its position, and the adapter itself is the shared click
 * listener. onClick reads the tag, moves the selection (redrawing the old and the new cell), then
 * reports the item to the listener.
 */
package com.fc.facemaster.module.horoscope;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.FontTextView;
import com.fc.facemaster.widget.OnItemClickListener;

import java.util.ArrayList;

public class HoroscopeSelectAdapter extends RecyclerView.Adapter<HoroscopeSelectAdapter.HoroscopeHolder> implements View.OnClickListener {
    private Context context;
    private ArrayList<HoroscopeItem> items;
    /**
     * Only 1 and 2 are handled. Any other value gives view type 0, for which inflateHolder returns
     * null.
     */
    private int layoutStyle = 1;
    /**
     * Starts at 0, so the first item is drawn as selected before any click.
     */
    private int selectedIndex;

    public HoroscopeSelectAdapter(Context context, ArrayList<HoroscopeItem> items, int style) {
        this.context = context;
        this.items = items;
        this.layoutStyle = style;
    }

    class HoroscopeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ie)
        ImageView mIconView;
        @BindView(R.id.ss)
        FontTextView mTitleText;

        public HoroscopeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            HoroscopeItem item = items.get(position);
            // Rebinding a recycled holder overwrites the tag, so the shared listener always reads
            // the current position.
            mIconView.setTag(Integer.valueOf(position));
            mIconView.setImageResource(item.iconRes);
            switch (layoutStyle) {
                case 1:
                    // Style 1 only swaps the icon background between selected and normal.
                    mIconView.setBackgroundResource(selectedIndex == position ? R.drawable.ax : R.drawable.az);
                    break;
                case 2:
                    mIconView.setBackgroundResource(selectedIndex == position ? R.drawable.ay : R.drawable.b0);
                    // Style 2 also shows the gk marker, makes the title white instead of grey, and
                    // switches the font from 2 to 1 for the selected cell.
                    this.itemView.findViewById(R.id.gk).setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
                    mTitleText.setTextColor(selectedIndex == position ? 0xFFFFFFFF : 0xFF8D899E);
                    mTitleText.applyFont(context, selectedIndex == position ? 1 : 2);
                    break;
            }
            mIconView.setOnClickListener(HoroscopeSelectAdapter.this);
            mTitleText.setText(item.titleRes);
        }
    }


    @Override
    public HoroscopeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HoroscopeHolder createHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HoroscopeHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(HoroscopeHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    private HoroscopeHolder inflateHolder(ViewGroup parent, int viewType) {
        HoroscopeHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new HoroscopeHolder(LayoutInflater.from(context).inflate(R.layout.d9, parent, false));
                break;
            case 2:
                holder = new HoroscopeHolder(LayoutInflater.from(context).inflate(R.layout.d8, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type simply mirrors layoutStyle, so every row in one adapter uses the same
        // layout.
        int viewType = 0;
        switch (layoutStyle) {
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
        }
        return viewType;
    }

    /**
     * Both the old and the new positions are notified so each redraws its background. Selecting
     * the current item notifies the same position twice.
     */
    private void updateSelection(int selection) {
        int lastSelection = this.selectedIndex;
        this.selectedIndex = selection;
        notifyItemChanged(lastSelection);
        notifyItemChanged(this.selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectListener(OnItemClickListener<HoroscopeItem> listener) {
        this.listener = listener;
    }

    private OnItemClickListener<HoroscopeItem> listener;

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position stored by bindItem.
        int index = (int)v.getTag();
        updateSelection(index);
        // The selection moves even when no listener is set or the list is empty.
        if (listener != null && items != null && !items.isEmpty()) {
            listener.onItemClick(v, index, items.get(index));
        }
    }

    /**
     * A plain holder for one cell: the sign name, plus the title and icon resources used by
     * bindItem.
     */
    public static class HoroscopeItem {
        public String name;
        public int titleRes;
        public int iconRes;
        public HoroscopeItem(String name, int titleRes, int iconRes) {
            this.name = name;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }
    }
}
