/*
 * Feeds a list of exotic styles into a RecyclerView, one row per style, each with an icon, a title
 * and a selection marker. The marker shows only on the row at the selected position. Rows are
 * inflated by onCreateViewHolder and filled by the holder's bind. A tap on a row's icon goes to
 * the registered listener with the row's position and style, and setSelectedPosition moves the
 * marker by redrawing the old and the new row.
 */
package com.fc.facemaster.module.exotic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.widget.OnItemClickListener;

import java.util.List;

public class ExoticAdapter extends RecyclerView.Adapter<ExoticAdapter.ExoticViewHolder> {

    private Context context;
    private List<ExoticStyle> items;
    /**
     * Starts at 0, so the first style is marked before any tap.
     */
    private int selectedPosition = 0;
    private OnItemClickListener<ExoticStyle> onItemClickListener;

    public ExoticAdapter(Context context, List<ExoticStyle> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ExoticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bx, parent, false);
        return new ExoticViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExoticViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPos = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both rows are redrawn: if the selection moves from 0 to 3, row 0 loses its marker and
        // row 3 gains it. Passing the current position just redraws that row.
        notifyItemChanged(oldPos);
        notifyItemChanged(this.selectedPosition);
    }

    public void setOnItemClickListener(OnItemClickListener<ExoticStyle> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ExoticViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ie)
        ImageView mIconView;
        @BindView(R.id.ba)
        View mSelectedBg;
        @BindView(R.id.ix)
        ImageView mSelectedIcon;
        @BindView(R.id.ss)
        TextView mTitleText;

        public ExoticViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Markers start hidden; bind then shows them only for the selected row.
            mSelectedBg.setVisibility(View.INVISIBLE);
            mSelectedIcon.setVisibility(View.INVISIBLE);
        }

        public void bind(int position) {
            ExoticStyle item = items.get(position);
            mTitleText.setText(item.getTitle());
            mIconView.setImageResource(item.getIconResId());
            // The position is stored on the icon, so a reused holder's click reads the position of
            // its latest bind.
            mIconView.setTag(position);
            mIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, items.get(position));
                    }

                }
            });
            // Every bind sets both visibilities, because a reused holder may still show the marker
            // of the row it held before.
            boolean isSelected = selectedPosition == position;
            mSelectedBg.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            mSelectedIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
