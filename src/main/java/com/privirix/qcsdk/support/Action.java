package com.privirix.qcsdk.support;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.abroad.activity.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The date picker dialog (also called DateTimePicker and DateTimePickerDialog): year, month and day wheels (plus hour
 * and minute for YMDHM) between a start and an end date "yyyy-MM-dd HH:mm"; confirm hands "yyyy-MM-dd" to the listener.
 */
public class Action {

    public interface OnDateSelectedListener {
        void onDateSelected(String yyyyMMdd);
    }

    public enum DateType {
        YMD,
        YMDHM
    }

    public final OnDateSelectedListener listener;
    public Dialog dialog;
    public TextView titleText;
    public TextView confirmText;
    public TextView cancelText;
    public TextView yearLabel;
    public TextView monthLabel;
    public TextView dayLabel;
    public PickerView yearPicker;
    public PickerView monthPicker;
    public PickerView dayPicker;
    public PickerView hourPicker;
    public PickerView minutePicker;
    public Calendar calendar = Calendar.getInstance();
    public List<String> monthItems = new ArrayList<>();
    public DateType type = DateType.YMD;
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int minYear;
    public int minMonth;
    public int minDay;
    public int maxYear;
    public int maxMonth;
    public int maxDay;

    public Action(Activity activity, OnDateSelectedListener listener, int gravity,
                  String startDate, String endDate, String selectedDate) {
        this.listener = listener;
        Calendar start = parse(startDate);
        Calendar end = parse(endDate);
        minYear = start.get(Calendar.YEAR);
        minMonth = start.get(Calendar.MONTH) + 1;
        minDay = start.get(Calendar.DAY_OF_MONTH);
        maxYear = end.get(Calendar.YEAR);
        maxMonth = end.get(Calendar.MONTH) + 1;
        maxDay = end.get(Calendar.DAY_OF_MONTH);
        calendar = parse(selectedDate);
        if (calendar.after(end)) {
            calendar = end;
        } else if (calendar.before(start)) {
            calendar = start;
        }
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = activity.getLayoutInflater().inflate(R.layout.qc_date_picker_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity == Gravity.CENTER ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        titleText = view.findViewById(R.id.qc_picker_title);
        confirmText = view.findViewById(R.id.qc_picker_confirm);
        cancelText = view.findViewById(R.id.qc_picker_cancel);
        yearLabel = view.findViewById(R.id.qc_picker_year_label);
        monthLabel = view.findViewById(R.id.qc_picker_month_label);
        dayLabel = view.findViewById(R.id.qc_picker_day_label);
        yearPicker = view.findViewById(R.id.qc_picker_year);
        monthPicker = view.findViewById(R.id.qc_picker_month);
        dayPicker = view.findViewById(R.id.qc_picker_day);
        hourPicker = view.findViewById(R.id.qc_picker_hour);
        minutePicker = view.findViewById(R.id.qc_picker_minute);

        yearPicker.setOnSelectListener(new YearPickerListener(this));
        monthPicker.setOnSelectListener(new MonthPickerListener(this));
        dayPicker.setOnSelectListener(new DayPickerListener(this));
        hourPicker.setOnSelectListener(new HourPickerListener(this));
        minutePicker.setOnSelectListener(new MinuteListener(this));
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RunnableAction(Action.this).run();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        if (date == null) {
            return c;
        }
        Date d = IapHelper.parseDate(date, date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        if (d != null) {
            c.setTime(d);
        }
        return c;
    }

    public void setType(DateType type) {
        this.type = type;
        int timeVisibility = type == DateType.YMDHM ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(timeVisibility);
        minutePicker.setVisibility(timeVisibility);
    }

    public String formatMonth(int month) {
        return String.format(Locale.US, "%02d", month);
    }

    public void show() {
        List<String> years = new ArrayList<>();
        for (int y = minYear; y <= maxYear; y++) {
            years.add(String.valueOf(y));
        }
        yearPicker.setData(years);
        yearPicker.setSelected(String.valueOf(selectedYear));
        monthItems.clear();
        monthItems.addAll(twoDigits(selectedYear == minYear ? minMonth : 1, selectedYear == maxYear ? maxMonth : 12));
        monthPicker.setData(monthItems);
        monthPicker.setSelected(formatMonth(selectedMonth));
        hourPicker.setData(twoDigits(0, 23));
        hourPicker.setSelected(formatMonth(calendar.get(Calendar.HOUR_OF_DAY)));
        minutePicker.setData(twoDigits(0, 59));
        minutePicker.setSelected(formatMonth(calendar.get(Calendar.MINUTE)));
        updateDays(this);
        dialog.show();
    }

    // The wheel items from..to, two digits each
    private List<String> twoDigits(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(formatMonth(i));
        }
        return items;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // The day wheel for the selected year and month, kept between the start and the end date
    public static void updateDays(Action action) {
        int year = action.calendar.get(Calendar.YEAR);
        int month = action.calendar.get(Calendar.MONTH) + 1;
        int first = (year == action.minYear && month == action.minMonth) ? action.minDay : 1;
        int last = (year == action.maxYear && month == action.maxMonth)
                ? action.maxDay : action.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = action.twoDigits(first, last);
        action.selectedDay = Math.max(first, Math.min(last, action.selectedDay));
        action.calendar.set(Calendar.DAY_OF_MONTH, action.selectedDay);
        action.dayPicker.setData(days);
        action.dayPicker.setSelected(action.formatMonth(action.selectedDay));
    }

    // After the year wheel moved: the month wheel has its new items, the day wheel follows
    public static void start(Action action) {
        updateDays(action);
    }

    // Redraws a wheel once its new items and selection have settled
    public void scheduleSelect(long delayMillis, final PickerView picker) {
        picker.postDelayed(new Runnable() {
            @Override
            public void run() {
                picker.invalidate();
            }
        }, delayMillis);
    }

    // Confirm: the chosen date goes to the listener and the dialog closes
    public void execute() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (listener != null) {
            listener.onDateSelected(format.format(calendar.getTime()));
        }
        dismiss();
    }
}
