/*
 * Parses the picked string as an integer and sets the minute of the Action's calendar; non-numeric
 * text throws NumberFormatException.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.PickerView;

import java.util.Calendar;

public class MinuteListener implements PickerView.OnSelectListener {

    public final Action action;

    public MinuteListener(Action action) {
        this.action = action;
    }

    @Override
    public void onValueChanged(String str) {
        action.calendar.set(Calendar.MINUTE,Integer.parseInt(str));
    }
}
