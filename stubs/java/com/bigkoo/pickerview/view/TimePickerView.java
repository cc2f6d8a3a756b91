package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for the picker-view library's time picker, handed on to the platform: a
 * DatePickerDialog when the type shows year, month or day, else a dialog holding the platform
 * TimePicker (hours and minutes, seconds 0); either way the picker view is the container.
 * Confirming calls onTimeSelect with the chosen date; changes in the open picker call
 * onTimeSelectChanged.
 */
public class TimePickerView {
    private final Calendar mCalendar = Calendar.getInstance();
    private final Dialog mDialog;
    private final ViewGroup mContainer;
    private final boolean mIsDialog;

    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type, boolean isDialog) {
        mIsDialog = isDialog;
        // Any date field in type gives only a date dialog here, so hours, minutes and seconds are
        // dropped, whereas the library shows a wheel for every field marked true.
        if (type[0] || type[1] || type[2]) {
            DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
                mCalendar.set(year, month, day);
                selectListener.onTimeSelect(mCalendar.getTime(), view);
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
            DatePicker picker = dialog.getDatePicker();
            if (changeListener != null) {
                picker.init(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), (view, year, month, day) -> {
                    Calendar changed = (Calendar) mCalendar.clone();
                    changed.set(year, month, day);
                    changeListener.onTimeSelectChanged(changed.getTime());
                });
            }
            mDialog = dialog;
            mContainer = picker;
        } else {
            TimePicker picker = new TimePicker(context);
            picker.setIs24HourView(DateFormat.is24HourFormat(context));
            picker.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
            picker.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
            if (changeListener != null) {
                picker.setOnTimeChangedListener((view, hour, minute) -> {
                    Calendar changed = (Calendar) mCalendar.clone();
                    setTime(changed, hour, minute);
                    changeListener.onTimeSelectChanged(changed.getTime());
                });
            }
            mDialog = new AlertDialog.Builder(context)
                    .setView(picker)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        setTime(mCalendar, picker.getCurrentHour(), picker.getCurrentMinute());
                        selectListener.onTimeSelect(mCalendar.getTime(), picker);
                    })
                    .create();
            mContainer = picker;
        }
    }

    private static void setTime(Calendar calendar, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
    }

    public void show() {
        // This always opens a dialog, even when isDialog is false, whereas the library then shows
        // the picker inside the activity's own view.
        mDialog.show();
    }

    public Dialog getDialog() {
        return mIsDialog ? mDialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
