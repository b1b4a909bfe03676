package com.syvetor.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * 主页面
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
