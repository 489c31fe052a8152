/*
 * Main screen with four bottom tabs. Each tab sits in a FragmentTabHost and also maps to a page in
 * a NoScrollViewPager: tab clicks set the pager item, and page changes set the current tab, so the
 * two stay in step. During setup it may show the guide screen, asks the server for config (which
 * can hide parts of the home and mine pages), and checks the app version, showing an update popup
 * when the server's version is newer. Back must be pressed twice within two seconds to leave,
 * unless the update popup is showing.
 */
package com.bank.klxy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.activity.other.GuideActivity;
import com.bank.klxy.config.SystemVal;
import com.bank.klxy.entity.other.Config;
import com.bank.klxy.entity.other.JsonVersionData;
import com.bank.klxy.fragment.FoundFragment;
import com.bank.klxy.fragment.HomeFragment;
import com.bank.klxy.fragment.MineFragment;
import com.bank.klxy.fragment.PopularizeFragment;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.ZUtils;
import com.bank.klxy.util.common.MyActivityManager;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.NoScrollViewPager;
import com.bank.klxy.view.popupwindow.PopupUpLoad;
import com.pixplicity.easyprefs.library.Prefs;
import com.welvonex.framework.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

	/**
	 * Static, so it is shared across every instance of this activity; onDestroy resets it so a new
	 * instance does not start in the "press again to quit" state.
	 */
	private static Boolean isQuit = false;
	@BindView(android.R.id.tabhost)
	FragmentTabHost mTabHost;
	@BindView(R.id.view_pager)
	NoScrollViewPager mViewPager;

	/**
	 * mClass, mFragment, mTitles and mImages are read by the same index i, so all four must have
	 * the same length and order (currently 4: home, found, popularize, mine).
	 */
	private Class[] mClass = new Class[]{HomeFragment.class, FoundFragment.class, PopularizeFragment.class, MineFragment.class};
	private Fragment[] mFragment = new Fragment[]{new HomeFragment(), new FoundFragment(), new PopularizeFragment(), new MineFragment()};
	private String[] mTitles = new String[]{"主页", "发现", "推广", "我的"};
	private int[] mImages = new int[]{R.drawable.main_tab_service, R.drawable.main_tab_loan, R.drawable.main_tab_popularize, R.drawable.main_tab_mine};

	private List<Fragment> mFragmentList;
	private PopupUpLoad main_popup;
	private String mAudit_version;

	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward and
	 * the activities above it are closed, rather than stacking a second copy.
	 */
	public static void launchClearTop(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void launch(Context context) {
		// Finishes every activity tracked by MyActivityManager before starting, so MainActivity
		// becomes the only screen left.
		MyActivityManager.getMyActivityManager().removeAllActivity();
		context.startActivity(new Intent(context, MainActivity.class));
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
		hideTitleBar();
		// The guide opens only while the "isLoadAnimaStart" preference is still false; nothing in
		// this class sets it, so the guide keeps appearing until another screen stores true.
		if (!Prefs.getBoolean("isLoadAnimaStart", false)) {
			GuideActivity.newIntent(this);
			overridePendingTransition(R.anim.activity_guide_enter, R.anim.activity_guide_exit);
		}
		requestConfig();
		mImmersionBar
				.statusBarDarkFont(false)
				.init();
		//初始化FragmentList容器
		mFragmentList = new ArrayList<>();

		// The tab host is given android.R.id.tabcontent as its container, while the visible pages
		// come from mViewPager, which uses the separate fragment instances in mFragmentList.
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		mTabHost.getTabWidget().setDividerDrawable(null);
		for (int i = 0; i < mFragment.length; i++) {//遍历加入FragmentList
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTitles[i])
					.setIndicator(getTabView(i));
			mTabHost.addTab(tabSpec, mClass[i], null);
			mFragmentList.add(mFragment[i]);
			mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
		}
		// Keeps three pages on each side of the current one, so with four pages none is ever
		// destroyed when switching tabs.
		mViewPager.setOffscreenPageLimit(3);//不销毁page
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragmentList.get(position);
			}

			@Override
			public int getCount() {
				return mFragmentList.size();
			}
		});
	}

	/**
	 * 给Tab按钮设置图标和文字
	 */
	private View getTabView(int position) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
		// The position is stored as the tab view's tag; the view is inflated with no parent, so it
		// is sized by the tab widget when added as the indicator.
		view.setTag(position);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		TextView textView = (TextView) view.findViewById(R.id.title);
		imageView.setImageResource(mImages[position]);
		textView.setText(mTitles[position]);
		return view;
	}

	@Override
	public void initEvents() {
		// Audit version "2" hides tab index 2, the popularize tab, so only three tabs show.
		if ("2".equals(mAudit_version)) {
			mTabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.GONE);
		}
		// The home and found tabs switch pages directly; the popularize and mine tabs first check
		// for a logged-in session.
		mTabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatusBarUtil.setStatusBarLightMode(MainActivity.this, true);
				mViewPager.setCurrentItem(0);
			}
		});
		mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatusBarUtil.setStatusBarLightMode(MainActivity.this, true);
				mViewPager.setCurrentItem(1);
			}
		});
		mTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserSessionHolder.getHolder().hasLogin()) {
					StatusBarUtil.setStatusBarLightMode(MainActivity.this, true);
					mViewPager.setCurrentItem(2);
				} else {
					// Without a session the login screen opens and the pager stays on its current
					// page.
					LoginActivity.launch(context);
				}
			}
		});
		mTabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserSessionHolder.getHolder().hasLogin()) {
					StatusBarUtil.setStatusBarLightMode(MainActivity.this, true);
					mViewPager.setCurrentItem(3);
				} else {
					LoginActivity.launch(context);
				}
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab highlight in step when the page changes from code, for example
				// after a tab click sets the item.
				mTabHost.setCurrentTab(position);
				hideTitleBar();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void setupData() {
		versionCheck();
	}

	@Override
	public int bringContentViewId() {
		return R.layout.activity_main;
	}

	/**
	 * 退出方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back presses are ignored while the update popup is showing. Otherwise the first
			// press arms isQuit and the second press within 2000 ms finishes the activity.
			if (main_popup == null || !main_popup.isShowing()) {
				if (!isQuit) {
					isQuit = true;
					Toast.makeText(getBaseContext(), "再次点击确定退出软件", Toast.LENGTH_SHORT).show();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							isQuit = false;
						}
					};
					// The timer task runs on the Timer's own thread and clears isQuit after 2000
					// ms, ending the double-press window.
					timer.schedule(task, 2000);
				} else {
					finish();
				}
			}

		}
		return false;
	}

	private Timer timer = new Timer();

	@Override
	protected void onDestroy() {
		// Stops the timer thread so no pending reset runs after the activity is gone.
		timer.cancel();
		isQuit = false;
		super.onDestroy();
	}

	/**
	 * Offers a login prompt; choosing the item opens the login screen and cancelling does nothing.
	 */
	private void showMsgDialog() {
		showMsgDialog("登录之后,体验更佳", "立即登录", new SheetCommonListener() {

			@Override
			public void onItemClick(View v) {
				LoginActivity.launch(context);
			}

			@Override
			public void onCancelClick() {

			}
		});
	}

	private void versionCheck() {
		Map<String, String> params = new HashMap<>();
		params.put("encryptionType", "0");
		// Reports the client OS to the version endpoint as code "2".
		params.put("os", "2");
		InterfaceManager.requestServer("System/versionCheck", params, new BaseResponse() {
			@Override
			public Class getTargetDataClass() {
				return JsonVersionData.class;
			}
		}, 0, false, new IListener() {
			@Override
			public void onHttpSuccess(BaseResponse response) {
				JsonVersionData mVersionEntity = (JsonVersionData) response.getTarget();
				if (mVersionEntity != null) {
					try {
						int currentCode = SystemVal.versionCode;
						// The server's version_name is parsed as a whole number and compared with
						// the local version code: for example, "3" against a local 1 shows the
						// popup. A non-numeric name makes Integer.valueOf throw, and the catch
						// below skips the popup.
						int serverCode = Integer.valueOf(mVersionEntity.getVersion_name());
						if (serverCode > currentCode) {
							main_popup = new PopupUpLoad(activity, mVersionEntity);
							main_popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
						}
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onHttpError(String errorNo, String strMsg) {
			}
		});
	}

	public void requestConfig() {
		Map<String, String> params = new HashMap<>();
		params.put("encryptionType", "0");
		InterfaceManager.requestServer("System/config", params, new BaseResponse() {
			@Override
			public Class getTargetDataClass() {
				return Config.class;
			}
		}, 0, false, new IListener() {
			@Override
			public void onHttpSuccess(BaseResponse response) {
				Config config = (Config) response.getTarget();
				if (config != null) {
					// Stores the raw response data, not the parsed Config object, under the
					// "config" preference key.
					XKSharePrefs.setSting("config", response.getData());
					showByAuditStatus();
				}
			}

			@Override
			public void onHttpError(String errorNo, String strMsg) {

			}
		});
	}

	private void showByAuditStatus() {
		// Does nothing unless ZUtils.isHide() is true; then only the home and mine fragments are
		// told to hide content.
		if (!ZUtils.isHide()) {
			return;
		}
		for (Fragment fragment : mFragmentList) {
			if (fragment.getView() == null) continue; // a page not made yet applies it in initViews
			if (fragment instanceof MineFragment) {
				((MineFragment) fragment).hideByAuditStatus();
			}
			if (fragment instanceof HomeFragment) {
				((HomeFragment) fragment).hideByAuditStatus();
			}
		}
	}

}
