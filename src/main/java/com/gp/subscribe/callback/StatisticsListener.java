/*
 * Receives one report per purchase with its token, order id and type, either subs or inapp.
 */
package com.gp.subscribe.callback;

import android.content.Context;

/**
 * 统计收集监听
 */

public interface StatisticsListener {

    void report(Context context, String token, String orderId, String type);

}
