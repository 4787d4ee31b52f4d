/*
 * List adapter that draws address choices as rows with a title, a detail line and a checkbox. Only
 * the row whose position equals the index given at construction is checked. ChoiceAddressEntity
 * items show their feature name and detail address, with the title color chosen by position and by
 * the night-mode setting. Any other item type shows its toString text as the title.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.entity.ChoiceAddressEntity;
import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAddressAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> items = new ArrayList<T>();
	/**
	 * Position of the checked row, set in the constructor; nothing in this class changes it
	 * afterwards.
	 */
	private int selectedIndex = 0;
	private LayoutInflater inflater;
	private UserSetting userSetting;
	
	public ChoiceAddressAdapter(Context context,List<T> items,int selectedIndex) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		this.context = context;
		userSetting = SettingProvider.getInstance().getSetting();
		this.selectedIndex = selectedIndex;
		// A null list leaves the empty ArrayList in place, so getCount returns 0 instead of
		// failing.
		if(items != null) {
			this.items = items;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder cvh = null;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_choice_address, null);
			
			cvh = new ChoiceViewHolder();
			cvh.titleText = (TextView)convertView.findViewById(R.id.single_choice_item_text);
			cvh.detailText = (TextView)convertView.findViewById(R.id.single_choice_item_text_x);
			cvh.checkBox = (CheckBox)convertView.findViewById(R.id.single_choice_item_checkbox);
			convertView.setTag(cvh);
			// View lookups and the checkbox drawable are done once per inflated row; recycled rows
			// get the holder back through the view tag.
			cvh.checkBox.setButtonDrawable(R.drawable.address_checkbox_selector);
		} else {
			cvh = (ChoiceViewHolder)convertView.getTag();
		}
		cvh.checkBox.setChecked(selectedIndex == position);
		T item = getItem(position);
		if(item instanceof ChoiceAddressEntity) {
			ChoiceAddressEntity addr = (ChoiceAddressEntity)item;
			cvh.titleText.setText(addr.getFeatureName());
			// The detail text is written on every bind, so a recycled row does not keep its
			// earlier detail text.
			if(!StringUtils.a(addr.getDetailAddress()))
				cvh.detailText.setText(addr.getDetailAddress());
			else
				cvh.detailText.setText("");
			// The first row always gets its own title color. Other rows use the night or day
			// color, depending on the UserSetting object fetched in the constructor.
			if(position==0) {
				cvh.titleText.setTextColor(context.getResources().getColor(R.color.empty_choise_city_text));
			} else {
				if(userSetting.isIsNightMode()) {
					cvh.titleText.setTextColor(context.getResources().getColor(R.color.title_text_1));
				} else {
					cvh.titleText.setTextColor(context.getResources().getColor(R.color.choose_city_name));
				}
			}
			
		} else {
			// Non-address items only set the title text.
			cvh.titleText.setText(item.toString());
		}
		
		return convertView;
	}
	
	public static class ChoiceViewHolder {
		TextView titleText;
		TextView detailText;
		CheckBox checkBox;
	}

}
