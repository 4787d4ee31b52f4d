/*
 * Adapts a list of Cityinfo to rows that show each city name, with a divider under every row but
 * the last. getView inflates the row layout once per view, keeps its views in a CityViewHolder tag
 * and reuses them for recycled views. getItem and getCity return the entry at a position, and each
 * item's id is its position.
 */
package com.selvono.android.common.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvono.android.common.model.entity.Cityinfo;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {
  
	  private List<Cityinfo> cities;
	  private Context context;
	
	
	  public CityAdapter(Context context, List<Cityinfo> cities){
		  this.context = context; 
		  this.cities = cities;
	  }
	  
	  
	@Override
	public int getCount() {
		return this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return  this.getCity(position);
	}

	public Cityinfo getCity(int position){
		return  this.cities.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Cityinfo cityinfo = (Cityinfo)this.cities.get(position);
		CityViewHolder cityViewHolder = null;
		if (convertView==null)
		{
			cityViewHolder= new CityViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.edit_personal_select_area_item, null);
			cityViewHolder.areaName = (TextView)convertView.findViewById(R.id.tv_area);
			cityViewHolder.divider = convertView.findViewById(R.id.divider);
		    convertView.setTag(cityViewHolder);
		}else{
		    cityViewHolder = (CityViewHolder)convertView.getTag();
		}
		
		// An empty name leaves the text untouched, so a recycled row keeps the text it had before.
		if (!StringUtil.isEmpty(cityinfo.getCity_name()))
			cityViewHolder.areaName.setText(cityinfo.getCity_name());
		
		// hide the divider under the last item
		if (this.cities.size() - 1 == position)
        {
			  // For 5 cities, only position 4 gets INVISIBLE, which keeps the row height unlike
			  // GONE; the else branch restores dividers on recycled rows.
			  cityViewHolder.divider.setVisibility(View.INVISIBLE);
        }
        else
        {
        	cityViewHolder.divider.setVisibility(View.VISIBLE);
        }
		
		return convertView;
	}
	 
    private class CityViewHolder
    {
      private TextView areaName;
      private View divider;
      
      private CityViewHolder(){
      }
    }
}
