/*
 * Composite search field made of an inflated input, clear button and search button. The
 * constructors that take an AttributeSet read a max length and a hint first. init() then inflates
 * the layout, applies them and installs a SearchTextWatcher. That watcher sets the clear button
 * from the text and forwards every event to the outside watcher given to setTextWatcher.
 */
package com.selvono.android.common.ui.work.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvono.android.tongshiquan.R;

/**
 * 公共控件，自定义搜索条。
 */

public class SearchBar extends RelativeLayout {
	/** 内容布局 */
	private RelativeLayout innerLayout;
	/** 搜索输入框 */
	EditText searchInput;
	/** 清除内容按钮 */
	ImageView clearButton;
	/** 搜索按钮 */
	private ImageView searchButton;

	/** 上下文实例 */
	private Context context;
	/** 最大输入长度 */
	private int maxLength;
	/** 默认文本 */
	private String hint;
	/**
	 * Outside watcher. SearchTextWatcher reads it on every event, so it can be set or replaced at
	 * any time, and null means nothing is forwarded.
	 */
	TextWatcher textWatcher;
	/**
	 * When false, an empty input hides the clear button; when true, a voice icon takes its place.
	 */
	boolean voiceSearchVisible = false;
	/** 搜索按钮点击监听 */
	private OnClickListener searchClickListener;

	public SearchBar(Context context) {
		super(context);
		init();
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before init(), which applies maxLength and hint. The one-argument
		// constructor skips this, leaving 0 and null, so it gets no length filter and no hint.
		readAttributes(context, attrs);
		init();
	}

	public SearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init();
	}

	/**
	 * 获取输入框
	 * 
	 * @return EditText对象
	 */
	public EditText getEditText() {
		return searchInput;
	}

	/**
	 * 设置文字改变监听
	 * 
	 */
	public void setTextWatcher(TextWatcher textWatcher) {
		this.textWatcher = textWatcher;
	}

	/**
	 * 设置背景
	 */
	@Override
	public void setBackground(Drawable background) {
		// Before init the drawable goes to this view; after init it goes to the inner layout.
		if (this.innerLayout == null) {
			super.setBackground(background);
			return;
		}
		this.innerLayout.setBackground(background);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SearchBar);

		// Index 0 is the max length, and its default of 0 makes init() add no length filter; index
		// 1 is the hint.
		this.maxLength = a.getInt(0, 0);
		this.hint = a.getString(1);
		a.recycle();
	}

	private void init() {
		this.context = this.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true, inflate returns this bar itself, so the focus listener set below
		// covers the whole bar.
		View contentView = inflater.inflate(R.layout.inner_search_bar, this,
				true);
		this.innerLayout = (RelativeLayout) contentView
				.findViewById(R.id.inner_search_bar_rl);
		this.searchInput = (EditText) contentView
				.findViewById(R.id.edittext_real);
		this.clearButton = (ImageView) contentView
				.findViewById(R.id.edittext_clear);
		this.searchButton = (ImageView) contentView
				.findViewById(R.id.edittext_search);
		contentView.setOnClickListener(new FocusOnClickListener(this));
		this.searchButton.setOnClickListener(searchClickListener);

		if (this.maxLength != 0) {
			// setFilters replaces any filters the input already had from its layout.
			InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
			this.searchInput.setFilters(filters);
		}
		if (!TextUtils.isEmpty(this.hint)) {
			this.searchInput.setHint(hint);
		}
		this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	final void startVoiceInput() {
	}

}
