/*
 * Validates the two form fields and passes them to the dialog's submitVerify only when both are
 * non-empty after trimming. The name is checked first, so an empty name shows its toast and
 * returns before the ID field is read. Input made only of whitespace counts as empty.
 */
package com.alrerix.sx.realname2;

import android.text.TextUtils;
import android.view.View;

import com.alrerix.sx.activate.ToastUtils;

/**
 * Event listener, called when Submit button is clicked.
 */
class SubmitClickListener implements View.OnClickListener {

	final RealNameDialog2 dialog;

	/**
	 * @param d
	 *            Owning dialog
	 */
	SubmitClickListener(final RealNameDialog2 d) {
		dialog = d;
	}

	@Override
	public void onClick(final View v) {
        String name = dialog.contentView.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(dialog.activity, "请输入真实姓名");
            return;
        }

        String idCard = dialog.contentView.idInput.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(dialog.activity, "请输入身份证");
            return;
        }

        dialog.submitVerify(name, idCard);
	}

}
