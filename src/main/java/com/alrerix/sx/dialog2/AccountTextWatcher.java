/*
 * Keeps an EditText at no more than 20 ASCII letters and digits by rewriting its content inside
 * onTextChanged. A change that makes the text too long is cut to 20 characters, a toast is shown,
 * and the method returns. Otherwise every character other than a letter or digit is removed. Each
 * setText call runs this watcher again, and the loop ends once a pass finds nothing to change.
 */
package com.alrerix.sx.dialog2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alrerix.sx.activate.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AccountTextWatcher implements TextWatcher {
    final SimpleLayoutGroup owner;
    final EditText editText;

    AccountTextWatcher(SimpleLayoutGroup owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String words = editText.getText().toString();
        // Truncation runs before filtering, so 25 characters that include symbols are first cut to
        // 20, and the re-entrant call removes the symbols. Lengths count UTF-16 units.
        if (words.length() > 20) {
            String cutWords = words.substring(0, 20);
            editText.setText(cutWords);
            editText.setSelection(cutWords.length());

            ToastUtils.showToast(owner.getContext(), "字符个数不能超过20个");
            return;
        }

        String regex = "[^a-zA-Z0-9]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(words);
        // "ab c_1" becomes "abc1". Moving the cursor to the end lets typing continue after the
        // cleaned text.
        String aftersStr = matcher.replaceAll("").trim();
        if (!words.equals(aftersStr)) {
            editText.setText(aftersStr);
            editText.setSelection(aftersStr.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
