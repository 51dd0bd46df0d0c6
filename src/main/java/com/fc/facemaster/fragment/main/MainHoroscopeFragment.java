/*
 * Shows the horoscope tab as a paged article list. Inflating the view creates a fresh adapter,
 * restarts paging at page 1 and connects the adapter's load-more callback to loadNextPage. Each
 * request carries the page number, a page size of 10 and the ids of read articles. Success
 * advances the page and appends the articles with a has-more flag, and failure shows a toast. Each
 * request's subscription is handed to addDisposable.
 */
package com.fc.facemaster.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fc.facemaster.R;
import com.fc.facemaster.api.request.HoroscopeArticleRequest;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.result.HoroscopeArticleResult;
import com.fc.facemaster.module.horoscope.HoroscopeManager;
import com.fc.facemaster.module.main.horoscope.MainHoroscopeAdapter;
import com.fc.lib_common.base.BaseBKFragment;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.utils.ImageLoader;
import com.fc.lib_common.utils.LogUtil;
import com.fc.lib_common.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class MainHoroscopeFragment extends BaseBKFragment implements MainTabPage {

    @BindView(R.id.d0) ViewGroup mContentLay;
    @BindView(R.id.ge) RecyclerView mHoroscopeRv;

    private MainHoroscopeAdapter adapter;
    /**
     * The 1-based page to request next. It grows only on success, so a failed page is requested
     * again on the next load-more.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.b8;
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        super.onViewInflated(inflatedView);
        ImageLoader.applyStatusBarPadding(getActivity(), mContentLay);
        adapter = new MainHoroscopeAdapter(getActivity());
        // A new view starts its empty list from the first page again.
        pageIndex = 1;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mHoroscopeRv.setLayoutManager(layoutManager);
        mHoroscopeRv.setAdapter(adapter);
        adapter.setLoadMoreListener(new MainHoroscopeAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtil.debug("MainHoroscopeFragment", "onLoadMore");
                loadNextPage();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // No request is sent here. Articles are fetched only when the adapter calls onLoadMore.
        adapter.showLoading();
    }

    private void loadNextPage() {
        // Read ids are fetched fresh on every request, so articles marked read between pages are
        // included.
        String readIds = HoroscopeManager.getInstance().getReadArticleIds();
        addDisposable(ApiClient.getInstance().getHoroscopeArticles(new HoroscopeArticleRequest(pageIndex, 10.0F, readIds))
        .compose(new ResultTransformer<HoroscopeArticleResult>())
        .subscribe(new Consumer<HoroscopeArticleResult>() {
            @Override
            public void accept(HoroscopeArticleResult result) throws Exception {
                // Advanced before the articles are added. For example, a successful page 1 leaves
                // pageIndex at 2 for the next call.
                pageIndex++;
                // Only a hasNext of exactly 1 counts as more pages. Any other value tells the
                // adapter the list is complete.
                adapter.addArticles(result.articles, result.hasNext == 1);
            }
        }, new Consumer<Throwable>() {
            // A failed page says so; the adapter keeps its loading state.
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show(R.string.g1);
            }
        }));
    }

    @Override
    public void resetTab() {
    }
}
