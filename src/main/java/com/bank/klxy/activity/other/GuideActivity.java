/*
 * Shows a three-page onboarding pager and leaves for the main, login or register screen.
 * initIntent records in Prefs that the guide has been shown, and LogoActivity reads that flag to
 * skip the guide on later launches. initViews builds the three guide fragments and attaches a page
 * listener that keeps currentPosition up to date. The touch listener from initEvents uses that
 * position to open MainActivity when the user swipes left on the last page. The register and login
 * buttons, wired in onStart, open their screens, log an event through BuriedUtil and close the
 * guide.
 */
package com.bank.klxy.activity.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.activity.mine.account.RegisterActivity;
import com.bank.klxy.fragment.other.Guide_o1;
import com.bank.klxy.fragment.other.Guide_o2;
import com.bank.klxy.fragment.other.Guide_o3;
import com.bank.klxy.util.BuriedUtil;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity{

    /**
     * Page fragments in display order; the adapter indexes this list directly, so it must hold at
     * least COUNT entries.
     */
    private List<Fragment> list;

    /**
     * Page count reported to the adapter; it has to match the size of list, or getItem would go
     * out of range.
     */
    private final int COUNT = 3;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    /**
     * Index of the selected page, set by GuidePageChangeListener; 2 means the last of the three
     * pages.
     */
    private int currentPosition;



    public static void newIntent(Context context){

        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        // Set as soon as the guide opens, so it is skipped on the next launch even if the user
        // leaves without finishing it.
        Prefs.putBoolean("isLoadAnimaStart", true);
    }

    @Override
    public void initViews() {
        hideTitleBar();
        list = new ArrayList<>();
        list.add(new Guide_o1());
        list.add(new Guide_o2());
        list.add(new Guide_o3());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return COUNT;
            }
        });

        // With only three pages, a limit of 3 keeps every page attached while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());
        viewPager.setCurrentItem(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initEvents() {
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // Fields of the listener, so the value stored on ACTION_DOWN is still there when
            // ACTION_UP compares against it.
            float startX;
            float endX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;

                    case MotionEvent.ACTION_UP:
                        try {
                            endX = event.getX();
                            // Leaves only on the last page after a leftward move of at least a
                            // quarter of the shorter screen side; a 1080px-wide screen needs 270px
                            // or more.
                            if (currentPosition == 2
                                    && startX - endX >= screenWidthPx(GuideActivity.this) / 4) {
                                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                                finish();
                                overridePendingTransition(R.anim.activity_guide_enter, R.anim.activity_guide_exit);
                            }
                        } catch (Exception e){

                            Log.e("Exception",""+e);
                        }
                        break;
                }
                // Returning false lets the ViewPager still handle every touch, so normal paging
                // keeps working.
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on each onStart; setting a click listener replaces the previous one, so listeners
        // do not pile up.
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.newInstance(GuideActivity.this);
                BuriedUtil.onEvent(GuideActivity.this,"boot_register");
                finish();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.launch(GuideActivity.this);
                BuriedUtil.onEvent(GuideActivity.this,"boot_login");
                finish();
            }
        });

    }

    @Override
    public void setupData() {

    }

    @Override
    protected boolean needHideToolBar() {
        return true;
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the smaller of width and height, giving the portrait width even in landscape; a
     * 1920x1080 display yields 1080.
     */
    public static int screenWidthPx(Context context) {
        int screenWidth1 = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return screenWidth1 <= screenHeight ? screenWidth1 : screenHeight;
    }



}
