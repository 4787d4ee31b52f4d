/*
 * Keeps ShareActivity's wordCount and its remaining-count label in step with the input field on
 * every edit.
 */
package com.selvono.android.common.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {
		CharSequence currentText;
		final ShareActivity shareActivity;
		
		ShareTextWatcher(ShareActivity shareActivity){
			this.shareActivity = shareActivity;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Android calls onTextChanged before afterTextChanged, so currentText holds the new
			// text by the time afterTextChanged reads its length.
			currentText = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Here s still holds the text from before the edit, so the label first shows the old
			// length.
			shareActivity.wordCount = s.length();
			shareActivity.updateWordCount(shareActivity.wordCount);
		}

		@Override
		public void afterTextChanged(Editable s) {
			shareActivity.wordCount = currentText.length();
			shareActivity.updateWordCount(shareActivity.wordCount);
		}
	}
