package com.welvonex.framework.util;

import android.content.Context;

import com.welvonex.framework.net.model.ContextRunnableEntity;
import com.welvonex.framework.widget.MyThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs MyThread jobs on a shared pool and keeps each running job with the context that started
 * it, until the job removes itself with clearThread.
 */
public class ThreadPoolUtils {

    private static final ExecutorService pool = Executors.newCachedThreadPool();

    private static final List<ContextRunnableEntity> running = new ArrayList<>();

    public static void execute(Context context, MyThread thread) {
        synchronized (running) {
            running.add(new ContextRunnableEntity(context, thread));
        }
        pool.execute(thread);
    }

    public static void clearThread(MyThread thread) {
        synchronized (running) {
            Iterator<ContextRunnableEntity> it = running.iterator();
            while (it.hasNext()) {
                if (it.next().mMyThread == thread) {
                    it.remove();
                }
            }
        }
    }
}
