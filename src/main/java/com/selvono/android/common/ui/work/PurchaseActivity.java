/*
 * Builds a purchase-request form with attached images, approvers, a remind-who-sees target and
 * fields that expand when first tapped. findViews binds widgets and listeners, then initData fills
 * the image grid with an "add" placeholder that stays the last entry of imageEntities. Album and
 * approver pickers report back through onActivityResult, which rebuilds imageEntities or edits the
 * approvers list before refreshing its adapter. The listener fields are separate classes that
 * receive this activity and call back into its package-visible members such as openLocalAlbum and
 * confirmDiscard.
 */
package com.selvono.android.common.ui.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.album.AlbumCircleActivity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.ui.work.adapter.ImageGridAdapter;
import com.selvono.android.common.ui.widget.InScrollListView;
import com.selvono.android.common.ui.widget.MyGridView;
import com.selvono.android.common.ui.widget.work.KeyboardLayout;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 图片gridview
     */
    private MyGridView imageGridView;
    /**
     * 提醒谁看布局
     */
    private View remindLayout;

    /**
     * 使用途径布局
     */
    private View useLayout;
    /**
     * 预计金额布局
     */
    private View estimatedAmountLayout;
    private View chibidaigouLayout;
    private View addProcurementLayout;
    private LinearLayout purchaseLayout;
    MyGridView remindGridView;
    TextView chibidaigouPromptView;
    TextView estimatedAmountPromptView;
    TextView usePromptView;
    EditText instructionEdit;
    EditText useEdit;
    EditText chibidaigouEdit;
    EditText estimatedAmountEdit;
    TextView totalAmountView;
    private Animation chibidaigouAnimation;
    private Animation estimatedAmountAnimation;
    private Animation useAnimation;
    /**
     * Each flag turns true after that field's first tap plays the expand animation, so later taps
     * on the same row only raise the keyboard.
     */
    boolean estimatedAmountExpanded;
    boolean chibidaigouExpanded;
    boolean useExpanded;
    /**
     * 审批人适配
     */
    ApproverAdapter approverAdapter;
    /**
     * 单个审批人
     */
    private Approver selectedApprover;
    /**
     * Includes the placeholder slot: 9 grid cells means at most 8 real images, since
     * openLocalAlbum offers 9 - 1 - picked + 1 more.
     */
    private int maxImageCount = 9;
    private int clickCount = 0;

    private final int REQUEST_ALBUM_PREVIEW = 1;
    /*选中图片*/
    private ArrayList<ImageEntity> selectedAlbumImages;
    private final int REQUEST_APPROVER = 2;
    private final int REQUEST_IMAGE_CHOOSER = 3;
    ImageGridAdapter imageAdapter;
    /**
     * 审批人列表
     */
    private InScrollListView approverListView;
    private View remindClickView;
    /** 添加审批人 */
    private View addApproverView;
    ArrayList<ImageEntity> imageEntities;
    /**
     * Passed unchanged to the member picker as its current selection; it starts empty.
     */
    String remindTarget = "";
    ArrayList<Approver> approvers;
    String instructionText;
    KeyboardLayout keyboardLayout;
    int companyId;
    Dialog loadingDialog;
    /**
     * Same instance is re-appended after every image change, so callers can treat the last grid
     * cell as the add button.
     */
    private ImageEntity addPlaceholder;
    /**
     * These listeners are created as the instance is built and each one holds this activity, so
     * they can use its fields once onCreate has run.
     */
    @SuppressLint("NewApi")
	TextWatcher amountWatcher = new PurchaseAmountWatcher(this);
    AdapterView.OnItemClickListener imageItemClickListener = new PurchaseItemClickListener(this);
    View.OnClickListener titleRightClickListener = new PurchaseClickListener(this);
	KeyboardLayout.KeyboardListener keyboardListener = new KeyboardActionListener(this);
	AdapterView.OnItemClickListener approverItemClickListener = new ApproverItemClickListener2(this);
	private CircleMemberSelectDelegate.SelectionListener remindSelectListener = new MemberListCallback(this);
	View.OnClickListener titleLeftClickListener = new SubmitApplyClickListener(this);
	Callback<EntityWrapper> submitCallback = new ApproveCallback2(this);

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findViews must run before initData, because initData attaches the adapter and click
        // listener to imageGridView, which findViews looks up.
        super.onCreate(savedInstanceState);
        findViews();
        initData();
    }

    /**
     * Besides finding views, this wires the title bar: the left button goes to the submit
     * listener, the right one to the purchase click listener.
     */
    private void findViews() {
        helper.setTitleRes(	R.string.tv_caigou);
        helper.setRightTextRes(R.string.commit);
        helper.setLeftClickListener(this.titleLeftClickListener);
        helper.setRightClickListener(this.titleRightClickListener);
        remindClickView = findViewById(R.id.re_instruction);
        addApproverView = findViewById(R.id.add_approver_rl);
        remindLayout = findViewById(R.id.re_remind);
        chibidaigouLayout = findViewById(R.id.re_chibidaigou);
        estimatedAmountLayout = findViewById(R.id.re_estimated_amount);
        useLayout = findViewById(R.id.re_use);
        addProcurementLayout = findViewById(R.id.re_add_procurement_items);
        purchaseLayout = (LinearLayout) findViewById(R.id.lin_purchase);
        approverListView = (InScrollListView) findViewById(R.id.add_approver_lv);
        keyboardLayout = (KeyboardLayout)findViewById(R.id.root);
        remindGridView = (MyGridView) findViewById(R.id.remind_gridview);
        imageGridView = (MyGridView) findViewById(R.id.gridview);
        chibidaigouPromptView = (TextView) findViewById(R.id.tv_chibidaigou_prompt);
        estimatedAmountPromptView = (TextView) findViewById(R.id.tv_estimated_amount_prompt);
        usePromptView = (TextView) findViewById(R.id.tv_use_prompt);
        instructionEdit = (EditText) findViewById(R.id.ed_instruction);
        useEdit = (EditText) findViewById(R.id.ed_use);
        chibidaigouEdit = (EditText) findViewById(R.id.ed_chibidaigou);
        estimatedAmountEdit = (EditText) findViewById(R.id.ed_estimated_amount);
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
        estimatedAmountEdit.addTextChangedListener(amountWatcher);
        useLayout.setOnClickListener(this);
        estimatedAmountLayout.setOnClickListener(this);
        chibidaigouLayout.setOnClickListener(this);
        remindClickView.setOnClickListener(this);
        addApproverView.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        addProcurementLayout.setOnClickListener(this);
        keyboardLayout.setKeyboardListener(this.keyboardListener);
        approverListView.setOnItemClickListener(this.approverItemClickListener);
    }


    /**
     * Lists start empty except imageEntities, which holds only the placeholder, so the grid first
     * shows a single add cell.
     */
    private void initData() {
        companyId =  AppModel.getInstance().getCircleApi().getCurrentCircleId();
        imageEntities = new ArrayList<ImageEntity>();
        selectedAlbumImages = new ArrayList<ImageEntity>();
		approvers = new ArrayList<Approver>();
        // 末尾的"add"项用作添加图片的占位
        addPlaceholder = new ImageEntity();
        addPlaceholder.setPath("add");
        imageEntities.add(addPlaceholder);
        imageAdapter = new ImageGridAdapter(this, imageEntities);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(imageItemClickListener);
    }
    /**
     * 打开相册选择
     */
    final void openLocalAlbum() {
        // Copies the current images and drops the last entry, which is the placeholder, so only
        // real images are handed to the album.
        selectedAlbumImages.clear();
        selectedAlbumImages.addAll(imageEntities);
        selectedAlbumImages.remove(imageEntities.size() - 1);

        // With 3 images picked, imageEntities has 4 entries, the copy keeps 3, and the extra
        // allows 9 - 1 - 3 + 1 = 6 more.
        Intent intent = new Intent(this,LocalAlbumPreActivity.class);
        //可选择图片
        intent.putExtra("maxImageCount", maxImageCount - 1 - selectedAlbumImages.size() + 1);
        //已选中图片
        intent.putExtra("selectedAlbumImages", selectedAlbumImages);
        // 10051 is the request code onActivityResult matches to read the returned selection.
        this.startActivityForResult(intent, 10051);
    }
    
	/**
	 * The loop stops before the last entry to skip the placeholder; because the placeholder is
	 * last, a tapped grid position equals the same index in the path list.
	 */
	protected void openAlbumPreview(int position) {
		ArrayList<String> list = new ArrayList<String>();
		list.clear();
		for (int i = 0; i < imageEntities.size() - 1; i++) {
			list.add(imageEntities.get(i).getPath());
		}
		Intent intent = new Intent(context,
                AlbumCircleActivity.class);
		intent.putStringArrayListExtra("datas", list);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}
	
	/**
	 * Back is intercepted so edits are only discarded after the user confirms in the dialog;
	 * FinishDialogClickListener handles the OK choice.
	 */
	@Override
	public void  onBackPressed() {
		confirmDiscard();
	}
	final void confirmDiscard() {
		UIHelper.showOptionDialog(context,
				"提示", "确定放弃已编辑内容",
				getString(R.string.ok), new FinishDialogClickListener(this));
	}
	
	/**
	 * The passed animation is replaced by a freshly loaded textview_scale one on each call;
	 * fill-after keeps the prompt in its end state when it stops.
	 */
	public void startExpandAnimation(Animation animation, View backgroundView, View targetView, final int index){
		animation = AnimationUtils.loadAnimation(this, R.anim.textview_scale);
		animation.setFillAfter(true);
		backgroundView.startAnimation(animation);
		setExpandListener(animation, targetView, index);
	}
	
	/**
	 * The listener gets the target edit view and index 1, 2 or 3, telling it which field
	 * (chibidaigou, estimated amount or use) finished animating.
	 */
	public void setExpandListener(Animation animation, View view, final int index) {
		animation.setAnimationListener(new PurchaseFocusAnimationListener(this, view, index));
	}

    /**
     * 审批者
     */
    class ApproverAdapter extends BaseAdapter {
        final PurchaseActivity activity = PurchaseActivity.this;

        /**
         * Rows are inflated with this context; counts and names come straight from the outer
         * approvers list, so callers must notify or reset the adapter after changing it.
         */
        private Context context;
        private int approverIndex;

        public ApproverAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return approvers.size();
        }

        @Override
        public Object getItem(int position) {
            return approvers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ApproverViewHolder holder;
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listarray_approver, null);
				holder = new ApproverViewHolder();
				holder.indexView = (TextView) convertView
						.findViewById(R.id.approver_index);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.approver_name);
				holder.arrowView = (ImageView) convertView
						.findViewById(R.id.approver_arrow);
				holder.deleteButton = (RelativeLayout) convertView
						.findViewById(R.id.approver_delete_btn);
				convertView.setTag(holder);
			} else {
				holder = (ApproverViewHolder) convertView.getTag();
			}
            // Numbering is one-based, so position 0 shows as approver 1 through the approver_num
            // format string.
            approverIndex = position + 1;
            // The first approver shows the arrow and hides the delete button. Other rows hide the
            // arrow and show the delete button.
            if (position == 0) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            holder.indexView.setText(String.format(context.getString(R.string.approver_num), approverIndex));
            holder.nameView.setText(approvers.get(position).getNickName());
            // A new listener is set on every bind because recycled rows can move to a different
            // position and would otherwise remove the wrong approver.
            holder.deleteButton.setOnClickListener(new RemoveApproverClickListener(this, position));

            return convertView;
        }
        
        private class ApproverViewHolder {
            private TextView indexView;
            private TextView nameView;
            private ImageView arrowView;
            private RelativeLayout deleteButton;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_remind:
                // Opens the member picker titled "提醒谁看" with remindTarget preselected;
                // remindSelectListener receives the chosen members.
                SelectCircleMemberActivity.startWithGroup(this, true, false, null, remindTarget, "提醒谁看", new CircleMemberSelectDelegate(remindSelectListener));
                    break;
                // 添加审批人
            case R.id.add_approver_rl:
                	// The keyboard is hidden before leaving so it does not stay open over the
                	// approver picker, which returns with the REQUEST_APPROVER code.
                	UIHelper.hideKeyboard(keyboardLayout);
                    SelectApproverListActivity.start(this, companyId, approvers, REQUEST_APPROVER);
                break;
            case R.id.re_chibidaigou:
            	// The same expand-then-keyboard pattern repeats below for the estimated amount and
            	// use rows with indexes 2 and 3.
            	if(!chibidaigouExpanded){
            		startExpandAnimation(chibidaigouAnimation, chibidaigouPromptView, chibidaigouEdit, 1);
            		chibidaigouExpanded = true;
            	}else{
            		UIHelper.showKeyboard(chibidaigouEdit);
            	}
                break;
            case R.id.re_estimated_amount:
            	if(!estimatedAmountExpanded){
            		startExpandAnimation(estimatedAmountAnimation, estimatedAmountPromptView, estimatedAmountEdit, 2);
            		estimatedAmountExpanded = true;
            	}else{
                	UIHelper.showKeyboard(estimatedAmountEdit);
            	}
                break;
            case R.id.re_use:
            	if(!useExpanded){
                	startExpandAnimation(useAnimation, usePromptView, useEdit, 3);
            		useExpanded = true;
            	}else{
            		UIHelper.showKeyboard(useEdit);
            	}
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return without touching the images or approvers.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            //选择图片返回
                case 10051:
                	@SuppressWarnings("unchecked")
                	List<ImageEntity> selectList = (ArrayList<ImageEntity>) data.getSerializableExtra("selectedAlbumImages");
                	// A non-empty pick replaces the images; an empty or missing one clears them,
                	// and the next check restores the lone placeholder so the add cell comes back.
                	if(selectList!=null&&selectList.size()!=0)
                	{	
                		setSelectedImages(selectList);
                	}else{
                		imageEntities.clear();
                	}
                	if((selectList==null||selectList.size()==0)&&imageEntities.size()==0){
                		imageEntities.clear();
                    	imageEntities.add(addPlaceholder);
                    	imageAdapter.notifyDataSetChanged();
                	}
                	imageAdapter.notifyDataSetChanged();
                	break;
            // 单个审批人
                case 20001:
                	// The picker returns an approver, a userId, or both: both means replace the
                	// matching entries in place, only userId means delete them, only an approver
                	// means append it.
                	selectedApprover = (Approver) data.getSerializableExtra("data");
                	String userId = data.getStringExtra("userId");
                	if(selectedApprover != null  && !StringUtil.isEmpty(userId)) {
                		for(int i=0; i<approvers.size(); i++) {
                			if(userId.equals(approvers.get(i).getUserId())) {
                				approvers.remove(i);
                				approvers.add(i, selectedApprover);
                			}
                		}
                	} else if(selectedApprover==null && !StringUtil.isEmpty(userId)) {
                		for(int i=0; i<approvers.size(); i++) {
                			if(userId.equals(approvers.get(i).getUserId())) {
                				approvers.remove(i);
                			}
                		}
                	} else if(selectedApprover != null) {
                		approvers.add(selectedApprover);
                	}

                    // A non-empty list gets a new adapter; an empty list only notifies the old
                    // one, if any, so the cleared rows disappear.
                    if(approvers.size()>0) {
                        approverAdapter = new ApproverAdapter(context);
                        approverListView.setAdapter(approverAdapter);
                    } else if(approverAdapter != null) {
                        approverAdapter.notifyDataSetChanged();
                    }
                	break;
            }
        }
    }
    
	/**
	 * Null or empty input leaves imageEntities unchanged; otherwise it becomes the picked images
	 * followed by the placeholder.
	 */
	private void setSelectedImages(List<ImageEntity> selectList ){
		if (selectList != null && selectList.size() > 0){
			imageEntities.clear();
			imageEntities.addAll(selectList);
			imageEntities.add(addPlaceholder);
		}	
	}
}
