package com.bank.klxy.util;

import com.bank.klxy.util.common.StringUtils;

/**
 * Input checks by regular expression.
 */
public class ValidateRegularUtils {

    /**
     * A bank card number: 16 to 19 digits.
     */
    public static boolean isBankNO(String cardNo) {
        return cardNo != null && cardNo.matches("^\\d{16,19}$");
    }

    public static boolean isMobile(String mobile) {
        return StringUtils.isMobileNumber(mobile);
    }

    /**
     * At least 6 characters, letters and digits only, with at least one of each.
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,}$");
    }
}
