/*
 * Collects an optional free-text note and returns it to the calling screen. Each edit updates an
 * "n/50" counter and shows a toast past 50 characters, but input is not blocked. The title-bar
 * button finishes the screen with the text as its result.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

/**
 * 补充说明
 *
 */

public class ReportdescriptionActivity extends BaseActivity implements TextWatcher,View.OnClickListener {

    private EditText contentEdit;
    private TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.helper.setTitle("补充说明");
        this.helper.setRightText("完成");
        this.helper.setClickListener(this);
        
        contentEdit=(EditText) findViewById(R.id.et_report_escription);
        contentEdit.addTextChangedListener(this);
        countView=(TextView) findViewById(R.id.tv_count);
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reportextra;
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field on each change, so once the text passes 50 characters the toast
        // appears again on every further edit.
        String content=contentEdit.getText().toString();
        int number=content.length();
        countView.setText(number+"/50");
        if(number>50){
            ToastUtils.showToast(this, "已超过50字数");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_titlebar_right:
            String content = contentEdit.getText().toString();
            // Defaults to the empty string, so the extra is never null when the field is empty.
            String desc = "";
            if(!StringUtil.isEmpty(content)){
                desc=content;
            }
            Intent intent =new Intent();
            intent.putExtra("description", desc);
            // The result code is 1, not RESULT_OK, so callers must match 1. Leaving with the back
            // key sets no result, and the caller sees RESULT_CANCELED.
            setResult(1, intent);
            finish();
            break;

        default:
            break;
        }
    }

}
