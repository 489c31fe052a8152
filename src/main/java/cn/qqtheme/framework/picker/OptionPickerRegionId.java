/*
 * Shows up to three side-by-side wheels for picking a region and its nested sub-regions, and
 * getCurrentItem returns the picked indices as an int array. setOptionsnew fills the first wheel
 * from one list. It fills each lower wheel with the entries of the next list whose super id equals
 * the region id of the entry picked above, and filters again whenever an upper wheel turns. The
 * current second- and third-level lists live in static fields of CityPickerRegionId, so other code
 * that reads those fields shares them. Item labels are shortened according to how many wheels are
 * visible.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Option Picker Widget
 */
public class OptionPickerRegionId extends WheelPicker<int[]> {

    /**
     * Wheels for the first, second and third levels, added to the row left to right in this order;
     * each takes an equal share of the row width.
     */
    private WheelViewRegionId optionView1;
    private WheelViewRegionId optionView2;
    private WheelViewRegionId optionView3;

    private boolean oneOptionView = false;
    private boolean tooOptionView = false;
    /**
     * Incremented on every setOptionsnew call; change listeners compare it with the value they
     * captured, so only the listeners of the latest call act.
     */
    private int optionsVersion = 0;

    public OptionPickerRegionId(Activity activity) {
        super(activity);
    }

    public OptionPickerRegionId(Activity activity, boolean oneOptionView) {
        super(true, true, activity);
        this.oneOptionView = oneOptionView;
    }

    public OptionPickerRegionId(boolean hideCountyWheel, Activity activity) {
        super(hideCountyWheel, activity);
    }

    @Override
    protected LinearLayout initWheelView(Boolean... exts) {
        LinearLayout wheel = new LinearLayout(activity);
        wheel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wheel.setOrientation(LinearLayout.HORIZONTAL);
        wheel.setBackgroundColor(Color.WHITE);

        optionView1 = new WheelViewRegionId(activity);
        optionView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        wheel.addView(optionView1);

        optionView2 = new WheelViewRegionId(activity);
        optionView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        wheel.addView(optionView2);

        optionView3 = new WheelViewRegionId(activity);
        optionView3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        try {
            if (exts[0]) {
                optionView3.setVisibility(View.GONE);
            }
            if (exts[1]) {
                optionView2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        wheel.addView(optionView3);

        return wheel;
    }

    @Override
    protected int[] getCurrentItem() {
        // Index order matches the wheels left to right, so the array is {level1, level2, level3}
        // even when a wheel is hidden.
        return new int[]{optionView1.getCurrentItem(), optionView2.getCurrentItem(), optionView3.getCurrentItem()};
    }

    @Override
    public void setCyclic(boolean cyclic) {
        optionView1.setCyclic(cyclic);
        optionView2.setCyclic(cyclic);
        optionView3.setCyclic(cyclic);
    }

    @Override
    public void setScrollingDuration(int duration) {
        optionView1.setScrollingDuration(duration);
        optionView2.setScrollingDuration(duration);
        optionView3.setScrollingDuration(duration);
    }

    public void setSelectedOption(int option1) {
        setSelectedOption(option1, -1);
    }

    public void setSelectedOption(int option1, int option2) {
        setSelectedOption(option1, option2, -1);
    }

    /**
     * -1 leaves that wheel where it is, so setSelectedOption(2) moves only the first wheel, to
     * index 2.
     */
    public void setSelectedOption(int option1, int option2, int option3) {
        if (option1 != -1) {
            optionView1.setCurrentItem(option1);
        }
        if (option2 != -1) {
            optionView2.setCurrentItem(option2);
        }
        if (option3 != -1) {
            optionView3.setCurrentItem(option3);
        }
    }

    public void setOptions(String[] options) {
        setOptions(new ArrayList<CityPickerRegionId.AreaRegion>());
    }

    public void setOptions(ArrayList<CityPickerRegionId.AreaRegion> options1) {
        setOptionsnew(options1, null, null);
    }

    public void setOptions(ArrayList<CityPickerRegionId.AreaRegion> options1, ArrayList<CityPickerRegionId.AreaRegion> options2) {
        setOptionsnew(options1, options2, null);
    }

    /**
     * Keeps the entries whose super id equals superId, in their original order, in a new list; a
     * null input comes back as null rather than an empty list.
     */
    private ArrayList<CityPickerRegionId.AreaRegion> childrenOf(ArrayList<CityPickerRegionId.AreaRegion> regions, int superId) {
        if (regions == null) return regions;

        ArrayList<CityPickerRegionId.AreaRegion> children = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            CityPickerRegionId.AreaRegion area = regions.get(i);
            if (area.getSuperId() == superId) {
                children.add(area);
            }
        }
        return children;
    }

    public void setOptionsnew(final ArrayList<CityPickerRegionId.AreaRegion> options1Items, final ArrayList<CityPickerRegionId.AreaRegion> options2Items
            , final ArrayList<CityPickerRegionId.AreaRegion> options3Items) {
        // The listeners below close over this local copy, so a listener created here stops
        // reacting as soon as a later call increments the field.
        final int version = ++optionsVersion;
        // maximum display length per item, shorter when more wheels are shown
        int cutlen = 20;
        // For example, three lists give a 4-unit limit, two give 10 and one gives 20;
        // OptionAdapter recomputes the limit from wheel visibility when it renders.
        if (options3Items != null) {
            cutlen = 4;
        } else if (options2Items != null) {
            cutlen = 10;
        }

        // The first wheel always shows the full first list and starts at its first entry.
        optionView1.setAdapter(new OptionAdapter(options1Items, cutlen));
        optionView1.setCurrentItem(0);

        // clear() empties the previous list object in place, because childrenOf returns a new
        // one. An empty options1Items makes get(0) throw, and that is caught after the clear.
        try {
            //获得 2的城市
            if (CityPickerRegionId.shiRegionNowList != null) {
                CityPickerRegionId.shiRegionNowList.clear();
            }
            // Cities start as the children of the first top-level entry; with a null second list
            // childrenOf yields null, so the shared list becomes null.
            CityPickerRegionId.shiRegionNowList = childrenOf(options2Items, options1Items.get(0).getRegionId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The second wheel only gets a new adapter when the first entry has children; otherwise it
        // keeps whatever adapter it had before.
        if (options2Items != null) {
            if (CityPickerRegionId.shiRegionNowList.size() != 0) {
                //获得 2的城市
                CityPickerRegionId.shiRegionNowList = childrenOf(options2Items, options1Items.get(0).getRegionId());
                optionView2.setAdapter(new OptionAdapter(CityPickerRegionId.shiRegionNowList, cutlen));
            }
        }

        // Wheel one was set to 0 just above, so this puts wheel two at 0 as well.
        optionView2.setCurrentItem(optionView1.getCurrentItem());

        // Districts start as the children of the first city; with no cities the shared district
        // list is emptied in place and an empty adapter is shown.
        if (options3Items != null) {
            if (CityPickerRegionId.shiRegionNowList.size() != 0) {
                CityPickerRegionId.quRegionNowList = childrenOf(options3Items, CityPickerRegionId.shiRegionNowList.get(0).getRegionId());
                optionView3.setAdapter(new OptionAdapter(CityPickerRegionId.quRegionNowList, cutlen));
            } else {
                CityPickerRegionId.quRegionNowList.clear();
                optionView3.setAdapter(new OptionAdapter(CityPickerRegionId.quRegionNowList, cutlen));
            }
        }
        // Re-applies wheel three's own current index after its adapter may have been replaced.
        optionView3.setCurrentItem(optionView3.getCurrentItem());

        // Text size is 2.5 percent of screen height, truncated to int and shared by all three
        // wheels; e.g. a screenHeight of 2000 gives 2000 / 100 * 2.5 = 50.
        int textSize = (int) (WheelPicker.screenHeight / 100 * 2.5f);
        optionView1.setTextSize(textSize);
        optionView2.setTextSize(textSize);
        optionView3.setTextSize(textSize);


        //判断是否加载 第二区域 和 第3区域视窗
        if (options2Items == null) {
            // A missing list hides its wheel, which also changes the label limit OptionAdapter
            // picks from isShown.
            optionView2.setVisibility(View.GONE);
        }
        if (options3Items == null) {
            optionView3.setVisibility(View.GONE);
        }

        // Turning wheel one filters the cities again for the newly picked entry and resets wheel
        // two to 0. If there is a third list, it then shows the districts of the first new city,
        // or an empty list.
        if (options2Items != null) {
            final int finalLen = cutlen;
            optionView1.addChangingListener(new WheelViewRegionId.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelViewRegionId wheel, int oldValue, int newValue) {
                    if (version != optionsVersion) {
                        return;
                    }
                    CityPickerRegionId.shiRegionNowList.clear();
                    // newValue indexes options1Items directly, the same list the first wheel's
                    // adapter was built from.
                    CityPickerRegionId.shiRegionNowList = childrenOf(options2Items, options1Items.get(newValue).getRegionId());
                    optionView2.setAdapter(new OptionAdapter(CityPickerRegionId.shiRegionNowList, finalLen));
                    optionView2.setCurrentItem(0);

                    if (options3Items != null) {
                        if (CityPickerRegionId.shiRegionNowList.size() != 0) {
                            CityPickerRegionId.quRegionNowList = childrenOf(options3Items, CityPickerRegionId.shiRegionNowList.get(0).getRegionId());
                            optionView3.setAdapter(new OptionAdapter(CityPickerRegionId.quRegionNowList, finalLen));
                            optionView3.setCurrentItem(0);
                        } else {
                            CityPickerRegionId.quRegionNowList.clear();
                            optionView3.setAdapter(new OptionAdapter(CityPickerRegionId.quRegionNowList, finalLen));
                            optionView3.setCurrentItem(0);
                        }
                    }
                }
            });
        }

        // Turning wheel two filters the districts again for the city at newValue and resets wheel
        // three to 0.
        if (options3Items != null) {
            final int finalLen = cutlen;
            optionView2.addChangingListener(new WheelViewRegionId.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelViewRegionId wheel, int oldValue, int newValue) {
                    if (version != optionsVersion) {
                        return;
                    }
                    //获得3的 区县
                    CityPickerRegionId.quRegionNowList = childrenOf(options3Items, CityPickerRegionId.shiRegionNowList.get(newValue).getRegionId());
                    optionView3.setAdapter(new OptionAdapter(CityPickerRegionId.quRegionNowList, finalLen));
                    optionView3.setCurrentItem(0);
                }
            });
        }
    }

    /**
     * Extends WheelArrayAdapter and shortens each label; the lens given to the constructor goes to
     * the superclass, while getItem picks its own limit.
     */
    private class OptionAdapter extends WheelViewRegionId.WheelArrayAdapter<CityPickerRegionId.AreaRegion> {
        public OptionAdapter(ArrayList<CityPickerRegionId.AreaRegion> d, int lens) {
            super(d, lens);
        }

        @Override
        public String getItem(int index) {
            String cutStr = super.getItem(index);
            String retstr = cutStr;

            // isShown needs the view and every ancestor to be visible and attached to a window, so
            // before the picker is on screen every label falls through to the 20-unit limit.
            if (optionView3.isShown()) {
                retstr = cutString(cutStr, 4, "...");
            } else if (optionView2.isShown()) {
                retstr = cutString(cutStr, 10, "...");
            } else {
                retstr = cutString(cutStr, 20, "...");
            }
            return retstr;
        }

        /**
         * Builds a prefix of originStr whose weighted length reaches maxLen * 3 units, then
         * appends endCode if the counted units fall short of the whole string's UTF-8 byte length;
         * null gives an empty string.
         */
        private String cutString(String originStr, int maxLen, String endCode) {

            if (originStr == null) {
                return "";
            }
            int originLen = originStr.length(); //原字符串的长
            int cutLen = 0;
            StringBuilder cutBuffStr = new StringBuilder();

            // single-byte characters count 1, others count 3
            for (int i = 0; i < originLen && cutLen < (maxLen) * 3; i++) {
                String t = originStr.substring(i, i + 1);
                if (t.getBytes().length == 1) {
                    cutLen += 1;
                } else {
                    cutLen += 3;
                }
                cutBuffStr.append(t);
            }
            try {
                // When nothing was cut, cutLen is at least the byte length for 1-, 2- and 3-byte
                // characters, so no suffix is added. A failing encoding lookup only prints the
                // trace and returns the prefix without endCode.
                if (cutLen < originStr.getBytes("UTF-8").length) {
                    cutBuffStr.append(endCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cutBuffStr.toString();
        }
    }

}
