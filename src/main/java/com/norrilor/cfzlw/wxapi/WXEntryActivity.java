/*
 * Inherits all behavior from the base entry activity, adding nothing, under this app's package.
 */
package com.norrilor.cfzlw.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
