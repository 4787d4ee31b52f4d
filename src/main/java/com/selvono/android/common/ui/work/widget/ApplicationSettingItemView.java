/*
 * A settings row that shows a title together with either an editable text field or a read-only
 * value, and runs a title animation when a value is set. init inflates the row layout and wires a
 * DecimalTextWatcher and a SettingItemClickListener, both of which receive this view. After that,
 * the editing and titleOnLeft flags decide whether setValue animates and which field resetIfEmpty
 * checks.
 */
package com.selvono.android.common.ui.work.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class ApplicationSettingItemView extends RelativeLayout {

	EditText editText;
	TextView titleView;
	TextView valueView;

	View textRoot;

	private Animation scaleAnimation;
	private Animation scaleNoTimeAnimation;
	private LayoutInflater inflater;
	private Context context;

	int mode = 1;
	/**
	 * Cleared by resetIfEmpty. While it is true, setValue writes the value directly instead of
	 * animating.
	 */
	boolean editing = false;
	boolean textVisible = false;
	boolean titleOnLeft = false;

	TextChangeListener textChangeListener;

	ItemClickListener clickListener;

	public ApplicationSettingItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ApplicationSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ApplicationSettingItemView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// In a layout editor preview nothing is inflated, so every view field stays null and the
		// getters and setters here would throw.
		if (isInEditMode()) {
			return;
		}

		inflater = LayoutInflater.from(context);

		scaleNoTimeAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.textview_scale_notime);
		// Fill-after keeps the title at the animation's end state until resetIfEmpty clears it.
		scaleNoTimeAnimation.setFillAfter(true);

		scaleAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.textview_scale);
		scaleAnimation.setFillAfter(true);

		// Inflated without a parent, so the layout's own root params are dropped and it is added
		// across this view, as high as its content.
		View root = inflate(this.context, R.layout.view_application_setting_item, null);
		addView(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		titleView = (TextView) root.findViewById(R.id.setting_title);
		editText = (EditText) root.findViewById(R.id.setting_edit);
		textRoot = root.findViewById(R.id.setting_text_root);
		valueView = (TextView) root.findViewById(R.id.setting_text);
		editText.addTextChangedListener(new DecimalTextWatcher(this));

		root.setOnClickListener(new SettingItemClickListener(this));
	}

	void animateTitle(View view) {
		titleView.startAnimation(scaleAnimation);
		// Both animations are shared fields, so each call replaces the listener set by the
		// previous call.
		scaleAnimation
				.setAnimationListener(new ShowViewAnimationListener(this, view));
	}

	private void animateHint(String hint) {
		titleView.startAnimation(scaleNoTimeAnimation);
		scaleNoTimeAnimation.setAnimationListener(new ShowTextAnimationListener(this, hint));
	}

	public void setTitle(boolean titleOnLeft, String title) {
		this.titleOnLeft = titleOnLeft;
		// An empty title keeps the current text, but the side flag is still stored.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	public void setNumericInput(boolean numeric) {
		if (numeric) {
			editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// Accepts digits and a decimal point, with no sign.
			editText.setKeyListener(new DigitsKeyListener(false, true));
		} else {
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}

	public void setValueAnimated(boolean titleOnLeft, String hint) {

		// The first argument sets textVisible, not titleOnLeft. An empty hint, or an edit in
		// progress, skips the animation.
		textVisible = titleOnLeft;
		if (!TextUtils.isEmpty(hint) && valueView != null) {
			if (!this.editing) {
				animateHint(hint);
			}
		}
	}

	public String getValue() {
		return valueView.getText().toString();
	}
	
	public String getInputText() {
		return editText.getText().toString();
	}

	public void setValue(String hint) {
		if (valueView != null) {
			// Unlike setValueAnimated, this does not filter out an empty value.
			if (!this.editing) {
				animateHint(hint);
			} else {
				valueView.setText(hint);
			}
		}
	}

	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void resetIfEmpty() {
		// With the title on the left the edit text is checked, otherwise the value view. For
		// example, titleOnLeft false and an empty value collapse the row.
		if ((TextUtils.isEmpty(editText.getText().toString()) && this.titleOnLeft)
				|| (TextUtils.isEmpty(valueView.getText().toString()) && !this.titleOnLeft)) {
			textRoot.setVisibility(GONE);
			editText.setVisibility(GONE);
			// Clearing the animation drops the fill-after transform, so the title returns to its
			// untransformed state.
			titleView.clearAnimation();
			editing = false;
			UIHelper.hideKeyboard(editText);
		}
	}

	public void setInputMinLines(int lines) {
		editText.setMinLines(lines);
	}

	public void setTextChangeListener(TextChangeListener textChangeListener) {
		this.textChangeListener = textChangeListener;
	}

	public interface TextChangeListener {
		public void onTextChanged(Editable s);
	}

	public interface ItemClickListener {
		public void onItemClick(View v);
	}

}
