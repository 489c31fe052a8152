/*
 * Shows and hides one shared progress dialog, held in a static field, with a spinning animation
 * and a hint text. Calls from other threads are posted through MyHandler. Each show first tries to
 * dismiss the current dialog, so one dialog is tracked at a time. The auto-dismiss variants swap
 * the spinner for a success image, close the dialog after a delay, then run an optional callback.
 */
package com.welvonex.framework.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.interfaces.ObjectCallback;
import com.welvonex.framework.util.DisplayUtil;

public class ProgressDialogShow {

	/**
	 * Shared by every call; null means no dialog is tracked.
	 */
	public static ProgressDialog loadBar = null;

	public static TextView showLoadDialog(Context context, boolean cancelable, String txtContent) {
		try {
			// Off the main thread this does nothing because the handler is null, so an existing
			// dialog stays and the method returns null.
			dismissDialog(null);
			if (loadBar == null) {
				loadBar = new ProgressDialog(context, R.style.ProgressDialogShowStyle);
				loadBar.show();
				loadBar.setContentView(R.layout.loading);
				loadBar.setCancelable(cancelable);
				TextView tv = (TextView) loadBar.findViewById(R.id.processhint);
				tv.setText(txtContent);
				Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.round_loading);
				loadBar.findViewById(R.id.processBar).startAnimation(loadingAnimation);
				return tv;
			}
		} catch (Exception e) {
			// On failure the half-built dialog is closed and the field reset, so a later call can
			// build a new one.
			if (loadBar != null) {
				try {
					loadBar.dismiss();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			loadBar = null;
		}
		// Reached when a dialog was already showing or creation failed.
		return null;
	}

	/**
	 * 判断是否在主线程中,不在主线程中进行主线程操作
	 * @param mContext
	 * @param txtContent
	 * @param handler
	 */
	public static void showLoadDialog(final Context mContext, final String txtContent, final MyHandler handler) {
		// Off the main thread the handler must be non-null.
		if (DisplayUtil.isMainThread())
			showLoadDialog(mContext, false, txtContent);
		else {
			handler.mPost(new Runnable() {

				@Override
				public void run() {
					showLoadDialog(mContext, false, txtContent);
				}
			});
		}
	}

	public static void showAutoDismissSuccessDialog(Context context, boolean cancelable, String txtContent, MyHandler handler) {
		showAutoDismissSuccessDialog(context, cancelable, txtContent, handler, null);
	}

	public static void showAutoDismissSuccessDialog(final Context context, final boolean cancelable, final String txtContent, final MyHandler handler, final ObjectCallback pObjectCallback) {
		// Default delay is 2000 ms.
		showAutoDismissSuccessDialog(context, cancelable, txtContent, handler, pObjectCallback, 2000);
	}

	public static void showAutoDismissSuccessDialog(final Context context, final boolean cancelable, final String txtContent, final MyHandler handler, final ObjectCallback pObjectCallback, final long delayMillis) {
		handler.mPost(new Runnable() {

			@Override
			public void run() {
				showLoadDialog(context, cancelable, txtContent);
				// If showing failed, the image swap is skipped but the dismiss timer still runs.
				if (loadBar != null) {
					loadBar.findViewById(R.id.processBar).setVisibility(View.GONE);
					loadBar.findViewById(R.id.img_sucess).setVisibility(View.VISIBLE);
				}

				handler.mPostDelayed(new Runnable() {

					@Override
					public void run() {
						dismissDialog(handler);
						if (pObjectCallback != null)
							pObjectCallback.callback(null);
					}
				}, delayMillis);
			}

		});

	}

	/**
	 * 判断是否在主线程中,不在主线程中进行主线程操作
	 * @param handler
	 */
	public static void dismissDialog(final MyHandler handler) {
		if (DisplayUtil.isMainThread())
			dismiss();
		else {
			if (handler == null)
				return;
			handler.mPost(new Runnable() {

				@Override
				public void run() {
					dismiss();
				}
			});
		}
	}

	private static void dismiss() {
		if (loadBar != null) {
			try {
				loadBar.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reset even if dismiss threw.
		loadBar = null;
	}

}
