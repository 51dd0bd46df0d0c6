/*
 * Exposes a baby report to the view as two live values: the report's baby image URL and the gender
 * read back from the stored request.
 */
package com.fc.facemaster.module.baby;

import android.arch.lifecycle.MutableLiveData;

import com.fc.facemaster.api.request.BabyRequest;
import com.fc.facemaster.api.result.BabyReportResult;
import com.fc.facemaster.viewmodel.BaseReportViewModel;
import com.fc.lib_common.utils.GsonUtils;

public class BabyReportViewModel extends BaseReportViewModel<BabyReportResult> {

    public MutableLiveData<String> imageUrl = new MutableLiveData<>();
    public MutableLiveData<String> infoText = new MutableLiveData<>();

    /**
     * The request info is parsed as JSON into a BabyRequest. When parsing yields null, infoText
     * keeps its previous value.
     */
    @Override
    protected void onReportSet(BabyReportResult result) {
        super.onReportSet(result);
        imageUrl.setValue(result.babyImageUrl);

        BabyRequest request = GsonUtils.fromJson(
                result.getRequestInfo(),
                BabyRequest.class);
        if (request != null) {
            infoText.setValue(request.gender);
        }

    }

}
