/*
 * Retrofit declaration for sending analytics to the "opt" host. optStat POSTs a StatRequest to
 * "common" with src 27000 and returns an Observable of BaseResult.
 */
package com.fc.facemaster.api.service;

import com.fc.facemaster.api.ApiConfig;
import com.fc.facemaster.api.request.stat.StatRequest;
import com.fc.lib_common.network.response.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatOptService {
    String STAT_DOMAIN_PREFIX_OPT = "https://opt.stat.";
    String BASE_URL_TEST = "https://" + ApiConfig.Domains.TEST_DOMAIN;
    /**
     * Builds the host from "opt.stat." plus the shared domain; the test URL uses the test domain
     * without that prefix.
     */
    String BASE_URL = STAT_DOMAIN_PREFIX_OPT + ApiConfig.Domains.DOMAIN;

    @POST("common?src=27000")
    Observable<BaseResult> optStat(@Body StatRequest request);
}
