/*
 * Collects text in one SpannableStringBuilder and sets it on a single TextView. appendText records
 * where each piece starts, so setColor covers only the latest piece. apply puts the whole text on
 * the view and can be called again after more appends.
 */
package com.utils.common.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a text piece by piece; setColor colours the piece appended last; apply shows it.
 */
public class SpanTextBuilder {
    public final TextView view;
    public final SpannableStringBuilder text = new SpannableStringBuilder();
    public int lastStart;

    public SpanTextBuilder(TextView view) {
        this.view = view;
    }

    public static SpanTextBuilder forView(TextView view) {
        return new SpanTextBuilder(view);
    }

    public SpanTextBuilder appendText(CharSequence piece) {
        lastStart = text.length();
        text.append(piece);
        return this;
    }

    public SpanTextBuilder setColor(int color) {
        // Exclusive ends keep text appended later outside this colour.
        text.setSpan(new ForegroundColorSpan(color), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void apply() {
        view.setText(text);
    }
}
