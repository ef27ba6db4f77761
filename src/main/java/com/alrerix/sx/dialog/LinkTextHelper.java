/*
 * Makes one, two or three substrings of a TextView's existing text clickable. Each setter rebuilds
 * the text as a SpannableStringBuilder, puts a ClickableLinkSpan over the first occurrence of each
 * substring, installs LinkMovementMethod and sets the text back. Each span forwards its click to a
 * SpanClickListener and draws in the sw_color_base resource color.
 */
package com.alrerix.sx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alrerix.sx.activate.ResUtil;

/**
 * Process-wide singleton that turns parts of a TextView's current text into clickable links. It
 * keeps the last text in a field, so call it only from the UI thread.
 */
public class LinkTextHelper {
    private static LinkTextHelper instance;
    private String currentText;

    private LinkTextHelper() {
        currentText = "";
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

    public void setLinkText(TextView textView, String clickText, SpanClickListener clickListener) {
        // Only the first occurrence of clickText is linked, and it must appear in the text:
        // indexOf returns -1 otherwise, and setSpan rejects a negative start. For "Agree to Terms"
        // with clickText "Terms", indexOf gives 9 and the span covers 9 to 14.
        currentText = textView.getText().toString();
        SpannableStringBuilder spannableText = new SpannableStringBuilder(currentText);
        spannableText.setSpan(new ClickableLinkSpan(clickListener,textView.getContext()), currentText.indexOf(clickText), currentText.indexOf(clickText) + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // the links would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableText);
    }

    /**
     * Works like setLinkText. Each substring is searched from the start of the text on its own, so
     * the same presence rule holds for each of them.
     */
    public void setTwoLinks(TextView textView, String clickText, SpanClickListener clickListener, String clickText2, SpanClickListener clickListener2) {
        currentText = textView.getText().toString();
        SpannableStringBuilder spannableText = new SpannableStringBuilder(currentText);
        spannableText.setSpan(new ClickableLinkSpan(clickListener, textView.getContext()), currentText.indexOf(clickText), currentText.indexOf(clickText) + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ClickableLinkSpan(clickListener2, textView.getContext()), currentText.indexOf(clickText2), currentText.indexOf(clickText2) + clickText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableText);
    }

    /**
     * Three-substring form with the same rules. Each span gets its own listener, matched to its
     * text by parameter order.
     */
    public void setThreeLinks(TextView textView, String clickText, SpanClickListener clickListener, String clickText2, SpanClickListener clickListener2, String clickText3, SpanClickListener clickListener3) {
        currentText = textView.getText().toString();
        SpannableStringBuilder spannableText = new SpannableStringBuilder(currentText);
        spannableText.setSpan(new ClickableLinkSpan(clickListener, textView.getContext()), currentText.indexOf(clickText), currentText.indexOf(clickText) + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ClickableLinkSpan(clickListener2, textView.getContext()), currentText.indexOf(clickText2), currentText.indexOf(clickText2) + clickText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ClickableLinkSpan(clickListener3, textView.getContext()), currentText.indexOf(clickText3), currentText.indexOf(clickText3) + clickText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableText);
    }


    /**
     * Called with the TextView that was tapped when its span is clicked.
     */
    public interface SpanClickListener {
        void onClick2(View view);
    }

    /**
     * An inner class, so each span holds a reference to the singleton as well as to the context it
     * reads its color from.
     */
    private class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
        private SpanClickListener listener;
        private Context context;

        public ClickableLinkSpan(SpanClickListener listener,  Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            listener.onClick2(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the link color and an underline. The color is then replaced by the
            // resource color while the underline stays. Color.parseColor throws
            // IllegalArgumentException if the resource string is not a valid color.
            super.updateDrawState(ds);
            String colorStr = ResUtil.getColorString(context, "sw_color_base");
            ds.setColor(Color.parseColor(colorStr));
        }
    }
}
