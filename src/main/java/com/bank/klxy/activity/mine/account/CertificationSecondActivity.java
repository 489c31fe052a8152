/*
 * Second certification step: collects three ID photos (front, back and held in hand) and sends
 * their URLs to "User/certify", together with the form values from the first step. Each image view
 * click calls btn_popup_photo and registers an ImageUtilsActivity.ImageDataList callback. That
 * callback stores the first returned URL in the matching field and shows it in the tapped view.
 * The confirm button requires all three URLs before submit runs. On success it sets the cached
 * certify_status to "1", posts LoginOutSuccessEvent and finishes.
 */
package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.JsonImageData;
import com.bank.klxy.entity.mine.CertifyInfoEntity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.LoginOutSuccessEvent;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.Utils;
import com.bank.klxy.view.ImageUtilsActivity;
import com.bank.klxy.view.ImagesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑卡认证2
 */
public class CertificationSecondActivity extends BaseActivity {
    @BindView(R.id.imv_idcard_face)
    ImageView imvIdcardFace;
    @BindView(R.id.imv_idcard_back)
    ImageView imvIdcardBack;
    @BindView(R.id.imv_idcard_hand)
    ImageView imvIdcardHand;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Photo URLs stay empty until an image callback fills them; Utils.noNull on each of them gates
     * submit.
     */
    private String id_card_photo = "";
    private String id_card_back_photo = "";
    private String hand_id_card_photo = "";

    /**
     * Every form value sent by submit comes from this entity.
     */
    private CertifyInfoEntity certifyInfoEntity;
    private String real_name;
    private String id_card;
    private String bind_mobile;
    private String province_id;
    private String city_id;
    private String area_id;
    private String bank_name;
    private String bank_card_no;
    private String subbranch;

    /**
     * The entity travels as a Serializable extra under "certifyInfo".
     */
    public static void newInstance(Context context, CertifyInfoEntity certifyInfoEntity) {
        Intent intent = new Intent(context, CertificationSecondActivity.class);
        intent.putExtra("certifyInfo", certifyInfoEntity);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
        // Null if the activity was started any other way than newInstance; submit then cannot read
        // the form values.
        certifyInfoEntity = (CertifyInfoEntity) getIntent().getSerializableExtra("certifyInfo");
    }

    @Override
    public void initViews() {
        setTitle("实名认证");
        setBack(true);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves the three image views and the confirm button.
     */
    @OnClick({R.id.imv_idcard_face, R.id.imv_idcard_back, R.id.imv_idcard_hand, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_idcard_face:
                btn_popup_photo(view);
                // The listener registered in this case writes into id_card_photo and
                // imvIdcardFace.
                ImageUtilsActivity.OnImageDataListInetface(new ImageUtilsActivity.ImageDataList() {
                            @Override
                            public void onImageData(List<JsonImageData> imageDataList) {
                                try {
                                    // Only the first entry is used. An empty list throws
                                    // IndexOutOfBoundsException, which is caught and printed, so
                                    // the field keeps its earlier value.
                                    id_card_photo = imageDataList.get(0).getUrl();
                                    ImagesUtils.glideShowStringCENTER_CROP(imvIdcardFace, id_card_photo);
                                    Utils.logE(imageDataList.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
                break;
            case R.id.imv_idcard_back:
                btn_popup_photo(view);
                // Same pattern as the front photo, writing into id_card_back_photo and
                // imvIdcardBack.
                ImageUtilsActivity.OnImageDataListInetface(new ImageUtilsActivity.ImageDataList() {
                            @Override
                            public void onImageData(List<JsonImageData> imageDataList) {
                                try {
                                    id_card_back_photo = imageDataList.get(0).getUrl();
                                    ImagesUtils.glideShowStringCENTER_CROP(imvIdcardBack, id_card_back_photo);
                                    Utils.logE(imageDataList.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
                break;
            case R.id.imv_idcard_hand:
                btn_popup_photo(view);
                // Same pattern again, writing into hand_id_card_photo and imvIdcardHand.
                ImageUtilsActivity.OnImageDataListInetface(new ImageUtilsActivity.ImageDataList() {
                            @Override
                            public void onImageData(List<JsonImageData> imageDataList) {
                                try {
                                    hand_id_card_photo = imageDataList.get(0).getUrl();
                                    ImagesUtils.glideShowStringCENTER_CROP(imvIdcardHand, hand_id_card_photo);
                                    Utils.logE(imageDataList.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
                break;
            case R.id.btn_sure:
                // Checked in the order front, back, hand; the first missing photo shows a toast
                // and stops.
                if (!Utils.noNull(id_card_photo)) {
                    Utils.shortToast("请拍摄身份证正面");
                    return;
                }
                if (!Utils.noNull(id_card_back_photo)) {
                    Utils.shortToast("请拍摄身份证背面");
                    return;
                }
                if (!Utils.noNull(hand_id_card_photo)) {
                    Utils.shortToast("请拍摄手持身份证照片");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Sends the first step's values plus the three photo URLs. There is no verification-code
        // path here: any error only shows its message.
        showProgressDialog("提交数据中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("real_name", certifyInfoEntity.getReal_name());
        params.put("id_card", certifyInfoEntity.getId_card());
        params.put("bind_mobile",certifyInfoEntity.getBind_mobile());
        params.put("id_card_photo", id_card_photo);
        params.put("id_card_back_photo", id_card_back_photo);
        params.put("hand_id_card_photo", hand_id_card_photo);
        params.put("hand_id_card_photo", hand_id_card_photo);
        params.put("province_id", certifyInfoEntity.getProvince_id());
        params.put("city_id", certifyInfoEntity.getCity_id());
        params.put("area_id", certifyInfoEntity.getArea_id());
        params.put("bank_name", certifyInfoEntity.getBank_name());
        params.put("bank_card_no", certifyInfoEntity.getBank_card_no());
        params.put("subbranch", certifyInfoEntity.getSubbranch());
        InterfaceManager.requestServer("User/certify", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                // Assumes a cached user entity exists. The status is saved before the event is
                // posted so that listeners see "1".
                UserInfoEntity entity = UserManager.getManager().getCachedUserEntity();
                entity.setCertify_status("1");
                UserManager.getManager().setUserInfo(entity);
                postEvent(new LoginOutSuccessEvent());
                showToast("提交认证成功");
                finish();
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
            }
        });

    }

    @Override
    public int bringContentViewId() {
        // Layout inflated for this step.
        return R.layout.activity_certificationsecond;
    }


}
