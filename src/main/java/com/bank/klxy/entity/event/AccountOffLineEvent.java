/*
 * Field-less subclass of BaseEventEntity; only its type tells it apart.
 */
package com.bank.klxy.entity.event;

public class AccountOffLineEvent extends BaseEventEntity{
}
