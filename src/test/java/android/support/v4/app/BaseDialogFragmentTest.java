/*
 * Robolectric tests of the login prompt that DialogUtil.openLoginDialog opens on a plain
 * FragmentActivity. One opens it after the host has saved its state, restarts the host, and checks
 * that the prompt shows, that its OK button starts LoginPhoneCodeActivity, and that the fragment
 * is then gone. The other checks that recreating the host restores no fragment tagged
 * "LoginDialog". The main looper is idled after each step because fragment transactions and the
 * click's results run later on it.
 */
package android.support.v4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.bank.klxy.Screens;
import com.welvonex.framework.R;
import com.welvonex.framework.activity.LoginPhoneCodeActivity;
import com.welvonex.framework.util.DialogUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The loans module's login prompt (DialogUtil.openLoginDialog, an OptionsDialog on this base),
 * which opens from network callbacks, possibly after the host saved its state.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void loginPromptShowsAfterStateSavedAndLeadsToCodeLogin() {
        ActivityController<FragmentActivity> controller = screens.controller(FragmentActivity.class, null);
        FragmentActivity host = controller.get();
        // Taking the host past onSaveInstanceState reproduces the case where a plain
        // FragmentTransaction.commit throws IllegalStateException.
        controller.pause().stop().saveInstanceState(new Bundle());

        DialogUtil.openLoginDialog(host);
        // The prompt is looked up only once the host is resumed and queued work has run.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment prompt = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("LoginDialog");
        assertTrue(prompt.getDialog().isShowing());
        // tv_ok is the prompt's confirm button.
        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPhoneCodeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The click must also remove the fragment, not just start the next screen.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("LoginDialog") == null);
    }

    @Test
    public void loginPromptClosesWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = screens.controller(FragmentActivity.class, null);
        DialogUtil.openLoginDialog(controller.get());
        shadowOf(Looper.getMainLooper()).idle();

        // its texts and callback do not survive: a rotated screen shows no blank prompt
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the fragment manager did not bring the prompt back after recreation.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("LoginDialog"));
    }
}
