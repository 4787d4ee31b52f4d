/*
 * Drives a searchable list of circle groups on an activity screen. The constructor wires the views
 * and listeners and loads groups only for a logged-in user; otherwise refresh() performs that
 * first load later. Each text change runs search(). Online, a non-empty keyword goes to the server
 * search and an empty one reloads the full list. Offline, the groups already in allGroups are
 * filtered by name locally. Responses arrive through refreshCallback and searchCallback, whose
 * classes are given this presenter. It also listens for connectivity changes to toggle the error
 * banner.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.base.NetBroadcastReceiver;
import com.selvono.android.common.ui.circle.comment.CircleGroupAdapter;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupSearchPresenter implements NetBroadcastReceiver.NetworkListener {
    private PullToRefreshListView listView;
    private RelativeLayout networkErrorLayout;
    private RelativeLayout searchLayout;
    private EditText searchEdit;
    private Button clearButton;
    ListFooterController footer;
    private DisplayImageOptions imageOptions;
    /**
     * Full list of loaded groups and the source for offline filtering; it is created in loadData,
     * so it is null before then.
     */
    List<MyGroupEntity> allGroups;
    /**
     * Scratch list, cleared and rebuilt on each offline keyword search.
     */
    List<MyGroupEntity> matchedGroups;
    /**
     * The list the adapter renders. search() clears and refills this same instance, because the
     * adapter was built on it.
     */
    List<MyGroupEntity> displayedGroups;
    CircleGroupAdapter groupAdapter;
    /**
     * Paging value sent with every loadMyGroups call; it starts at 0 and is never changed in this
     * class.
     */
    double lastId = 0;
    /**
     * Set from getCurrentCircleId() in loadData and onDataChanged, and sent with every group
     * request.
     */
    int userId;
    /**
     * Compared with the default page size before load-more; this class never writes it.
     */
    int itemCount;
    private MyGroupApi groupModel;
    /**
     * Set to true at the end of loadData; refresh() uses it to choose between the first load and a
     * reload.
     */
    private boolean initialized;
    private Fragment fragment;
    private String keyword;
    Activity activity;

    Callback<MyGroupListWrapper> refreshCallback;
    Callback<MyGroupListWrapper> searchCallback;
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * The callbacks and the item listener are created before initViews, because initViews attaches
     * itemClickListener; creating them later would attach null.
     */
    public GroupSearchPresenter(Activity activity, Fragment fragment) {
        this.refreshCallback = new PublicGroupsCallback(this);
        this.searchCallback = new GroupListRefreshCallback(this);
        this.itemClickListener = new GroupItemClickListener(this);
        this.initialized = false;
        this.fragment = fragment;
        this.activity = activity;
        initViews();
        // Without a login, the lists, the adapter and groupModel stay unset until refresh() runs
        // loadData.
        boolean isLogin = AppModel.getInstance().getUserApi().isLoggedIn();
        if (isLogin) {
            loadData();
        }
    }

    private void initViews() {
        searchLayout = (RelativeLayout) activity.findViewById(R.id.rl_search);
        listView = (PullToRefreshListView) activity.findViewById(R.id.list_group);
        searchEdit = (EditText) activity.findViewById(R.id.editText_seach);
        clearButton = (Button) activity.findViewById(R.id.account_clear_button);
        listView.setOnItemClickListener(this.itemClickListener);
        clearButton.setOnClickListener(new ClearButtonListener());
        searchEdit.addTextChangedListener(new SearchTextWatcher());
        footer = new ListFooterController(activity, (ListView) listView.getRefreshableView());

        listView.setOnLastItemVisibleListener(new GroupLoadMoreListener());
        // Pull gestures start disabled, while the refresh listener is still attached below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        networkErrorLayout = (RelativeLayout) activity.findViewById(R.id.rl_network_error);

        listView.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Order matters here. The lists exist before the adapter, and the adapter is bound before the
     * request is sent, so the callbacks have displayedGroups to fill. When offline, the footer
     * shown a moment before is removed, so no spinner waits on a request that cannot finish.
     */
    private void loadData() {
        userId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
        displayedGroups = new ArrayList<MyGroupEntity>();
        allGroups = new ArrayList<MyGroupEntity>();
        matchedGroups = new ArrayList<MyGroupEntity>();
        imageOptions = UIHelper.getCircleListHeadOptions();
        groupAdapter = new CircleGroupAdapter(displayedGroups, imageOptions, activity);
        listView.setAdapter(groupAdapter);
        footer.showLoading();
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            footer.removeFooter();
        }

        groupModel = AppModel.getInstance().getMyGroupApi();
        groupModel.loadMyGroups(activity, refreshCallback, lastId, userId);
        // Adds this presenter to the static listener list, so onNetworkChanged runs on each
        // connectivity broadcast; the banner's initial state is set right after.
        NetBroadcastReceiver.listeners.add(this);
        updateNetworkError();
        this.initialized = true;
    }

    /**
     * Shows the refreshing indicator first. The first call does the full loadData; later calls
     * reuse lastId and userId and redraw the current rows while the response is pending.
     */
    public void refresh() {
        this.listView.setRefreshing();
        if (!this.initialized) {
            this.loadData();
        } else {
            groupModel.loadMyGroups(this.activity, refreshCallback, lastId, userId);
            this.groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Offline example: with allGroups named "Sales", "Sales East" and "Design", the keyword
     * "Sales" shows two rows. The keyword "xyz" empties the list and shows the footer with the
     * not-found text. The match uses String.contains, so it is case-sensitive.
     */
    private void search(String dirtyKeyword) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            footer.removeFooter();
            displayedGroups.clear();
            if (!StringUtil.isEmpty(dirtyKeyword)) {
                clearButton.setVisibility(View.VISIBLE);
                // With nothing loaded there is nothing to filter, so the method returns here,
                // before the adapter notification and the not-found footer.
                if (allGroups.size() == 0) {
                    return;
                }
                matchedGroups.clear();
                for (int i = 0; i < allGroups.size(); i++) {
                    MyGroupEntity temp = allGroups.get(i);
                    if (temp.getCircleName().contains(dirtyKeyword)) {
                        matchedGroups.add(temp);
                    }
                }
                displayedGroups.addAll(matchedGroups);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                displayedGroups.addAll(allGroups);
            }

            groupAdapter.notifyDataSetChanged();

            if (displayedGroups.size() == 0) {
                footer.addFooter();
                footer.setEndText("很抱歉，无法找到该组。");
                footer.showEnd();
            }
        } else {
            // Online, the footer shows loading until a callback responds. An empty keyword takes
            // the same loadMyGroups path as the first load.
            footer.addFooter();
            footer.showLoading();
            if (!StringUtil.isEmpty(dirtyKeyword)) {
                clearButton.setVisibility(View.VISIBLE);
                groupModel.searchGroups(activity, searchCallback, dirtyKeyword, userId);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                groupModel.loadMyGroups(activity, refreshCallback, lastId, userId);
            }
        }
    }

    /**
     * Reloads only for the circle-group refresh event. userId is re-read first so the load uses
     * the current circle (sent as ParentId).
     */
    public void onDataChanged(Map<String, Object> stickyEvent) {
        if (EventPoster.getInstance().isRefreshCircleGroup(stickyEvent)) {
            userId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
            groupModel.loadMyGroups(activity, refreshCallback, lastId, userId);
        }
    }

    @Override
    public void onNetworkChanged() {
        updateNetworkError();
    }

    /**
     * The banner lookup returns null when the layout has no such view, so this method then does
     * nothing.
     */
    void updateNetworkError() {
        if (networkErrorLayout != null) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                networkErrorLayout.setVisibility(View.GONE);
            } else {
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clearing the text fires SearchTextWatcher with an empty keyword. Online, search() then adds
     * the footer back in its loading state and reloads all groups; offline, it restores the full
     * loaded list.
     */
    private class ClearButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.account_clear_button:
                    footer.removeFooter();
                    searchEdit.setText("");
                    clearButton.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    private class GroupLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
        @Override
        public void onLastItemVisible() {
            // Load-more runs only once itemCount reaches UIHelper.getDefaultPageSize(). It also needs a
            // non-empty keyword, so the unfiltered list never pages here.
            if (itemCount < UIHelper.getDefaultPageSize()) {
            } else {
                keyword = searchEdit.getText().toString().trim();
                if (!StringUtil.isEmpty(keyword)) {
                    // Further pages come back through searchCallback, the same callback as the
                    // first search page.
                    groupModel.searchMoreGroups(activity, searchCallback, keyword, userId);
                }
            }
        }
    }

    /**
     * Runs on every character change, so each keystroke sends a request when online; the keyword
     * is trimmed, so surrounding spaces don't change the search.
     */
    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            keyword = s.toString().trim();
            search(keyword);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
