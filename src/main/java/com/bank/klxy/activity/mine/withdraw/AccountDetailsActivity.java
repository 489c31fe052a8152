/*
 * Shows account flow records on a two-page ViewPager, with one FlowListFragment per request type,
 * 0 and 1. Two radio buttons stay in step with the pager: tapping a button moves the pager, and
 * swiping the pager checks the matching button. The toolbar's right button fetches the flow-type
 * list from User/selectFlowTypeList. When the fetch succeeds, it opens a PopupWindowFlowFilter
 * below the toolbar. That popup gets the last PopupFilterEvent delivered to onEvent, or null if
 * none has arrived.
 */
package com.bank.klxy.activity.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.common.MyPagerAdapter;
import com.bank.klxy.entity.FlowTypeEntity;
import com.bank.klxy.event.PopupFilterEvent;
import com.bank.klxy.fragment.FlowListFragment;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.TipRadioButton;
import com.bank.klxy.view.popupwindow.PopupWindowFlowFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @类名 {@link  AccountDetailsActivity}账户明细页
 */
public class AccountDetailsActivity extends BaseActivity {

    @BindView(R.id.btn1)
    TipRadioButton btn1;
    @BindView(R.id.btn2)
    TipRadioButton btn2;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * A new popup is built on every successful flow-type fetch, so this only holds the latest one.
     */
    private PopupWindowFlowFilter popupWindowFlowFilter;
    private List<FlowTypeEntity> mflowTypeList = new ArrayList<>();
    /**
     * Null until the first PopupFilterEvent arrives. It is passed as-is to each new filter popup.
     */
    private PopupFilterEvent filterModel;

    /**
     * Starts the page without extras, which matches initIntent reading nothing.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AccountDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_account_details;
    }

    @Override
    public void initViews() {
        setTitle("账户明细");
        setBack(true);
        setRightButton("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowTypeList();
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The page index doubles as the request type: page 0 gets type 0 and page 1 gets type 1.
        // onPageSelected and onViewClicked rely on this same index mapping.
        for (int i = 0; i < 2; i++) {
            FlowListFragment flowListFragment = FlowListFragment.newInstance();
            flowListFragment.setRequsetType(i);
            fragments.add(flowListFragment);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(myPagerAdapter);
        // The offscreen limit equals the page count (2), so both fragments stay alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initEvents() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 checks btn2; with two pages that means index 1.
                if (i == 0) {
                    btn1.setChecked(true);
                } else {
                    btn2.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    /**
     * setCurrentItem fires onPageSelected, which calls setChecked on the same button. setChecked
     * does not raise a click, so the two listeners cannot loop.
     */
    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn2:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Subscribe
    public void onEvent(PopupFilterEvent filterModel) {
        // This only stores the event and sends no request. The value is read when the next popup
        // is built.
        this.filterModel = filterModel;
    }


    /**
     * Every press of the filter button sends a fresh request and builds a new popup. Nothing is
     * cached in mflowTypeList.
     */
    private void flowTypeList() {
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("encryptionType", "2");
        param.put("token", UserSessionHolder.getHolder().getSession());
        InterfaceManager.requestServer("User/selectFlowTypeList", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return FlowTypeEntity.class;
            }
        }, 1, true, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                dismissProgressDialog();
                // An unchecked cast: the listener expects the target for FlowTypeEntity to come
                // back as a list.
                List<FlowTypeEntity> flowTypeList = (List<FlowTypeEntity>) baseResponse.getTarget();
                popupWindowFlowFilter = new PopupWindowFlowFilter(AccountDetailsActivity.this, flowTypeList, filterModel);
                popupWindowFlowFilter.showAsDropDown(toolbar);
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                // On failure, only the dialog is dismissed and the message shown; no popup
                // appears.
                dismissProgressDialog();
                showToast(errorMsg);

            }
        });
    }

}
