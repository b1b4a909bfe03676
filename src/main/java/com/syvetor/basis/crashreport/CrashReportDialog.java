/*
 * Shows a crash prompt from R.layout.layout_crash, takes the crash text from an extra of the
 * launching intent, and closes at once if there is none. Confirming passes the text to a new
 * CrashTipThread of the CrashHandler singleton and then closes; cancelling only closes. Opening
 * the screen also cancels notification 1008.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.CrashHandler;
import unnamed.AppLog;
import unnamed.StringDecoder;

public class CrashReportDialog extends Activity {
	private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

	// 崩溃信息
	public String crashInfo = null;

	private void closeDialog() {
		finish();
	}

	/**
	 * Static entry point that the confirm button's listener uses; it only forwards to the private
	 * sender.
	 */
	public static void triggerReport(CrashReportDialog dialog) {
		dialog.sendCrashReport();
	}

	private void sendCrashReport() {
		try {
			CrashHandler cHandler = CrashHandler.getInstance();
			CrashHandler.CrashTipThread thread = cHandler.new CrashTipThread();
			thread.setMessage(crashInfo);
			// Uses the application context rather than the activity, since the thread keeps
			// running after closeDialog below finishes this screen.
			thread.ensureContext(this.getApplicationContext());
			thread.start();
		} catch (Exception e) {
			// If creating or starting the thread fails, the error is logged and the dialog still
			// closes.
			AppLog.error(logTag, "", e);
		}
		closeDialog();
	}

	public void cancelNotification() {
		final NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
		// 取消崩溃通知
		notificationManager.cancel(1008);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);
		crashInfo = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (crashInfo == null) {
			// finish() does not return from onCreate, so the buttons are still wired up and the
			// notification is still cancelled.
			closeDialog();
		}
		Button sure = findViewById(R.id.sure_report);
		Button cancel = findViewById(R.id.cancel_report);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				triggerReport(CrashReportDialog.this);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				closeDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		cancelNotification();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the crash text once the activity is destroyed.
		crashInfo = null;
	}

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes redelivered intents to the Sensors Data push tracking helper.
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
