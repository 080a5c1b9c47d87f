/*
 * Applies a picked year to the owning Action and rebuilds the month choices within that year's
 * bounds. It then settles month and day, reselects the month picker, and schedules delayed picker
 * follow-ups.
 */
package com.privirix.qcsdk.support;

import com.privirix.qcsdk.abroad.activity.PickerView;

public class YearPickerListener implements PickerView.OnSelectListener {
    public final Action dialog;

    @Override
    public void onValueChanged(String newValue) {
        dialog.selectedYear = Integer.parseInt(newValue);
        dialog.calendar.set(1, Integer.parseInt(newValue));
        dialog.monthItems.clear();
        int year = dialog.calendar.get(1);
        int result;
        // The minimum year offers minMonth through 12, the maximum year 1 through maxMonth, and
        // any other year all twelve; minMonth 4 gives 4 to 12. If minYear equals maxYear, the
        // minimum branch wins.
        if (year == dialog.minYear) {
            for (result = dialog.minMonth; result <= 12; ++result) {
                dialog.monthItems.add(dialog.formatMonth(result));
            }
        } else if (year == dialog.maxYear) {
            for (result = 1; result <= dialog.maxMonth; ++result) {
                dialog.monthItems.add(dialog.formatMonth(result));
            }
        } else {
            for (result = 1; result <= 12; ++result) {
                dialog.monthItems.add(dialog.formatMonth(result));
            }
        }

        dialog.monthPicker.setData(dialog.monthItems);
        // In a bounded year, a chosen month that is no longer listed is replaced by the first
        // listed month; month 2 with minMonth 4 moves to 4. The entries must parse as integers
        // here.
        if ((dialog.selectedYear == dialog.maxYear || dialog.selectedYear == dialog.minYear)
                && dialog.monthItems.size() > 0 && !dialog.monthItems.contains(dialog.formatMonth(dialog.selectedMonth))) {
            dialog.calendar.set(2, Integer.parseInt(dialog.monthItems.get(0)) - 1);
            dialog.monthPicker.setSelected(dialog.monthItems.get(0));
        }

        // Read back from the calendar so selectedMonth reflects any replacement above.
        dialog.selectedMonth = dialog.calendar.get(2) + 1;
        // The day resets to minDay in the minimum year and month, otherwise to 1.
        if (dialog.selectedYear == dialog.minYear && dialog.selectedMonth == dialog.minMonth) {
            dialog.calendar.set(5, dialog.minDay);
        } else {
            dialog.calendar.set(5, 1);
        }

        dialog.selectedDay = dialog.calendar.get(5);
        dialog.monthPicker.setSelected(dialog.formatMonth(dialog.selectedMonth));
        dialog.scheduleSelect(200L, dialog.monthPicker);
        dialog.monthPicker.postDelayed(new GameStarter(dialog), 90);
    }

    public YearPickerListener(Action dialog) {
        this.dialog = dialog;
    }
}
