package com.bank.klxy.util.common;

import org.greenrobot.eventbus.EventBus;

/**
 * A second EventBus, apart from EventBus.getDefault(), for events a page keeps to itself.
 */
public class MyEventBus {

    private static final EventBus pageScopeInstance = new EventBus();

    public static EventBus getPageScopeInstance() {
        return pageScopeInstance;
    }
}
