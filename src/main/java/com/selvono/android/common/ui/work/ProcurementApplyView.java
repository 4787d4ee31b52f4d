/*
 * Builds the procurement application form: a growing list of item rows with name, count and detail
 * fields, plus a total row and a remark field. The constructor inflates the layout, binds the
 * fixed rows and adds one empty item row. Further rows come from ProcurementAddClickListener
 * calling addItem. recalcTotal sums every row's count into the total row, and getApplyDetails
 * turns each row into one ApplyDetail in on-screen order. bindDetails replaces the rows with fixed
 * ones built from saved details.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：采购申请<br>
 */
public class ProcurementApplyView extends ApplyFormView{
	/**
	 * Cleared, refilled and returned directly by each getApplyDetails call, so an earlier result
	 * changes on the next call.
	 */
	private ArrayList<ApplyDetail> detailList = new ArrayList<ApplyDetail>();
	/**
	 * Holds one inflated row per item; rows are found by position, and their fields by the
	 * setting_1, setting_2 and setting_3 ids.
	 */
	LinearLayout itemContainer;
	private LayoutInflater inflater;
	private View rootView,addNewRoot;
	private TextView  addNewText;
	Context context;
	private ApplicationSettingItemView totalView,detailView;
	private Dialog loadingDialog;

	public ProcurementApplyView(Activity activity) {
		super(activity);
		context = activity;

		// inflater must be set before bindViews and addItem, and bindViews must run before
		// addItem, because addItem reads itemContainer.
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(
				R.layout.view_create_application_procurement, null);
		bindViews(rootView);
		initDefaults();
		addItem();
		addView(rootView);
	}
	
	private void initDefaults(){
	}
	
	/**
	 * 函数描述：绑定控件事件及初始化<br>
	 */
	private void bindViews(View rootView) {
		// Keeps the dialog returned by LoadingDialogHelper.showLoading in loadingDialog.
		loadingDialog = LoadingDialogHelper.showLoading(context,context.getString(R.string.loading_please_wait));
		itemContainer = (LinearLayout) rootView
				.findViewById(R.id.setting_item_root);
		addNewRoot = rootView.findViewById(R.id.add_new_root);
		addNewText  = (TextView) rootView.findViewById(R.id.add_new_text);
		addNewRoot.setOnClickListener(new ProcurementAddClickListener(this));
		totalView = (ApplicationSettingItemView) rootView
				.findViewById(R.id.setting_total);
		totalView.setTitle(true, "");
		// The total starts as 0.0, the same text that recalcTotal produces for a sum of zero.
		totalView.setValueAnimated(false, "0.0");
		detailView = (ApplicationSettingItemView) rootView
				.findViewById(R.id.setting_detail);
		detailView.setValueAnimated(true, null);
		detailView.setTitle(true, "");
		detailView.setInputMinLines(3);
		detailView.setClickListener(new ItemHelpClickListener(this));
	}

	/**
	 * 函数描述：添加一条采购项<br>
	 */
	final void addItem() {
		// Each row comes from its own inflated layout, so the ids repeat across rows and must be
		// looked up inside the row view.
		View itemView = inflater.inflate(
				R.layout.listarray_application_procurement, null);
		ApplicationSettingItemView itemNameView = (ApplicationSettingItemView) itemView
				.findViewById(R.id.setting_1);
		itemNameView.setValueAnimated(true, null);
		itemNameView.setTitle(true, "");
		itemNameView.setClickListener(new ItemHelpClickListener(this));
		ApplicationSettingItemView itemCountView = (ApplicationSettingItemView) itemView
				.findViewById(R.id.setting_2);
		itemCountView.setValueAnimated(true, null);
		itemCountView.setTitle(true, "");
		// Only the count field is numeric and carries the text-change listener.
		itemCountView.setNumericInput(true);
		itemCountView.setClickListener(new ItemHelpClickListener(this));
		itemCountView.setTextChangeListener(new ItemTextChangedListener(this));
		ApplicationSettingItemView itemDetailView = (ApplicationSettingItemView) itemView
				.findViewById(R.id.setting_3);
		itemDetailView.setValueAnimated(true, null);
		itemDetailView.setTitle(true, "");
		itemDetailView.setClickListener(new ItemHelpClickListener(this));
		View delItemView = itemView.findViewById(R.id.setting_3_delete);
		// The first row is built while the container is still empty, so it gets no delete button
		// of its own.
		delItemView.setVisibility(itemContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
		// The tag ties the button to its whole row, so the row can be reached from the button
		// alone.
		delItemView.setTag(itemView);
		delItemView.setOnClickListener(new RemoveItemViewListener(this));
		itemContainer.addView(itemView);
		verify();
	}

	private void verify(){
		int size = detailList == null?0:detailList.size();
		if((size>0||!TextUtils.isEmpty(remark))){
		}
	}
	/**
	 * 函数描述：重新计算合计并保存在控件中<br>
	 */
	protected void recalcTotal() {
		// totalSum is reset first, so each call recomputes from the rows on screen. For example,
		// counts 2, blank and 1.5 give 3.5.
		totalSum=0;
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			View itemView = itemContainer.getChildAt(i);
			ApplicationSettingItemView itemCountView = (ApplicationSettingItemView) itemView.findViewById(R.id.setting_2);
			String countStr = itemCountView.getInputText();
			try{
				double count = Double.valueOf(countStr);
				totalSum+=count;
			}catch(Exception ex){
				// A blank or non-numeric count adds nothing.
			}
		}
		// The sum is written as plain double text, so a whole total shows as 3.0, not 3.
		totalView.setValue(""+totalSum);
	}

	/**
	 * Used only by recalcTotal; bindDetails keeps its own local total.
	 */
	private double totalSum=0;
	@Override
	public void bindDetails(Activity activity,
			List<ApplyDetail> details, String remark) {
		if (null != details && details.size() > 0) {
			// Existing rows, including the empty one from the constructor, are dropped first; a
			// null or empty list keeps them.
			itemContainer.removeAllViews();
			double total=0;
			for (int i = 0; i < details.size(); i++) {
				ApplyDetail detail = details.get(i);
				View itemView = inflater.inflate(
						R.layout.listarray_application_procurement, null);
				ApplicationSettingItemView itemNameView = (ApplicationSettingItemView) itemView
						.findViewById(R.id.setting_1);
				itemNameView.setTitle(false, "");
				itemNameView.setValueAnimated(false, ""+detail.getContent1());
				ApplicationSettingItemView itemCountView = (ApplicationSettingItemView) itemView
						.findViewById(R.id.setting_2);
				itemCountView.setTitle(false, "");
				itemCountView.setValueAnimated(false, ""+detail.getTotalSum());
				// Summed here from the saved counts, not through recalcTotal; counts 2 and 3 make
				// the total row show 5.0.
				total+=Double.valueOf(detail.getTotalSum());
				ApplicationSettingItemView itemDetailView = (ApplicationSettingItemView) itemView
						.findViewById(R.id.setting_3);
				itemDetailView.setTitle(false, "");
				itemDetailView.setValueAnimated(false,""+detail.getContent2() );
				View delItemView = itemView.findViewById(R.id.setting_3_delete);
				delItemView.setVisibility(View.GONE);
				// Index i equals the current child count because the container was cleared, so the
				// rows keep the order of details.
				itemContainer.addView(itemView,i);
			}
			totalView.setValueAnimated(false, null);
			totalView.setValue(""+total);
		}
		if(!TextUtils.isEmpty(remark)){
			detailView.setTitle(false, null);
			detailView.setValueAnimated(false,remark);
		}else{
			// With no remark the field is hidden; setEditable does not show it again.
			detailView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEditable(boolean editable) {
		if (editable) {
			for (int i = 0; i < itemContainer.getChildCount(); i++) {
				View itemView = itemContainer.getChildAt(i);
				// setting_2 is the count field despite the local name; the name and detail fields
				// are not reset here.
				ApplicationSettingItemView itemNameView = (ApplicationSettingItemView) itemView
						.findViewById(R.id.setting_2);
				itemNameView.resetIfEmpty();
			}
			totalView.resetIfEmpty();
			detailView.resetIfEmpty();
		}

		// Only the add-row button is toggled; the fields inside the rows keep their current state.
		addNewRoot.setVisibility(editable?View.VISIBLE:View.GONE);
	}

	@Override
	public String getTitle() {
		return totalView.getValue();
	}

	@Override
	public String getRemark() {
		return detailView.getInputText();
	}

	@Override
	public ArrayList<ApplyDetail> getApplyDetails() {
		detailList.clear();
		// Makes one detail per row, in container order. The count goes in as the raw typed text,
		// not the parsed number that recalcTotal uses.
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			View itemView = itemContainer.getChildAt(i);
			ApplicationSettingItemView itemNameView = (ApplicationSettingItemView) itemView
					.findViewById(R.id.setting_1);
			ApplicationSettingItemView itemCountView = (ApplicationSettingItemView) itemView
					.findViewById(R.id.setting_2);
			ApplicationSettingItemView itemDetailView = (ApplicationSettingItemView) itemView
					.findViewById(R.id.setting_3);
			String  itemCountStrValue = itemCountView.getInputText();
			ApplyDetail appDetail = new ApplyDetail();
			appDetail.setContent1(itemNameView.getInputText());
			appDetail.setContent2(itemDetailView.getInputText());
			appDetail.setTotalSum(itemCountView.getInputText());
			detailList.add(appDetail);
		}
		return detailList;
	}
}
