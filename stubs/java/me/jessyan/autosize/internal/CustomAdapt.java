package me.jessyan.autosize.internal;

/**
 * Stand-in for the AutoSize library's per-screen adaptation interface. The library that reads it
 * is not part of this build, so the values are declared but scale nothing.
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
