/*
 * Lets the user choose public (isSecret 0) or private (isSecret 1) visibility, starting from the
 * isSecret intent extra, with a check mark and prompt text that follow the choice. Tapping the
 * finish button in the title bar posts the choice on the EventBus as a map under the isSecret key
 * and closes the screen. Leaving in any other way posts nothing.
 */
package com.selvono.android.common.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置圈子可见范围页面
 */

public class GroupRangeSelectActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout publicLayout, privateLayout;
    ImageView privateCheck, publicCheck;
    TextView promptView;
    int isSecret;
    int defaultRange = 1;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // initContent looks up the views and must run before findViews, which writes to them.
        initContent();
        findViews();
    }

    private void findViews() {
        // Any non-zero extra counts as private, while taps only ever store 0 or 1.
        isSecret = getIntent().getIntExtra("isSecret", 0);
        if (isSecret == 0) {
            privateCheck.setVisibility(View.GONE);
            publicCheck.setVisibility(View.VISIBLE);
            promptView.setText(R.string.promt_public);
        } else {
            privateCheck.setVisibility(View.VISIBLE);
            publicCheck.setVisibility(View.GONE);
            promptView.setText(R.string.promt_private);
        }
    }

    private void initContent() {
        publicLayout = (RelativeLayout) findViewById(R.id.rl_public);
        privateLayout = (RelativeLayout) findViewById(R.id.rl_private);
        privateCheck = (ImageView) findViewById(R.id.iv_select_private);
        publicCheck = (ImageView) findViewById(R.id.iv_select_public);
        promptView = (TextView) findViewById(R.id.tv_promt);

        helper.setTitleRes(R.string.title_add_group);
        helper.setRightTextRes(R.string.finish);
        helper.setRightTextClickListener(this);

        publicLayout.setOnClickListener(this);
        privateLayout.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_range_select;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_titlebar_right:
                // 完成
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("isSecret", isSecret);
                EventBus.getDefault().post(data);
                finish();
                break;
            case R.id.rl_public:
                isSecret = 0;
                privateCheck.setVisibility(View.GONE);
                publicCheck.setVisibility(View.VISIBLE);
                promptView.setText(R.string.promt_public);
                break;
            case R.id.rl_private:
                isSecret = 1;
                privateCheck.setVisibility(View.VISIBLE);
                publicCheck.setVisibility(View.GONE);
                promptView.setText(R.string.promt_private);

                break;
            default:
                break;
        }
    }
}
