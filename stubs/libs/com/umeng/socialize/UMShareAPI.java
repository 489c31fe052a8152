// Stand-in for Umeng share 6.x com.umeng.socialize.UMShareAPI.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Real shares come back from the platform's app through onActivityResult. Shares here never leave
 * the app (see ShareAction), so no result is ever waiting and onActivityResult has nothing to do.
 */
public class UMShareAPI {
    private static final UMShareAPI api = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return api;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
