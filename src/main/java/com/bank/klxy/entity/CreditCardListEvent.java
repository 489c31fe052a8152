/*
 * Empty class with no fields or methods of its own.
 */
package com.bank.klxy.entity;

public class CreditCardListEvent {
}
