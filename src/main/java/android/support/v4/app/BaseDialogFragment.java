package android.support.v4.app;

/**
 * Base for the welvonex dialog fragments (OptionsDialog, BlurDialog). It lives in the support
 * package so that show() can set DialogFragment's package-private flags itself and commit allowing
 * state loss: a dialog shown from a network callback after the host saved its state would
 * otherwise throw.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
