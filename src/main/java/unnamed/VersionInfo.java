/*
 * Derives version numbers from the app's versionName, which is read once from PackageManager and
 * cached in static fields. getVersionName feeds the three part getters, which split the name by a
 * decoded separator, and getFullVersion joins major and minor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionInfo {
   private static String fullVersion;
   private static int majorVersion = -1;
   private static int minorVersion = -1;
   private static int patchVersion = -1;
   private static String versionName;

   public static String getFullVersion(final Context context) {
      // Cached once non-empty; if the name had only one part, the cached text keeps minor -1.
      if (VersionInfo.fullVersion == null || VersionInfo.fullVersion.equals("")) {
         VersionInfo.fullVersion = String.valueOf(getMajorVersion(context)) + StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(getMinorVersion(context));
      }

      return VersionInfo.fullVersion;
   }

   private static int getMajorVersion(final Context context) {
      if (VersionInfo.majorVersion == -1) {
         // split treats the separator as a regular expression, and a part that is not an integer
         // makes parseInt throw NumberFormatException; with parts 3, 1 and 7 the getters give 3, 1
         // and 7.
         final String[] split = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (split.length != 0) {
            VersionInfo.majorVersion = Integer.parseInt(split[0]);
         }
      }
      return VersionInfo.majorVersion;
   }

   private static int getMinorVersion(final Context context) {
      // When the name has fewer than two parts the field stays -1 and the split repeats on every
      // call.
      if (VersionInfo.minorVersion == -1) {
         final String[] split = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (split.length >= 2) {
            VersionInfo.minorVersion = Integer.parseInt(split[1]);
         }
      }

      return VersionInfo.minorVersion;
   }

   public static int getPatchVersion(final Context context) {
      if (VersionInfo.patchVersion == -1) {
         final String[] split = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (split.length >= 3) {
            VersionInfo.patchVersion = Integer.parseInt(split[2]);
         }
      }

      return VersionInfo.patchVersion;
   }

   public static String getVersionName(final Context context) {
      if (VersionInfo.versionName == null) {
         final PackageManager packageManager = context.getPackageManager();
         try {
            VersionInfo.versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
         }
         catch (Exception ex) {
            // versionName stays null on failure, so the lookup is retried on the next call while
            // "" is returned meanwhile.
            ex.printStackTrace();
         }
      }

      String versionName;
      if ((versionName = VersionInfo.versionName) == null) {
         versionName = "";
      }

      return versionName;
   }
}
