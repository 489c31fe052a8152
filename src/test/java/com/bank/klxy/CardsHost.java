package com.bank.klxy;

import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.GsonUitl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.CardApi;
import stubserver.Json;
import stubserver.Store;

/**
 * The data of the certification, card and money tests: a user and their cards in the stand-in
 * server's store, and the codes its SMS gateway sent.
 */
public final class CardsHost {
    /** A valid resident ID number (check character X). */
    public static final String ID_CARD = "11010519491231002X";
    /** The settlement debit card of certified users (Luhn-valid). */
    public static final String DEBIT_NO = "6222021000000000017";

    public final Store store = TestHost.store();
    public final Map<String, Object> user;

    /** A fresh logged-in user (see TestHost.loginAsNewUser), not certified. */
    public CardsHost() {
        user = TestHost.loginAsNewUser();
    }

    /** Makes the user certified as the review leaves one: name, ID and the settlement debit card. */
    public CardsHost certified(String realName) {
        synchronized (store) {
            user.putAll(Store.entry("real_name", realName, "id_card", ID_CARD, "bank_name", "工商银行",
                    "bank_card_no", DEBIT_NO, "bind_mobile", user.get("mobile"), "subbranch", "北京分行",
                    "certify_status", "2"));
            CardApi.newCard(store, user, "1", "工商银行", DEBIT_NO, (String) user.get("mobile")).put("settle", "1");
        }
        UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        return this;
    }

    /** Lets the time the review of the user's certification takes pass. */
    public void reviewDue() {
        synchronized (store) {
            user.put("certify_review_at", 0L);
        }
    }

    /** A credit card of the user's, opened on channel "1" (as BindCard/addCreditCard leaves it). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> creditCard(String bankName, String cardNo, String stateDate, String repayDate) {
        synchronized (store) {
            Map<String, Object> card = CardApi.newCard(store, user, "2", bankName, cardNo, "13800138000");
            card.putAll(Store.entry("credit_line", "20000", "state_date", stateDate, "repay_date", repayDate,
                    "is_notice", "1", "is_repay", "1", "is_collect", "1"));
            ((List<Object>) card.get("channels")).add("1");
            return card;
        }
    }

    /**
     * A card of this user (a certified one, 张三), as the add-card screens leave it: type "1"
     * debit, "2" credit; with the quick channel ("1") opened on it or none.
     */
    public static Map<String, Object> addCard(Map<String, Object> user, String type, String bankName, String fullNo, boolean opened) {
        Map<String, Object> card = Store.entry("bank_id", "9" + fullNo.substring(fullNo.length() - 6), "bank_name", bankName,
                "account_name", "张三", "bank_card_no", fullNo.substring(fullNo.length() - 4), "bank_card_full_no", fullNo,
                "credit_line", "20000", "state_date", "5", "repay_date", "25", "bind_mobile", user.get("mobile"),
                "is_notice", "1", "is_repay", opened ? "1" : "0", "is_collect", opened ? "1" : "0",
                "bank_logo", TestHost.store().url("/img/bank.png"), "type", type, "gathering_no", "",
                "channels", new ArrayList<>(opened ? List.of("1") : List.of()));
        TestHost.records(user, "cards").add(card);
        return card;
    }

    /** The code the server's SMS gateway sent for this order number. */
    public String code(Object orderNo) {
        synchronized (store) {
            return store.codes.get(orderNo);
        }
    }

    /** The code the server's SMS gateway sent for the user's latest SMS order. */
    public String lastCode() {
        List<Map<String, Object>> orders = TestHost.records(user, "sms_orders");
        return code(orders.get(orders.size() - 1).get("order_no"));
    }

    /** The user's cards in the server's store. */
    public List<Map<String, Object>> cards() {
        synchronized (store) {
            return new ArrayList<>(TestHost.records(user, "cards"));
        }
    }
}
