/*
 * A paid function that sets a title but passes -1 as its detail id and returns 0 as its recommend
 * image. It therefore provides no detail text resource and no recommend drawable.
 */
package com.fc.facemaster.function;

import com.fc.facemaster.R;
import com.fc.facemaster.function.base.BaseFunction;

public class SubscribeFunction extends BaseFunction {

    public SubscribeFunction() {
        super(FUNCTION_SUBSCRIBE);
        setTitleResId(R.string.dn);
        setDetailResId(-1);
    }

    @Override
    public int getRecommendImgRes() {
        return 0;
    }

    @Override
    public boolean isFreeFunc() {
        return false;
    }
}
