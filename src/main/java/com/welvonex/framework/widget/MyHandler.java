/*
 * Handler that can be shut down: after setDestroy, mPost and mPostDelayed refuse new work, and
 * delayed runnables posted earlier are removed from the queue. Only runnables passed through
 * mPostDelayed are recorded in runns, so setDestroy does not remove those already queued by mPost.
 */
package com.welvonex.framework.widget;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class MyHandler extends Handler {
    public MyHandler() {
        super();
    }

    /**
     * Lock shared by setDestroy and mPostDelayed so a runnable cannot be added after the cancel
     * loop has run.
     */
    private Object obj = new Object();
    public boolean isDestroy = false;

    public void setDestroy() {
        synchronized (obj) {
            isDestroy = true;
            if (runns != null) {
                for (Runnable runnable : runns) {
                    removeCallbacks(runnable);
                }
            }
        }
    }

    private List<Runnable> runns;

    public boolean mPost(Runnable runn) {
        if (isDestroy) {
            return false;
        }
        return super.post(runn);
    }

    public void mPostDelayed(Runnable runnable, long delayMillis) {
        synchronized (obj) {
            if (runns == null) {
                runns = new ArrayList<Runnable>();
            }
            if (isDestroy) {
                return;
            }
            runns.add(runnable);
            super.postDelayed(runnable, delayMillis);
        }
    }
}
