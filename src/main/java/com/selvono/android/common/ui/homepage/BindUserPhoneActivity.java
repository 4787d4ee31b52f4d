/*
 * First step of phone binding. The user types a phone number, and the next button, enabled only
 * for non-empty input, hands off to SendCaptchaClickListener. While the user types, onTextChanged
 * formats the number by inserting spaces after the 3rd and 8th characters. It tells typing from
 * deleting by comparing the length saved in beforeTextChanged with the new length. launch stores
 * the caller's listener in the static resultCallback before starting the activity, so the listener
 * travels through that field rather than the intent.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class BindUserPhoneActivity extends BaseActivity implements
        TextWatcher {

    /** bind callback */
    IntentListener callback = new BindPhoneResultListener(this);

    /** phone */
    EditText phoneInput;

    /** next button */
    private TextView nextButton;

    /** progress dialog */
    Dialog progressDialog;

    /** result callback */
    static IntentListener resultCallback;

    /** previous length */
    private int previousLength;

    /** current length */
    private int currentLength;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    /**
     * initialize context
     */
    private void initContent() {
        progressDialog = UIHelper.showLoadingDialog(this);
        helper.setTitleRes(R.string.phone_bind);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        nextButton = (TextView) findViewById(R.id.tv_next);
        // Stays disabled until onTextChanged sees at least one character.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new SendCaptchaClickListener(this));
        phoneInput.addTextChangedListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selvono.android.common.ui.base.BaseActivity#getLayoutId()
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_user_phone;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int,
     * int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // The length before the edit. onTextChanged compares it with currentLength to tell an
        // insertion from a deletion.
        previousLength = s.length();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
     * int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        if (currentLength > 0) {
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
        } else {
            nextButton.setEnabled(false);
            nextButton.setClickable(false);
        }

        phoneInput.setTextSize(18);// 重新设置字号

        // 在4和9添加空格
        if (s.length() == 4 && previousLength < currentLength) {
            // Typing a 4th character inserts a space after the 3rd, so "1381" becomes "138 1".
            // setText re-enters this watcher: the nested call sees length 5, matches no rule and
            // only moves the cursor, so the recursion stops there.
            phoneInput.setText(phoneInput.getText().subSequence(0, 3) + " "
                    + phoneInput.getText().subSequence(3, currentLength));
        }
        if (s.length() == 9 && previousLength < currentLength) {
            // Likewise, at 9 characters "138 12345" becomes "138 1234 5", grouping the digits as
            // 3, 4 and the rest.
            phoneInput.setText(phoneInput.getText().subSequence(0, 8) + " "
                    + phoneInput.getText().subSequence(8, currentLength));
        }
        // 删除的情况
        if (previousLength > currentLength) {
            // Deleting trims only leading and trailing spaces, so a space left at the end is
            // dropped. For example, deleting the last character of "138 1" leaves "138 ", which
            // becomes "138".
            phoneInput.setText(phoneInput.getText().toString().trim());
        }

        Editable etext = phoneInput.getText();
        // Moves the cursor to the end after every change, including when the text was rewritten
        // above.
        Selection.setSelection(etext, etext.length());
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * launch activity
     * 
     * @param context
     *            - parent's context
     * @param callback
     *            - result listener
     */
    public static void launch(Activity context, IntentListener callback) {
        // Set before startActivity so the listener is already in place when the new activity runs.
        resultCallback = callback;
        Intent ittPhone = new Intent(context, BindUserPhoneActivity.class);
        context.startActivity(ittPhone);
    }
}
