/*
 * A paid horoscope function that sets only a title and a recommend image, overriding nothing else
 * from BaseFunction.
 */
package com.fc.facemaster.function;

import com.fc.facemaster.R;
import com.fc.facemaster.function.base.BaseFunction;

public class DailyHoroscopeFunction extends BaseFunction {

    public DailyHoroscopeFunction() {
        super(FUNCTION_DAILY_HOROSCOPE);
        setTitleResId(R.string.c2);
    }

    @Override
    public int getRecommendImgRes() {
        return R.drawable.k9;
    }

    @Override
    public boolean isFreeFunc() {
        return false;
    }
}
