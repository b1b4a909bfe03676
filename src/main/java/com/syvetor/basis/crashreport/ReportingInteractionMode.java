/*
 * Fixed set of three crash notification modes, from silent to a toast.
 */
package com.syvetor.basis.crashreport;

/**
 * 崩溃后的提示方式：静默、通知栏、Toast
 */
public enum ReportingInteractionMode {
    SILENT,
    NOTIFICATION,
    TOAST
}
