/*
 * Builds styled text piece by piece: append adds text and remembers where it began, and each style
 * call covers exactly that last piece. create then puts the whole builder on the TextView and
 * returns it, so it comes last in the chain.
 */
package com.galvodex.socialonthemoon.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 拼接文字，样式作用于最后一次 append 的文字，create 后显示在 TextView 上
 */
public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the most recently appended text; 0 before any append. After append("12") then
     * append("元") it is 2, so a following style covers [2, 3).
     */
    private int start;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setFontProportion(float proportion) {
        // Exclusive at both ends, so text later inserted right before or after the piece does not
        // take on the style; called before any append, the span covers the empty range [0, 0).
        builder.setSpan(new RelativeSizeSpan(proportion), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        textView.setText(builder);
        return builder;
    }
}
