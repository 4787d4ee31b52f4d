/*
 * Lets the user pick male or female for the profile and sends a changed choice when leaving. The
 * current value comes from the UserDetail in the starting intent. Taps on the two rows move a
 * check icon and update sex, which is coded 1 for male, 2 for female and 0 for no value yet. The
 * back key either uploads the new value through the collection API or just closes the screen,
 * depending on whether a tap changed it.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

/**
 * 修改个人性别
 *
 */
public class EditPersonalSexActivity extends BaseActivity implements View.OnClickListener {

    private ImageView femaleSelectIcon;
    private ImageView maleSelectIcon;
    private RelativeLayout femaleLayout;
    private RelativeLayout maleLayout;

    int sex = 0;
    UserDetail userDetail;
    private boolean modified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        initContent();
    }

    private void findViews() {
        helper.setTitle("性别");
        helper.setLeftText(R.string.back);
        maleSelectIcon = (ImageView) findViewById(R.id.iv_male_select);
        femaleSelectIcon = (ImageView) findViewById(R.id.iv_female_select);
        maleLayout = (RelativeLayout) findViewById(R.id.rl_male);
        femaleLayout = (RelativeLayout) findViewById(R.id.rl_female);

        femaleLayout.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
    }

    private void initContent() {
        // Requires a UserDetail under "userDetail". Its sex string must parse as an integer, since
        // Integer.valueOf throws on anything else.
        userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");
        if(!StringUtil.isEmpty(userDetail.getSex()))
            sex = Integer.valueOf(userDetail.getSex());
        // Any code other than 2, including the default 0, shows the male icon, so an unset sex
        // looks like male until a row is tapped.
        if(sex==2){
            femaleSelectIcon.setVisibility(View.VISIBLE);
            maleSelectIcon.setVisibility(View.GONE);
        } else {
            maleSelectIcon.setVisibility(View.VISIBLE);
            femaleSelectIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_sex;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_male:
            if (sex != 1) {
                maleSelectIcon.setVisibility(View.VISIBLE);
                femaleSelectIcon.setVisibility(View.GONE);
                sex = 1;
                modified = true;
            } else {
                // Tapping the row that is already selected only hides its icon. sex and modified
                // keep their values, so the back key still uploads that choice if an earlier tap
                // changed it.
                maleSelectIcon.setVisibility(View.GONE);
            }
            break;

        case R.id.rl_female:
            if (sex != 2) {
                femaleSelectIcon.setVisibility(View.VISIBLE);
                maleSelectIcon.setVisibility(View.GONE);
                sex = 2;
                modified = true;
            } else {
                femaleSelectIcon.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Uploads only when a tap changed a non-zero value, and this branch does not call finish
        // itself. An untouched screen closes at once.
        if (sex != 0 && modified) {
            AppModel.getInstance().getCollectionApi().updateSex(this, new SexUpdateCallback(this), sex);
        } else {
            finish();
        }
    }
}
