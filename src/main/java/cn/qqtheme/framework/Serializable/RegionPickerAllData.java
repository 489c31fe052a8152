/*
 * Keeps three lists of CityPickerRegionId.AreaRegion, one per region level, each created empty
 * with the object and never replaced.
 */
package cn.qqtheme.framework.Serializable;

import cn.qqtheme.framework.picker.CityPickerRegionId;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All regions of region.json split by level: provinces, cities and districts.
 */
public class RegionPickerAllData implements Serializable {

    private ArrayList<CityPickerRegionId.AreaRegion> shengRegionAllList = new ArrayList<>();
    private ArrayList<CityPickerRegionId.AreaRegion> shiRegionAllList = new ArrayList<>();
    private ArrayList<CityPickerRegionId.AreaRegion> quRegionAllList = new ArrayList<>();

    /**
     * Returns the field itself, not a copy, so a caller that adds regions to the result fills this
     * object; the other two getters work the same way.
     */
    public ArrayList<CityPickerRegionId.AreaRegion> getShengRegionAllList() {
        return shengRegionAllList;
    }

    public ArrayList<CityPickerRegionId.AreaRegion> getShiRegionAllList() {
        return shiRegionAllList;
    }

    public ArrayList<CityPickerRegionId.AreaRegion> getQuRegionAllList() {
        return quRegionAllList;
    }
}
