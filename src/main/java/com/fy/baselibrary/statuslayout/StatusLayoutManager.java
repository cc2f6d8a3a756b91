package com.fy.baselibrary.statuslayout;

/**
 * Status layout (loading / empty / error) manager type held by BaseActivityBean; nothing sets it.
 */
public class StatusLayoutManager {
}
