/*
 * Names search filter keys. Each constant carries a fixed string that getValue returns, so that
 * string, not the constant's name, is what code outside the enum receives.
 */
package com.selvono.android.common.model.entity;

public enum SearchCriteriaMode {
    CONDITION_PRICE_TXT("price_txt"), 
    CONDITION_DISTRICT_TXT("district_txt"),
    CONDITION_BUILDTYPE_TXT("buildtype_txt"),
    CONDITION_STATUS_TXT("house_status_txt"),
    CONDITION_ORDER_TXT("house_order_txt"),
    CONDITION_CITY_NAME("city_name"),
    CONDITION_CITY_ID("city_id"),
    CONDITION_DISTRICT("district"),
    CONDITION_PRICE_MIN("min_price"), 
    CONDITION_PRICE_MAX("max_price"),
    CONDITION_BUILDTYPE("buildtype"),
    CONDITION_STATUS("house_status"),
    CONDITION_ORDER("house_order");
    
    /**
     * Set once in the constructor and final, so a constant's key never changes at runtime. All
     * thirteen keys are distinct strings.
     */
    private final String value;
    
    public String getValue() {
        return value;
    }
    
    SearchCriteriaMode(String value){
        this.value=value;
    }
}
