package com.fy.baselibrary.base.popupwindow;

/**
 * Popup type; only declared by HomeFragment, which builds its popup itself.
 */
public class NicePopup {
}
