/*
 * Edits the remark name shown for another user. It prefills an EditText from the passed UserDetail
 * and shows a clear button whenever the field has text. The title-bar action sends the text and
 * the parsed user id through the user API's unbindAccount, with a RemarkNameCallback.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

public class UserRemarkNameSetActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private EditText remarkEdit;
	private ImageButton clearButton;
	private UserDetail userDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		findViews();
	}

	private void findViews() {
		// A userDetail extra is required, since getRemarkName is called on it without a null
		// check.
		userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
		if (!StringUtil.isEmpty(userDetail.getRemarkName())) {
			// initContent has already attached the text watcher, so this prefill also runs
			// afterTextChanged and shows the clear button.
			remarkEdit.setText(userDetail.getRemarkName());
		}
	}

	private void initContent() {
		helper.setTitle("备注信息");
		helper.setRightText("完成");

		remarkEdit = (EditText) findViewById(R.id.et_remarkname);
		clearButton = (ImageButton) findViewById(R.id.ib_clear_presseds);
		remarkEdit.addTextChangedListener(this);
		helper.setRightTextClickListener(this);
		clearButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_remarknameset;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (remarkEdit.getText().toString().length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_titlebar_right:
			String remarkName = remarkEdit.getText().toString();
			if (StringUtil.isEmpty(remarkName)) {
				// Ensures a non-null string is sent, so an emptied field submits an empty remark
				// name.
				remarkName="";
			}
			AppModel.getInstance().getUserApi().unbindAccount(this, new RemarkNameCallback(this),Integer.valueOf(userDetail.getUserID()), remarkName);
			break;
		case R.id.ib_clear_presseds:
			// Emptying the field makes afterTextChanged hide the clear button again.
			remarkEdit.setText("");
			break;
		default:
			break;
		}
	}

}
