/*
 * Turns one JSON document into city lists. Each method picks one named member of the top-level
 * object and builds Cityinfo entries from it. parseCityList expects that member to be an object of
 * id-to-name strings. parseCityGroups expects an object whose members are arrays of [name, id]
 * pairs, and groups the entries by member key.
 */
package com.selvono.android.common.utils;

import com.google.myjson.JsonArray;
import com.google.myjson.JsonElement;
import com.google.myjson.JsonObject;
import com.google.myjson.JsonParser;
import com.selvono.android.common.model.entity.Cityinfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

public class CityParser {

    /**
     * Example: json {"hot":{"101":"A"}} with colluName "hot" yields one Cityinfo with id 101 and
     * name A. List order follows the order of the entry iteration.
     */
    public static List<Cityinfo> parseCityList(String json, String colluName) {
        List<Cityinfo> cityList = new ArrayList<Cityinfo>();// 所有城市的集合
        Cityinfo city = null;
        String HotCity = colluName;
        JsonParser jsonParser = new JsonParser();
        JsonObject cityMap = jsonParser.parse(json).getAsJsonObject();
        JsonObject allHotCitymap = cityMap.getAsJsonObject(HotCity);
        for (Entry<String, JsonElement> entry : allHotCitymap.entrySet()) {
            city = new Cityinfo();
            JsonElement element = entry.getValue();
            String cityname = element.getAsString();
            city.setCity_name(cityname);
            city.setId(entry.getKey());
            cityList.add(city);

        }

        return cityList;
    }

    /**
     * <key:[(city_name,id)]>
     */
    public static HashMap<String, List<Cityinfo>> parseCityGroups(String json, String collctionName) {
        // 放置所有城市的容器
        HashMap<String, List<Cityinfo>> allChinaCityMap = new HashMap<String, List<Cityinfo>>();
        Cityinfo city = null;
        JsonParser jsonParser = new JsonParser();
        JsonObject cityMap = jsonParser.parse(json).getAsJsonObject();
        // Example: {"all":{"B":[["Bx","102"]]}} with "all" gives the map B -> [Cityinfo with name
        // Bx and id 102]. A HashMap keeps no order among the groups.
        JsonObject map = cityMap.getAsJsonObject(collctionName);
        for (Entry<String, JsonElement> entry : map.entrySet()) {
            List<Cityinfo> list = new ArrayList<Cityinfo>();
            JsonElement element = entry.getValue();
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                city = new Cityinfo();
                // Each inner array must hold the name at index 0 and the id at index 1; any
                // further elements are ignored.
                JsonArray jsonArray = array.get(i).getAsJsonArray();
                String cityname = jsonArray.get(0).getAsString();
                city.setCity_name(cityname);
                String cityid = jsonArray.get(1).getAsString();
                city.setId(cityid);
                list.add(city);
            }
            allChinaCityMap.put(entry.getKey(), list);
        }

        return allChinaCityMap;
    }
}
