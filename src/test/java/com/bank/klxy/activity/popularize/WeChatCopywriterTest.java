/*
 * Starts on the poster list and uses its title bar's right button to reach the WeChat copy list.
 * It then checks the row for the store's first material. The row must show the download counter
 * and the day and month taken from create_time. Copying must raise the counter by one both on
 * screen and in the store. The picture grid must have one cell per image, and its first cell must
 * open the viewer on that image's URL. Finally, saving must write the first image under myPicture
 * on mounted external storage.
 */
package com.bank.klxy.activity.popularize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/** WeChat copy texts: copied and counted, their pictures viewed large and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCopywriterTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    @SuppressWarnings("unchecked")
    public void copyTextsAreCopiedAndCountedTheirPicturesViewedAndDownloaded() {
        TestHost.certifiedUser();
        PromotionPosterActivity posters = screens.start(PromotionPosterActivity.class, null);
        posters.findViewById(R.id.ctv_bgatitlebar_right).performClick();
        WeChatCopywriterActivity copies = screens.startNext(WeChatCopywriterActivity.class);

        Map<String, Object> material = screens.store.wechats.get(0);
        // The store keeps see_num as a string, so it is parsed here to work out the expected count
        // after copying.
        int seen = Integer.parseInt((String) material.get("see_num"));
        View row = TestHost.row(copies.getWindow().getDecorView(), (String) material.get("content"));
        TextView seeNum = row.findViewById(R.id.tv_see_num);
        assertEquals("下载" + seen, seeNum.getText().toString());
        // the large figure is the day, the small one the month
        String[] date = ((String) material.get("create_time")).split(" ")[0].split("-");
        assertEquals(date[2], ((TextView) row.findViewById(R.id.tv_day)).getText().toString());
        assertEquals(date[1], ((TextView) row.findViewById(R.id.tv_month)).getText().toString());
        row.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) copies.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(material.get("content"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The counter changes only after a server round trip, so the test waits for it instead of
        // asserting at once. The store's see_num must also hold the new count, as a string.
        TestHost.waitFor(() -> ("下载" + (seen + 1)).equals(seeNum.getText().toString()));
        assertEquals(String.valueOf(seen + 1), material.get("see_num"));

        List<Map<String, Object>> images = (List<Map<String, Object>>) material.get("images");
        ViewGroup pictures = row.findViewById(R.id.gridview);
        assertEquals(images.size(), pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        Intent large = Screens.next(ImageViewActivity.class);
        String url = (String) images.get(0).get("image_url");
        assertEquals(url, large.getStringExtra("url"));
        ImageViewActivity viewer = screens.start(ImageViewActivity.class, large);
        assertEquals(url, shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());

        // External storage is marked as mounted before the save is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        row.findViewById(R.id.tv_save).performClick();
        // The expected file name is myPicture followed by the URL's last path segment, slash
        // included. A URL ending in /a/b.png gives myPicture/b.png.
        File saved = new File(Environment.getExternalStorageDirectory(), "myPicture" + url.substring(url.lastIndexOf('/')));
        TestHost.waitFor(() -> saved.exists() && ShadowToast.showedToast("保存图片成功"));
    }
}
