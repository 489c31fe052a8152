package com.bank.klxy.entity.service;

import java.io.Serializable;

/**
 * A marquee text of HomeEntity.plat_upgrade and plat_doplan.
 */
public class PlatUpgradeEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
