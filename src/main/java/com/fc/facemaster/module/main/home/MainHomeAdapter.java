/*
 * Builds the home screen list from a list of BaseFunction, picking one of four row layouts by
 * function type and sending taps to a listener and to the stats reporter. The horoscope card
 * reports each new animation segment through CardListener. The adapter stores it in lastFrame and
 * calls notifyItemChanged on the bound card's position with the frame as payload, so only the
 * horoscope data is rebound, with a fade. Progress a card saves is kept here and given to any card
 * created later, so the animation resumes there. Frame notifications are skipped until
 * onAttachedToRecyclerView has stored the RecyclerView.
 */
package com.fc.facemaster.module.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fc.facemaster.R;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.function.base.BaseFunction;
import com.fc.facemaster.module.main.HoroscopeCardViewHolder;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.facemaster.widget.OnItemClickListener;
import com.fc.lib_common.utils.ClickFilter;

import java.util.List;

public class MainHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<BaseFunction> functions;

    private OnItemClickListener<BaseFunction> itemClickListener;

    private RecyclerView recyclerView;

    /**
     * Progress last saved by a horoscope card; -1 until one is saved, and passed to each new card.
     */
    private float progress = -1.0f;

    /**
     * Position of the horoscope card last bound; frame changes notify this position.
     */
    private int boundPosition = -1;

    /**
     * Segment index last reported by a card, also returned by getLastFrame; -1 before any report.
     */
    private int lastFrame = -1;

    public MainHomeAdapter(Context context, List<BaseFunction> functions) {
        this.context = context;
        this.functions = functions;
    }

    public void setOnItemClickListener(OnItemClickListener<BaseFunction> l) {
        itemClickListener = l;
    }

    public int getLastFrame() {
        return lastFrame;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View types come from getItemViewType: 2 is the Lottie row, 3 the horoscope card, and 4
        // and the default are function rows that differ only in layout.
        switch (viewType) {
            case 2:
                viewHolder = new OldFunctionHolder(LayoutInflater.from(context).inflate(R.layout.d1, parent, false));
                break;
            case 3:
                // The card is always built with theme 1, so its theme-2 styling is not used from
                // here.
                viewHolder = new HoroscopeCardViewHolder(context, 1, parent, progress, new HoroscopeCardViewHolder.CardListener() {
                    @Override
                    public void onProgressChanged(float savedProgress) {
                        progress = savedProgress;
                    }

                    @Override
                    public void onFrameChanged(final int frame) {
                        // The frame sent as payload makes the payload onBindViewHolder rebind just
                        // the horoscope instead of running a full bind.
                        lastFrame = frame;
                        if (recyclerView != null) {
                            // Notifying during a layout pass is not allowed, so defer it
                            if (recyclerView.isComputingLayout()) {
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainHomeAdapter.this.notifyItemChanged(boundPosition, frame);
                                    }
                                });
                            } else {
                                MainHomeAdapter.this.notifyItemChanged(boundPosition, frame);
                            }
                        }
                    }
                });
                break;
            case 4:
                viewHolder = new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.d2, parent, false));
                break;
            default:
                viewHolder = new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.d0, parent, false));
        }
        // The handler reads the position from the tag set at bind time, so a recycled view uses
        // its current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickFilter refuses the tap, it is dropped with no callback and no stats.
                if (!ClickFilter.getInstance().canTrigger()) {
                    return;
                }
                // Stats are reported only when a listener is set.
                if (itemClickListener != null) {
                    int position = (int) view.getTag();
                    BaseFunction function = functions.get(position);
                    itemClickListener.onItemClick(view, position, function);
                    reportClick(function);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OldFunctionHolder) {
            ((OldFunctionHolder) holder).bindFunction(position);
        } else if (holder instanceof FunctionHolder) {
            ((FunctionHolder) holder).bindFunction(position);
        } else if (holder instanceof HoroscopeCardViewHolder) {
            // Saving the position lets later frame changes notify this card.
            boundPosition = position;
            ((HoroscopeCardViewHolder) holder).refresh(position);
        }
        // The click handler reads this tag back to find the function.
        holder.itemView.setTag(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; the superclass sends it to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // The payloads in this adapter are Integer frames posted from onFrameChanged; only the
            // first in the list is applied, and other holder types ignore a payload bind.
            int frame = (int) payloads.get(0);
            if (holder instanceof HoroscopeCardViewHolder) {
                ((HoroscopeCardViewHolder) holder).bindHoroscope(frame, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list makes the adapter empty.
        return functions == null ? 0 : functions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps function type to view type: 1 to 2, 9 to 3, 12 to 4, anything else to 1.
        int type = functions == null ? 0 : functions.get(position).getType();
        if (type == 1) {
            return 2;
        } else if (type == 9) {
            return 3;
        } else if (type == 12) {
            return 4;
        }
        return 1;
    }

    /**
     * Turns a function type into a stats op code; types without a case, such as 6 or 12, send
     * nothing.
     */
    private void reportClick(BaseFunction function) {
        if (function == null) {
            return;
        }
        String opCode = null;
        switch (function.getType()) {
            case 1:
                opCode = "home_click_old";
                break;
            case 2:
                opCode = "home_click_daily_face";
                break;
            case 3:
                opCode = "home_click_baby";
                break;
            case 4:
                opCode = "home_click_ethnicity";
                break;
            case 5:
                opCode = "home_click_beauty_pk";
                break;
            case 7:
                opCode = "home_click_exotic";
                break;
            case 8:
                opCode = "home_click_love";
                break;
            case 9:
                opCode = "home_click_daily_horoscope";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(opCode)) {
            StatUploader.reportOptStat(new StatEvent().withOpCode(opCode));
        }
    }

    /**
     * A general function row with a title, optional detail text, an icon, and a label shown for
     * free functions.
     */
    class FunctionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qs)
        TextView titleTv;

        @BindView(R.id.desc)
        TextView descTv;

        @BindView(R.id.gt)
        ImageView imgIv;

        @BindView(R.id.jc)
        ImageView labelIv;

        public FunctionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindFunction(int position) {
            BaseFunction function = functions.get(position);
            if (function != null) {
                titleTv.setText(function.getTitleResId());
                // -1 means no detail text, which clears what a recycled view held.
                if (function.getDetailResId() != -1) {
                    descTv.setText(function.getDetailResId());
                } else {
                    descTv.setText(null);
                }
                int iconResId = function.getIconResId();
                // An icon id of 0 hides the icon but keeps its space (INVISIBLE), while a missing
                // label is removed from layout (GONE).
                if (iconResId != 0) {
                    imgIv.setImageResource(iconResId);
                    imgIv.setVisibility(View.VISIBLE);
                } else {
                    imgIv.setVisibility(View.INVISIBLE);
                }
                // Only free functions get a label; 0 stands for no label.
                int labelResId = function.isFreeFunc() ? R.drawable.g5 : 0;
                if (labelResId == 0) {
                    labelIv.setVisibility(View.GONE);
                } else {
                    labelIv.setVisibility(View.VISIBLE);
                    labelIv.setImageResource(labelResId);
                }
            }
        }
    }

    /**
     * An older-style row whose bind sets only the title; its Lottie view is bound but not touched
     * here.
     */
    class OldFunctionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qs)
        TextView titleTv;

        @BindView(R.id.gv)
        BaseLottieAnimationView imgLottie;

        public OldFunctionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindFunction(int position) {
            BaseFunction function = functions.get(position);
            if (function != null) {
                titleTv.setText(function.getTitleResId());
            }
        }
    }
}
