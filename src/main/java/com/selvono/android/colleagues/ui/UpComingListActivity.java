/*
 * Shows the upcoming works screen. onCreate sets the header title, binds the list, creates an
 * empty works list, shows a loading dialog and then requests the work module for the current
 * circle. The reply goes to UpComingListCallback, which holds this activity and can reach its
 * list, works, adapter and loading dialog fields.
 */
package com.selvono.android.colleagues.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.colleagues.entity.Work;
import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.colleagues.ui.adapter.WorkListAdapter;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

/**
 * 
 * <p>
 * Description:即将推出列表界面
 * </p>
 */
public class UpComingListActivity extends BaseActivity {
    ListView upcomingList;
    ArrayList<Work> works;
    WorkListAdapter adapter;
    Dialog loadingDialog;
    
    /**
     * Built when the fields are initialised, before onCreate, so the callback already holds the
     * activity when the request is sent.
     */
    Callback<WorkWrapper> workCallback = new UpComingListCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_upcoming_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText("即将推出");
        findViews();
        initContent();
        
    }

    /**
     * find views
     */
    private void findViews() {
        upcomingList = (ListView) findViewById(R.id.upcoming_list);
        // The works list starts empty, so it exists before the callback can use it.
        works = new ArrayList<Work>();
    }

    /**
     * init data and event
     */
    private void initContent() {
        loadingDialog = LoadingDialogHelper.showLoading(this, R.string.loading_please_wait);
        loadingDialog.show();
        // The circle id is read from the user API when the request is sent, and the last argument
        // is fixed at 0.
        AppModel.getInstance().getColleagueApi().getWorkModule(this, workCallback,AppModel.getInstance().getUserApi().getCurrentCircleId(),0);

    }

}
