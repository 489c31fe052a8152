/*
 * Base thread that runs myRun, can be stopped by a flag plus interrupt, and unregisters itself
 * from ThreadPoolUtils after myRun returns or is interrupted.
 */
package com.welvonex.framework.widget;

import com.welvonex.framework.util.ThreadPoolUtils;

public abstract class MyThread extends Thread {
    protected boolean isStop;

    public void myStop() {
        isStop = true;
        super.interrupt();
    }

    public abstract void myRun() throws InterruptedException;

    @Override
    public void run() {
        // A thread stopped before it starts skips both myRun and the clearThread call.
        if (isStop) {
            return;
        }
        try {
            myRun();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ThreadPoolUtils.clearThread(this);
    }
}
