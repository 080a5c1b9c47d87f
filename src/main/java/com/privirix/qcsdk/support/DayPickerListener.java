/*
 * Handles a day picker change by parsing the picked string and writing it to both the Action's
 * selectedDay and its calendar field 5. A non-numeric value throws NumberFormatException.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.PickerView;

public class DayPickerListener implements PickerView.OnSelectListener {
    public final Action dialog;

    @Override
    public void onValueChanged(String newValue) {
        dialog.selectedDay = Integer.parseInt(newValue);
        dialog.calendar.set(5, Integer.parseInt(newValue));
    }

    public DayPickerListener(Action dialog) {
        this.dialog = dialog;
    }
}
