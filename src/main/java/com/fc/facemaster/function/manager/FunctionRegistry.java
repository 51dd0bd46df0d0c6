/*
 * Keeps one shared instance of each registered function type in a sparse array keyed by type,
 * built once when the singleton is first requested. Lookups return those same instances, so state
 * kept on a function, such as a face function's image list, is seen by every caller. It also
 * builds the fixed home and recommendation lists. From the recommendation list it picks unused or
 * random entries, using each function's stored used flag.
 */
package com.fc.facemaster.function.manager;

import android.util.SparseArray;

import com.fc.facemaster.function.BabyFunction;
import com.fc.facemaster.function.BeautyContestFunction;
import com.fc.facemaster.function.DailyFaceFunction;
import com.fc.facemaster.function.DailyHoroscopeFunction;
import com.fc.facemaster.function.EthnicityFunction;
import com.fc.facemaster.function.ExoticFunction;
import com.fc.facemaster.function.GenderSwitchFunction;
import com.fc.facemaster.function.HoroscopeMatchingFunction;
import com.fc.facemaster.function.LoveFunction;
import com.fc.facemaster.function.NullFunction;
import com.fc.facemaster.function.OldFunction;
import com.fc.facemaster.function.SubscribeFunction;
import com.fc.facemaster.function.base.BaseFaceFunction;
import com.fc.facemaster.function.base.BaseFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FunctionRegistry {

    private BaseFunction nullFunction;
    private SparseArray<BaseFunction> functions;

    private FunctionRegistry() {
        nullFunction = new NullFunction();
        initFunctions();
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, and that is when
     * the registry is built.
     */
    private static class InstanceHolder {
        private static final FunctionRegistry INSTANCE = new FunctionRegistry();
    }

    public static FunctionRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Registers eleven types. FUNCTION_NULL and FUNCTION_CRYSTAL_BALL have no entry, so lookups
     * for them return null.
     */
    private void initFunctions() {
        functions = new SparseArray<>();
        functions.put(BaseFunction.FUNCTION_OLD, new OldFunction());
        functions.put(BaseFunction.FUNCTION_DAILY_HOROSCOPE, new DailyHoroscopeFunction());
        functions.put(BaseFunction.FUNCTION_DAILY_FACE, new DailyFaceFunction());
        functions.put(BaseFunction.FUNCTION_BABY, new BabyFunction());
        functions.put(BaseFunction.FUNCTION_ETHNICITY, new EthnicityFunction());
        functions.put(BaseFunction.FUNCTION_BEAUTY_CONTEST, new BeautyContestFunction());
        functions.put(BaseFunction.FUNCTION_EXOTIC, new ExoticFunction());
        functions.put(BaseFunction.FUNCTION_LOVE, new LoveFunction());
        functions.put(BaseFunction.FUNCTION_HOROSCOPE_MATCHING, new HoroscopeMatchingFunction());
        functions.put(BaseFunction.FUNCTION_SUBSCRIBE, new SubscribeFunction());
        functions.put(BaseFunction.FUNCTION_GENDER_SWITCH, new GenderSwitchFunction());
    }

    /**
     * Returns null both for a type with no entry and for a registered function that is not a
     * BaseFaceFunction.
     */
    public BaseFaceFunction getFaceFunction(int type) {
        BaseFunction function = functions.get(type);
        return function instanceof BaseFaceFunction ? (BaseFaceFunction) function : null;
    }

    public BaseFunction getFunction(int type) {
        return functions.get(type);
    }

    /**
     * Nine functions in a fixed order; subscribe and horoscope matching are left out.
     */
    public List<BaseFunction> getHomeFunctions() {
        List<BaseFunction> list = new ArrayList<>();
        list.add(getFunction(BaseFunction.FUNCTION_OLD));
        list.add(getFunction(BaseFunction.FUNCTION_GENDER_SWITCH));
        list.add(getFunction(BaseFunction.FUNCTION_EXOTIC));
        list.add(getFunction(BaseFunction.FUNCTION_BABY));
        list.add(getFunction(BaseFunction.FUNCTION_DAILY_FACE));
        list.add(getFunction(BaseFunction.FUNCTION_DAILY_HOROSCOPE));
        list.add(getFunction(BaseFunction.FUNCTION_LOVE));
        list.add(getFunction(BaseFunction.FUNCTION_BEAUTY_CONTEST));
        list.add(getFunction(BaseFunction.FUNCTION_ETHNICITY));
        return list;
    }

    /**
     * Ten functions, leaving out only subscribe. pickUnusedTypes and getRandomRecommendFunction
     * both draw from this list.
     */
    public List<BaseFunction> getRecommendFunctions() {
        List<BaseFunction> list = new ArrayList<>();
        list.add(getFunction(BaseFunction.FUNCTION_OLD));
        list.add(getFunction(BaseFunction.FUNCTION_DAILY_HOROSCOPE));
        list.add(getFunction(BaseFunction.FUNCTION_DAILY_FACE));
        list.add(getFunction(BaseFunction.FUNCTION_EXOTIC));
        list.add(getFunction(BaseFunction.FUNCTION_LOVE));
        list.add(getFunction(BaseFunction.FUNCTION_BEAUTY_CONTEST));
        list.add(getFunction(BaseFunction.FUNCTION_BABY));
        list.add(getFunction(BaseFunction.FUNCTION_ETHNICITY));
        list.add(getFunction(BaseFunction.FUNCTION_HOROSCOPE_MATCHING));
        list.add(getFunction(BaseFunction.FUNCTION_GENDER_SWITCH));
        return list;
    }

    /**
     * Returns null when every recommended function has been used. When one or two unused types
     * remain, it returns them as they are; otherwise it returns two distinct types chosen at
     * random.
     */
    public ArrayList<Integer> pickUnusedTypes() {
        List<BaseFunction> recommendFunctions = getRecommendFunctions();
        ArrayList<Integer> unusedTypes = new ArrayList<>();
        for (BaseFunction recommendFunction : recommendFunctions) {
            if (!recommendFunction.hasUsed()) {
                unusedTypes.add(recommendFunction.getType());
            }
        }
        if (unusedTypes.isEmpty()) {
            return null;
        }

        if (unusedTypes.size() <= 2) {
            return unusedTypes;
        }

        // Draws repeat until two different types are held. With five unused types, if the first
        // draw is 8 and the next is also 8, the repeat is discarded and drawing goes on. Because
        // the types are distinct and at least three remain, the loop ends.
        ArrayList<Integer> list = new ArrayList<>();
        Random random = new Random();
        while (list.size() < 2) {
            Integer type = unusedTypes.get(random.nextInt(unusedTypes.size()));
            if (!list.contains(type)) {
                list.add(type);
            }
        }
        return list;
    }

    /**
     * Uniform pick over all ten recommended functions, used or not.
     */
    public BaseFunction getRandomRecommendFunction() {
        List<BaseFunction> recommendFunctions = getRecommendFunctions();
        return recommendFunctions.get(new Random().nextInt(recommendFunctions.size()));
    }

}
