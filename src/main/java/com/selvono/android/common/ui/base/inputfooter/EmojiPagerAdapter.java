/*
 * Fills a pager with pages of emoji faces from BitmapUtils.getQQPhizList and edits the bound
 * EditText when a face is tapped. Each page is a GridView backed by a PhizGridAdapter, and this
 * adapter is every grid's item listener. A non-empty face text inserts that face, and an empty
 * text deletes backwards from the cursor.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.selvono.android.common.model.entity.QQPhiz;
import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.common.ui.widget.MyViewPager;
import com.selvono.android.common.utils.Constants;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class EmojiPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private EditText editText;
	private LayoutInflater inflater;
	private ArrayList<QQPhiz> phizList;
	private Resources resources;
	private int squareSize;

	public Object instantiateItem(ViewGroup container, int position) {
		return this.createPage(container, position);
	}

	public EmojiPagerAdapter(Context ctx, EditText edit) {
		context = ctx;
		phizList = (ArrayList<QQPhiz>) BitmapUtils.getQQPhizList();
		editText = edit;
		resources = ctx.getResources();
		inflater = LayoutInflater.from(ctx);
		squareSize = (int) resources.getDimension(R.dimen.face_squares);
	}

	/**
	 * Page count is the number of faces divided by the page size, rounded up. For example, 45
	 * faces with a page size of 20 give 2 full pages plus 1 for the remainder, so 3.
	 */
	public int getCount() {
		boolean hasRemainder = false;
		int count;
		int pages = phizList.size() / Constants.defaultLimit;
		if (phizList.size() % Constants.defaultLimit != 0) {
			hasRemainder = true;
		}

		count = pages + (hasRemainder ? 1 : 0);
		return count;
	}

	public View createPage(ViewGroup container, int index) {
		// Takes this page's slice, clamping the end so the last page may be shorter. The copy
		// keeps the delete entry added below out of phizList.
		ArrayList list = new ArrayList<QQPhiz>(phizList.subList(index * Constants.defaultLimit, Math.min((index + 1) * Constants.defaultLimit, phizList.size())));
		View view = inflater.inflate(R.layout.face_gridview, container, false);
		GridView gridView = (GridView) view.findViewById(R.id.face_gridview);
		// Empty text marks this trailing entry as the delete key in onItemClick.
		list.add(new QQPhiz(R.drawable.del_btn_nor, ""));
		gridView.setAdapter(new PhizGridAdapter(context, list));
		gridView.setOnItemClickListener(this);
		((MyViewPager) container).addView(view, 0);
		return view;
	}

	/**
	 * instantiateItem returns the page view itself as the page key, so an identity check is
	 * enough.
	 */
	public boolean isViewFromObject(View view, Object object) {
		boolean result = false;
		if (view == object) {
			result = true;
		}
		return result;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		((MyViewPager) container).removeView((View) object);
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		QQPhiz phiz = (QQPhiz) view.getTag(R.id.face_tag);

		if (!TextUtils.isEmpty(phiz.getText())) {

			Drawable drawable = resources.getDrawable(phiz.getResId());
			drawable.setBounds(0, 0, squareSize, squareSize);
			ImageSpan imageSpan = new ImageSpan(drawable);
			SpannableString spannableString = new SpannableString(phiz.getText());
			// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The image span covers the whole face
			// text, so that text is what gets stored while the image is drawn.
			spannableString.setSpan(imageSpan, 0, phiz.getText().length(), 33);
			int icount = editText.getSelectionStart();
			Editable editable = editText.getText();
			editable.insert(icount, spannableString);
		} else {
			// Delete Icon
			int iCursorEnd = editText.getSelectionStart();
			// At cursor 0 there is nothing before the cursor to delete.
			if (iCursorEnd != 0) {
				Editable editable = editText.getText();
				String strBeforeCusor = editable.toString().substring(0, iCursorEnd);
				// A face token ending in ']' is removed whole, back to the last '['. For example,
				// "hi[abc]" with the cursor at 7 deletes from 2 to 7 and leaves "hi". Any other
				// text loses one character.
				if (strBeforeCusor.endsWith("]") && strBeforeCusor.lastIndexOf('[') >= 0) {
					int i = strBeforeCusor.lastIndexOf('[');
					editable.delete(i, iCursorEnd);
				} else {
					editable.delete(iCursorEnd - 1, iCursorEnd);
				}
			}
		}
	}
}
