package com.privirix.qcsdk.support;

/**
 * Passes the date picker's result back to one AgeVerifyDialog.
 */
public class AgeVerifyDialogListener implements DatePickerTarget {
    public final AgeVerifyDialog delegate;
    public AgeVerifyDialogListener(AgeVerifyDialog delegate) {
        this.delegate = delegate;
    }

    // The picked birthday "yyyy-MM-dd" becomes the dialog's birthday and fills its year, month and day fields
    public void onTimePickerSelected(String yyyyMMdd) {
        delegate.birthday = yyyyMMdd;
        String[] parts = yyyyMMdd.split("-");
        // The text fields change only for a three-part value. birthday is stored either way.
        if (parts.length == 3) {
            delegate.yearText.setText(parts[0]);
            delegate.monthText.setText(parts[1]);
            delegate.dayText.setText(parts[2]);
        }
    }
}
