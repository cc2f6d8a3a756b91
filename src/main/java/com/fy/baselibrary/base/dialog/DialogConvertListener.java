package com.fy.baselibrary.base.dialog;

import com.fy.baselibrary.base.ViewHolder;

/**
 * Fills a dialog's inflated layout.
 */
public abstract class DialogConvertListener {
    protected abstract void convertView(ViewHolder holder, CommonDialog dialog);
}
