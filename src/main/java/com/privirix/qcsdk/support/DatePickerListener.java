/*
 * Passes a date chosen through Action's picker on to the target. The target is cast to
 * AgeVerifyDialogListener, so any other type throws ClassCastException, and a null target drops
 * the date.
 */
package com.privirix.qcsdk.support;

public class DatePickerListener implements Action.OnDateSelectedListener {

    public final DatePickerTarget target;

    public DatePickerListener(DialogManager dialogManager, DatePickerTarget target) {
        this.target = target;
    }

    @Override
    public void onDateSelected(String yyyy_mm_dd) {
        if (target != null)
            ((AgeVerifyDialogListener)target).onTimePickerSelected(yyyy_mm_dd);
    }
}
