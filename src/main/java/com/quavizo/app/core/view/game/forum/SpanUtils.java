package com.quavizo.app.core.view.game.forum;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.quavizo.app.core.view.game.forum.tool.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ResourceUtils;

/**
 * Span helpers of the forum editor, used when a post body parsed from HTML is put back into the
 * editor model (StyledChar per character, ForumImageItem per inline emoji).
 */
public class SpanUtils {

    /** The editor's usable width in px, set by the caller before building image items. */
    public static int width;

    /** Merges touching bold/italic/underline spans of one kind in place (see HtmlUtils). */
    public static void normalize(Spannable text) {
        // Works on a merged copy. Only style and underline spans are then replaced in text, so
        // image and other spans keep their places.
        Spanned merged = HtmlUtils.normalizeSpans(text);
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (span instanceof StyleSpan || span instanceof UnderlineSpan) text.removeSpan(span);
        }
        for (Object span : merged.getSpans(0, merged.length(), Object.class)) {
            if (span instanceof StyleSpan || span instanceof UnderlineSpan) {
                // These are new span objects with the merged copy's offsets and flags; offsets
                // match because the copy has the same characters.
                text.setSpan(span, merged.getSpanStart(span), merged.getSpanEnd(span), merged.getSpanFlags(span));
            }
        }
    }

    /** Every span of the text in the order it starts. */
    public static List<Object> collectSpans(Spanned text) {
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        // Ordered by start only. Arrays.sort on objects is stable, so spans with the same start
        // keep their getSpans order.
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return new ArrayList<>(Arrays.asList(spans));
    }

    /** One StyledChar per character of chars, styled as the spans of text at that index. */
    public static List<StyledChar> buildStyledChars(Spanned text, CharSequence chars) {
        List<StyledChar> list = new ArrayList<>();
        for (int i = 0; i < chars.length(); i++) {
            StyledChar sc = new StyledChar(chars.charAt(i));
            // Clamped because chars may be longer than text.
            int end = Math.min(i + 1, text.length());
            for (StyleSpan span : text.getSpans(i, end, StyleSpan.class)) {
                int style = span.getStyle();
                // BOLD_ITALIC sets both bold and italic.
                if (style == Typeface.BOLD || style == Typeface.BOLD_ITALIC) sc.setBold(true);
                if (style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC) sc.setItalic(true);
            }
            // Any underline span touching this index underlines the character.
            sc.setUnderline(text.getSpans(i, end, UnderlineSpan.class).length > 0);
            list.add(sc);
        }
        return list;
    }

    /**
     * Gives the placeholders (in order) the emoji names of the ImageSpans of the original text;
     * those whose name is no mipmap of the app are left out.
     */
    public static List<ForumImageItem> buildImageItems(Spanned original, List<ForumImageItem> items, Context context) {
        List<Object> spans = collectSpans(original);
        List<ForumImageItem> list = new ArrayList<>();
        int n = 0;
        for (Object span : spans) {
            // Non-image spans are skipped, and image spans beyond the number of placeholders are
            // ignored.
            if (!(span instanceof ImageSpan) || n >= items.size()) continue;
            // n advances even when the name is rejected, so placeholders pair with spans by
            // position. With three image spans whose second is not a mipmap, placeholders 0 and 2
            // are returned.
            ForumImageItem item = items.get(n++);
            String name = ((ImageSpan) span).getSource();
            // A resource id of 0 means no such mipmap.
            if (name != null && ResourceUtils.getResourceId(context, "mipmap", name) != 0) {
                item.setLocalPath(name);
                list.add(item);
            }
        }
        return list;
    }
}
