/*
 * Each test gets a new SetActivity from setUp. It then checks the results of the base screen's
 * shared code through Robolectric's shadows: the intents the application started, the latest popup
 * window, the latest dialog and the latest toast. Each getNextStartedActivity call takes the next
 * started intent from the queue, or null once the queue is empty. The tests depend on this, for
 * example to prove that an action opened only one screen.
 */
package com.bank.klxy.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.mine.SetActivity;
import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.entity.event.AccountOffLineEvent;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.ImageUtilsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The base screen's shared rules (toolbar back, photo popup, MsgDialog, expired login), through
 * the settings screen, which starts without the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * The shadow of the test Application holds the queue of started intents and the latest popup
     * window.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private SetActivity activity;

    @Before
    public void setUp() {
        // JUnit runs the Screens rule around this method, so the rule's setup comes before
        // SetActivity starts.
        activity = screens.start(SetActivity.class, null);
    }

    @Test
    public void backButtonClosesTheScreen() {
        // The left view of the title bar is the back button.
        activity.getTitleBar().getLeftCtv().performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoChoicesOpenImageUtilsWithTheirSource() {
        activity.findViewById(R.id.dv_avatar).performClick();
        PopupWindow popup = app.getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        // Each intent is taken right after its click, so the camera intent and the album intent
        // are read in that order.
        Intent camera = app.getNextStartedActivity();

        activity.findViewById(R.id.dv_avatar).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = app.getNextStartedActivity();

        assertEquals(ImageUtilsActivity.class.getName(), camera.getComponent().getClassName());
        // The camera choice asks ImageUtilsActivity for cutImgByPhoto with a limit of 1 and
        // isUpImage set; the album choice asks for cutImgByLOCAL.
        assertEquals(ImageUtilsActivity.cutImgByPhoto, camera.getStringExtra(ImageUtilsActivity.BIZ_KEY));
        assertEquals(1, camera.getIntExtra(ImageUtilsActivity.LIMIT, 0));
        assertTrue(camera.getBooleanExtra("isUpImage", false));
        assertEquals(ImageUtilsActivity.cutImgByLOCAL, album.getStringExtra(ImageUtilsActivity.BIZ_KEY));
        // The popup from the first click has closed once a choice was made.
        assertFalse(popup.isShowing());
    }

    @Test
    public void logoutDialogCancelOnlyClosesAndConfirmLogsOut() {
        // With no network the logout request fails at once, which shows that confirm sent it.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network stays off for the whole test.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_loginout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出?", ((TextView) dialog.findViewById(R.id.tv_msg_dialog_message)).getText().toString());
        // Cancel closes the dialog without sending anything, so no toast appears.
        dialog.findViewById(R.id.btn_msg_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());

        activity.findViewById(R.id.btn_loginout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirm closes the dialog too; the toast "网络未连接！" shows that the logout request was
        // attempted.
        dialog.findViewById(R.id.btn_msg_dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("网络未连接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionClearsTheLoginAndOpensLoginOnce() {
        // A session and a certify status are set first, so that clearing them can be seen in the
        // checks below.
        UserSessionHolder.getHolder().setSession("session-1", false, "key-1");
        UserInfoEntity user = new UserInfoEntity();
        user.setCertify_status("1");
        UserManager.getManager().setUserInfo(user);

        // Every open screen hears the event; it is delivered here directly, as a screen left open
        // by another test would take it first.
        assertTrue(EventBus.getDefault().isRegistered(activity));
        activity.onEvent(new AccountOffLineEvent());
        Intent login = app.getNextStartedActivity();
        // A second 402 finds no session left, so no second login screen opens.
        activity.onEvent(new AccountOffLineEvent());

        // The event removes the session, clears the cached user's certify status and opens
        // LoginActivity with isLoginOut set to true.
        assertFalse(UserSessionHolder.getHolder().hasSession());
        assertNull(UserManager.getManager().getCachedUserEntity().getCertify_status());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isLoginOut", false));
        // Null here means the second event started no further screen.
        assertNull(app.getNextStartedActivity());
    }
}
