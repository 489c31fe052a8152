/*
 * Launch screen that starts background loads and then routes at once to the guide or the main
 * screen. initIntent makes the window full screen and, for a logged-in user, asks UserManager to
 * refresh the user from the server. initViews fires the AppUtil loads and the config request, then
 * reads the "isLoadAnimaStart" flag that GuideActivity sets: when it is unset the guide opens,
 * otherwise MainActivity does, and this activity finishes in both cases. The config response is
 * saved to XKSharePrefs when it parses.
 */
package com.bank.klxy.activity.other;

import android.content.Intent;
import android.view.WindowManager;

import butterknife.BindView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.other.Config;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.XKSharePrefs;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pixplicity.easyprefs.library.Prefs;
import com.welvonex.framework.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class LogoActivity extends BaseActivity{

    @BindView(R.id.login_logo)
    SimpleDraweeView logo;

    private boolean isLoadAnimaStart = false;

    /**
     * Opens MainActivity through launchClearTop, which differs from the plain startActivity used
     * in initViews.
     */
    private void startToMainTab() {
        MainActivity.launchClearTop(this);
        this.finish();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_logo;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /**如果已经登录，则向服务器请求用户信息*/
        if(UserSessionHolder.getHolder().hasLogin()){
            UserManager.getManager().getUserFromServer(false);
        }
    }

    @Override
    public void initViews() {

        hideTitleBar();

        AppUtil.getClientGlobalInfo();

        AppUtil.getLoanClassifyList();

        // Its callback only writes preferences, so it can complete after this activity has
        // finished below.
        requestConfig();

        isLoadAnimaStart = Prefs.getBoolean("isLoadAnimaStart",false);

        if(!isLoadAnimaStart){
            isLoadAnimaStart = true;
            GuideActivity.newIntent(LogoActivity.this);
            finish();
            overridePendingTransition(R.anim.activity_guide_enter, R.anim.activity_guide_exit);
        } else {
            startActivity(new Intent(LogoActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void initEvents() {

    }


    private void requestConfig() {
        Map<String, String> mParam = new HashMap<>();
        // Sends encryptionType "0" with the request; the response data is parsed into Config.
        mParam.put("encryptionType", "0");
        InterfaceManager.requestServer("System/config", mParam,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return Config.class;
                    }
                }, 0, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        Config config = (Config) baseResponse.getTarget();
                        if(config != null){
                            // Stores the raw data string rather than the parsed object, and only
                            // when parsing produced a Config; errors leave any earlier value in
                            // place.
                            XKSharePrefs.setSting("config",baseResponse.getData());
                        }
                    }

                    @Override
                    public void onHttpError(String code, String msg) {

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


    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
}
