/*
 * Edits one piece of profile text, either a nickname (type 1) or a signature (type 2), and hands
 * the result to a static TextSaveCallback. start stores the callback and packs title, content,
 * hint, type and length limit into the intent. findViews reads these extras back before
 * initContent uses them to show the matching field. The title-bar save button checks the text and,
 * if a callback is set, passes it on and closes the screen.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 修改个人信息中的文本信息界面
 *
 */
public class EditPersonalTextInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView nicknameTip;
    private EditText nicknameEdit;
    private EditText signatureEdit;
    TextView signatureTip;

    private String desc;
    private String title;
    private String content;
    private int type;
    /**
     * Attached only to the signature field.
     */
    TextWatcher textWatcher = new TextCounterWatcher(this);
    int maxTextNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        initContent();
    }

    private void findViews() {
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        content = getIntent().getStringExtra("content");
        // A missing type makes initContent set up neither field. A missing maxTextNum of 0 means
        // there is no length limit, but text is still required.
        type = getIntent().getIntExtra("type", 0);
        maxTextNum = getIntent().getIntExtra("maxTextNum", 0);
    }

    private void initContent() {
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        signatureEdit = (EditText) findViewById(R.id.et_signatue);
        nicknameTip = (TextView) findViewById(R.id.tv_update_nickname_tip);
        signatureTip = (TextView) findViewById(R.id.tv_update_signatue_tip);

        helper.setLeftText(R.string.back);
        helper.setRightTextRes(R.string.save);
        helper.setClickListener(this);
        signatureEdit.addTextChangedListener(textWatcher);
        helper.setTitle(title);

        // The desc hint appears above the edit for either type whenever it is non-empty.
        if (!StringUtil.isEmpty(desc)) {
            nicknameTip.setVisibility(View.VISIBLE);
            nicknameTip.setText(desc);
        } else {
            nicknameTip.setVisibility(View.GONE);
        }

        if (type == 1) {
            // 昵称
            nicknameEdit.setVisibility(View.VISIBLE);
            signatureEdit.setVisibility(View.GONE);
            signatureTip.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(content)) {
                nicknameEdit.setText(content);
            }
        } else if (type == 2) {
            // 签名
            signatureEdit.setVisibility(View.VISIBLE);
            signatureTip.setVisibility(View.VISIBLE);
            nicknameEdit.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(content)) {
                signatureEdit.setText(content);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_nickname;
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_titlebar_right:
            if (type == 1) {
                content = nicknameEdit.getText().toString();
            } else if (type == 2) {
                content = signatureEdit.getText().toString();
            }

            // A negative maxTextNum accepts empty text; otherwise empty text gets the warning
            // dialog. A positive limit caps the length: with maxTextNum 20 a 25-character nickname
            // is rejected, while 0 skips the length check.
            if (maxTextNum<0||!StringUtil.isEmpty(content)) {
                if (maxTextNum> 0&&content.length() >maxTextNum) {
                    UIHelper.showSimpleDialog(context, "提示", "输入的内容不得超过" + maxTextNum + "个字符");
                } else {
                    // With no callback registered, the button does nothing and the screen stays
                    // open.
                    if(callback!=null){
                        callback.onTextSaved(content);
                        finish();
                    }
                }
            } else {
                UIHelper.showSimpleDialog(context, "提示", "输入的内容不能为空");
            }
            break;
            default:break;
        }

    }
    
    public static void start(Context context, String title, String content, String desc, int type, int maxLength, TextSaveCallback callback) {
        // The callback is static, so each call replaces the one from the previous start, and it
        // stays referenced after the screen closes.
        EditPersonalTextInfoActivity.callback = callback;
        Intent intent = new Intent(context, EditPersonalTextInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        intent.putExtra("maxTextNum", maxLength);
        context.startActivity(intent);
    }
    
    public static TextSaveCallback callback;
    public interface TextSaveCallback{
        void onTextSaved(String text);
    }
}
