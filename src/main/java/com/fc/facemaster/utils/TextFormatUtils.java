/*
 * Formats counts as short K, M and B strings, and parses HTML across Android versions.
 */
package com.fc.facemaster.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;

public class TextFormatUtils {

    /**
     * 格式化次数
     */
    public static String formatCount(long count) {
        // The thresholds use >, so boundary values drop a unit: 1000000 becomes 1000.0 K and
        // prints as 1000K, and 10000 prints as it is.
        if (count > 1000000000L) {
            float b = count / 1E09F;
            DecimalFormat fnum = new DecimalFormat("0.00");
            return fnum.format(b) + "B";
        } else if (count > 1000000L) {
            float m = count / 1E06F;
            // Fewer decimals are shown as the value grows: 1500000 gives 1.50M, 25000000 gives
            // 25.0M and 150000000 gives 150M.
            if (m >= 100) {
                return (int) (m) + "M";
            } else if (m >= 10) {
                DecimalFormat fnum = new DecimalFormat("0.0");
                return fnum.format(m) + "M";
            }
            DecimalFormat fnum = new DecimalFormat("0.00");
            return fnum.format(m) + "M";
        } else if (count > 10000L) {
            float k = count / 1000.0F;
            if (k >= 100) {
                return (int) (k) + "K";
            } else {
                DecimalFormat fnum = new DecimalFormat("0.0");
                return fnum.format(k) + "K";
            }
        } else {
            return count + "";
        }
    }

    public static Spanned parseHtml(String html) {
        // FROM_HTML_MODE_LEGACY on N and later matches the single-argument form used before N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

}
