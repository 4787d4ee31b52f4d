/*
 * Lists the circles that CircleApi currently holds under a header with search and create entries,
 * inside a pull-to-refresh list. initViews builds the list, footer and header; when launched with
 * isHasCircle false, it also turns the left header action into a switch-user action. loadData then
 * copies the circles into a reused list, attaches a fresh adapter and shows an empty-state footer
 * when there are none.
 */
package com.selvono.android.common.ui.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selvono.android.colleagues.ui.CreateColleaguesActivity;
import com.selvono.android.colleagues.ui.SearchCircleActivity;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.circle.comment.CircleListAdapter;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class CircleListActivity extends BaseActivity implements View.OnClickListener {
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_list;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initViews();
        
        loadData();
        
    }
    
    /**
     * 页面初始化
     */
    private void initViews() {
        loadingDialog = UIHelper.showLoadingDialog(this);
        // Defaults to true when the extra is absent, so the switch-user action appears only when a
        // caller passes false.
        hasCircle = this.getIntent().getBooleanExtra("isHasCircle", true);
        
        listView = (PullToRefreshListView) findViewById(R.id.lv);
        // 控制列表尾部
        footerController = new ListFooterController(this, (ListView) listView.getRefreshableView());
        // The footer starts removed and is added back only by loadData for an empty list.
        footerController.removeFooter();
        
        helper.setTitle(getString(R.string.circle_list));
        
        // 增加列表头部
        headerView = LayoutInflater.from(this).inflate(R.layout.header_circle_list, null);
        searchCircleView = headerView.findViewById(R.id.re_search_circle);
        createCircleView = headerView.findViewById(R.id.re_create_circle);
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
        searchCircleView.setOnClickListener(this);
        createCircleView.setOnClickListener(this);
        
        // 设置下拉动作
        listView.setOnRefreshListener(new CircleListRefreshListener(this));
        if (!hasCircle) {
            // 切换用户
            helper.setLeftText(R.string.switch_user);
            helper.setLeftClickListener(new CircleListLoginClickListener(this));
        }
    }
    
    /**
     * 加载数据
     */
    private void loadData() {
        // Reads circles CircleApi already holds; a null result is treated as an empty list.
        List<Circle> circles_service = AppModel.getInstance().getCircleApi().getCircles();
        
        if (circles == null) {
            circles = new ArrayList<Circle>();
        }
        // The same list instance is cleared and refilled, so repeated loads replace the entries
        // instead of appending duplicates.
        circles.clear();
        
        if (circles_service != null) {
            circles.addAll(circles_service);
        }
        // A new adapter is created on each load and bound to the shared circles list.
        adapter = new CircleListAdapter(this, circles);
        listView.setAdapter(adapter);
        // With zero circles the footer is attached and shows the no-record icon beneath the
        // header.
        if (circles.size() == 0) {
            footerController.addFooter();
            footerController.showEmptyWithIcon(R.drawable.no_record_circle, false);
        }
    }
    
    @Override
    public void onClick(View view) {
        
        switch (view.getId()) {
            case R.id.re_search_circle:
                startActivity(new Intent(CircleListActivity.this, SearchCircleActivity.class));
                break;
            case R.id.re_create_circle:
                startActivity(new Intent(CircleListActivity.this, CreateColleaguesActivity.class));
                break;
            default:
                break;
        }
        
    }
    
    /** 头部布局 */
    private View headerView;
    /** 列表尾部 */
    ListFooterController footerController;
    /** 下拉刷新列表 */
    PullToRefreshListView listView;
    /** 列表适配器 */
    CircleListAdapter adapter;
    /** 圈子对象集合 */
    List<Circle> circles;
    
    private boolean hasCircle;
    private View searchCircleView;
    private View createCircleView;
    Dialog loadingDialog;

    /**
     *
     * @param hasCircle 是否有圈子
     */
    public static void start(Context packageContext, boolean hasCircle)
    {
        Intent intent = new Intent(packageContext, CircleListActivity.class);
        intent.putExtra("isHasCircle", hasCircle);
        packageContext.startActivity(intent);
    }
}
