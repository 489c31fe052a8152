/*
 * Loads a flat list of region records from JSON, sorts them by regionType into province, city and
 * county lists, and shows a three-wheel OptionPickerRegionId at the bottom of the screen. The JSON
 * is either passed in or read from region.json in assets, and the parsing runs in an AsyncTask
 * while a progress dialog is shown. When the user confirms, the wheel positions are turned back
 * into AreaRegion objects and passed to the registered listener. getRegionAllDataList does the
 * same split synchronously and returns the lists without showing anything.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.qqtheme.framework.Serializable.RegionPickerAllData;
import cn.qqtheme.framework.helper.AssetsUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省级或者区级选择
 */
public class CityPickerRegionId {

    /**
     * Used as the Context for the picker, the progress dialog, reading assets and the failure
     * toast.
     */
    private Activity activity;

    private String currentProvince;
    private String currentCity;
    private String currentCounty;

    /**
     * Created once in each constructor and reused by every showAtBottom call, so options and
     * listener are replaced on each load.
     */
    private OptionPickerRegionId picker;

    public void setOnCityPickListener(OnCityPickListener listener) {
        onCityPickListener = listener;
    }

    /**
     * May stay null; onSubmit then does nothing.
     */
    private OnCityPickListener onCityPickListener;

    public CityPickerRegionId(Activity activity) {
        this.activity = activity;
        this.picker = new OptionPickerRegionId(activity);
    }

    /**
     * The flag is only forwarded to OptionPickerRegionId; this class does not read it.
     */
    public CityPickerRegionId(boolean hideCountyWheel, Activity activity) {
        this.activity = activity;
        this.picker = new OptionPickerRegionId(hideCountyWheel, activity);
    }


    /**
     * Only the argument order separates this constructor from the one taking hideCountyWheel, so
     * swapping the arguments calls a different picker constructor.
     */
    public CityPickerRegionId(Activity activity, boolean oneOptionView) {
        this.activity = activity;
        this.picker = new OptionPickerRegionId(activity, oneOptionView);
    }

    /**
     * 设置城市选中项
     *
     * @param province 省
     * @param city     市
     * @param county   县
     */
    public void setSelectedCity(String province, String city, String county) {
        this.currentProvince = province;
        this.currentCity = city;
        this.currentCounty = county;
    }

    /**
     * 当点击确定按钮时，用于监听回调
     */
    public interface OnCityPickListener {
        void onCityPicked(AreaRegion province, AreaRegion city, AreaRegion county);
    }

    public static class Area {
        String areaId;
        String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        @Override
        public String toString() {
            // For an area with id 11 and name X this gives "areaId=11,areaName=X".
            return "areaId=" + areaId + "," + "areaName=" + areaName;
        }
    }

    public static class Province extends Area {

        /**
         * Starts as an empty list, so getCities returns null only after setCities(null).
         */
        ArrayList<City> cities = new ArrayList<>();

        public ArrayList<City> getCities() {
            return cities;
        }

        public void setCities(ArrayList<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends Area {
        private ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() {
            return counties;
        }

        public void setCounties(ArrayList<County> counties) {
            this.counties = counties;
        }
    }

    public static class County extends Area {

    }

    /**
     * One entry of region.json: regionType "1" province, "2" city, "3"/"4" district; superId is
     * the regionId of its parent. The wheels show toString(), the name.
     */
    public static class AreaRegion implements Serializable {
        /**
         * fastjson fills these fields through the setters, using names that match the JSON keys.
         */
        private int regionId;
        private int superId;
        private String regionType;
        private String regionName;

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public int getSuperId() {
            return superId;
        }

        public void setSuperId(int superId) {
            this.superId = superId;
        }

        public String getRegionType() {
            return regionType;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        @Override
        public String toString() {
            return regionName;
        }
    }


    /**
     * 从assets下的region.json加载地区数据并在底部显示选择器
     */
    public void showAtBottom() {
        // The empty string makes doInBackground read region.json from assets.
        new InitAreaTask().execute("");
    }


    /**
     * @param json 地区数据的JSON字符串，为空时从assets下的region.json读取
     */
    public void showAtBottomActiveServiceReigonList(String json) {
        // A null or empty json falls back to region.json, exactly like showAtBottom.
        new InitAreaTask().execute(json);
    }


    /**
     * 用于存放当前省级数据
     */
    public static ArrayList<AreaRegion> shengRegionNowList = new ArrayList<AreaRegion>();

    /**
     * 用于存放当前市级数据
     */
    public static ArrayList<AreaRegion> shiRegionNowList = new ArrayList<AreaRegion>();

    /**
     * 用于存放当前区县级数据
     */
    public static ArrayList<AreaRegion> quRegionNowList = new ArrayList<AreaRegion>();

    /**
     * 异步初始化省市区数据
     */
    private class InitAreaTask extends AsyncTask<String, Void, Boolean> {


        /**
         * 用于存放所有省级数据
         */
        private ArrayList<AreaRegion> shengRegionAllList = new ArrayList<AreaRegion>();

        /**
         * 用于存放所有市级数据
         */
        private ArrayList<AreaRegion> shiRegionAllList = new ArrayList<AreaRegion>();

        /**
         * 用于存放所有区县级数据
         */
        private ArrayList<AreaRegion> quRegionAllList = new ArrayList<AreaRegion>();
        /**
         * The dialog is shown as soon as the task object is constructed, on the caller's thread,
         * so InitAreaTask must be created on the UI thread. The last argument makes it cancelable.
         */
        private ProgressDialog dialog = ProgressDialog.show(activity, null, "正在初始化城市数据...", true, true);

        /**
         * Runs off the UI thread and only fills this task's own three lists. It returns true only
         * if parsing succeeds and every level has at least one entry.
         */
        @Override
        protected synchronized Boolean doInBackground(String... params) {

            try {

                ArrayList<AreaRegion> areaList = new ArrayList<AreaRegion>();

                // Only params[0] is read; execute is always called with exactly one string.
                if (params[0] == null || "".equals(params[0])) {


                    String json = AssetsUtils.readText(activity, "region.json");

                    areaList.addAll(JSON.parseArray(json, AreaRegion.class));

                } else {

                    String json = params[0];

                    areaList.addAll(JSON.parseArray(params[0], AreaRegion.class));

                }


                int areaSize = areaList.size();

                // Entries of any other regionType are dropped, and type "4" lands in the county
                // list together with "3".
                for (int areaIndex = 0; areaIndex < areaSize; areaIndex++) {

                    AreaRegion areaRegion = areaList.get(areaIndex);

                    String region_type = areaRegion.getRegionType();

                    // An entry without regionType gives a NullPointerException here, which the
                    // catch turns into false.
                    if (region_type.equals("1")) {

                        shengRegionAllList.add(areaRegion);

                    } else if (region_type.equals("2")) {

                        shiRegionAllList.add(areaRegion);

                    } else if (region_type.equals("3") || region_type.equals("4")) {

                        quRegionAllList.add(areaRegion);

                    }

                }


                // Example: a JSON holding only provinces and cities leaves quRegionAllList empty,
                // so the load fails and the toast appears.
                if ((shengRegionAllList.size() == 0) || (shiRegionAllList.size() == 0) || (quRegionAllList.size() == 0)) {

                    return false;
                }


                return true;

            } catch (Exception e) {
                // Any parse or read error ends up as a failure result rather than a crash.
                e.printStackTrace();
                return false;
            }

        }

        /**
         * Runs on the UI thread after doInBackground, so it may touch the picker and show a toast.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // Dismissed first so the dialog closes on both success and failure.
            dialog.dismiss();
            if (result) {

                picker.setOptionsnew(shengRegionAllList, shiRegionAllList, quRegionAllList);
                // Every load resets the wheels to the first province, city and county.
                picker.setSelectedOption(0, 0, 0);
                picker.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
                    @Override
                    public void onSubmit(int[] positions) {
                        // The province comes from the full list, but city and county are looked up
                        // in the static Now lists. This class only reads and clears those lists.
                        // If any index is out of range, or no listener is set, the submit is
                        // ignored silently.
                        if (onCityPickListener != null && shengRegionAllList.size() > positions[0] && shiRegionNowList.size() > positions[1] && quRegionNowList.size() > positions[2]) {
                            AreaRegion shengRegion = shengRegionAllList.get(positions[0]);
                            AreaRegion shiRegion = shiRegionNowList.get(positions[1]);
                            AreaRegion quRegion = quRegionNowList.get(positions[2]);

                            onCityPickListener.onCityPicked(shengRegion, shiRegion, quRegion);


                            // The static lists are cleared only after a successful callback, so a
                            // stale selection is not reused on the next submit.
                            shiRegionNowList.clear();
                            quRegionNowList.clear();

                        }

                    }
                });
                picker.showAtBottom();
            } else {
                // Shown for parse errors and for the empty-level case alike.
                Toast.makeText(activity, "城市数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * 获得所有数据
     *
     * @param context 用于读取assets的Context
     */
    public static RegionPickerAllData getRegionAllDataList(Context context) {
        // Runs on the caller's thread with no dialog, so a large region.json blocks that thread
        // while it is read.
        RegionPickerAllData regionPickerAllData = new RegionPickerAllData();


        ArrayList<AreaRegion> areaList = new ArrayList<AreaRegion>();

        try {
            String json = AssetsUtils.readText(context, "region.json");

            // fastjson maps each array element to an AreaRegion. Malformed JSON throws and is
            // caught below.
            areaList.addAll(JSON.parseArray(json, AreaRegion.class));

            int areaSize = areaList.size();

            for (int areaIndex = 0; areaIndex < areaSize; areaIndex++) {

                AreaRegion areaRegion = areaList.get(areaIndex);

                String region_type = areaRegion.getRegionType();

                if (region_type.equals("1")) {

                    regionPickerAllData.getShengRegionAllList().add(areaRegion);

                } else if (region_type.equals("2")) {

                    regionPickerAllData.getShiRegionAllList().add(areaRegion);

                } else if (region_type.equals("3") || region_type.equals("4")) {

                    regionPickerAllData.getQuRegionAllList().add(areaRegion);

                }

            }


            // Unlike InitAreaTask, empty levels are not rejected here, so any of the three lists
            // may be empty.
            return regionPickerAllData;


        } catch (Exception e) {
            e.printStackTrace();
            // Callers must handle null, which stands for any read or parse failure.
            return null;
        }


    }


}
