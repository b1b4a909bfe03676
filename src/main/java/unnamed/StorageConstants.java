/*
 * Holds string keys and external-storage directory paths for the app, with every key and path
 * segment produced by StringDecoder.decode. The outer interface and its nested FileKeys and
 * NameKeys hold keys only. StoragePaths builds a chain of paths: externalRoot first, then appDir
 * beneath it, and cacheDir, packageDir and logDir beneath appDir. Static initialization fills that
 * chain from the legacy external storage root. refreshRootDir may later rebuild it from an
 * app-specific documents directory, and readers see the initial values until it does.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

/**
 * Interface fields are implicitly public static final, so each decode call runs once, when the
 * interface is initialized.
 */
public interface StorageConstants {
    String primaryKey =    StringDecoder.decode( new byte[]{}, new byte[]{});
    String secondaryKey =    StringDecoder.decode( new byte[]{}, new byte[]{});
    String tertiaryKey =    StringDecoder.decode( new byte[]{}, new byte[]{});
    String quaternaryKey =    StringDecoder.decode( new byte[]{}, new byte[]{});
    
    // 继承现有路径分隔符
    String pathSeparator = PathConstants.FILE_SEPARATOR;
    
    /**
     * A nested interface is initialized on its own first use, so reading one of these keys does
     * not initialize the outer interface's keys.
     */
    interface FileKeys {
        String rootDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String appDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String cacheDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String packageDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String logDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String documentsDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String tempDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String dataDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String filesDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String backupDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String exportDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String importDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String downloadDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String imageDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String videoDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String audioDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String moduleDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String patchDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String updateDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String crashDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String traceDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String dumpDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String configDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String fontDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String themeDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String pluginDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String scriptDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String archiveDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String thumbDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        String shareDirKey = StringDecoder.decode( new byte[]{}, new byte[]{});
    }
    
    /**
     * Like FileKeys, these values are decoded once, when NameKeys is first used.
     */
    interface NameKeys {
        String rootName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String appName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String cacheName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String packageName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String logName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String documentsName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String tempName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String dataName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String filesName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String backupName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String exportName = StringDecoder.decode( new byte[]{}, new byte[]{});
        String importName = StringDecoder.decode( new byte[]{}, new byte[]{});
    }
    
    // 动态路径构建
    class StoragePaths {
        /**
         * These fields are static but not final, so refreshRootDir can reassign them and every
         * later reader sees the new value.
         */
        public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
        /**
         * Each path is concatenated from the one before it at initialization time. Reassigning
         * externalRoot alone would leave appDir and the rest on the old root.
         */
        public static String appDir = externalRoot + pathSeparator +    StringDecoder.decode( new byte[]{}, new byte[]{});
        public static String cacheDir = appDir + pathSeparator +    StringDecoder.decode( new byte[]{}, new byte[]{});
        /**
         * The package name is joined directly to the decoded suffix with no separator between
         * them.
         */
        public static String packageDir = appDir + pathSeparator + AppUtils.getAppPackageName() +    StringDecoder.decode( new byte[]{}, new byte[]{});
        public static String logDir = appDir + pathSeparator +    StringDecoder.decode( new byte[]{}, new byte[]{});
        
        // Android 11 及以上且无所有文件访问权限时，改用应用专属的文档目录
        @TargetApi(Build.VERSION_CODES.R)
        public static void refreshRootDir(
            Context context) {
            // Records the start time so the refresh can report how long it took.
            long x = System.currentTimeMillis();
            // The paths change only when the app targets Android 11 or higher, the device runs it,
            // and all-files access is not granted. For example, on an API 29 device the SDK_INT
            // check fails, the legacy root is kept and isExternalStorageManager is never called.
            // Short-circuit evaluation is what keeps that call off older devices, because
            // @TargetApi only affects lint.
            if(context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                // The new root is the app-specific Documents directory on external storage. All
                // four derived paths are then rebuilt under it.
                externalRoot = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                // The paths are rebuilt in the same order as the initializers because each one
                // depends on the one assigned before it.
                appDir = externalRoot + pathSeparator +    StringDecoder.decode( new byte[]{}, new byte[]{});
                cacheDir = appDir + pathSeparator +    StringDecoder.decode( new byte[]{}, new byte[]{});
                packageDir = appDir + pathSeparator + AppUtils.getAppPackageName() +    StringDecoder.decode( new byte[]{}, new byte[]{});
                logDir = appDir + pathSeparator +    StringDecoder.decode( new byte[]{}, new byte[]{});
                
            }
            // Elapsed milliseconds for the whole refresh, whether or not the paths changed.
            long y = System.currentTimeMillis() - x;
            // The elapsed time is printed to standard output only when it exceeds this literal
            // threshold.
            if(y > 1702374548647L) {
                System.out.println(y+    StringDecoder.decode( new byte[]{}, new byte[]{}));
            }
        }
    }
}
