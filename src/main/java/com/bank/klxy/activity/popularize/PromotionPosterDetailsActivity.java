/*
 * Shows one promotion poster and its caption, both passed in by newInstance, lets the user copy
 * the caption to the clipboard, and on save asks the server for a QR-code poster built from that
 * image. initViews displays mContent and mImages, so initIntent must have read them first. The
 * server returns a Base64 image that is decoded into mBitmap, and mBitmap is the state shared
 * between the network callback and the permission callback. If storage write permission is already
 * held, the bitmap is saved to the gallery at once; otherwise the system prompt is shown and
 * onRequestPermissionsResult finishes the save. A successful save opens a share popup whose
 * outcome goes to shareListener.
 */
package com.bank.klxy.activity.popularize;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.assionhonty.lib.assninegridview.AssNineGridViewClickAdapter;
import com.assionhonty.lib.assninegridview.ImageInfo;
import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.WeChatCopywriterAdapter;
import com.bank.klxy.entity.WeChatCopywriterEntity;
import com.bank.klxy.entity.popularize.QrImageData;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.welvonex.framework.util.BmFiToBase64;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.view.PopupImageShare;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广海报详情页
 */

public class PromotionPosterDetailsActivity extends BaseActivity {


    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * this storage prompt apart from any other permission result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Both storage permissions are requested together, but every grant check in the class looks
     * only at WRITE_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Poster URL from the intent, used both as the single grid image and as the image_url
     * parameter of the QR request.
     */
    private String mImages;
    private AssNineGridView mGridView;
    private TextView mTvContent;
    private TextView mTvSave;
    private TextView mTvCopy;
    /**
     * Caption text from the intent, shown in mTvContent and copied by the copy button.
     */
    private String mContent;
    private String mImage_data_html;
    /**
     * Decoded QR poster set in the server callback and read again in onRequestPermissionsResult,
     * so it has to survive while the permission prompt is open.
     */
    private Bitmap mBitmap;
    private String mStringImage;
    private WeChatCopywriterAdapter weChatCopywriterAdapter;
    /**
     * Current share popup, held in a field so the back-key listener can dismiss it.
     */
    private PopupImageShare popup;

    /**
     * Starts the page with the poster URL and caption stored under the same keys that initIntent
     * reads back.
     */
    public static void newInstance(Context context,String images,String content) {
        Intent intent = new Intent(context, PromotionPosterDetailsActivity.class);
        intent.putExtra("images",images);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.promotion_poster_details;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        mImages = getIntent().getStringExtra("images");
        mContent = getIntent().getStringExtra("content");

    }

    @Override
    public void initViews() {
        setTitle("详情");
        setBack(true);
        mGridView = ((AssNineGridView) findViewById(R.id.gridview));
        mTvContent = ((TextView) findViewById(R.id.tv_content));
        mTvSave = ((TextView) findViewById(R.id.tv_save));
        mTvCopy = ((TextView) findViewById(R.id.tv_copy));
        mTvContent.setText(mContent);

        // The grid gets a one-element list with the same URL as both thumbnail and full-size
        // image, so exactly one poster is shown.
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(mImages);
        imageInfo.setBigImageUrl(mImages);
        imageInfos.add(imageInfo);
        AssNineGridViewClickAdapter adapter = new AssNineGridViewClickAdapter(PromotionPosterDetailsActivity.this, imageInfos);
        mGridView.setAdapter(adapter);


        // Listeners are attached only after the views are looked up, because they use mTvCopy and
        // mTvSave.
        setOnClick();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    private void setOnClick() {
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                // 复制到粘贴板
                if (mContent.length() > 0) {
                    // An empty caption skips both the copy and the toast; otherwise the text goes
                    // on the clipboard as plain text under a fixed label.
                    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label",mContent);
                    cm.setPrimaryClip(clipData);

                    Toast.makeText(context,"已复制",Toast.LENGTH_SHORT).show();
                }

            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving starts with a server round trip; nothing is written locally until the QR
                // poster arrives.
                setQRcode();

            }
        });

    }

    //获取二维码
    private void setQRcode() {

        // The dialog is closed in both the success and the error callback, so every request
        // outcome removes it.
        showProgressDialog();

        Map<String,String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("image_url", mImages);
        // The anonymous BaseResponse tells the network layer to parse the payload into
        // QrImageData, and the result comes back through the IListener.
        InterfaceManager.requestServer("Article/getQrImage", params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return QrImageData.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        dismissProgressDialog();
                        QrImageData data = (QrImageData) baseResponse.getTarget();
                        String img = data.getData();

                        // The payload's data string is a Base64 image; it is decoded into mBitmap
                        // and encoded again into mStringImage.
                        mBitmap = BmFiToBase64.base64ToBitmap(img);
                        mStringImage = BmFiToBase64.bitmapToBase64(mBitmap);

                        // A null bitmap ends the flow silently, with no save, no prompt and no
                        // toast.
                        if (mBitmap != null) {

                            // requestPermissions only shows the prompt and returns. Without the
                            // permission, shareImage runs from onRequestPermissionsResult instead.
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                shareImage(mBitmap);
                            } else {
                                verifyStoragePermissions(activity);
                            }
                        }

                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        dismissProgressDialog();
                    }
                });


    }

    /**
     * Shows the system prompt for both storage permissions only when write permission is missing.
     * Because the method is static, it works on whichever Activity is passed, and the answer
     * arrives later in that activity's onRequestPermissionsResult.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have read or write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only for this class's request code, with a bitmap already fetched and write
        // permission now granted. Rechecking the permission rather than reading grantResults means
        // a denial just ends the flow without a message.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && mBitmap != null
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shareImage(mBitmap);
        }
    }

    private void shareImage(Bitmap resource) {
        // Writes to the gallery first; the share popup appears only when the save reports success,
        // and otherwise a retry toast is shown.
        boolean res = ImageUtil.saveImageToGallery(context, resource);
        if (res) {
            // 保存图片成功，弹出分享框
            showPopupShare(resource);
        } else {
            Toast.makeText(context, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPopupShare(Bitmap resource) {
        // Each save builds a new popup and replaces the field, so the back-key listener below
        // always dismisses the latest one.
        popup = new PopupImageShare(this, shareListener, resource);
        // Focusable so the popup's content view receives key events, which the back-key listener
        // depends on.
        popup.setFocusable(true);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //点击手机返回键退出界面
        popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only the popup and consumes the event, so the page stays open; other
                // keys are passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Receives the share outcome from the popup; only success shows a toast, while error and
     * cancel are only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
            Utils.logE("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.logE("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.logE("分享取消");
        }
    };




    /**
     * Fetches a page of WeChat copywriting entries using the paging parameters in mPageEntity,
     * hands the list to the base class's success state, then displays it through setDataView;
     * errors go to setErrorState.
     */
    private void requestData() {
        Map<String,String> params = new HashMap<>();
        params.put("encryptionType","0");
        params.put("token", UserSessionHolder.getHolder().getSession());
        mPageEntity.appendPageParams(params);
        InterfaceManager.requestServer("Article/wechatList",params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return WeChatCopywriterEntity.class;
                    }
                },0,false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        List<WeChatCopywriterEntity> list = (List<WeChatCopywriterEntity>)baseResponse.getTarget();
                        setSuccessState(list);
                        setDataView(list);
                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        setErrorState(code,message);
                    }
                });

    }
    /**
     * Sets the caption from each entry in turn, so the text left showing is the last entry's; for
     * an entry that has images, it builds an ImageInfo from the first image URL.
     */
    private void setDataView(List<WeChatCopywriterEntity> list) {
        for (WeChatCopywriterEntity entity:list){
            mTvContent.setText(entity.getContent());
            if (entity.getImages().size() > 0){
                String url = entity.getImages().get(0).getImage_url();
                ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(url);
                imageInfo.setBigImageUrl(url);
                imageInfos.add(imageInfo);
            }
        }
    }
}
