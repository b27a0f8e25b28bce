package com.torrilio.androidcommons.util.android;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions use densityDpi relative to the 160 dpi baseline, where 1 dp equals 1 px.
 */
public abstract class GeneralUtil {
    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp value
     */
    public static float convertDpToPixel(final float dp, final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Example: at 480 dpi the factor is 3, so 10 dp gives 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A int value to represent px equivalent to dp value
     */
    public static int convertDpToPixel(final int dp, final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Truncates toward zero, e.g. 1 dp at 240 dpi (factor 1.5) gives 1 px.
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into dp
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px depending on device density
     */
    public static float convertPixelsToDp(final float px, final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of the float conversion, e.g. 30 px at 480 dpi gives 10 dp.
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Helper method for creating a list of {@link Integer}s.
     *
     * @param numberFrom
     *            - number from which to start.
     * @param numberTo
     *            - number at which to end.
     * @return List<{@link Integer}>
     */
    public static List<Integer> getIntegerList(final int numberFrom, final int numberTo) {
        // Both bounds are inclusive, e.g. 3..5 gives [3, 4, 5]. numberTo = numberFrom - 1 gives an
        // empty list. A lower numberTo makes the capacity negative, and ArrayList throws
        // IllegalArgumentException.
        List<Integer> integers = new ArrayList<>(numberTo - numberFrom + 1);
        for (int i = numberFrom; i <= numberTo; i++) {
            integers.add(i);
        }
        return integers;
    }

    /**
     * Helper method for creating a list of {@link String}s.
     *
     * @param numberFrom
     *            - number from which to start.
     * @param numberTo
     *            - number at which to end.
     * @return String[]
     */
    public static String[] getIntegerStringArray(final int numberFrom, final int numberTo) {
        // Inclusive bounds, e.g. 3..5 gives {"3", "4", "5"}. A numberTo more than one below
        // numberFrom throws NegativeArraySizeException.
        String[] integers = new String[numberTo - numberFrom + 1];
        for (int i = numberFrom; i <= numberTo; i++) {
            integers[i - numberFrom] = String.valueOf(i);
        }
        return integers;
    }

    /**
     * Set padding to provided {@link View} for all sides with same value in dpPixels.
     *
     * @param view to set padding to.
     * @param padding value in dpPixels.
     */
    public static void setPadding(final View view, final int padding) {
        setPadding(view, padding, padding, padding, padding);
    }

    /**
     * Set padding in dpPixels to provided {@link View} for left, top, right and bottom sides.
     *
     * @param view to set padding to.
     * @param left of the view in dpPixels.
     * @param top of the view in dpPixels.
     * @param right of the view in dpPixels.
     * @param bottom of the view in dpPixels.
     */
    public static void setPadding(final View view, final int left, final int top, final int right, final int bottom) {
        final Context context = view.getContext();
        // Each side is converted to pixels separately with the truncating int conversion.
        view.setPadding(convertDpToPixel(left, context), convertDpToPixel(top, context), convertDpToPixel(right, context), convertDpToPixel(bottom, context));
    }
}
