package com.welvonex.framework.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Per-class "refresh on next resume" flags. setPageRefresh marks a page class; its next
 * getIsPageRefresh answers true once and clears the mark.
 */
public class ResumeRefreshUtils {

    private static final Set<Class<?>> refreshPages = new HashSet<>();

    public static void setPageRefresh(Class<?> cls) {
        refreshPages.add(cls);
    }

    public static boolean getIsPageRefresh(Class<?> cls) {
        return refreshPages.remove(cls);
    }

    public static void clearPageRefresh(Class<?> cls) {
        refreshPages.remove(cls);
    }
}
