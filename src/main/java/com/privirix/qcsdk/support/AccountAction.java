/*
 * Names six account actions as plain enum constants with no fields.
 */
package com.privirix.qcsdk.support;

public enum AccountAction {
    BindAccountInfo,
    ChangePassword,
    Register,
    PhoneLogin,
    BindPhone,
    UnBindPhone
}
