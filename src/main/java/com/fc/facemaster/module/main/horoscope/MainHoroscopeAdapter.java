/*
 * Supplies the horoscope home list: a header card, an entrance row and a separator, then one row
 * per loaded article, and a loading row at the end. Each change to the articles rebuilds the whole
 * item list and notifies the RecyclerView, posting the notification while a layout pass is
 * running. The adapter remembers where the header and loading rows were last bound so it can
 * refresh just those rows. Frame changes reach the card as payloads, and showLoading rebinds the
 * loading row, whose bind asks the LoadMoreListener for more articles.
 */
package com.fc.facemaster.module.main.horoscope;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.fc.facemaster.R;
import com.fc.facemaster.activity.DailyHoroscopeActivity;
import com.fc.facemaster.activity.HoroscopeMatchingActivity;
import com.fc.facemaster.activity.WebViewActivity;
import com.fc.facemaster.api.bean.Article;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.main.HoroscopeCardViewHolder;
import com.fc.facemaster.stat.StatUploader;
import com.fc.facemaster.widget.BaseLottieAnimationView;
import com.fc.lib_common.base.BaseWrapViewAdapter;
import com.fc.lib_common.eventbus.EventBusUtils;
import com.fc.lib_common.eventbus.EventMessage;
import com.fc.lib_common.image.ImageLoaderManager;
import com.fc.lib_common.utils.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class MainHoroscopeAdapter extends BaseWrapViewAdapter {

    private static final int VIEWTYPE_HEADER = 1;
    private static final int VIEWTYPE_TAB = 2;
    private static final int VIEWTYPE_SEPARATOR = 3;
    private static final int VIEWTYPE_ARTICLE = 4;

    /**
     * Must be an Activity, because the click handlers cast it to start screens.
     */
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Last progress reported by the header card. It is handed to each newly created header holder
     * so the card resumes where the old one left off. It stays -1 until the card first reports.
     */
    private float cardOffset = -1;
    /**
     * Position where the header card was last bound, used as the target of frame-change payload
     * notifications.
     */
    private int cardPosition = -1;
    /**
     * Frame last reported by the header card, used as the sign index when the card is clicked. It
     * is -1 until then.
     */
    private int selectedIndex = -1;
    /**
     * Position where the loading row was last bound. While it is -1, notifyLoadingChanged does
     * nothing.
     */
    private int loadingPosition = -1;
    /**
     * All articles received so far, in arrival order. It is null until the first addArticles call.
     */
    private List<Article> articles;
    private boolean loading = false;

    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public MainHoroscopeAdapter(Context context) {
        this.context = context;

        rebuildItems();
    }

    /**
     * Appends rather than replaces, so shown articles stay and duplicates are not filtered, and a
     * null list makes addAll throw. Because refreshData needs the RecyclerView, this works only
     * after the adapter is attached. The flag is stored first so that the rebound loading row sees
     * the new value.
     */
    public void addArticles(List<Article> articles, boolean loading) {
        this.loading = loading;
        if (this.articles == null) {
            this.articles = new ArrayList<>();
        }

        this.articles.addAll(articles);
        rebuildItems();
        refreshData();
    }

    /**
     * Requires the RecyclerView to have been attached through onAttachedToRecyclerView; before
     * that, recyclerView is null and this call throws.
     */
    private void refreshData() {
        // Defer the notification while the RecyclerView is busy
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes only the loading row. During a layout pass the call is posted, because
     * RecyclerView rejects change notifications while it is computing layout.
     */
    private void notifyLoadingChanged() {
        if (loadingPosition >= 0) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(loadingPosition);
                    }
                });
            } else {
                notifyItemChanged(loadingPosition);
            }
        }
    }

    /**
     * Positions are fixed: the header is at 0, the entrance at 1, the separator at 2, articles
     * start at 3, and the loading row is last. For example, with two articles there are six items,
     * the articles at 3 and 4 and the loading row at 5. The whole list is replaced each time.
     */
    private void rebuildItems() {
        List<ViewItem> items = new ArrayList<>();
        items.add(newItem(VIEWTYPE_HEADER, null));
        items.add(newItem(VIEWTYPE_TAB, null));
        items.add(newItem(VIEWTYPE_SEPARATOR, null));
        if (articles != null) {
            for (Article article : articles) {
                items.add(newItem(VIEWTYPE_ARTICLE, article));
            }
        }
        items.add(newItem(1001, null));
        setItems(items);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Sets the flag and rebinds the loading row, and that bind plays the animation and calls
     * onLoadMore. Nothing happens until the loading row has been bound once.
     */
    public void showLoading() {
        this.loading = true;
        notifyLoadingChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEWTYPE_HEADER:
                holder = new HoroscopeCardViewHolder(context, 2, parent,
                        cardOffset, new HoroscopeCardViewHolder.CardListener() {
                    @Override
                    public void onProgressChanged(float progress) {
                        cardOffset = progress;
                    }

                    @Override
                    public void onFrameChanged(final int frame) {
                        // Stores the frame for the click handler, then sends it as a payload to
                        // the header's last bound position so that only the card updates. The call
                        // is posted while a layout pass is running.
                        selectedIndex = frame;
                        if (recyclerView != null) {
                            if (recyclerView.isComputingLayout()) {
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyItemChanged(cardPosition, frame);
                                    }
                                });
                            } else {
                                notifyItemChanged(cardPosition, frame);
                            }
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the daily reading for the sign at selectedIndex, which is the last
                        // frame the card reported.
                        DailyHoroscopeActivity.start((Activity) context,
                                HoroscopeManager.getInstance().getSignName(selectedIndex));
                        StatUploader.reportOptStat(new StatEvent()
                                .withOpCode("horoscope_click_prediction_entrance")
                                .withOpOption("2"));
                    }
                });
                break;
            case VIEWTYPE_TAB:
                holder = new EntranceHolder(LayoutInflater.from(context).inflate(R.layout.d7, parent, false));
                break;
            case VIEWTYPE_SEPARATOR:
                // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and the
                // separator has nothing to bind.
                holder = new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.d5, parent, false)) {
                };
                break;
            case VIEWTYPE_ARTICLE:
                holder = new ArticleHolder(LayoutInflater.from(context).inflate(R.layout.d4, parent, false));
                break;
            case 1001:
                holder = new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.d_, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that refreshData and the notify helpers can check isComputingLayout and post.
        // All of them need this attachment first.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // ArticleHolder's click listener reads this tag to find its article, so the tag is
        // refreshed on every bind.
        holder.itemView.setTag(position);
        if (holder instanceof HoroscopeCardViewHolder) {
            cardPosition = position;
            ((HoroscopeCardViewHolder) holder).refresh(position);
        } else if (holder instanceof ArticleHolder) {
            ((ArticleHolder) holder).bindArticle(position);
        } else if (holder instanceof LoadingHolder) {
            loadingPosition = position;
            ((LoadingHolder) holder).playLoadingAnimation(loading);

            // Each bind of the loading row while loading is true calls onLoadMore, including
            // rebinds from showLoading and full refreshes.
            if (loading && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which is passed to super. Payloads are used
        // only for the header card, whose first payload is the frame Integer sent by
        // onFrameChanged. Other holders that receive payloads are left unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (holder instanceof HoroscopeCardViewHolder) {
            int index = (int) payloads.get(0);
            ((HoroscopeCardViewHolder) holder).bindHoroscope(index, true);
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.k7)
        BaseLottieAnimationView loadingLottie;

        public LoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A false argument leaves the animation as it is; nothing is stopped here.
         */
        public void playLoadingAnimation(boolean play) {
            if (play) {
                loadingLottie.playAnimation();
            }
        }
    }

    class EntranceHolder extends RecyclerView.ViewHolder {

        public EntranceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.d8, R.id.u5})
        public void onViewClick(View view) {
            // A shared ClickFilter gate. When it refuses, the click is dropped with no screen and
            // no stat.
            if (!ClickFilter.getInstance().canTrigger()) {
                return;
            }

            // Dispatches on view id, so one method serves both buttons wired up in the binding
            // class. The crystal ball tab posts an event instead of opening a screen.
            switch (view.getId()) {
                case R.id.d8:
                    EventBusUtils.post(new EventMessage(8, 11));
                    StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_crystal_ball_tab"));
                    break;
                case R.id.u5:
                    HoroscopeMatchingActivity.start((Activity) context);
                    StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_compatibility_tab"));
                    break;
                default:
                    break;
            }
        }
    }

    class ArticleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gt)
        ImageView imgIv;

        @BindView(R.id.qs)
        TextView titleTv;

        public ArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFilter.getInstance().canTrigger()) {
                        return;
                    }
                    StatUploader.reportOptStat(new StatEvent().withOpCode("horoscope_click_article"));
                    // The tag is the position from the last onBindViewHolder. The item found there
                    // is checked to be an Article before it is used.
                    int position = (int) v.getTag();
                    Object data = items.get(position).getData();
                    if (data instanceof Article) {
                        Article article = (Article) data;

                        WebViewActivity.start((Activity) context, context.getString(R.string.fo),
                                article.articleUrl, R.drawable.jo);

                        HoroscopeManager.getInstance().markArticleRead(article.articleId);
                    }
                }
            });
        }

        /**
         * Reads the article at the bound position from the shared item list. If that item is not
         * an Article, the views keep whatever they showed before. The preview image shows a
         * placeholder until it loads.
         */
        public void bindArticle(int position) {
            Object data = items.get(position).getData();

            if (data instanceof Article) {
                Article article = (Article) data;

                ImageLoaderManager.getInstance().load(context, article.previewImgUrl,
                        new RequestOptions()
                                .placeholder(R.drawable.jc), imgIv);

                titleTv.setText(article.title);
            }
        }
    }
}
