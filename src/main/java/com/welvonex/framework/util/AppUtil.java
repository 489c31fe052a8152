/*
 * Keeps the loan classification list and the client-wide settings in step with the server, and
 * adds helpers for bounded numeric input and for the APK install permission. The list is requested
 * with the MD5 of the last stored copy. The reply is written to a cache file under a fixed key,
 * and the Context overload reads that file back. The global info call only sets a preference flag.
 * Both network calls repost themselves every two seconds through the shared MyHandler, with no
 * retry limit, until a request succeeds.
 */
package com.welvonex.framework.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welvonex.framework.application.QDFApplication;
import com.welvonex.framework.interfaces.AppInterfaces;
import com.welvonex.framework.interfaces.AppReqInterfaces;
import com.welvonex.framework.model.GlobalConfigInfoREntity;
import com.welvonex.framework.model.LoanClassifyListEntity;
import com.welvonex.framework.net.utils.GsonHelper;
import com.welvonex.framework.netmanager.RetrofitManager;
import com.welvonex.framework.preferences.PreferenceManager;
import com.welvonex.framework.toast.ToastAlert;
import com.welvonex.framework.widget.MyHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil {

    /**
     * Shared by both network methods to schedule their retries after a failed request.
     */
    private static MyHandler myHandler = new MyHandler();

    /**
     * 从cache文件里面读取筛选条件列表数据
     *
     * @param context 上下文
     * @return 返回数组
     */
    public static List<LoanClassifyListEntity.LoanClassifyEntity> getLoanClassifyList(Context context) {
        // Starts as an empty list, so callers get an empty list when the cache file cannot be
        // parsed into an entity; otherwise they get whatever list the parsed entity holds.
        List<LoanClassifyListEntity.LoanClassifyEntity> loanClassifyList = new ArrayList<>();
        String cacheData = com.welvonex.framework.util.FileUtils.readFileData(context, "LoanClassifyListCacheKey");
        LoanClassifyListEntity loanClassifyListEntity = new GsonHelper<LoanClassifyListEntity>().fromJsonToEntity(cacheData
                , LoanClassifyListEntity.class);
        if (loanClassifyListEntity != null)
            loanClassifyList = loanClassifyListEntity.loan_classify_list;
        return loanClassifyList;
    }

    /**
     * 获取服务器加载的分类列表数据
     */
    public static void getLoanClassifyList() {
        final JSONObject param = new JSONObject();
        try {
            // Sends the hash saved from the last successful reply, so the server can compare it
            // with its current data.
            param.put("md5_hash", PreferenceManager.getDefault().getLoanClassifyMD5());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RetrofitManager.post("qwd_getLoanClassifyList", param, new AppReqInterfaces() {
            @Override
            public void onSuccess(Object result) {
                LoanClassifyListEntity loanClassifyListEntity = (LoanClassifyListEntity) result;
                // The hash is saved on every success, but the cache file is rewritten only when
                // the reply carries a non-empty list; an empty list leaves the earlier cached copy
                // in place.
                PreferenceManager.getDefault().setLoanClassifyMD5(loanClassifyListEntity.md5_hash); //保存数据的md5值
                if (loanClassifyListEntity.loan_classify_list != null && loanClassifyListEntity.loan_classify_list.size() > 0) {
                    String cacheData = new GsonHelper<Object>().convertObject2Json(result);
                    FileUtils.writeFileData(QDFApplication.getAppContext(), "LoanClassifyListCacheKey", cacheData);
                }
            }

            @Override
            public void onFail(int errorCode, final String message) {
                // On failure the whole request, including reading the saved hash, runs again after
                // 2000 ms.
                if (myHandler != null) {
                    myHandler.mPostDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getLoanClassifyList();
                        }
                    }, 2000);
                }
            }
        }, LoanClassifyListEntity.class);
    }

    /**
     * 客户端全局信息
     */
    public static void getClientGlobalInfo() {
        final JSONObject param = new JSONObject();
        RetrofitManager.post("qwd_getClientGlobalInfo", param, new AppReqInterfaces() {
            @Override
            public void onSuccess(Object result) {
                GlobalConfigInfoREntity globalConfigInfoREntity = (GlobalConfigInfoREntity) result;
                // A recomment_entry_hide value of 0 stores true (show the entry); any other value
                // stores false.
                PreferenceManager.getDefault().setRecommentEntryShowStatus(globalConfigInfoREntity.recomment_entry_hide == 0 ? true : false);
            }

            @Override
            public void onFail(int errorCode, final String message) {
                if (myHandler != null) {
                    myHandler.mPostDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getClientGlobalInfo();
                        }
                    }, 2000);
                }
            }
        }, GlobalConfigInfoREntity.class);
    }

    /**
     * Checks the number typed into editText against MIN_MARK and MAX_MARK on every change, shows a
     * toast when it is out of range or empty, and then calls returnMet. Passing -1 for either
     * bound turns the check off.
     */
    public static void setEditTextRegion(final EditText editText, final long MIN_MARK, final long MAX_MARK, final AppInterfaces.ObjReturnMet3 returnMet, final String tip) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field counts as 0. With MIN_MARK 100 and an empty field, both the
                // minimum toast and the "please fill" toast fire, and the second replaces the
                // first in the shared Toast.
                if (MIN_MARK != -1 && MAX_MARK != -1) {
                    long money = 0;
                    if (StringUtils.isNotNullOrEmpty(editable))
                        money = Long.parseLong(editable.toString());
                    if (money > MAX_MARK) {
                        // Clamps the text to the maximum. setText triggers this watcher again, but
                        // then the value equals MAX_MARK, so there is no second clamp. Moving the
                        // selection keeps the cursor at the end.
                        editText.setText(String.valueOf(MAX_MARK));
                        editText.setSelection(String.valueOf(MAX_MARK).length());
                        ToastAlert.showToast(QDFApplication.getAppContext(), "可输入的最大值为：" + String.valueOf(MAX_MARK));
                    } else if (money < MIN_MARK) {
                        // Values below the minimum only raise a toast; the text is left as typed
                        // so the user can keep entering digits.
                        ToastAlert.showToast(QDFApplication.getAppContext(), "可输入的最小值为：" + String.valueOf(MIN_MARK));
                    }
                    if (StringUtils.isNullOrEmpty(editable.toString()))
                        ToastAlert.showToast(QDFApplication.getAppContext(), String.format("请填写%s", tip));
                    // Runs after every change inside the range check, whether or not the value was
                    // valid.
                    if (returnMet != null)
                        returnMet.callback();
                }
            }
        });
    }

    /**
     * 本地安装APK
     */
    public static void installApkFromLocalPath(final Context mContext, final String path, final String appName) {
        // Asks AndPermission for install permission on the file at path; a grant runs an empty
        // action here, and a denial shows a toast.
        AndPermission.with(mContext).install().file(new File(path)).
                onGranted(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                    }
                }).
                onDenied(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                        ToastAlert.showToast(mContext, "授权失败，无法安装应用");
                    }
                }).start();


    }
}
