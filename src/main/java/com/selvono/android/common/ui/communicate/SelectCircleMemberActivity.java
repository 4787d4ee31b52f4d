/*
 * Lets the user pick circle members from a searchable list and hands the picks back through a
 * static callback. startWithGroup and startWithUsers store the caller's delegate in memberCallback
 * and pass group, id and user-list extras. After the views are built, initNetworkError turns those
 * extras into two id sets, existing and selected members, which the list adapter shares. Members
 * then load from the supplied list or from cache and server. showMembers fills the list and
 * rebuilds the strip of selected icons, and typing refills the adapter from the data provider. The
 * OK button passes newMembers to memberCallback and closes the screen.
 */
package com.selvono.android.common.ui.communicate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.provider.account.CircleMemberManager;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.adapter.CircleMemberAdapter2;
import com.selvono.android.common.ui.widget.EmptyViewHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectCircleMemberActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {
	
	
	// the container of the selected members icons
	private LinearLayout picContainer;
	// the list view of the all members
	private ListView listView;
	private TextView rightButton;
	/**
	 * Ids marked selected, filled from the intent in initNetworkError. Its size is the count shown
	 * on the OK button.
	 */
	List<Integer> selectedIds;
	HorizontalScrollView picScroll;
	private EmptyViewHelper memberListPopup;
	private EditText searchInput;
	private TextView countView;
	/**
	 * True while the trimmed search text is non-empty. It decides whether onMemberToggled maps
	 * rows through allMembers or through filteredMembers.
	 */
	private boolean searching;
	
	// the filtered members list, just used for searching members by their name
	private ArrayList<CircleMember> filteredMembers = new ArrayList<CircleMember>();
	/**
	 * Copy of the last non-empty list given to showMembers, so it matches the adapter's order
	 * while not searching.
	 */
	private ArrayList<CircleMember> allMembers = new ArrayList<CircleMember>();
	/**
	 * Both maps serve as id sets: every value put here is null, and this class reads only their
	 * keys. existingMembers holds ids already in the group or passed in, and selectedMembers holds
	 * ids marked as chosen. Both are handed to the adapter.
	 */
	LinkedHashMap<Integer,CircleMember> existingMembers = new LinkedHashMap<Integer, CircleMember>();
	LinkedHashMap<Integer,CircleMember> selectedMembers = new LinkedHashMap<Integer, CircleMember>();
	/**
	 * Members of the loaded list whose ids are in selectedMembers, one per id. These are the icons
	 * shown in the strip and the members delivered on OK.
	 */
	List<CircleMember> newMembers = new ArrayList<CircleMember>();
	
	// provides the members
	CircleMemberManager dataProvider;
	// the list adapter
	CircleMemberAdapter2 adapter; 
	
	// the width of the "pic scroll" when it holds more than six icons
	private int listWidth;
	// the width of the selected member icon in the "pic container"
    private int picSize;
    private ImageView selectIcon;
    
    private DisplayImageOptions imageOptions;
    private String title;
    private ChatGroupInfo groupInfo;
    private int groupId;
    
    List<CircleMember> userList;
    private String userIds;
    boolean isApprover;
    boolean isAt;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		initNetworkError();
	}
    
    @Override
	protected void onDestroy() {
    	// memberCallback is static, so it is cleared here to stop it holding the delegate after
    	// this screen is gone. A recreation keeps it for the new instance.
    	if (isFinishing()) {
    		memberCallback = null;
    	}
		super.onDestroy();
	}
    
    
    
    /**
     * find views and do some initial
     */
    private void findViews() {
    	final int margin = UIHelper.dipToPx(this, 10.0F); 
    	// Worked example: take a 1080 px screen where dipToPx gives 30 px for 10 dp and 60 px for
    	// 20 dp. listWidth is (1080-30)*0.75 = 787 after the cast, and picSize is (787-60)/6 =
    	// 121, so six icons fill the strip.
    	listWidth = (int) ((UIHelper.getScreenWidth(this) - margin) * 0.75);
    	picSize = (listWidth - UIHelper.dipToPx(this, 20.0F)) / 6;
    	initContent();
    	listView = (ListView)findViewById(R.id.friend_list_view);
    	picContainer = (LinearLayout)findViewById(R.id.line_grouppic);
    	selectIcon = (ImageView) findViewById(R.id.iv_useselect);
    	searchInput = (EditText)findViewById(R.id.et_groupchat);
    	
    	imageOptions = UIHelper.getLoadingImageOptions();
    	
    	searchInput.addTextChangedListener(this);
    	
    	// add the header of the list view, the header is spare space for input blank
        View header = new View(this);
        // The 65 dp blank header moves every adapter item one row down in the list. That is why
        // positions are shifted by +1 and -1 further down.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIHelper.dipToPx(this, 65)));
        listView.addHeaderView(header);
        // add the footer view of the list view, it contains a TextView to display number of friends
    	FrameLayout footer = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.friend_footer, null, false);
    	countView = (TextView)footer.findViewById(R.id.friendNumber);
    	
    	// The footer is added as not selectable, so taps on the count row are not sent to the item
    	// click listener.
    	listView.addFooterView(footer, null, false);
    	listView.setVerticalScrollBarEnabled(true);
    	listView.setOnItemClickListener(itemClickListener);
    	
    	picScroll = (HorizontalScrollView) findViewById(R.id.hs_pic);
    	
    	memberListPopup = new EmptyViewHelper(this, listView);
    }
    
    /**
     * init the title bar
     */
    private void initContent() {
		helper.setTitle(getString(com.selvono.android.tongshiquan.R.string.circle_add_member));
		helper.setRightText(getString(com.selvono.android.tongshiquan.R.string.ok));
		rightButton = (TextView)findViewById(R.id.tv_titlebar_right);
		rightButton.setTextColor(getResources().getColor(
				R.color.dynamic_type_btn_fontcolor));
		helper.setLeftClickListener(this);
		helper.setRightClickListener(this);
	}
    
    /**
     * Built by a field initializer, so it already holds this activity when initNetworkError passes
     * it to the provider.
     */
    Callback<List<CircleMember>> memberListCallback = new FriendListCallback(this);
    /**
     * read the intent extras, mark the existing and selected members and load the members
     */
    private void initNetworkError() {
    	
    	selectedIds = new ArrayList<Integer>();
    	// These extras come from the two start methods. startWithUsers passes an empty userIds and
    	// false flags, so only its user list and title take effect.
    	isAt = getIntent().getBooleanExtra("isAt", false);
    	title = getIntent().getStringExtra("title");
    	userList = (List<CircleMember>)getIntent().getSerializableExtra("dataUserList");
    	isApprover = getIntent().getBooleanExtra("isApprover", false);
    	userIds = getIntent().getStringExtra("userIds");
    	if (!StringUtil.isEmpty(title)) {
    	    helper.setTitle(title);
    	}
    	
    	groupInfo = (ChatGroupInfo)getIntent().getSerializableExtra("chatGroupInfo");
    	if(groupInfo != null) {
    	    // Every current group member is marked as existing.
    	    groupId = Integer.valueOf(groupInfo.getGroupId());
            for (ChatGroupUser user : groupInfo.getGroupMembers()) {
                int userId = user.getUserId();
                existingMembers.put(userId,null); 
            }
    	}
    	
    	if(!StringUtil.isEmpty(userIds)) {
    		if (isApprover){
    			// "existing ids;selected id"
    			if(userIds.contains(";")) {
    				// Example: "3,5,7;5" puts 3 and 7 in existingMembers and 5 in selectedMembers
    				// and selectedIds. The remove keeps the selected id out of the existing set
    				// even when it also appears before the ';'.
    				String[] parts = userIds.split(";");
    				String[] ids = parts[0].split(",");
                    for (int i = 0; i < ids.length; i++) {
                        String uid = ids[i];
                        if (!StringUtil.isEmpty(uid)) {
                            Integer id = Integer.valueOf(uid);
                            existingMembers.put(id,null); 
                        }
                    }
                    selectedMembers.put(Integer.valueOf(parts[1]), null);
                    selectedIds.add(Integer.valueOf(parts[1]));
                    existingMembers.remove(Integer.valueOf(parts[1]));
				}else {
					// Without a ';', every listed id only counts as existing.
					String[] ids = userIds.split(",");
					for (int i = 0; i < ids.length; i++) {
                        String uid = ids[i];
                        if (!StringUtil.isEmpty(uid)) {
                            Integer id = Integer.valueOf(uid);
                            existingMembers.put(id,null); 
                        }
                    }
				}
    		}else {
    			// For a non-approver, the ids are pre-selected when isAt is set and marked as
    			// existing otherwise. Empty entries are skipped.
    			String[] ids = userIds.split(",");
    			for (int i = 0; i < ids.length; i++) {
                    String uid = ids[i];
                    if (!StringUtil.isEmpty(uid)) {
                        Integer id = Integer.valueOf(uid);
                        if (isAt) {
                        	 selectedMembers.put(id, null);
        					selectedIds.add(id);
						}else {
	                         existingMembers.put(id,null); 
						}
                    }
                }
    		}
    	}
    	
        // The adapter receives the provider and both maps, so it reads the same id sets this
        // activity changes.
        dataProvider = new CircleMemberManager(getApplicationContext(), 0,isAt);
        adapter = new CircleMemberAdapter2(this, R.layout.groupfriend_item,
                dataProvider, existingMembers, selectedMembers);
        listView.setAdapter(adapter);
        // With a non-empty supplied list, the provider sorts that list and the delegate is also
        // asked to load members. Otherwise cached members are requested first and a server load
        // follows, each through its own callback.
        if (userList!= null && userList.size()>0) {
        	dataProvider.sortMembers(this, userList, memberListCallback);
        	memberCallback.loadMembers(new CircleMemberListCallback(this));
		}else {
			dataProvider.loadMembersFromCache(this, new CircleMemberRefreshCallback2(this));
	        dataProvider.loadMembersFromServer(this, memberListCallback);
		}
    	
    	
    }
    
    void showMembers(List<CircleMember> listMember) {
        // The adapter is cleared on every call, but allMembers and newMembers are replaced only
        // when the list is non-empty.
        adapter.clear();
        if (listMember != null && listMember.size()>0) {
            allMembers.clear();
            allMembers.addAll(listMember);
            adapter.addAll(listMember);
            newMembers.clear();
            List<Integer> tempIds = new ArrayList<Integer>();
            List<CircleMember> newGroupMembers = new ArrayList<CircleMember>();
            // Members are deduplicated by user id, keeping the first occurrence, and then those
            // with a selected id are kept. Example: [A(1), B(2), C(1)] with selected {1} gives
            // newMembers [A].
            for (CircleMember m : listMember) {
            	if(!tempIds.contains(m.getUserId())) {
            		tempIds.add(m.getUserId());
            		newGroupMembers.add(m);
            	}
			}
            for (CircleMember member : newGroupMembers) {
                if (selectedMembers.containsKey(member.getUserId())) {
                    newMembers.add(member);
                }
            }
            updateOkButton();
            showSelectedPics(newMembers);
        }
        adapter.notifyDataSetChanged();
        
        countView.setVisibility(View.VISIBLE);
        // The count uses the list size as given, duplicates included, so [A(1), B(2), C(1)] shows
        // 3.
        if(listMember != null && listMember.size()>0) {
        	countView.setText(listMember.size() + "位联系人");
		}else {
			countView.setText("0位联系人");
		}
    }
    
    /**
     * show the selected member's icon
     * @param selected
     */
    private void showSelectedPics(List<CircleMember> selected) {
    	RelativeLayout.LayoutParams layoutParams =null;
    	// More than six icons get the fixed width listWidth so the strip scrolls sideways. Six or
    	// fewer just wrap their content.
    	if(selected.size()>6) {
    		layoutParams = new RelativeLayout.LayoutParams(listWidth,RelativeLayout.LayoutParams.WRAP_CONTENT);
    	}else {
    		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    	}
    	picScroll.setLayoutParams(layoutParams);
    	
        if (selected != null && selected.size()>0) {
            picContainer.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.GONE);
            // The strip is rebuilt from scratch each time. Only the last icon requests a scroll,
            // so the scroll is posted once, after every icon is added.
            picContainer.removeAllViews();
            for (int i=0; i<selected.size(); i++) {
                final String icon = selected.get(i).getIcon();
                final boolean scroll = i == selected.size() - 1;
                addPicView(icon, scroll);
            }
        } else {
            picContainer.setVisibility(View.GONE);
            selectIcon.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * create an ImageView and add it to the pic container
     * @param face_path the member's icon path
     * @param scroll whether this is the last icon, which posts a ScrollToBottomTask
     */
    @SuppressLint("NewApi")
    private void addPicView(String face_path, boolean scroll) {
        
        View layout = getLayoutInflater().inflate(R.layout.groups_select_imageview, null);
        ImageView icon = (ImageView)layout.findViewById(R.id.dynamic_group_imageview_imageView);
        // Every icon is a square of picSize pixels, matching the six-per-row width worked out in
        // findViews.
        RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(picSize, picSize);
        icon.setLayoutParams(lllp);
        ImageLoader.getInstance().displayImage(
                UIHelper.getThumbnailUrl(face_path, true), icon, imageOptions);
        
        picContainer.addView(layout);
        if(scroll) {
            // post queues the scroll on the view's message queue, so it runs after the views just
            // added have been handled.
            picScroll.post(new ScrollToBottomTask(this));
        }

    }
   

    
    private AdapterView.OnItemClickListener itemClickListener = new CircleMemberItemClickListener2(this);
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_group_member_select;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left:
			finish();
			break;
		case R.id.tv_titlebar_right:
			// OK needs a non-empty id string built from newMembers. If no delegate is stored, the
			// tap does nothing and the screen stays open. If the string is empty, a toast asks the
			// user to pick someone.
			if (!StringUtil.isEmpty(MemberIdsUtil.joinUserIds(newMembers))) {
				if (memberCallback != null) {
					memberCallback.onMembersSelected(newMembers);
					finish();
				}
			} else {
				ToastUtils.showMessage(this, "请选择需要添加的用户！");
			}
			break;
		default:
			break;
		}
	}
	
	 /**
	  * Static so the delegate given to a start method reaches the activity instance that start
	  * creates. It holds one delegate at a time, and the latest start call replaces the earlier
	  * one.
	  */
	 static MemberSelectCallback memberCallback;
	 
	 /**
	  * onMembersSelected receives newMembers when OK is tapped. loadMembers is called only when a
	  * non-empty user list was passed in, and it gets a callback that holds this activity.
	  */
	 public interface MemberSelectCallback {
	        
	        void onMembersSelected(List<CircleMember> members);
	        
	        void loadMembers(Callback<List<CircleMember>> onLoaded);
	    }
	 
	 public static void startWithGroup(Activity context, boolean isAt, boolean isApprover,
			 ChatGroupInfo groupInfo, String userIds, String title, CircleMemberSelectDelegate delegate) {
		 memberCallback = delegate;
		Intent intent = new Intent(context,SelectCircleMemberActivity.class);
		intent.putExtra("isAt", isAt);
		intent.putExtra("isApprover", isApprover);
		intent.putExtra("userIds", userIds);
		intent.putExtra("title", title);
		Bundle bundle = new Bundle();
		bundle.putSerializable("chatGroupInfo", groupInfo);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	 
	 public static void startWithUsers(Activity context, 
			 String title, CircleMemberSelectDelegate delegate, List<CircleMember> userList) {
		 memberCallback = delegate;
		Intent intent = new Intent(context,SelectCircleMemberActivity.class);
		intent.putExtra("isAt", false);
		intent.putExtra("isApprover", false);
		intent.putExtra("userIds", "");
		intent.putExtra("title", title);
		Bundle bundle = new Bundle();
		// The cast needs a list implementation that is Serializable, such as ArrayList. Otherwise
		// it throws ClassCastException here.
		bundle.putSerializable("dataUserList", (Serializable)userList);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		 // The trimmed text switches search mode on or off. filteredMembers is then refilled to
		 // mirror exactly what the adapter shows, even for an empty key, so row positions map back
		 // to members.
		 String key = editable.toString().trim();
	        if (!StringUtil.isEmpty(key)) {
	            adapter.setSearchMode(true);
	            searching = true;
	        } else {
	            adapter.setSearchMode(false);
	            searching = false;
	        }
	          
	        filteredMembers.clear();
	        adapter.clear();
	        List<CircleMember> foundMembers = dataProvider.filterByNickName(key);
	        adapter.addAll(foundMembers);
	        filteredMembers.addAll(foundMembers);
	        countView.setVisibility(View.VISIBLE);
	        countView.setText(foundMembers.size()+ "位联系人");
	        adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {		
	}
	
	
	/**
	 * This method only redraws, so selectedMembers and newMembers must already be updated. Every
	 * row whose user id matches is refreshed at its index plus one for the header, taken from
	 * allMembers normally or from filteredMembers while searching.
	 */
	protected void onMemberToggled(CircleMember user, int pos) {
        showSelectedPics(newMembers);
        if (!searching) {
            for (int i=0;i<allMembers.size();i++) {
                if (allMembers.get(i).getUserId() == user.getUserId()) {
                    refreshItem(i + 1);
                }
            }
            
        } else {
            for (int i=0;i<filteredMembers.size();i++) {
                if (filteredMembers.get(i).getUserId() == user.getUserId()) {
                    refreshItem(i + 1);
                }
            }
        }
        
    }
	
	// pos counts the list header, so item pos - 1 of the adapter is shown there
	private void refreshItem(int pos) {
        // A negative position falls back to redrawing the whole list.
        if (pos < 0) {
            adapter.notifyDataSetChanged();
            updateOkButton();
            return;
        }
        final int wantedPosition = pos;
        final int firstPosition = listView.getFirstVisiblePosition();
        // The list has children only for visible rows, so the position is turned into a child
        // index. Example: position 12 with first visible position 9 is child 3. An off-screen row
        // gives null, and then only the OK text is updated.
        final int childIndex = wantedPosition - firstPosition;
        final View wantedChild = listView.getChildAt(childIndex);
        if (wantedChild != null) {
            ImageView check = (ImageView) wantedChild.findViewById(R.id.select);
            
            // pos - 1 removes the header offset to reach the adapter item.
            final CircleMember user = adapter.getItem(pos -1);
            adapter.notifyDataSetChanged();
            
            
            if (selectedMembers.containsKey(user.getUserId())) {
                check.setBackgroundResource(R.drawable.xuanzhekuan_select);
            } else {
                check.setBackgroundResource(R.drawable.xuanzhekuan_unselect);
            }
        }
        
        updateOkButton();
    }
	
	private void updateOkButton() {
        // The count comes from selectedIds, not newMembers. With 3 ids, the button reads the OK
        // string followed by "(3)".
        final int cntMember = selectedIds.size();
        if (cntMember > 0) {
            helper.setRightText(getString(R.string.ok) + "(" + cntMember + ")");
        } else {
            helper.setRightText(getString(R.string.ok));
        }
    }

}
