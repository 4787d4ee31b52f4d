/*
 * Contract for a comment input footer: showing a comment, setting and reading text, switching the
 * emoji and picture panels, handling activity results, resetting and reporting visibility.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selvono.android.common.model.entity.MutualCommentEntity;

public interface FooterHost {
	void showComment(MutualCommentEntity comment);

	void setText(String content);

	void onActivityResult2(int requestCode, int resultCode, Intent data);

	View getFooterView();

	void dismissPanels();

	void showEmojiPanel();

	void showPicPanel();

	String getInputText();

	EditText getEditText();

	void reset();

	boolean isShowing();
}
