/*
 * Read-only version answer. version_code is a String, so comparing it with the integer
 * SystemVal.versionCode needs a parse, and Integer.parseInt throws NumberFormatException on
 * non-numeric text.
 */
package com.bank.klxy.entity.other;

import java.io.Serializable;

/**
 * The data of System/versionCheck. forced_update is "1" optional or "2" forced.
 */
public class JsonVersionData implements Serializable {
    private String version_code;
    private String version_name;
    private String content;
    private String forced_update;
    private String download_url;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getForced_update() {
        return forced_update;
    }

    public String getDownload_url() {
        return download_url;
    }
}
