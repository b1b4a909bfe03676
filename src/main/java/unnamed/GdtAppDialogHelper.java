/*
 * Shows the GDT SDK's open-or-install app dialog, passes the chosen action to a GdtApkTypeListener
 * and reports each step as a stats event. showOpenOrInstallDialog stores the dialog's return value
 * in the static lastDialogResult and reports it at once. The button callback later reads that same
 * field to pick INSTALL or OPEN, while its button code only decides which listener method is
 * called and which second report value is sent.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.yao.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示广点通打开/安装应用弹窗，并上报弹窗结果
 */
public class GdtAppDialogHelper {

    // 弹窗返回值：0 无应用，1 安装，2 打开
    private static int lastDialogResult = -100;

    /**
     * Non-legacy path: a stored result of 1 means INSTALL, and any other value, including the
     * initial -100 or 0, means OPEN; the second report value 0 marks this path.
     */
    private static void dispatchInstallOrOpen(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        if (lastDialogResult == 1) {
            listener.onApkAction(GdtApkType.Type.INSTALL);
            reportAdStatus(1, 0);
        } else {
            listener.onApkAction(GdtApkType.Type.OPEN);
            reportAdStatus(2, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548075L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
    }

    public static void runInstallOrOpenLegacy(GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        dispatchInstallOrOpenLegacy(listener);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548075L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
    }

    public static void runInstallOrOpen(GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        dispatchInstallOrOpen(listener);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548075L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
    }

    /**
     * Same mapping as dispatchInstallOrOpen, but through onApkActionLegacy and with 1 as the
     * second report value.
     */
    private static void dispatchInstallOrOpenLegacy(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        if (lastDialogResult == 1) {
            listener.onApkActionLegacy(GdtApkType.Type.INSTALL);
            reportAdStatus(1, 1);
        } else {
            listener.onApkActionLegacy(GdtApkType.Type.OPEN);
            reportAdStatus(2, 1);
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548075L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
    }

    public static void showOpenOrInstallDialog(final GdtApkTypeListener listener) {
        long startTime = System.currentTimeMillis();
        // The dispatch methods read this static field when a button is clicked, so they act on the
        // result of the most recent dialog call.
        lastDialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(final int i) {
                long clickStartTime = System.currentTimeMillis();
                // Button code 1 goes to the onApkAction path; every other code goes to the legacy
                // path.
                if (i == 1) {
                    GdtAppDialogHelper.runInstallOrOpen(listener);
                } else {
                    GdtAppDialogHelper.runInstallOrOpenLegacy(listener);
                }
                long clickElapsed = System.currentTimeMillis() - clickStartTime;if (clickElapsed > 1702374548075L) {System.out.println(clickElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
            }
        });
        // Reports the immediate result with -100 as the second value. Only 0 also notifies the
        // listener, with NO_APP through the legacy method; results other than 0, 1 and 2 are
        // neither reported nor forwarded.
        switch (lastDialogResult) {
            case 2:
                reportAdStatus(2, -100);
                break;
            case 1:
                reportAdStatus(1, -100);
                break;
            case 0:
                listener.onApkActionLegacy(GdtApkType.Type.NO_APP);
                reportAdStatus(0, -100);
                break;
        }

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548075L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
    }

    /**
     * Puts both values into a JSON object and dispatches it through StatsReporter. If a put throws
     * JSONException, nothing is dispatched, because the dispatch follows the puts inside the same
     * try.
     */
    private static void reportAdStatus(int dialogStatus, int format) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), dialogStatus);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), format);
            StatsReporter.getInstance(AppBootstrap2.getApplication())
                    .dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1702374548075L) {System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));}
    }
}
