package com.didi.sdk.tools.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.BidiFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function3;

/**
 * Text helpers shared across the app. The server marks the parts of a text to stand out with
 * braces, e.g. "{25.5}元": the format methods drop the braces and style the enclosed parts.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null and empty texts are not told apart from each other: both are "no text". */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(isEmpty(a) ? null : a, isEmpty(b) ? null : b);
    }

    /** The enclosed parts of a price text get the size (dp when isDp, else px) and the color. */
    public static CharSequence formatPriceText(String text, int size, int color, boolean isDp) {
        return styleEnclosed(text, new ApplyEnclosedInBracketsFontSizeStyle(size, isDp),
                new ApplyEnclosedInBracketsHighLightStyle(color));
    }

    /** The enclosed parts get the color. */
    public static CharSequence getColoredText(String text, int color) {
        return styleEnclosed(text, new ApplyEnclosedInBracketsHighLightStyle(color));
    }

    /** The enclosed parts are bold; the whole is wrapped for the text direction of the locale. */
    public static CharSequence formatContent(String content, Locale locale) {
        CharSequence styled = styleEnclosed(content, ApplyEnclosedInBracketsBoldStyle.INSTANCE);
        if (styled.length() == 0) return styled;
        return BidiFormatter.getInstance(locale == null ? Locale.getDefault() : locale).unicodeWrap(styled);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm" in the time zone (the device's when null). */
    public static CharSequence formatTime(long timeMillis, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format.format(new Date(timeMillis));
    }

    @SafeVarargs
    private static CharSequence styleEnclosed(String text,
            Function3<SpannableString, Integer, Integer, SpannableString>... styles) {
        if (isEmpty(text)) return "";
        StringBuilder plain = new StringBuilder(text.length());
        List<int[]> ranges = new ArrayList<>();
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' && start < 0) {
                start = plain.length();
            } else if (c == '}' && start >= 0) {
                ranges.add(new int[]{start, plain.length()});
                start = -1;
            } else {
                plain.append(c);
            }
        }
        // An unclosed brace styles up to the end.
        if (start >= 0) ranges.add(new int[]{start, plain.length()});
        SpannableString span = new SpannableString(plain);
        for (int[] range : ranges) {
            if (range[0] == range[1]) continue;
            for (Function3<SpannableString, Integer, Integer, SpannableString> style : styles) {
                span = style.invoke(span, range[0], range[1]);
            }
        }
        return span;
    }
}
