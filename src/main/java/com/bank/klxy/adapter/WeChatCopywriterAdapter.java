/*
 * Shows marketing copy posts. Each row has the text, a download count, a date split into day,
 * month and time, and a nine-image grid whose taps open a full-size viewer. Copy puts the text on
 * the clipboard, and Save downloads each image into myPicture with xUtils and then adds it to the
 * gallery. Both buttons call cumulation, which sends the article id to Article/cumulation and, on
 * success, writes the returned see_num into the row's item and redraws the list. The static
 * downloadImagesByUrl helpers download on their own: one queues through OkDownload into
 * DCIM/Camera, the other uses xUtils into myPicture.
 */
package com.bank.klxy.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.popularize.ImageViewActivity;
import com.bank.klxy.entity.WeChatCopywriterEntity;
import com.bank.klxy.listener.LogDownloadListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.util.common.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 微商文案
 */

public class WeChatCopywriterAdapter extends BaseQuickAdapter<WeChatCopywriterEntity, BaseViewHolder> {
    /**
     * Used for the clipboard, the viewer launch and toasts. It must be a BaseActivity, because the
     * error and download callbacks cast it.
     */
    private Context context;
    NineGridView gridView;
    private List<String> list = new ArrayList<>();
    public WeChatCopywriterAdapter(Context context,@Nullable List<WeChatCopywriterEntity> data) {
        super(R.layout.item_wechat_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeChatCopywriterEntity item) {
        helper.setText(R.id.tv_content, item.getContent());
        // see_num has the 下载 prefix, so it reads as a download count. cumulation refreshes it
        // after each copy or save.
        helper.setText(R.id.tv_see_num,"下载"+item.getSee_num());
        List<ImageInfo> imageInfo = new ArrayList<>();
        if (imageInfo.size()>0){
            imageInfo.clear();
        }
        // The views are looked up on the recycled row view, so listeners set below replace those
        // left by the item bound earlier.
        TextView tvCopy = (TextView) helper.convertView.findViewById(R.id.tv_copy);
        TextView tvSave = (TextView) helper.convertView.findViewById(R.id.tv_save);
        gridView = (NineGridView) helper.convertView.findViewById(R.id.gridview);
        // Each image URL is used for both the thumbnail and the big image, so the grid and the
        // viewer load the same file.
        List<ImageInfo> imageInfos = new ArrayList<>();
        if (item.getImages().size()>0){
            for (int i=0;i<item.getImages().size();i++){
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(item.getImages().get(i).getImage_url());
                info.setBigImageUrl(item.getImages().get(i).getImage_url());
                imageInfos.add(info);
                list.add(item.getImages().get(i).getImage_url());
            }
        }
        // A new click adapter is set on every bind, so a recycled row shows only this item's
        // images.
        gridView.setAdapter(new NineGridViewClickAdapter(context, imageInfos) {
            @Override
            protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<? extends ImageInfo> infos) {
                // Opens the viewer with the big-image URL at the tapped grid index.
                ImageViewActivity.newIntent(context, infos.get(index).getBigImageUrl());
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the content is empty, nothing happens: no clipboard write, no counter call
                // and no toast.
                if (item.getContent().length()>0) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", item.getContent()));
                    // The counter request is fired first, but the "已复制" toast does not wait for
                    // its response.
                    cumulation(item.getArticle_id(),item);
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter call does not wait for the downloads. Each image then downloads on
                // its own, so three images give three requests and three pairs of toasts.
                cumulation(item.getArticle_id(),item);

                for (int i=0;i<imageInfos.size();i++){
                    startTo(imageInfos.get(i).getThumbnailUrl());
                }
            }
        });
        try {
            // create_time is expected as "yyyy-MM-dd HH:mm". tv_day gets the dd part, tv_month the
            // MM part and tv_time HH:mm. A value without a space or dashes throws; it is caught
            // and the row keeps its previous text.
            String date[] = item.getCreate_time().split(" ");
            helper.setText(R.id.tv_day,date[0].split("-")[2]).setText(R.id.tv_month,date[0].split("-")[1]).setText(R.id.tv_time,date[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 点击量
     */
    private void cumulation(String article_id,WeChatCopywriterEntity item){
        // The request body is encryptionType "0" plus the article id. getTargetDataClass makes the
        // response parse into a WeChatCopywriterEntity.
        Map<String,String> map = new HashMap<>();
        map.put("encryptionType","0");
        map.put("article_id",article_id);
        InterfaceManager.requestServer("Article/cumulation", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return WeChatCopywriterEntity.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                try {
                    WeChatCopywriterEntity entity = (WeChatCopywriterEntity) response.getTarget();
                    // Only see_num is copied into the bound item. notifyDataSetChanged then
                    // rebinds the rows so the new count shows.
                    item.setSee_num(entity.getSee_num());
                    notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onHttpError(String errorType, String errorMsg) {
                // Server errors are shown as a toast, through the cast of the context to
                // BaseActivity.
                Activity activity = (Activity) context;
                ((BaseActivity)activity).showToast(errorMsg);
            }
        });
    }

    /**
     * 下载文章图片
     * @param context
     * @param strUrl
     */
    public static void downloadImagesByUrl(final Context context, String strUrl,List<String> filesPath, final WeChatCopywriterEntity entity) {
        final String downPath = getSDCardPath()+"/DCIM/Camera"+strUrl.substring(strUrl.lastIndexOf("/"));
        // Creates DCIM/Camera on external storage if it is missing, then makes it OkDownload's
        // shared download folder.
        File file = new File(getSDCardPath()+"/DCIM/Camera");
        if (!file.exists()) {
            file.mkdirs();
        }
        OkDownload.getInstance().setFolder(getSDCardPath()+"/DCIM/Camera");
        // This sets the core size of OkDownload's global thread pool to 3, so it affects every
        // download, not just this one.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);

        // The task is keyed by the URL, carries the entity as extra1, is stored by OkDownload,
        // logs through LogDownloadListener and starts at once.
        OkDownload.request(strUrl, OkGo.<File>get(strUrl)) // 需要自己创建请求对象
                .priority(0)
                .extra1(entity)
                .save()
                .register(new LogDownloadListener())
                .start();
    }

    public void startTo(String strUrl){
        // The file name is the URL's last path segment, slash included. A URL ending in /p.jpg
        // saves to <sd>/myPicture/p.jpg, so two URLs with the same last segment write the same
        // file.
        String downPath = getSDCardPath()+"/myPicture"+strUrl.substring(strUrl.lastIndexOf("/"));
        File file = new File(getSDCardPath()+"/myPicture");
        if (!file.exists()) {
            file.mkdirs();
        }
        RequestParams params = new RequestParams(strUrl);
        params.setSaveFilePath(downPath);

        // xUtils runs the GET and writes to downPath. The callbacks below report the result.
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                if (context!=null){
                    // On success the file is also put into the gallery, so the user sees the
                    // gallery toast and then the myPicture toast.
                    saveImage(file.getAbsolutePath());
                    ((BaseActivity)context).showToast("下载成功,保存到：myPicture目录下");
                }
                LogUtil.e("onSuccess："+file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("onError ");
                // Failure shows a toast only if a context is set. Cancel and finish only log.
                if (context!=null){
                    ((BaseActivity)context).showToast("网络错误，下载失败");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
                LogUtil.e("onCancelled ");
            }

            @Override
            public void onFinished() {
                LogUtil.e("onFinished ");
            }
        });

    }

    /**
     * Decodes the downloaded file into a Bitmap, passes it to ImageUtil.saveImageToGallery and
     * toasts according to the boolean result. It uses the base adapter's mContext, which must be
     * an Activity for the window lookup.
     */
    private void saveImage(String path){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        boolean flag = ImageUtil.saveImageToGallery(mContext, bitmap);
        if (flag) {
            Toast.makeText(mContext, "保存图片成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载文章图片
     * @param context
     * @param strUrl
     */
    public static void downloadImagesByUrl(final Context context, String strUrl,final List<String> filesPath) {
        // Uses the same myPicture naming as startTo, but is static: the caller supplies the
        // context, and on success the saved path is added to filesPath.
        final String downPath = getSDCardPath()+"/myPicture"+strUrl.substring(strUrl.lastIndexOf("/"));
        File file = new File(getSDCardPath()+"/myPicture");
        if (!file.exists()) {
            file.mkdirs();
        }
        RequestParams params = new RequestParams(strUrl);
        params.setSaveFilePath(downPath);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // Paths are added as the downloads finish, so filesPath follows completion order,
                // not call order.
                filesPath.add(file.getAbsolutePath());
                ((BaseActivity)context).showToast("下载成功,保存到：myPicture目录下");
                LogUtil.e("onSuccess："+file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("onError ");
                ((BaseActivity)context).showToast("网络错误，下载失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                LogUtil.e("onCancelled ");
            }

            @Override
            public void onFinished() {
                LogUtil.e("onFinished ");
            }
        });
    }



    /**
     * Returns the path of the external storage directory when its state is MEDIA_MOUNTED. Every
     * save path in this adapter is built from it.
     */
    private static String getSDCardPath() {
        File sdcardDir = null;
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return sdcardDir.toString();
    }

}
