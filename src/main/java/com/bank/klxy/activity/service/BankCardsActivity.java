/*
 * Shows the card wallet screen: a credit-card list and a deposit-card list as two ViewPager pages
 * under two radio-style tab buttons. initViews builds both fragments, passes each the current from
 * value and keeps both alive. Page swipes check the matching button and button clicks move the
 * pager, so the two stay in step. Card counts arrive as CardNumEvent posts and go into the button
 * labels only when the event's origin matches from.
 */
package com.bank.klxy.activity.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.common.MyPagerAdapter;
import com.bank.klxy.event.CardNumEvent;
import com.bank.klxy.fragment.CreditCardListFragment;
import com.bank.klxy.fragment.DepositCardListFragment;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.TipRadioButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class BankCardsActivity extends BaseActivity {
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.btn1)
    TipRadioButton btn1;
    @BindView(R.id.btn2)
    TipRadioButton btn2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the shared config in initIntent; the value "2" makes initViews blank the prompt
     * text.
     */
    private String mAudit_version;
    /**
     * Origin tag shared with both fragments and used to filter CardNumEvent; it is -1 until
     * setFrom is called. The fragments get it in initViews, so a setFrom after that changes
     * onEvent filtering but not fragments already built.
     */
    private int from = -1;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, BankCardsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Ignores events from another origin; for a match with counts 3 and 1 the labels become
     * 我的信用卡(3) and 我的储蓄卡(1).
     */
    @Subscribe
    public void onEvent(CardNumEvent event) {
        if (from == event.getFrom()) {
            btn1.setText("我的信用卡(" + event.getCredit_count() + ")");
            btn2.setText("我的储蓄卡(" + event.getDebit_count() + ")");
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch rather than
        // the first one.
        setIntent(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_bankcards;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        mAudit_version = XKSharePrefs.getConfig().getAudit_version();
    }

    @Override
    public void initViews() {
        setTitle("卡包");
        setBack(true);
        if ("2".equals(mAudit_version)) {
            tv_prompt.setText("");
        }
        ArrayList<Fragment> list = new ArrayList<>();
        CreditCardListFragment creditFragment = CreditCardListFragment.newInstance();
        creditFragment.setFrom(from);
        list.add(creditFragment);
        DepositCardListFragment depositFragment = DepositCardListFragment.newInstance();
        depositFragment.setFrom(from);
        list.add(depositFragment);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), list, null);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments alive while the other page is
        // shown.
        viewPager.setOffscreenPageLimit(list.size());
    }

    @Override
    public void initEvents() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
    public void setupData() {

    }


    /**
     * Click side of the tab sync; the page change it causes fires onPageSelected, which checks the
     * same button again.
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

}
