/*
 * Hosts two MsgListFragment pages in a ViewPager, with btnMsg and btnNotice as tabs. Clicking a
 * tab selects its page, and swiping checks the matching tab. A MsgRedPointEvent turns on btnMsg's
 * tip mark.
 */
package com.bank.klxy.activity.mine;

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
import com.bank.klxy.event.MsgRedPointEvent;
import com.bank.klxy.fragment.service.MsgListFragment;
import com.bank.klxy.view.TipRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.btn_msg)
    TipRadioButton btnMsg;
    @BindView(R.id.btn_notice)
    TipRadioButton btnNotice;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String mType;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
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
        setTitle("消息中心");
        setBack(true);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Page order follows the loop index passed as the request type: index 0 sits under btnMsg
        // and index 1 under btnNotice.
        for (int i = 0; i < 2; i++) {
            MsgListFragment fragment = MsgListFragment.newInstance();
            fragment.setRequsetType(i);
            fragmentList.add(fragment);
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, null);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so with two pages the page not shown stays loaded.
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
                // There are only two pages, so every position other than 0 maps to btnNotice.
                if (position == 0) {
                    btnMsg.setChecked(true);
                } else {
                    btnNotice.setChecked(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_msg;
    }

    @OnClick({R.id.btn_msg, R.id.btn_notice})
    public void onViewClicked(View view) {
        // Ids other than the two tabs fall through with no effect.
        switch (view.getId()) {
            case R.id.btn_msg:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_notice:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Called for each MsgRedPointEvent while this activity is registered with EventBus; it reads
     * none of the event's fields and always sets the tip on btnMsg.
     */
    @Subscribe
    public void onEvent(MsgRedPointEvent event) {
        btnMsg.setTipOn(true);
    }
}
