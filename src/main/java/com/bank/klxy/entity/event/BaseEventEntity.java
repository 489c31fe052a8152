package com.bank.klxy.entity.event;

import java.io.Serializable;

/**
 * 基类事件
 */

public class BaseEventEntity implements Serializable {
}
