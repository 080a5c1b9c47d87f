package com.privirix.qcsdk.support;

public class AgeVerifyDialogListener implements DatePickerTarget {
    public final AgeVerifyDialog delegate;
    public AgeVerifyDialogListener(AgeVerifyDialog delegate) {
        this.delegate = delegate;
    }
}
