/*
 * Builds the city list from the bundled asset "area.json". The top-level cities come from its
 * "area0" section, and each one gets its child cities from the "area1" map, looked up by its id.
 * The list is returned inside a CityInfoListWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Cityinfo;
import com.selvono.android.common.model.entity.wrapper.CityInfoListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.utils.AppStorage;
import com.selvono.android.common.utils.CityParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CityListTask extends BaseLoader
{
	final EntityProvider provider;
	/**
	 * Used only to read the asset; EntityProvider.getCities passes the same activity here as the
	 * loader's activity.
	 */
	private final Activity context;
	
    CityListTask(EntityProvider provider,Activity activity, Callback callback,Activity context)
    {
        super(activity, callback);
        this.provider = provider;
        this.context = context;
        
    }
    @Override
    public Object doInBackground()
    {
    	return loadCityList();
    } 
    public CityInfoListWrapper loadCityList(){
		List rootcities=new ArrayList<Cityinfo>();
		Map groupcitys=new HashMap<String,List<Cityinfo>>();
		String result = AppStorage.readAsset(context,
				"area.json");
		//解析json数据为城市分组list
		rootcities = CityParser.parseCityList(result, "area0");
		//解析json数据为城市list
		groupcitys = CityParser.parseCityGroups(result, "area1");
		//根据cityid取得关联城市
		
		for(int i =0;i<rootcities.size();i++){
			Cityinfo city = (Cityinfo)rootcities.get(i);
			// A city whose id has no entry in the group map gets null from Map.get, so its child
			// list is set to null rather than to an empty list.
			city.setCitys(((List<Cityinfo>)groupcitys.get(city.getId())));
			rootcities.set(i, city);
		}
		
		//返回处理结果
		CityInfoListWrapper result1 = new CityInfoListWrapper();
		result1.setResponse(rootcities);
		return result1;
    }
}
