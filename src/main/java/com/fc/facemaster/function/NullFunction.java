/*
 * A free function with the FUNCTION_NULL id and no title, detail or icon, returning -1 instead of
 * a drawable id as its recommend image.
 */
package com.fc.facemaster.function;

import com.fc.facemaster.function.base.BaseFunction;

public class NullFunction extends BaseFunction {

    public NullFunction() {
        super(FUNCTION_NULL);
    }

    @Override
    public int getRecommendImgRes() {
        return -1;
    }

    @Override
    public boolean isFreeFunc() {
        return true;
    }
}
