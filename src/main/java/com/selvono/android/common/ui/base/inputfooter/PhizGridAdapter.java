/*
 * Grid adapter that shows one icon per QQPhiz in the list it is given. EmojiPagerAdapter builds
 * one for each pager page, holding that page's faces plus a trailing delete entry.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvono.android.common.model.entity.QQPhiz;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class PhizGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<QQPhiz> phizList;

	public Object getItem(int i) {
		return getPhiz(i);
	}

	public PhizGridAdapter(Context ctx, ArrayList<QQPhiz> list) {
		context = ctx;
		// The list is kept by reference, so the count and the cells follow whatever it holds.
		phizList = list;
		inflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return phizList.size();
	}

	public QQPhiz getPhiz(int i) {
		return (QQPhiz) phizList.get(i);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PhizGridAdapter.ViewHolder holder = null;
		QQPhiz phiz = this.getPhiz(position);
		// A view is inflated and its ImageView looked up only when there is no view to recycle. A
		// recycled view reuses the cached holder.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.gridview_image, parent, false);
			holder = new PhizGridAdapter.ViewHolder();
			holder.icon = ((ImageView) convertView.findViewById(R.id.gridView_icon));
			convertView.setTag(holder);
		} else {
			holder = (PhizGridAdapter.ViewHolder) convertView.getTag();
		}
		// The untagged slot holds the ViewHolder, and the face_tag slot holds the QQPhiz that
		// EmojiPagerAdapter.onItemClick reads; set on every bind so a recycled cell gets its own face.
		convertView.setTag(R.id.face_tag, phiz);

		// The icon comes from the face's resource id, so the delete entry shows its own drawable
		// like any other face.
		holder.icon.setImageResource(phiz.getResId());
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
	}
}
