/*
 * Shows a small popup with a like action and a comment action beside an anchor view, and reports
 * taps through PopupActionListener. The constructor inflates the content and wires its two buttons
 * to SupportClickListener and CommentClickListener, which read this object's listener and position
 * fields. showAt must run before a tap so that position holds the anchor's tag and the like label
 * matches the item's state.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.utils.ScreenUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class CommentPopupWindow extends BasePopupWindow {

	private LayoutInflater inflater;
	int position;
	/**
	 * Popup size in pixels, converted from 120 by 35 dip in the constructor and used by showAt to
	 * place the popup.
	 */
	int popupWidth;
	int popupHeight;
	Resources resources;
	View supportButton;
	View commentButton;
	TextView likeText;
	TextView commentTipText;

	PopupActionListener listener;

	public CommentPopupWindow(Context context, PopupActionListener onActionDone) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.listener = onActionDone;
		resources = context.getResources();
		inflateContent(R.layout.dynamic_sns_comment_button);

		popupWindow.setAnimationStyle(R.style.PopupOperateBtnAnim);
		popupWidth = UIHelper.dipToPx(context, 120.0F);
		popupHeight = UIHelper.dipToPx(context, 35.0F);
	}

	/**
	 * The layout must contain popup_btn_support and popup_btn_comment, since both are dereferenced
	 * right after lookup to attach the click listeners.
	 */
	public void inflateContent(int layout) {
		contentView = inflater.inflate(layout, null);
		supportButton = contentView.findViewById(R.id.popup_btn_support);
		commentButton = contentView.findViewById(R.id.popup_btn_comment);
		likeText = (TextView) contentView.findViewById(R.id.album_like_tv);
		commentTipText = (TextView) contentView.findViewById(R.id.album_comment_tv_tip);
		setContentView(contentView);
		supportButton.setOnClickListener(new SupportClickListener(this));
		commentButton.setOnClickListener(new CommentClickListener(this));

	}

	/**
	 * 显示在view的左侧，与其垂直居中
	 */
	public void showAt(View anchor, boolean liked) {
		preShow();
		// The label reads cancel when the item is already liked and support otherwise, so the same
		// button toggles the like.
		if (liked) {
			likeText.setText(resources.getString(R.string.cancel));
		} else {
			likeText.setText(resources.getString(R.string.support));
		}

		// FIXME: 检查空项view的使用tag 变量
		if (anchor.getTag() != null) {
			// position changes only when the anchor carries a tag, which must be an Integer; an
			// untagged anchor keeps the previous position.
			position = (Integer) anchor.getTag();
		}

		Rect anchorRect = new Rect();
		int[] locationOnScreen = new int[2];
		anchor.getLocationOnScreen(locationOnScreen);
		anchorRect.left = locationOnScreen[0];
		anchorRect.top = locationOnScreen[1];
		anchorRect.right = anchorRect.left + anchor.getWidth();
		anchorRect.bottom = anchorRect.top + anchor.getHeight();
		// By default the popup's left edge sits popupWidth plus 5 px left of the anchor; e.g.
		// anchor left 900 and popupWidth 240 give x = 655.
		int x = anchorRect.left - popupWidth - 5;

		// Screen widths of exactly 1080, 720, 480 or 768 px replace the 5 px gap with a fixed
		// larger one per width; any other width keeps the default.
		if (ScreenUtils.getScreenWidth() == 1080)
			x = anchorRect.left - this.popupWidth - 195;
		else if (ScreenUtils.getScreenWidth() == 720)
			x = anchorRect.left - this.popupWidth - 135;
		else if (ScreenUtils.getScreenWidth() == 480)
			x = anchorRect.left - this.popupWidth - 95;
		else if (ScreenUtils.getScreenWidth() == 768)
			x = anchorRect.left - this.popupWidth - 80;
		// Centers the popup vertically on the anchor: top 400, anchor height 60 and popupHeight 70
		// give y = 400 - (70 - 60) / 2 = 395.
		int y = anchorRect.top - (this.popupHeight - anchorRect.height()) / 2;
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}

	public void setButtonsEnabled(boolean enabled) {
		commentButton.setEnabled(enabled);
		supportButton.setEnabled(enabled);
		likeText.setEnabled(enabled);
		commentTipText.setEnabled(enabled);
	}

	/**
	 * 当前弹窗操作的监听
	 * 
     */
	public interface PopupActionListener {
		/**
		 * actionId is the id of the tapped button, popup_btn_support or popup_btn_comment.
		 */
		void onAction(CommentPopupWindow popup, int position, int actionId);
	}
}
