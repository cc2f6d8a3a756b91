package com.fy.baselibrary.application;

/**
 * Screen orientation listener type held by BaseActivityBean; nothing sets it.
 */
public class BaseOrientoinListener {
}
