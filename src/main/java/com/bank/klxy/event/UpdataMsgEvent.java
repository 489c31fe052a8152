/*
 * Carries no data, so only its type tells a receiver that messages changed.
 */
package com.bank.klxy.event;

/**
 * 更新消息
 */

public class UpdataMsgEvent {
    public UpdataMsgEvent() {
    }
}
