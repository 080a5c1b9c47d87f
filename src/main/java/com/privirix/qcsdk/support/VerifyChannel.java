/*
 * The two channels a verification code can be sent through: SMS or Email.
 */
package com.privirix.qcsdk.support;

public enum VerifyChannel {
    SMS,
    Email
}
