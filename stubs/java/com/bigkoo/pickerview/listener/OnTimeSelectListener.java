package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for the picker-view library's listener: called with the chosen date when the picker is
 * confirmed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
