/*
 * Turns chosen substrings of a TextView's existing text into clickable, bold, fixed-colour links.
 * Each call reads the view's current text and builds a new spannable copy, shared through the
 * instance fields. It places one LinkSpan over the first occurrence of each link phrase and writes
 * the result back into the view. A click on a span is forwarded to the SpanClickListener given for
 * that phrase.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class LinkTextHelper {

    private SpannableStringBuilder spannableText;
    /**
     * Lazily created single shared instance, published by getInstance with a null check both
     * outside and inside the class lock.
     */
    private static LinkTextHelper instance;
    private String text = "";

    private LinkTextHelper() {
    }

    public static LinkTextHelper getInstance() {
        if (instance == null) {
            synchronized (LinkTextHelper.class) {
                if (instance == null) {
                    instance = new LinkTextHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first occurrence of linkPoint is linked, and it must occur in the view's text; for
     * example, in "Read the Terms now" the phrase "Terms" starts at index 9, so the span covers 9
     * to 14. The spannable copy replaces the view's text, so any spans already on it are lost.
     */
    public void linkText(TextView textview, String linkPoint, SpanClickListener listener) {
        text = textview.getText().toString();
        spannableText = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase outside the
        // link.
        spannableText.setSpan(new LinkSpan(listener, textview.getContext()), text.indexOf(linkPoint), text.indexOf(linkPoint) + linkPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textview.setMovementMethod(LinkMovementMethod.getInstance());//这里必须为textview设置setMovementMethod方法才能够实现点击超链接的能力.
        textview.setText(spannableText);
    }

    /**
     * Works like linkText but adds two spans to one copy of the text. Each phrase is located
     * independently by its first occurrence.
     */
    public void linkTwoTexts(TextView textview, String firstLinkPoint, SpanClickListener firstListener, String secondLinkPoint, SpanClickListener secondListener) {
        text = textview.getText().toString();
        spannableText = new SpannableStringBuilder(text);
        spannableText.setSpan(new LinkSpan(firstListener, textview.getContext()), text.indexOf(firstLinkPoint), text.indexOf(firstLinkPoint) + firstLinkPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new LinkSpan(secondListener, textview.getContext()), text.indexOf(secondLinkPoint), text.indexOf(secondLinkPoint) + secondLinkPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setText(spannableText);

    }

    /**
     * Forwards a click to the listener and restyles only the covered text.
     */
    private class LinkSpan extends ClickableSpan implements View.OnClickListener {
        private SpanClickListener listener;
        private Context context;

        public LinkSpan(SpanClickListener listener, Context context) {
            super();
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            listener.onSpanClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base class styling is applied first, and then the colour and bold typeface
            // replace its colour.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#393C44"));
            ds.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public interface SpanClickListener {
        void onSpanClick(View v);
    }

}
