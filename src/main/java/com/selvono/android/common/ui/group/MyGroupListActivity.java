/*
 * Shows the user's groups in the current circle with a search box, a clear button and an add-group
 * header action. onCreate binds the views and registers on the event bus, then reads the circle id
 * and asks MyGroupApi for the group list; full loads reply to AllGroupListCallback and searches to
 * MyGroupListCallback, which fill the shared lists. Each change to the search text filters
 * allGroups locally when offline, or sends a new search or reload when online. Refresh and edit
 * events from the bus reload the list, and onDestroy undoes the bus registration.
 */
package com.selvono.android.common.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyGroupListActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private PullToRefreshListView groupListView;
    private EditText searchEditText;
    
    private Button clearButton;
    
    /**
     * List the adapter reads from; getCount and getView use only this list, so every path that
     * changes what is shown clears and refills it and then notifies the adapter.
     */
    List<MyGroupEntity> displayedGroups;
    /**
     * Scratch list for offline matches, rebuilt on each offline filter before being copied into
     * displayedGroups.
     */
    List<MyGroupEntity> matchedGroups;
    /**
     * Every loaded group; offline filtering searches it and an empty keyword copies it back into
     * displayedGroups.
     */
    List<MyGroupEntity> allGroups;

    private String keyword;
    MyGroupListAdapter groupAdapter;
    private DisplayImageOptions imageOptions;
    
    /**
     * Footer under the list that shows loading or an end message; filterGroups adds and removes it
     * around each filter or request.
     */
    ListFooterController emptyViewHelper;
    
    private MyGroupApi groupService;
    
    // Group search callback
    Callback<MyGroupListWrapper> groupSearchCallback = new MyGroupListCallback(this);

    // Group list callback
    Callback<MyGroupListWrapper> groupListCallback = new AllGroupListCallback(this);

    /**
     * Page offset passed to loadMyGroups on every reload; nothing in this class changes it.
     */
    double pageOffset = 0;
    EventBus eventBus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent must run first: it creates groupListView and emptyViewHelper and registers
        // on the bus, all of which findViews and later events rely on.
        initContent();
        findViews();
    }
    
    int circleId;

    private void findViews() {
        
        circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();

        displayedGroups = new ArrayList<MyGroupEntity>();
        allGroups = new ArrayList<MyGroupEntity>();
        matchedGroups = new ArrayList<MyGroupEntity>();
        
        groupAdapter = new MyGroupListAdapter();
        groupListView.setAdapter(groupAdapter);
        imageOptions = UIHelper.getLoadingImageOptions();

        // Load all my groups
        emptyViewHelper.showLoading();
        // When offline the loading footer turns into an end message at once, but the request below
        // is still sent.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            emptyViewHelper.showEnd();
            emptyViewHelper.setEndText("当前网络不可以，请检测你的网络设置。");
        }
        
        groupService = AppModel.getInstance().getMyGroupApi();
        groupService.loadMyGroups(this, groupListCallback, pageOffset, circleId);

    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register call in initContent, so events stop reaching this
        // activity once it is destroyed.
        eventBus.unregister(this);
        super.onDestroy();
    }

    private void initContent() {
        groupListView = (PullToRefreshListView) findViewById(R.id.list_group);
        searchEditText = (EditText) findViewById(R.id.editText_seach);
        clearButton = (Button) findViewById(R.id.account_clear_button);
        
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        helper.setTitleRes(R.string.title_my_group);
        helper.setRightIcon1(R.drawable.icon_group_add_n);
        helper.setRightClickListener1(this);

        groupListView.setOnItemClickListener(itemClickListener);
        clearButton.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);

        // footer view that controls end
        emptyViewHelper = new ListFooterController(this, groupListView.getRefreshableView());
        groupListView.setOnLastItemVisibleListener(new LoadMoreListener());
        // Pull-to-refresh is turned off; further results come only from the last-item listener.
        groupListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_group_list;
    }

    AdapterView.OnItemClickListener itemClickListener = new MyGroupItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_header_right1:
                startActivity(new Intent(this, GroupAddActivity.class));
                break;
            // Setting the text to empty fires onTextChanged with an empty keyword, which restores
            // or reloads the full list; the button is then hidden.
            case R.id.account_clear_button:
                emptyViewHelper.removeFooter();
                searchEditText.setText("");
                clearButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Circle-group refreshes and group edits reload the list. The circle may have changed, so its
     * id is read again before reloading the first page.
     */
    public void onEventMainThread(Map<String, Object> param) {
        if (EventPoster.getInstance().isRefreshCircleGroup(param) || param.containsKey("EditMyGroupInfo")) {
        	
        	circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
        	// The reload uses groupListCallback and the stored pageOffset whatever keyword is in
        	// the search box at the time.
        	groupService.loadMyGroups(this, groupListCallback, pageOffset, circleId);
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, so when online each character sends a request; trimming makes
        // spaces alone count as empty.
        keyword = s.toString().trim();
        filterGroups(keyword);
    }

    private void filterGroups(String keyword) {
        // offline: filter the groups already loaded
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Offline path: the footer is removed and displayedGroups cleared, then rebuilt from
            // allGroups.
            emptyViewHelper.removeFooter();
            displayedGroups.clear();
            if (!StringUtil.isEmpty(keyword)) {
                clearButton.setVisibility(View.VISIBLE);
                if (allGroups.size() == 0) {
                    return;
                } else {
                	matchedGroups.clear();
                	for (int i = 0; i < allGroups.size(); i++) {
						MyGroupEntity entity = allGroups.get(i);
						// Matching is a case-sensitive substring test on the circle name: with
						// groups "Design" and "Dev", keyword "De" keeps both, "Des" keeps one and
						// "de" keeps none.
						if (entity.getCircleName().contains(keyword)) {
							matchedGroups.add(entity);
						}
					}
                	displayedGroups.addAll(matchedGroups);
                }
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                displayedGroups.addAll(allGroups);
            }

            groupAdapter.notifyDataSetChanged();
            // If nothing is left to show, the footer comes back with a not-found message.
            if (displayedGroups.size() == 0) {
                emptyViewHelper.addFooter();
                emptyViewHelper.setEndText("很抱歉，无法找到该组。");
                emptyViewHelper.showEnd();
            }
        } else {
            // Online path: the footer shows loading while the request runs; a keyword sends a
            // search to groupSearchCallback, and an empty keyword reloads through
            // groupListCallback.
            emptyViewHelper.addFooter();
            emptyViewHelper.showLoading();
            if (!StringUtil.isEmpty(keyword)) {
                clearButton.setVisibility(View.VISIBLE);
                groupService.searchGroups(this, groupSearchCallback, keyword, circleId);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                groupService.loadMyGroups(this, groupListCallback, pageOffset, circleId);
            }
        }
    }
    
    @Override
    public void onBackPressed() {
    	ToastUtils.hideKeyboard(this);
    	super.onBackPressed();
    }

    int currentPageNum;

    private class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

        @Override
        public void onLastItemVisible() {
            // More results are asked for only once currentPageNum has reached the default page
            // size and the box holds a keyword; without a keyword this listener loads nothing.
            if (currentPageNum >= UIHelper.getDefaultPageSize()) {
                // The keyword is read again from the box, so the next page matches the text shown
                // now.
                keyword = searchEditText.getText().toString().trim();
                if (!StringUtil.isEmpty(keyword)) {
                    groupService.searchMoreGroups(MyGroupListActivity.this, groupSearchCallback, keyword, circleId);
                }
            }
        }

    }

    /**
     * Renders displayedGroups; getItem returns null and getItemId returns 0 for every row.
     */
    class MyGroupListAdapter extends BaseAdapter {

        private MyGroupListAdapter() {
        }

        @Override
        public int getCount() {
            return displayedGroups.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new holder is made on each call but is swapped for the stored one when the row is
            // recycled, so only new rows have their views looked up.
            ViewHolder viewHolder = new ViewHolder();
            MyGroupEntity entity = displayedGroups.get(position);

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_circle_group, null);
                viewHolder.bindViews(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only the first row shows the divider, and if its name equals the fixed string "公开"
            // it gets the built-in default icon instead of a loaded thumbnail.
            if (position == 0) {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
                if ("公开".equals(entity.getCircleName())) {
                    viewHolder.iconView.setImageResource(R.drawable.default_group_all);
                } else {
                    ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(entity.getIcon(), true),
                            viewHolder.iconView, imageOptions);
                }

            } else {
                viewHolder.dividerView.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(entity.getIcon(), true),
                        viewHolder.iconView, imageOptions);
            }

            viewHolder.nameView.setText(entity.getCircleName());
            // The dynamic count badge shows only above zero: a count of 3 shows "3", while 0 hides
            // the badge.
            if (entity.getTotalDynamicCount() > 0) {
                viewHolder.countView.setVisibility(View.VISIBLE);
                viewHolder.countView.setText(new StringBuilder().append(entity.getTotalDynamicCount())
                        .toString());
            } else {
                viewHolder.countView.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Holds the four child views of an item row so recycled rows skip findViewById.
         */
        class ViewHolder {
            public TextView nameView;
            public TextView countView;

            public ImageView iconView;
            public View dividerView;

            public void bindViews(View rootView) {
                nameView = ((TextView) rootView.findViewById(R.id.tv_group_name));
                countView = ((TextView) rootView.findViewById(R.id.tv_post_num));
                iconView = ((ImageView) rootView.findViewById(R.id.im_group_icon));
                dividerView = rootView.findViewById(R.id.v_divider);
            }

        }
    }

}
