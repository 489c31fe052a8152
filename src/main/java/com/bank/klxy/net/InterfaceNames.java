/*
 * Named endpoints; InterfaceManager seeds its list of endpoints needing no session with login and
 * touristLogin.
 */
package com.bank.klxy.net;

public enum InterfaceNames {
    login,
    getUserInfo,
    touristLogin;
}
