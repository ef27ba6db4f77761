package com.alrerix.sx.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alrerix.sx.activate.ToastUtils;

import java.util.regex.Pattern;

/**
 * This class is a {@link TextWatcher} that limits the {@link EditText} it is attached to to 20
 * characters, and filters out any non-alphanumeric character that a user may have entered.
 */
class AlphanumericTextWatcher implements TextWatcher {

    final EditText editText;
    final BaseLayout outerLayout;

    /**
     * Creates a new {@link AlphanumericTextWatcher} that will filter alphanumeric text.
     *
     * @param outerLayout The layout whose context is used for the length warning.
     * @param editText The {@link EditText} this watcher will filter.
     */
    AlphanumericTextWatcher(final BaseLayout outerLayout, EditText editText) {
        this.outerLayout = outerLayout;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s. Each setText below calls this method again, and that call
        // sees the already changed text.
        String value = this.editText.getText().toString();
        int maxLen = 20;
        // Over-long input is cut to 20 characters and a warning is shown. Filtering is left to the
        // call that setText triggers.
        if (value.length() > maxLen) {
            String str_val = value.substring(0, maxLen);
            this.editText.setText(str_val);
            this.editText.setSelection(this.editText.length());
            ToastUtils.showToast(outerLayout.getContext(),"字符个数不能超过" + maxLen + "个");
            return;
        }
        // Strips everything except ASCII letters and digits. For example, "ab-1 c" becomes "ab1c".
        value = Pattern.compile("[^a-zA-Z0-9]").matcher(value).replaceAll("").trim();
        // Rewrite only when filtering changed something; an unconditional setText would call back
        // into this method without end.
        if (!this.editText.getText().toString().equals(value)) {
            this.editText.setText(value);
            this.editText.setSelection(value.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
