package com.quavizo.app.core.view.game.forum.tool;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Span clean-up before Html.toHtml.
 */
public class HtmlUtils {

    /**
     * A copy of the text in which touching or overlapping bold/italic/underline spans of the same
     * kind are merged into one, so the exported HTML has one tag per styled run instead of one per
     * typed character.
     */
    public static Spanned normalizeSpans(Spanned text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // Each kind is merged on its own, so BOLD, ITALIC and BOLD_ITALIC runs never merge with
        // one another.
        merge(sb, UnderlineSpan.class, null);
        merge(sb, StyleSpan.class, Typeface.BOLD);
        merge(sb, StyleSpan.class, Typeface.ITALIC);
        merge(sb, StyleSpan.class, Typeface.BOLD_ITALIC);
        return sb;
    }

    private static <T extends CharacterStyle> void merge(SpannableStringBuilder sb, Class<T> kind, Integer style) {
        List<int[]> runs = new ArrayList<>();
        for (T span : sb.getSpans(0, sb.length(), kind)) {
            // style is null only for underline, so the cast is reached only for StyleSpan.
            if (style != null && ((StyleSpan) span).getStyle() != style) continue;
            runs.add(new int[]{sb.getSpanStart(span), sb.getSpanEnd(span)});
            // Removing is done while looping over the array returned by getSpans.
            sb.removeSpan(span);
        }
        // Sorted by start so that one pass can merge neighbours.
        runs.sort((a, b) -> a[0] - b[0]);
        int[] cur = null;
        for (int[] r : runs) {
            // Touching runs merge as well: [0,3] and [3,5] become [0,5]; [0,3] and [4,5] stay
            // apart.
            if (cur != null && r[0] <= cur[1]) {
                cur[1] = Math.max(cur[1], r[1]);
                continue;
            }
            if (cur != null) set(sb, kind, style, cur);
            cur = r;
        }
        if (cur != null) set(sb, kind, style, cur);
    }

    private static void set(SpannableStringBuilder sb, Class<?> kind, Integer style, int[] run) {
        Object span = kind == UnderlineSpan.class ? new UnderlineSpan() : new StyleSpan(style);
        // EXCLUSIVE_INCLUSIVE: text typed at a run's end extends the style, and text typed at its
        // start does not.
        sb.setSpan(span, run[0], run[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
