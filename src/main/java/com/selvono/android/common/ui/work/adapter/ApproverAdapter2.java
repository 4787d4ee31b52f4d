/*
 * Binds each Approver to a row built from the select_approve_user__item layout. It loads the
 * avatar thumbnail through the shared ImageLoader, sets the nickname as HTML text and sets a
 * selection marker that depends on the approver's status. The base ItemLayoutAdapter supplies the
 * row, and bindItem reaches the views listed in getViewIds by their index in that array.
 */
package com.selvono.android.common.ui.work.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.ui.album.ItemLayoutAdapter;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class ApproverAdapter2 extends ItemLayoutAdapter<Approver> {

	private Activity activity;
	private ImageLoader imageLoader;

	public ApproverAdapter2(Activity activity, Collection<Approver> items) {
		super(activity, R.layout.select_approve_user__item);
		this.activity = activity;
		this.imageLoader = ImageLoader.getInstance();
		setItems(items);
	}

	@Override
	protected int[] getViewIds() {
		// Order matters because bindItem reaches these views by index: 0 is the avatar, 1 the
		// name, 2 the selection marker and 4 the status text, while index 3 is listed but not
		// touched here.
		return new int[] { R.id.img_user_icon, R.id.tv_child_title,
				R.id.iv_select_rang, R.id.child_lins, R.id.tv_select_rang };
	}

	@Override
	protected void bindItem(int position, Approver item) {
		if (item != null) {
			imageLoader.displayImage(
					UIHelper.getThumbnailUrl(item.getIcon(), true),
					imageAt(0), UIHelper.getHeadImageOptions());
			setHtmlText(1, item.getNickName());
			TextView img_select = (TextView) viewAt(2);
			TextView tv_select = (TextView) viewAt(4);
			// Status -1 shows the already-an-approver text over a transparent marker, 0 the
			// unselected icon and 1 the selected icon; any other value leaves the row's views as
			// they were, which for a recycled row means as an earlier item set them.
			int state = item.getStatus();
			switch (state) {
			case -1:
				tv_select.setVisibility(View.VISIBLE);
				tv_select.setText("已是审批人");
				img_select.setBackgroundResource(R.drawable.trans);
				break;
			case 0:
				tv_select.setVisibility(View.GONE);
				img_select.setText("");
				img_select
						.setBackgroundResource(R.drawable.icon_annoucement_visible_select_normal);
				break;
			case 1:
				tv_select.setVisibility(View.GONE);
				img_select.setText("");
				img_select
						.setBackgroundResource(R.drawable.icon_annoucement_visible_select_press);
				break;
			}

		}

	}

}
