/*
 * Shows three PlanFragment pages in a ViewPager with sliding tabs and opens on the tab chosen by
 * the "type" extra. The tabs are labelled as bills or as repayment plans depending on the cached
 * audit_version config. initIntent reads both values before initViews builds the pages and picks
 * the starting tab.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.common.MyPagerAdapter;
import com.bank.klxy.fragment.PlanFragment;
import com.bank.klxy.util.common.XKSharePrefs;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class AccountRepaymentPlanActivity extends BaseActivity {

    /**
     * A type of "0", "1" or "2" selects the starting tab; any other value leaves the first one.
     */
    public static void newInstance(Context context,String type){
        Intent intent = new Intent(context, AccountRepaymentPlanActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    private String mType;
    private String mAudit_version;

    @BindView(R.id.tabLayout) SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Each title array has three entries, one per fragment built in initViews, and the tab layout
     * labels pages by index.
     */
    private final String[] mTitles = {
            "待定计划","已定计划","完成计划"
    };
    private final String[] oPenTitles = {
            "未出账单","已出账单","历史账单"
    };

    private MyPagerAdapter mAdapter;

    @Override
    public void initIntent() {
        mType = getIntent().getStringExtra("type");
        // Read from the shared config; "2" switches the screen title and the tab labels to bill
        // wording.
        mAudit_version = XKSharePrefs.getConfig().getAudit_version();
    }

    @Override
    public void initViews() {
        if("2".equals(mAudit_version)){
            setTitle("账单");
        }else {
            setTitle("还款计划");
        }
        setBack(true);

        // Each fragment gets its index 0–2 as its input type, so page i and tab label i share the
        // same index.
        for (int i = 0; i <3 ; i++) {
            PlanFragment planFragment = PlanFragment.newInstance();
            planFragment.setInputType(i);
            mFragments.add(planFragment);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, null);
        viewPager.setAdapter(mAdapter);
        // A limit equal to the page count (3) keeps every page alive while switching tabs instead
        // of recreating it.
        viewPager.setOffscreenPageLimit(mFragments.size());
        if("2".equals(mAudit_version)) {
            tabLayout.setViewPager(viewPager, oPenTitles);
        }else {
            tabLayout.setViewPager(viewPager, mTitles);
        }
        // Any other type, null included, leaves the pager on its default first page.
        if ("0".equals(mType)){
            viewPager.setCurrentItem(0);
        }else if ("1".equals(mType)){
            viewPager.setCurrentItem(1);
        }else if ("2".equals(mType)){
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_repayment_plan;
    }

    @Override
    public void initConstants() {

    }
}
