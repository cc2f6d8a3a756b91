package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for the picker-view library's listener: called while the user changes the date in the
 * open picker.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
