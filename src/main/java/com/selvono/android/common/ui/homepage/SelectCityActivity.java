/*
 * Lists the cities of the province passed in the starting intent and titles the screen with that
 * province's name. A tap on a city is handled by CityItemClickListener2, which is given this
 * activity, where userDetail and province are package-visible.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Bundle;
import android.widget.ListView;

import com.selvono.android.common.model.entity.Cityinfo;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.homepage.adapter.CityAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置用户所在地点
 *
 */
public class SelectCityActivity extends BaseActivity {
    private ListView listView;
    UserDetail userDetail;
    Cityinfo province;
    String title;
    List<Cityinfo> cities;
    private CityAdapter cityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
    }

    private void findViews() {

        province=(Cityinfo) getIntent().getSerializableExtra("province");
        userDetail=(UserDetail) getIntent().getSerializableExtra("userDetail");
        listView = (ListView) findViewById(R.id.lv_select_area);
        // The cities are copied into a fresh list, so the adapter never holds the province's own
        // list. With no province the list stays empty and no title is set.
        cities=new ArrayList<Cityinfo>();
        
        if (province != null) {
            helper.setTitle(province.getCity_name());
            cities.addAll(province.getCitys());
        }
        helper.setLeftText(R.string.back);
        cityAdapter = new CityAdapter(context, cities);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new CityItemClickListener2(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

}
