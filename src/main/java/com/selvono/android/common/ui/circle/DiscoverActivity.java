package com.selvono.android.common.ui.circle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.CaptureActivity;
import com.selvono.android.common.ui.group.AddMemberSelectActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class DiscoverActivity extends BaseActivity implements View.OnClickListener {
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_discover;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        selectCircleView = findViewById(R.id.re_select_circle);
        sweepView = findViewById(R.id.re_sweep);
        inviteView = findViewById(R.id.re_invite);
        unreadText = (TextView) findViewById(R.id.unread_mes);
        selectCircleView.setOnClickListener(this);
        sweepView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        
        helper.setTitle(getString(R.string.discover));
        helper.setLeftClickListener(backListener);
        
        dialog = UIHelper.showLoadingDialog(this);
        
        loadCircles();
    }
    
    /**
     * 加载圈子
     */
    private void loadCircles() {
        circles = AppModel.getInstance().getCircleApi().getCircles();
        // A new user has no cached circle list yet; the loaded one counts then.
        if (circles != null) {
            countUnread(circles);
        }
        AppModel.getInstance().getCircleApi().loadCircleList(this, new DiscoverCircleListCallback(this));
    }
    
    private Intent intent;
    private TextView unreadText;
    int unreadTotal;
    private View selectCircleView;
    private View sweepView;
    private View inviteView;
    boolean hasCircle = false;
    /** Set once the circle list request has finished, with or without data. */
    boolean loaded;
    
    @Override
    protected void onDestroy() {
        
        super.onDestroy();
    }
    
    Dialog dialog;
    
    @Override
    public void onClick(View view) {
        
        switch (view.getId()) {
            case R.id.re_select_circle:
                if (hasCircle) {
                    openCircleList();
                } else {
                    dialog.show();
                }
                
                break;
            case R.id.re_sweep:
                intent = new Intent(DiscoverActivity.this, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.re_invite: {
                // 邀请圈子成员
                Intent intent = new Intent(context, AddMemberSelectActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("circleName", AppModel.getInstance().getCircleApi().getCurrentCircleName());
                intent.putExtra("circleId", AppModel.getInstance().getCircleApi().getCurrentCircleId());
                startActivity(intent);
            }
                break;
            default:
                break;
        }
    }
    
    /**
     * 打开圈子列表。
     */
    final void openCircleList() {
        intent = new Intent(DiscoverActivity.this, CircleListActivity.class);
        startActivity(intent);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        UIHelper.startActivityAnimation(DiscoverActivity.this, UIHelper.AnimDisplayMode.PUSH_LEFT);
    }
    
    View.OnClickListener backListener = new DiscoverBackClickListener(this);
    List<Circle> circles;
    
    /**
     * Keeps the loaded circles; "select circle" opens the list once there is one.
     */
    final void setCircles(List<Circle> list) {
        circles = list;
        hasCircle = !list.isEmpty();
        countUnread(list);
    }
    
    /**
     * 统计各圈子的未读消息数
     */
    final void countUnread(List<Circle> list) {
        unreadTotal = 0;
        for (Circle circle : list) {
            unreadTotal += circle.getUnReadNum();
        }
        updateUnreadView();
    }
    
    /**
     * 显示或隐藏未读消息
     */
    private void updateUnreadView() {
        if (unreadTotal > 0) {
            unreadText.setVisibility(View.VISIBLE);
            unreadText.setText(unreadTotal + "");
        } else {
            unreadText.setVisibility(View.GONE);
        }
    }
}
