/*
 * Applies a picked month to the owning Action, resets the day, and has Action.updateDays rebuild
 * the day choices.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.PickerView;

public class MonthPickerListener implements PickerView.OnSelectListener {

    public final Action dialog;

    @Override
    public void onValueChanged(String newValue) {
        dialog.selectedMonth = Integer.parseInt(newValue);
        // The calendar receives the picked value minus one, so "3" becomes 2, while selectedMonth
        // keeps 3.
        dialog.calendar.set(2, Integer.parseInt(newValue) - 1);
        // In the earliest allowed year and month the day starts at minDay, otherwise at 1, so that
        // month cannot start before the minimum.
        if (dialog.selectedYear == dialog.minYear && dialog.selectedMonth == dialog.minMonth) {
            dialog.calendar.set(5, dialog.minDay);
        } else {
            dialog.calendar.set(5, 1);
        }
        dialog.selectedDay = dialog.calendar.get(5);
        Action.updateDays(dialog);
    }

    public MonthPickerListener(Action dialog) {
        this.dialog = dialog;
    }
}
