/*
 * A free horoscope matching function that sets only a title and a recommend image, overriding
 * nothing else from BaseFunction.
 */
package com.fc.facemaster.function;

import com.fc.facemaster.R;
import com.fc.facemaster.function.base.BaseFunction;

public class HoroscopeMatchingFunction extends BaseFunction {

    public HoroscopeMatchingFunction() {
        super(FUNCTION_HOROSCOPE_MATCHING);
        setTitleResId(R.string.ew);
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.kb;
    }

    @Override
    public boolean isFreeFunc() {
        return true;
    }
}
