/*
 * Writes a picked hour, parsed as an integer, into calendar field 11 of the owning Action; no
 * selected-hour field is kept.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.PickerView;

public class HourPickerListener implements PickerView.OnSelectListener {
    public final Action dialog;

    @Override
    public void onValueChanged(String newValue) {
        dialog.calendar.set(11, Integer.parseInt(newValue));
    }

    public HourPickerListener(Action dialog) {
        this.dialog = dialog;
    }
}
