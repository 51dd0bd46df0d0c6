/*
 * Sends statistics events to one of three server endpoints: user, sub and opt. Each endpoint has
 * its own cache of unsent events and its own lock. Every report call drains that cache under the
 * lock through collectPending and sends the drained events plus the new one as a single
 * StatRequest on the io scheduler. If the server answers not OK or the request fails, the whole
 * batch goes back into the cache. Each event is also logged through AnalyticsLogger right away,
 * whatever the upload outcome.
 */
package com.fc.facemaster.stat;

import android.annotation.SuppressLint;

import com.fc.app.analytics.AnalyticsLogger;
import com.fc.facemaster.FaceMasterApp;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.bean.stat.StatEvent;
import com.fc.facemaster.api.request.stat.StatRequest;
import com.fc.facemaster.api.service.StatOptService;
import com.fc.facemaster.api.service.StatSubService;
import com.fc.facemaster.api.service.StatUserService;
import com.fc.lib_common.network.response.BaseResult;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 上传数据统计到服务器
 */
public class StatUploader {

  /**
   * Events whose upload failed, waiting to go out with the next report on the same channel. The
   * three caches are guarded by userLock, subLock and optLock respectively.
   */
  private static List<StatEvent> userCache= new CopyOnWriteArrayList<>();
  private static List<StatEvent> subCache = new CopyOnWriteArrayList<>();
  private static List<StatEvent> optCache = new CopyOnWriteArrayList<>();

  private static final Object userLock = new Object();
  private static final Object subLock = new Object();
  private static final Object optLock = new Object();

  /**
   * 用户日志
   */
  @SuppressLint("CheckResult")
  public static void reportUserStat(final StatEvent stat) {
    final List<StatEvent> pending;
    // Holding the lock makes reading and clearing the cache one step, so two concurrent reports
    // cannot both send the same cached events.
    synchronized (userLock){
      pending = collectPending(stat, userCache);
    }
    StatRequest statRequest = new StatRequest(pending);
    ApiClient.getService(StatUserService.class).userStat(statRequest)
        .subscribeOn(Schedulers.io())
        .subscribe(new Consumer<BaseResult>() {
      @Override
      public void accept(BaseResult baseResult) {
        // The batch returns to the cache on a not-OK result as well as on an error, so it is
        // resent with the next event of this kind.
        if (!baseResult.isOK()){
          synchronized (userLock){
            userCache.addAll(pending);
          }
        }
      }
    }, new Consumer<Throwable>(){
      @Override
      public void accept(Throwable throwable) throws Exception {
        synchronized (userLock){
          userCache.addAll(pending);
        }
      }
    });
    AnalyticsLogger.logEvent(FaceMasterApp.getAppContext(), stat.opCode, stat.toBundle());
  }


  /**
   * sub统计日志
   */
  @SuppressLint("CheckResult")
  public static void reportSubStat(final StatEvent stat){
    final List<StatEvent> pending;
    synchronized (subLock){
      pending = collectPending(stat, subCache);
    }
    StatRequest statRequest = new StatRequest(pending);
    ApiClient.getService(StatSubService.class).subStat(statRequest).subscribeOn(Schedulers.io())
        .subscribe(new Consumer<BaseResult>() {
      @Override
      public void accept(BaseResult baseResult) {
        if (!baseResult.isOK()){
          synchronized (subLock){
            subCache.addAll(pending);
          }
        }
      }
    }, new Consumer<Throwable>(){
      @Override
      public void accept(Throwable throwable) throws Exception {
        synchronized (subLock){
          subCache.addAll(pending);
        }
      }
    });
    AnalyticsLogger.logEvent(FaceMasterApp.getAppContext(), stat.opCode, stat.toBundle());
  }

  /**
   * 操作日志
   */
  @SuppressLint("CheckResult")
  public static void reportOptStat(final StatEvent stat){
    final List<StatEvent> pending;
    synchronized (optLock){
      pending = collectPending(stat, optCache);
    }
    StatRequest statRequest = new StatRequest(pending);
    ApiClient.getService(StatOptService.class).optStat(statRequest).subscribeOn(Schedulers.io())
        .subscribe(new Consumer<BaseResult>() {
      @Override
      public void accept(BaseResult baseResult) {
        if (!baseResult.isOK()){
          synchronized (optLock){
            optCache.addAll(pending);
          }
        }
      }
    }, new Consumer<Throwable>(){
      @Override
      public void accept(Throwable throwable) throws Exception {
        synchronized (optLock){
          optCache.addAll(pending);
        }
      }
    });
    AnalyticsLogger.logEvent(FaceMasterApp.getAppContext(), stat.opCode, stat.toBundle());
  }

  /**
   * 取出之前上报失败缓存的事件，与本次事件合并后一起上报
   */
  private static List<StatEvent> collectPending(StatEvent stat, List<StatEvent> cache){
    List<StatEvent> pending = new ArrayList<>();
    if (!cache.isEmpty()) {
      // Only one event is dropped per call: a cache of 12 loses its oldest entry, the remaining 11
      // are moved out, and the new event makes a batch of 12.
      if (cache.size() > 10){
        //缓存超过10个时丢弃最早的事件
        cache.remove(0);
      }
      pending.addAll(cache);
      cache.clear();
    }
    // The new event always comes last, after any older cached ones, so the batch keeps arrival
    // order.
    pending.add(stat);
    return pending;
  }
}
