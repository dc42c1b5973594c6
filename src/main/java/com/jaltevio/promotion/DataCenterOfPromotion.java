/*
 * Holds the fetched ad and app lists in one process-wide instance that PromotionSDK fills and the
 * adapters read.
 */
package com.jaltevio.promotion;

import com.jaltevio.promotion.entity.HotAdEntity;
import com.jaltevio.promotion.entity.HotAppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据池，保存数据
 */
public class DataCenterOfPromotion {

    private List<HotAdEntity> adLists;
    private List<HotAppEntity> appLists;

    /**
     * Holder idiom: the instance is created when getInstance first touches ClassHolder, and class
     * initialization makes that happen once.
     */
    private static class ClassHolder{
        public static DataCenterOfPromotion DataPoolInstance = new DataCenterOfPromotion();
    }

    public static DataCenterOfPromotion getInstance(){
        return ClassHolder.DataPoolInstance;
    }

    private DataCenterOfPromotion(){
    }

    /**
     * Never returns null: a missing list is replaced by a stored empty one, so callers share that
     * same list.
     */
    public List<HotAdEntity> getAdLists() {
        if (this.adLists == null) {
            this.adLists = new ArrayList<HotAdEntity>();
        }
        return this.adLists;
    }

    public void setAdLists(List<HotAdEntity> adLists) {
        this.adLists = adLists;
    }

    public List<HotAppEntity> getAppLists() {
        if (this.appLists == null) {
            this.appLists = new ArrayList<HotAppEntity>();
        }
        return this.appLists;
    }

    public void setAppLists(List<HotAppEntity> appLists) {
        this.appLists = appLists;
    }

    /**
     * Reads the field without creating it, so both null and empty give false.
     */
    public boolean hasAdLists(){
        if(adLists != null && adLists.size() != 0){
            return true;
        }
        return false;
    }

    public boolean hasAppLists(){
        if(appLists != null && appLists.size() != 0){
            return true;
        }
        return false;
    }

    /**
     * Afterwards the getters hand out fresh empty lists and hasAppLists is false, so
     * PromotionSDK.hasData is false too.
     */
    public void clearData(){
        this.adLists = null;
        this.appLists = null;
    }

}
