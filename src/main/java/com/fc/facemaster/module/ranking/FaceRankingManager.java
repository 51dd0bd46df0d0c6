/*
 * Keeps face-ranking state for the app: an in-memory result, a ranking result stored as JSON in
 * preferences, and a batch of likes waiting to be sent. recordLike adds to the batch for one
 * report; switching to another report sends the old batch first. A single five-second timer then
 * sends whatever has built up. The user's rank is read from the stored JSON and kept in memory
 * until saveResult resets it.
 */
package com.fc.facemaster.module.ranking;

import android.text.TextUtils;

import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.LikeRequest;
import com.fc.facemaster.api.bean.FaceRankingInfo;
import com.fc.facemaster.api.result.FaceRankingResult;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.utils.GsonUtils;
import com.fc.lib_common.utils.PreferenceHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FaceRankingManager {

    /**
     * Held only in memory and separate from the copy stored in preferences.
     */
    private FaceRankingResult cachedResult; //排行榜结果
    /**
     * 0 means not yet known, so getUserRanking reads preferences again.
     */
    private int cachedUserRanking = 0;

    private AtomicBoolean flushScheduled = new AtomicBoolean(false); //是否已经计划等待提交点赞
    private AtomicInteger pendingLikeCount = new AtomicInteger(0); //当前累积点赞数量
    /**
     * 0 means no report is pending.
     */
    private int pendingReportId; //目标reportId

    /**
     * The holder class creates the single instance the first time getInstance runs.
     */
    private static class InstanceHolder {
        private static final FaceRankingManager INSTANCE = new FaceRankingManager();
    }

    public static FaceRankingManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FaceRankingManager() {
    }

    public Observable<FaceRankingResult> fetchFaceRanking() {
        return ApiClient.getFaceService().getFaceRanking(new ApiRequest()).compose(new ResultTransformer<>());
    }

    public FaceRankingResult getCachedResult() {
        return cachedResult;
    }

    public void setCachedResult(FaceRankingResult result) {
        cachedResult = result;
    }

    public synchronized void recordLike(int reportId) {
        // Liking report 7 twice and then report 9 sends (7, 2) at once; report 9's like then waits
        // for the timer.
        if (pendingReportId != reportId && pendingReportId != 0) { //当前的reportId不一致时，提交上次的reportId的点赞
            submitPendingLikes();
        }
        pendingReportId = reportId;
        pendingLikeCount.incrementAndGet();

        scheduleFlush();
    }

    private void scheduleFlush() {
        // At most one timer is pending; likes made while it waits join the same batch.
        if (flushScheduled.get()) { //已经计划，等待
            return;
        }

        //设置5s后提交
        flushScheduled.set(true);
        Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) throws Exception {
                        // The flag is cleared before flushing, so the next like can start a new
                        // timer.
                        flushScheduled.set(false);
                        flushPendingLikes();
                    }
                });
    }

    public synchronized void flushPendingLikes() {
        // 未初始化或未设置点赞数量
        if (pendingReportId == 0 || pendingLikeCount.get() == 0) {
            return;
        }

        submitPendingLikes();
    }

    /**
     * The request is sent without waiting for a response, and the state is cleared at once.
     * Callers hold the lock through the synchronized recordLike or flushPendingLikes.
     */
    private void submitPendingLikes() {
        // 提交并清空
        LikeRequest request = new LikeRequest(pendingReportId, pendingLikeCount.get());
        ApiClient.getFaceService().submitLike(request)
                .subscribeOn(Schedulers.io())
                .subscribe();

        pendingReportId = 0;
        pendingLikeCount.set(0);
    }

    public int getUserRanking() {
        // A cached positive rank is returned without reading preferences.
        if (cachedUserRanking > 0) {
            return cachedUserRanking;
        }

        FaceRankingResult result = readCachedResult();
        if (result != null && result.userRanking != null) {
            cachedUserRanking = result.userRanking.ranking;
        }
        return cachedUserRanking;
    }

    public List<FaceRankingInfo> getFaceRankingInfoList() {
        FaceRankingResult result = readCachedResult();
        return result != null ? result.faceRankingInfoList : null;
    }

    private FaceRankingResult readCachedResult() {
        String json = PreferenceHelper.getInstance("face").getString("key_face_ranking_result");
        return !TextUtils.isEmpty(json) ? GsonUtils.fromJson(json, FaceRankingResult.class) : null;
    }

    /**
     * Saves only when nothing is stored yet, so an existing stored result is kept.
     */
    public void cacheIfAbsent(FaceRankingResult result) {
        FaceRankingResult cached = readCachedResult();
        if (cached == null) {
            saveResult(result);
        }
    }

    public void saveResult(FaceRankingResult result) {
        if (result != null) {
            // Resets the in-memory rank so the next getUserRanking reads the new JSON; a null
            // result changes nothing.
            cachedUserRanking = 0;
            PreferenceHelper.getInstance("face").putString("key_face_ranking_result", GsonUtils.toJson(result));
        }
    }
}
