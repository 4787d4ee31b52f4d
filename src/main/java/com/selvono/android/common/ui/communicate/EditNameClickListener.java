/*
 * Forwards a click on the rename dialog's button to the supplied UIHelper.InputCallback. It passes
 * along the EditText and Dialog it was built with, so the callback can read the input and close
 * the dialog itself.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selvono.android.common.utils.UIHelper;

class EditNameClickListener implements View.OnClickListener {
	private final UIHelper.InputCallback editor;
	private final EditText text;
	private final Dialog dialog;
	final ChatGroupInfoActivity activity;

	EditNameClickListener(ChatGroupInfoActivity activity,
			UIHelper.InputCallback editor, EditText text, Dialog dialog) {
		this.activity = activity;
		this.editor = editor;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.editor.onInput(this.text, this.dialog);
	}
}
