/*
 * Lists the user's groups in a circle so recipients can be chosen. onCreate sets up the header and
 * list, then reads the circle id from the intent and loads the groups through MyGroupApi.
 * RecipientGroupsCallback receives the reply, RecipientItemClickListener handles row taps and
 * EmptyClickListener handles the header's confirm text.
 */
package com.selvono.android.common.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.circle.comment.GroupSelectAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class SelectRecipientActivity extends BaseActivity {

    ListView listView;

    private MyGroupApi groupService;
    private int circleId;

    List<MyGroupEntity> groups;
    GroupSelectAdapter adapter;
    int index;
    private float pageOffset = 0;
    int currentPageNum = 0;
    int selectedCount, totalCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews runs first so that listView exists when initData attaches the item listener.
        initViews();
        initData();
    }

    // All groups callback
    Callback<MyGroupListWrapper> groupsCallback = new RecipientGroupsCallback(this);

    private void initData() {
        // A missing extra gives circle id 0, which is still sent to loadMyGroups.
        circleId = getIntent().getIntExtra("circleId", 0);
        groupService = AppModel.getInstance().getMyGroupApi();
        groupService.loadMyGroups(this, groupsCallback, pageOffset, circleId);

        listView.setOnItemClickListener(new RecipientItemClickListener(this));

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);

        helper.setTitle("选择接收人");
        // emptyClickListener is declared further down, but as a field initializer it is set during
        // construction, so it is not null here.
        helper.setRightTextClickListener(emptyClickListener);
        helper.setRightTextRes(R.string.ok);
    }

    private View.OnClickListener emptyClickListener = new EmptyClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_recipient;
    }
}
