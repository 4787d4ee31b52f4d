/*
 * Lets the user compose an application that carries an approver chain, a remind section and an
 * image grid; subclasses supply the layout content and onSubmit. onCreate looks up the footer
 * views, then builds the data. The images list is kept ending with a sentinel "add" entry, and
 * selection, preview and insertion all rely on it being last. Approver picks come back through
 * onActivityResult, where they are added, replaced or removed by user id before the list and its
 * next-approver prompt are rebuilt. The edited flag decides whether back asks before discarding.
 */
package com.selvono.android.common.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ApplyDetailEntity;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.album.AlbumImageDetailActivity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;
import com.selvono.android.common.ui.base.MBaseLoading;
import com.selvono.android.common.ui.work.adapter.ApproverAdapter;
import com.selvono.android.common.ui.work.adapter.ImageGridAdapter;
import com.selvono.android.common.ui.work.utils.ChineseNumerals;
import com.selvono.android.common.ui.widget.InScrollListView;
import com.selvono.android.common.ui.widget.MyGridView;
import com.selvono.android.common.ui.widget.work.KeyboardLayout;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建申请
 * 
 */
public abstract class CreateApplicationBase extends MBaseLoading {

	/**
	 * 末尾添加项
	 */
	private View addItemLayout;
	private TextView addItemText;

	/**
	 * 审核人
	 */
	private View addApproverLayout;
	private InScrollListView approverList;
	private ApproverAdapter approverAdapter;
	/**
	 * Kept in chain order: a replaced approver keeps its position, and the list size drives the
	 * next-approver prompt.
	 */
	protected ArrayList<Approver> approvers;
	private Approver selectedApprover;

	/**
	 * Reminder
	 */
	/**键盘事件**/
	KeyboardLayout keyboardLayout;
	/**提醒人 Grid**/
	MyGridView remindGrid;
	/**Reminder View**/
	private View reRemindView;
	
	/**
	 * 图片
	 */
	MyGridView imageGrid;
	ImageGridAdapter imageAdapter;
	ImageEntity addImage;
	/**
	 * Every method here keeps addImage as the last element, the tile the grid shows for adding
	 * pictures, so real images sit at indexes below size() - 1.
	 */
	protected ArrayList<ImageEntity> images = null;
	private ArrayList<ImageEntity> previewImages = null;
	/**最大选择图片数量**/
	private int maxImages = 9;
	
	/**文字内容**/
	protected String text = "";

	/**申请详情**/
	private ApplyDetailEntity applyDetail;
	
	/**添加审批人的提示文字**/
	private TextView approverCountText;
	/**用户编号**/
	int userId;
	/**编辑内容是否已改动**/
	boolean edited = false;
	
	/**外部包含的布局**/
	protected LinearLayout createApplicationLayout;

	@Override
	public int getContentLayoutId()
	{
		return R.layout.activity_create_application;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initFooters must run first, because initData sets the adapter and item listener on
		// imageGrid, which initFooters looks up.
		initFooters();
		initData();
	}

	@Override
	public void loadContent()
	{
		
	}
	
	/**初始化底部布局**/
	private void initFooters()
	{
		helper.setLeftClickListener(new ApplicationBackClickListener(this));
		
		createApplicationLayout = (LinearLayout) findViewById(R.id.create_application_ll);
		
		addItemLayout = findViewById(R.id.add_item_rl);
		addItemText = (TextView) findViewById(R.id.add_item_tv);
		
		addApproverLayout = findViewById(R.id.add_approver_rl);
		approverList = (InScrollListView) findViewById(R.id.add_approver_lv);

		keyboardLayout = (KeyboardLayout) findViewById(R.id.s_holiday);
		remindGrid = (MyGridView) findViewById(R.id.remind_gridview);
		reRemindView = findViewById(R.id.re_remind);
		approverCountText = (TextView) findViewById(R.id.add_approver_tv);
		
		imageGrid = (MyGridView) findViewById(R.id.gridview);
		
		addApproverLayout.setOnClickListener(clickListener);
		reRemindView.setOnClickListener(clickListener);
		keyboardLayout.setKeyboardListener(new ApplicationKeyboardListener(this));
		approverList.setOnItemClickListener(new ApproverItemClickListener(this));
	}
	
	/**初始化数据**/
	private void initData()
	{
		// getSerializableExtra yields null when the launching intent carries no applyDetailEntity
		// extra.
		applyDetail = (ApplyDetailEntity) getIntent().getSerializableExtra("applyDetailEntity");
		
		userId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		
		images = new ArrayList<ImageEntity>();
		previewImages = new ArrayList<ImageEntity>();
		approvers = new ArrayList<Approver>();
		// The sentinel is marked by the path "add" and is the first and only element, so a fresh
		// screen shows just the add tile.
		addImage = new ImageEntity();
		addImage.setPath("add");
		images.add(addImage);

		imageAdapter = new ImageGridAdapter(activity, images);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new ApplicationImageItemClickListener(this));
	}
	
	/**查看图片详细**/
	protected void previewImage(int position)
	{
		// The copy drops the last element so the viewer gets only real images and position indexes
		// them directly, e.g. [a, b, add] becomes [a, b].
		ArrayList<ImageEntity> previewImagesCopy = new ArrayList<ImageEntity>();
		previewImagesCopy.addAll(images);
		previewImagesCopy.remove(previewImagesCopy.size() - 1);
		AlbumImageDetailActivity.start(this, 2, position, 0, previewImagesCopy, previewImagesCopy, new ApplicationImageListener(this));
	}
	
	/**事件监听器：**/
	private View.OnClickListener clickListener = new ApplicationOptionClickListener(this);

	
	/**选择图片**/
	void selectImages()
	{
		previewImages.clear();
		previewImages.addAll(images);
		// Removing at index size() - 1 drops the tile. The count passed to the album works out to
		// maxImages - previewImages.size(): with 9 allowed and three chosen, 9 - 1 - 3 + 1 = 6
		// more may be picked.
		previewImages.remove(images.size() - 1);
		// 还可以选择的图片数量
		LocalAlbumPreActivity.start(this, maxImages - 1 - previewImages.size() + 1, albumSelectListener);
	}
	
	LocalAlbumPreActivity.SelectionCallback albumSelectListener = new ApplicationAlbumCallback(this);
	
	/**新添加的图片 **/
	void addImages(List<ImageEntity> imageList)
	{
		if (imageList != null && imageList.size() > 0)
		{
			// Inserting at size() - 1 keeps the tile last: [a, add] plus [b, c] gives [a, b, c,
			// add]. Null or empty input changes nothing.
			images.addAll(images.size() - 1, imageList);
		}
	}

	/**完全替换图片**/
	void replaceImages(List<ImageEntity> imageList)
	{
		// 需要清空原始数据
		images.clear();

		// The "add" tile is appended again, so it stays last as previewImage and selectImages
		// expect. On null or empty input, only the tile remains.
		if (imageList != null && imageList.size() > 0)
		{
			images.addAll(imageList);
		}
		images.add(addImage);
	}
	
	/**
	 * 成员的列表,符合当前需要内容 - 回调
	 */
	CircleMemberSelectDelegate.SelectionListener memberSelectListener = new ApproverMemberCallback(this);

	@Override
	public void onBackPressed()
	{
		// With unsaved edits, FinishOnClickListener handles the dialog's OK; otherwise the screen
		// closes at once with the bottom-exit animation.
		if (edited)
		{
			UIHelper.showOptionDialog(context, "提示", 
					"确定放弃已编辑内容", 
					getString(R.string.ok), 
					new FinishOnClickListener(this));
		}
		else
		{
			finish();
			UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_EXIT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Only successful results for request code 20001 are handled. An approver plus a userId
		// replaces the entry with that user id. A userId alone removes matching entries, and an
		// approver alone is appended.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 20001:
					
					selectedApprover = (Approver) intent.getSerializableExtra("data");
					String tempId = intent.getStringExtra("userId");
					if (selectedApprover != null && !StringUtil.isEmpty(tempId))
					{
						// 如果tempId != null 说明是替换操作
						for (int i = 0; i < approvers.size(); i++)
						{
							if (tempId.equals(approvers.get(i).getUserId()))
							{
								approvers.remove(i);
								// Removing and then adding at the same index keeps chain order, so
								// a replaced second approver stays second.
								approvers.add(i, selectedApprover);
							}
						}
					}
					else if (selectedApprover == null && !StringUtil.isEmpty(tempId))
					{
						// 没有新的审批人，说明是删除操作
						for (int i = 0; i < approvers.size(); i++)
						{
							if (tempId.equals(approvers.get(i).getUserId()))
							{
								approvers.remove(i);
							}
						}
					}
					else if (selectedApprover != null)
					{
						approvers.add(selectedApprover);
					}

					// The list and the prompt are rebuilt only while at least one approver
					// remains; when the last one is removed, the list is refreshed.
					if (approvers.size() > 0)
					{
						approverAdapter = new ApproverAdapter(context, approvers);
						approverList.setAdapter(approverAdapter);
						// size() + 1 is summed as ints before the concatenation, so with two
						// approvers toChinese receives "3", naming the next one to add.
						approverCountText.setText("添加第" + ChineseNumerals.toChinese(approvers.size() + 1 + "") + "审批人");
					}
					else if (approverAdapter != null)
					{
						approverAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**发布申请**/
	public abstract void onSubmit();
}
