/*
 * Caches today's horoscope entries and maps zodiac sign names to resources, through one shared
 * instance. loadDailyPreview stores the preview list in a map keyed by sign name. getSignName and
 * getSelectItems use the same twelve lower-case names in the same order, and the resource switches
 * use those names too. The fetch methods return streams that the caller subscribes to. Read
 * article ids are kept in the "horoscope" preferences as one comma-separated string.
 */
package com.fc.facemaster.module.horoscope;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.fc.facemaster.R;
import com.fc.facemaster.api.ApiClient;
import com.fc.facemaster.api.request.ApiRequest;
import com.fc.facemaster.api.request.DailyHoroscopeRequest;
import com.fc.facemaster.api.request.HoroscopeCompatRequest;
import com.fc.facemaster.api.bean.Horoscope;
import com.fc.facemaster.api.result.DailyHoroscopePreviewResult;
import com.fc.facemaster.api.result.DailyHoroscopeResult;
import com.fc.facemaster.api.result.HoroscopeCompatResult;
import com.fc.lib_common.rx.ResultTransformer;
import com.fc.lib_common.utils.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoroscopeManager {

    /**
     * Sign name to entry. Only cacheHoroscopes fills it, and it stays null until the first preview
     * response arrives, so earlier lookups return null.
     */
    private Map<String, Horoscope> horoscopeMap;

    /**
     * All callers share one instance, so the cached map is shared across screens.
     */
    public static HoroscopeManager getInstance() {
        return SingletonHolder.instance;
    }

    private HoroscopeManager() {
    }

    /**
     * Fire-and-forget: the subscription is not kept and the result only reaches callers through
     * the cache. The CheckResult lint warning about the ignored return value is suppressed.
     */
    @SuppressLint("CheckResult")
    public void loadDailyPreview() {
        ApiClient.getFaceService().getDailyHoroscopePreview(new ApiRequest())
                .compose(new ResultTransformer<>())
                .subscribe(new Consumer<DailyHoroscopePreviewResult>() {
                    @Override
                    public void accept(DailyHoroscopePreviewResult horoscopePreviewResult) throws Exception {
                        // A null result leaves any earlier cache in place.
                        if (horoscopePreviewResult != null) {
                            cacheHoroscopes(horoscopePreviewResult.todayHoroscopes);
                        }
                    }
                });
    }

    /**
     * Builds a fresh map and swaps it in whole, so the old map stays in use until the new one is
     * complete. A null list keeps the old map. If two entries share a horoscope name, the later
     * one wins: two "leo" entries leave only the second.
     */
    private void cacheHoroscopes(List<Horoscope> horoscopes) {
        if (horoscopes != null) {
            Map<String, Horoscope> map = new HashMap<>(horoscopes.size());
            for (Horoscope horoscope : horoscopes) {
                map.put(horoscope.horoscope, horoscope);
            }
            horoscopeMap = map;
        }
    }

    /**
     * Exact, case-sensitive key match. Returns null when nothing is cached or the name is absent.
     */
    public Horoscope getHoroscope(String name) {
        return horoscopeMap != null ? horoscopeMap.get(name) : null;
    }

    /**
     * The index follows getSignName, so 4 gives "leo". An index outside 0..11 gives a null name,
     * which finds nothing unless some entry's horoscope field was null, because HashMap accepts a
     * null key.
     */
    public Horoscope getHoroscopeByIndex(int index) {
        return getHoroscope(getSignName(index));
    }

    /**
     * Unknown, differently cased or null names return 0, which is not a valid resource id, so
     * callers must check the result. These pairs must stay in step with getSelectItems.
     */
    public int getNameResId(String sign) {
        if (sign != null) {
            switch (sign) {
                case "aries":
                    return R.string.e7;
                case "taurus":
                    return R.string.f3;
                case "gemini":
                    return R.string.ep;
                case "cancer":
                    return R.string.e8;
                case "leo":
                    return R.string.eq;
                case "virgo":
                    return R.string.f6;
                case "libra":
                    return R.string.er;
                case "scorpio":
                    return R.string.f1;
                case "sagittarius":
                    return R.string.f0;
                case "capricorn":
                    return R.string.e9;
                case "aquarius":
                    return R.string.e6;
                case "pisces":
                    return R.string.ez;
            }
        }
        return 0;
    }

    /**
     * Same sign table as getNameResId, here for the icon drawable, with the same 0 result for null
     * or unknown names.
     */
    public int getIconResId(String sign) {
        if (sign != null) {
            switch (sign) {
                case "aries":
                    return R.drawable.gb;
                case "taurus":
                    return R.drawable.gk;
                case "gemini":
                    return R.drawable.ge;
                case "cancer":
                    return R.drawable.gc;
                case "leo":
                    return R.drawable.gf;
                case "virgo":
                    return R.drawable.gl;
                case "libra":
                    return R.drawable.gg;
                case "scorpio":
                    return R.drawable.gj;
                case "sagittarius":
                    return R.drawable.gi;
                case "capricorn":
                    return R.drawable.gd;
                case "aquarius":
                    return R.drawable.ga;
                case "pisces":
                    return R.drawable.gh;
            }
        }
        return 0;
    }

    /**
     * Builds a new list on each call, in getSignName order, so position 0 is aries and 11 is
     * pisces. Each item repeats the string and icon pairs from getNameResId and getIconResId, so a
     * change to either table needs the same change here.
     */
    public ArrayList<HoroscopeSelectAdapter.HoroscopeItem> getSelectItems() {
        ArrayList<HoroscopeSelectAdapter.HoroscopeItem> items = new ArrayList<>();
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("aries", R.string.e7, R.drawable.gb));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("taurus", R.string.f3, R.drawable.gk));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("gemini", R.string.ep, R.drawable.ge));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("cancer", R.string.e8, R.drawable.gc));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("leo", R.string.eq, R.drawable.gf));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("virgo", R.string.f6, R.drawable.gl));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("libra", R.string.er, R.drawable.gg));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("scorpio", R.string.f1, R.drawable.gj));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("sagittarius", R.string.f0, R.drawable.gi));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("capricorn", R.string.e9, R.drawable.gd));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("aquarius", R.string.e6, R.drawable.ga));
        items.add(new HoroscopeSelectAdapter.HoroscopeItem("pisces", R.string.ez, R.drawable.gh));
        return items;
    }

    /**
     * Banner drawable per sign, or 0 for null or unknown names.
     */
    public int getBannerResId(String sign) {
        if (sign != null) {
            switch (sign) {
                case "aries":
                    return R.drawable.ls;
                case "taurus":
                    return R.drawable.m1;
                case "gemini":
                    return R.drawable.lv;
                case "cancer":
                    return R.drawable.lt;
                case "leo":
                    return R.drawable.lw;
                case "virgo":
                    return R.drawable.m2;
                case "libra":
                    return R.drawable.lx;
                case "scorpio":
                    return R.drawable.m0;
                case "sagittarius":
                    return R.drawable.lz;
                case "capricorn":
                    return R.drawable.lu;
                case "aquarius":
                    return R.drawable.lr;
                case "pisces":
                    return R.drawable.ly;
            }
        }
        return 0;
    }

    /**
     * No subscription happens here. The caller subscribes to the returned stream, and the result
     * is never written to the cache.
     */
    public Observable<DailyHoroscopeResult> fetchDailyHoroscope(String alias) {
        return ApiClient.getFaceService().getDailyHoroscope(new DailyHoroscopeRequest(alias))
                .compose(new ResultTransformer<DailyHoroscopeResult>());
    }

    /**
     * The four arguments go into one HoroscopeCompatRequest in this order; the caller subscribes,
     * as with fetchDailyHoroscope.
     */
    public Observable<HoroscopeCompatResult> fetchCompatibility(String anotherName, String anotherAlias, String myGender, String anotherGender) {
        return ApiClient.getFaceService().getHoroscopeCompatResult(new HoroscopeCompatRequest(anotherName, anotherAlias, myGender, anotherGender))
                .compose(new ResultTransformer<HoroscopeCompatResult>());
    }

    /**
     * Returns the raw stored string, for example "3,7,12". It may be empty or null, which
     * markArticleRead allows for.
     */
    public String getReadArticleIds() {
        return PreferenceHelper.getInstance("horoscope").getString("key_horoscope_has_read_article");
    }

    /**
     * Adds each id only once. With "3,7" stored, id 7 matches an element and returns without
     * writing, while id 12 stores "3,7,12". An empty or null store becomes just "12".
     */
    public void markArticleRead(int articleId) {
        String ids = String.valueOf(articleId);
        String previous = getReadArticleIds();
        if (TextUtils.isEmpty(previous)) {
            ids = String.valueOf(articleId);
        } else {
            // stored as a comma separated id list; skip ids already present
            for (String s : previous.split(",")) {
                if (ids.equals(s)) {
                    return;
                }
            }
            ids = previous + "," + articleId;
        }
        PreferenceHelper.getInstance("horoscope").putString("key_horoscope_has_read_article", ids);
    }

    /**
     * Any index outside 0..11, including a negative one, leaves sign null and returns it.
     */
    public String getSignName(int index) {
        String sign = null;
        switch (index) {
            case 0:
                sign = "aries";
                break;
            case 1:
                sign = "taurus";
                break;
            case 2:
                sign = "gemini";
                break;
            case 3:
                sign = "cancer";
                break;
            case 4:
                sign = "leo";
                break;
            case 5:
                sign = "virgo";
                break;
            case 6:
                sign = "libra";
                break;
            case 7:
                sign = "scorpio";
                break;
            case 8:
                sign = "sagittarius";
                break;
            case 9:
                sign = "capricorn";
                break;
            case 10:
                sign = "aquarius";
                break;
            case 11:
                sign = "pisces";
                break;
        }
        return sign;
    }

    /**
     * Holder idiom: the JVM initialises this class once, on the first getInstance call, so the
     * instance is created lazily without locking.
     */
    private static class SingletonHolder {
        private static final HoroscopeManager instance = new HoroscopeManager();
    }
}
