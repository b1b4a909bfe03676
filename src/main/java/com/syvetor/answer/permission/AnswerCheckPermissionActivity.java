/*
 * Asks the user for storage permission, and on some devices phone-state permission, from its own
 * screen, and reports the outcome to one static callback. A caller checks needRequestPermission,
 * then calls requestPermission, which stores the callback and starts this activity. If a denial
 * was recorded in the last 24 hours, onCreate closes at once with a rejection. Otherwise it shows
 * the statement layout and starts a request through PermissionHelper, and
 * onRequestPermissionsResult forwards the results to it. The annotated handlers report analytics,
 * record denials in cache preferences, and end in allowAndFinish or rejectAndFinish.
 */
package com.syvetor.answer.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.answer.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AnalyticsReporter;
import unnamed.AppActionUtils;
import unnamed.OrientationFixer;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import unnamed.PreferenceStore2;
import unnamed.PrefsHelper;
import unnamed.StringDecoder;

/**
 * 通过新的Activity请求存储权限
 */
@RuntimePermissions
public class AnswerCheckPermissionActivity extends AppCompatActivity {
  /**
   * Shared by every instance: requestPermission sets it and the finish paths read it. A later
   * request replaces it, and it stays set after the callback runs.
   */
  public static PermissionCallback mAnswerPermissionCallback;


  private static boolean hasDenied() {
    final PreferenceStore2 prefs = PreferenceStore2
        .getCachePrefs(AppActionUtils.getApplication());
    long lastDeniedTime = prefs
        .getLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L);
    // If no denial was ever recorded, the default 0 makes this the whole epoch time, so the check
    // below is false.
    long delayed = System.currentTimeMillis() - lastDeniedTime;
    // True within one day (86,400,000 ms). For example, a denial at T checked at T plus 3 hours
    // gives 10,800,000, which is below the limit, so it counts as denied.
    return delayed < 24 * 60 * 60 * 1000L;
  }

  public static boolean hasPermission(Context context) {
    // Checks two permissions when phone state is not needed and three otherwise.
    if (isNotNeedImeiPermission()) {
      return PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    } else {
      return PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 是否有电话状态权限
   */
  public static boolean hasPhoneStatePermission() {
    boolean result = PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}));
    StringDecoder.decode(new byte[] {}, new byte[] {});
    String strTmp = StringDecoder.decode(new byte[] {}, new byte[] {}) + result;
    return result;
  }

  public static boolean hasStoragePermission() {
    return PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  private static boolean isNotNeedImeiPermission() {
    // True on Android 10 (API 29) or later, or when PrefsHelper reports that its stored value is
    // still the default.
    boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    result = result || (!PrefsHelper.getInstance().isStoredValueNotDefault());

    if (result) {
      StringDecoder.decode(new byte[] {}, new byte[] {});
      StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    return result;
  }

  public static boolean needRequestPermission(Context context) {
    // True only when a permission is missing and no denial was recorded in the last day.
    return !hasPermission(context) && !hasDenied();
  }

  public static void requestPermission(PermissionCallback callback) {
    // The intent carries no extras, so the callback reaches the new activity only through this
    // static field.
    mAnswerPermissionCallback = callback;
    ActivityUtils.startActivity(new Intent(AppActionUtils.getApplication(), AnswerCheckPermissionActivity.class));
  }

  private static void saveDenied() {
    PreferenceStore2 prefs = PreferenceStore2
        .getCachePrefs(AppActionUtils.getApplication());
    prefs.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
    prefs.commit2();
  }

  public void allowAndFinish() {

    // finish only schedules the close, so the callback below still runs on this instance, after
    // the analytics event in finish.
    finish();
    PermissionCallback callback = mAnswerPermissionCallback;
    if (callback != null) {
      callback.onAllowed();
    }

  }

  @NeedsPermission({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_PHONE_STATE})
  public void checkStorageNeedPermission() {
    //成功允许回调
    AnalyticsReporter.reportFlagE(true);
    // Both flags are reported as granted because this handler covers the three-permission set,
    // which includes phone state.
    AnalyticsReporter.reportFlagB(true);
    allowAndFinish();

  }

  /**
   * 存储权限已允许（不含电话状态权限）
   */
  @NeedsPermission({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void checkStorageNotPhoneStateNeedPermission() {
    //成功允许回调
    AnalyticsReporter.reportFlagE(true);
    allowAndFinish();
  }

  @Override
  public void finish() {
    // Each allow or reject path calls finish once, so each logs this event once.
    AnalyticsReporter.reportBoolEvent(true);
    super.finish();
    // Passing 0 for both animations removes the exit transition.
    overridePendingTransition(0, 0);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    OrientationFixer.fixOrientation(this);

    super.onCreate(savedInstanceState);

    // Returns before the layout is inflated, so a recent denial closes the screen through
    // onRejected instead of asking again.
    if (hasDenied()) {
      //已经拒绝了
      rejectAndFinish();
      return;
    }

    setContentView(R.layout.permission_statement);

    TextView title = (TextView) findViewById(R.id.title);
    if (title != null) {
      title.setText(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    TextView storage = (TextView) findViewById(R.id.permission_storage);
    SpannableString ss = new SpannableString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // Bolds the first five characters; the decoded text needs at least five, or setSpan throws.
    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    storage.setText(ss);

    TextView phoneState = (TextView) findViewById(R.id.permission_phonestate);
    ss = new SpannableString(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // Bolds the first eight characters of the phone-state text in the same way.
    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    phoneState.setText(ss);
    // When phone state is not needed, its row is hidden and the phone-state helper request is
    // made. Otherwise the storage request is made and an extra init stage is reported.
    if (isNotNeedImeiPermission()) {
      phoneState.setVisibility(View.GONE);

      PermissionHelper.requestPhoneStatePermission(this);
      AnalyticsReporter.reportStage21();
    } else {
      PermissionHelper.requestStoragePermission(this);
      AnalyticsReporter.reportStage21();
      AnalyticsReporter.reportInitStage();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @OnPermissionDenied({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_PHONE_STATE,
  })
  public void onStorageDenied() {
    // Records the denial time, so hasDenied skips this screen for the next day.
    saveDenied();
    //拒绝回调
    AnalyticsReporter.reportFlagE(hasStoragePermission());
    AnalyticsReporter.reportFlagB(hasPhoneStatePermission());
    rejectAndFinish();
  }

  /**
   * Unlike the denied handlers, this one records no denial time, so needRequestPermission can
   * still return true later.
   */
  @OnNeverAskAgain({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_PHONE_STATE
  })
  public void onStorageNeverAskAgain() {
    //拒绝回调
    AnalyticsReporter.reportFlagE(hasStoragePermission());
    AnalyticsReporter.reportFlagB(hasPhoneStatePermission());
    rejectAndFinish();
  }

  @OnPermissionDenied({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void onStorageNotPhoneStateDenied() {
    saveDenied();
    //拒绝回调
    AnalyticsReporter.reportFlagE(false);
    rejectAndFinish();
  }

  @OnNeverAskAgain({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  })
  public void onStorageNotPhoneStateNeverAskAgain() {
    //拒绝回调
    AnalyticsReporter.reportFlagE(false);
    rejectAndFinish();
  }

  /**
   * Proceeds at once without showing any explanation.
   */
  @OnShowRationale({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
    //解释回调
    request.proceed();
  }

  @OnShowRationale({
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_PHONE_STATE
  })
  public void onStorageShowRationale(final PermissionRequest request) {
    //解释回调
    request.proceed();
  }

  public void rejectAndFinish() {

    finish();
    PermissionCallback callback = mAnswerPermissionCallback;
    if (callback != null) {
      callback.onRejected();
    }

  }

  public interface PermissionCallback {

    void onAllowed();

    void onRejected();
  }
}
