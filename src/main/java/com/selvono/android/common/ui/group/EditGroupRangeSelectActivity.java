/*
 * Lets the user switch a group between public and private and reports the choice through EventBus.
 * The starting value comes from the "isSecret" boolean extra. Tapping either row updates secret,
 * the check marks and the prompt. The title-bar finish button posts a map holding secret and
 * closes the page.
 */
package com.selvono.android.common.ui.group;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑群组选择范围
 */
public class EditGroupRangeSelectActivity extends BaseActivity implements OnClickListener {

    RelativeLayout publicLayout;
    RelativeLayout privateLayout;

    ImageView privateCheckView;

    ImageView publicCheckView;

    TextView promptView;

    boolean secret;
    int rangeType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent must run before findViews, which sets the check marks and prompt on the
        // views that initContent finds.
        initContent();
        findViews();

    }

    private void findViews() {
        // A missing extra counts as public.
        secret = getIntent().getBooleanExtra("isSecret", false);
        if (secret == false) {
            privateCheckView.setVisibility(View.GONE);
            publicCheckView.setVisibility(View.VISIBLE);
            promptView.setText(R.string.promt_public);
        } else {
            privateCheckView.setVisibility(View.VISIBLE);
            publicCheckView.setVisibility(View.GONE);
            promptView.setText(R.string.promt_private);
        }
    }

    private void initContent() {
        publicLayout = (RelativeLayout) findViewById(R.id.rl_public);
        privateLayout = (RelativeLayout) findViewById(R.id.rl_private);

        privateCheckView = (ImageView) findViewById(R.id.iv_select_private);
        publicCheckView = (ImageView) findViewById(R.id.iv_select_public);

        promptView = (TextView) findViewById(R.id.tv_promt);

        helper.setTitleRes(R.string.edit_group);
        helper.setRightTextRes(R.string.finish);
        helper.setRightClickListener(this);

        publicLayout.setOnClickListener(this);
        privateLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_range_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_titlebar_right:
                // The value is stored as a Boolean under the key "isEidtGroupDetailSecret", so a
                // subscriber must read that exact key. In this file the event is posted only from
                // this button.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("isEidtGroupDetailSecret", secret);

                EventBus.getDefault().post(map);

                finish();

                break;
            // Each row sets secret and mirrors it in the UI the same way findViews does, so the
            // screen matches the value that will be posted.
            case R.id.rl_public:
                secret = false;
                privateCheckView.setVisibility(View.GONE);
                publicCheckView.setVisibility(View.VISIBLE);
                promptView.setText(R.string.promt_public);
                break;
            case R.id.rl_private:
                secret = true;
                privateCheckView.setVisibility(View.VISIBLE);
                publicCheckView.setVisibility(View.GONE);
                promptView.setText(R.string.promt_private);
                break;
            default:
                break;
        }
    }

}
