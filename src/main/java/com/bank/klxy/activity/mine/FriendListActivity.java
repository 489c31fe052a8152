/*
 * Shows two FriendListFragment pages in a ViewPager, with two TipRadioButtons acting as tabs.
 * Clicking a button moves the pager to page 0 or 1, and a page change checks the matching button,
 * so tabs and pages stay in step whichever one the user drives. A MyFriendEvent rewrites both tab
 * labels with counts.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.common.MyPagerAdapter;
import com.bank.klxy.event.MyFriendEvent;
import com.bank.klxy.fragment.FriendListFragment;
import com.bank.klxy.view.TipRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class FriendListActivity extends BaseActivity {

    @BindView(R.id.btn1)
    TipRadioButton btn1;
    @BindView(R.id.btn2)
    TipRadioButton btn2;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, FriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setTitle("好友列表");
        setBack(true);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Each fragment receives its loop index as its request type, so page 0 uses type 0 and
        // page 1 uses type 1; the tab code below relies on this order.
        for (int i = 0; i < 2; i++) {
            FriendListFragment fragment = FriendListFragment.newInstance();
            fragment.setRequsetType(i);
            fragmentList.add(fragment);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, null);
        viewPager.setAdapter(adapter);
        // A limit of 2 with only 2 pages keeps both fragments attached while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks btn2, which covers the only other page.
                if (position == 0) {
                    btn1.setChecked(true);
                } else {
                    btn2.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_friend_list;
    }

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

    /**
     * Runs for each posted MyFriendEvent while this activity is registered with EventBus.
     */
    @Subscribe
    public void onEvent(MyFriendEvent event) {
        // Both labels change only when the inviter count is non-empty; the second count is
        // inserted exactly as given.
        if (!TextUtils.isEmpty(event.getInviter_num())) {
            btn1.setText("我的直推(" + event.getInviter_num() + ")");
            btn2.setText("我的间推(" + event.getInviter_parent_num() + ")");
        }
    }
}
