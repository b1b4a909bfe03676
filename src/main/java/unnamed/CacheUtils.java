/*
 * Reports and clears an Android app's cache. getCacheSize and clearAllCache build the same path
 * under the application's cache directory. They pass it to a recursive size walk or a recursive
 * delete, and formatSize turns the byte total into a two-decimal string. The Glide methods clear
 * the image library's memory cache only on the main thread and its disk cache only off it,
 * starting a thread when called from the main thread. The helpers and the Glide methods catch
 * exceptions and print the stack trace, then return false or a default instead of throwing.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 格式化单位
     */
    private static String formatSize(double size) {
        // Divides by 1024 step by step and stops at the first unit where the value drops below 1.
        // For example, 1536 gives kiloByte 1.5 with megaByte under 1, so the result is "1.50" plus
        // the decoded suffix. Below 1024 the raw double is concatenated without rounding, so 500
        // gives "500.0".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString starts the BigDecimal from the double's shortest
            // decimal form before it is rounded half-up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The last unit is not divided further, so any size of 1024 or more in the previous unit
        // lands here however large it is.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 取得文件及文件夹的大小
     */
    private long getFolderSize(java.io.File file) throws Exception {
        // Sums file lengths, recursing into each subdirectory. listFiles returns null for a
        // non-directory or unreadable path, which adds nothing, so a plain file passed in yields 0
        // rather than its own length.
        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            if (null != fileList) {
                for (int i = 0; i < fileList.length; i++) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the walk at this level and the partial sum gathered so far is
            // returned, so callers get a smaller total rather than an exception.
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除文件
     *
     * @param path         文件路径
     * @param isDeleteRoot 是否删除根目录
     * @return 是否删除成功
     */
    private boolean deleteFile(String path, boolean isDeleteRoot) {
        // Works depth-first: children are deleted first with isDeleteRoot true, so by the time the
        // root is checked its subdirectories may already be gone and it can be removed if empty.
        try {
            File targetFile = new File(path);
            if (targetFile.isDirectory()) {
                File[] childrenFile = targetFile.listFiles();
                // If listFiles returns null, this loop throws, which is caught below and yields
                // false.
                for (File childFile : childrenFile) {
                    String filePath = childFile.getAbsolutePath();
                    deleteFile(filePath, true);
                }
            }
            //删除
            if (isDeleteRoot) {
                //如果当前文件为文件直接删除，如果文件为为文件夹，则判断是否为空文件夹，为空删除
                if (!targetFile.isDirectory()) {
                    // The boolean from delete() is not checked, so the method's result reflects
                    // only that no exception occurred, not that every entry was removed.
                    targetFile.delete();
                } else {
                    File[] childrenFile = targetFile.listFiles();
                    if (childrenFile.length == 0) {
                        targetFile.delete();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除内存缓存
     * 注意：该操作必须在主线程中执行
     */
    public boolean clearMemoryCache(Application context) {
        try {
            // Off the main thread nothing is cleared and false is returned.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 清除磁盘缓存，这个方法会阻塞调用线程，所以不建议在主线程中进行调用
     * 此方法应始终在后台线程中调用,内部自动处理支持在基于后台线程Runnable中调用,在ui线程中调用会自动创建线程在线程中调用
     */
    public boolean clearDiskCache2(final Application context) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // From a background thread the clear runs synchronously and blocks the caller
                // until it finishes.
                Glide.get(context).clearDiskCache();
            } else {
                // On the main thread the clear is handed to a new thread and true is returned at
                // once, before the clear has finished. Failures inside that thread are not caught
                // by this method.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 清除缓存子目录
     */
    public boolean clearAllCache(Application context) {
        // Uses the same path as getCacheSize, so what is measured there is what gets deleted here,
        // including the target directory itself once it is empty.
        String filePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{},
                new byte[]{});
        return deleteFile(filePath, true);
    }


    /**
     * 取得缓存子目录大小
     */
    public String getCacheSize(Application context) {
        String filePath;
        long fileSize;
        // Preset so the decoded default string is returned if building the path or walking the
        // tree throws.
        String cacheSize = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            filePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            fileSize = getFolderSize(new File(filePath));
            cacheSize = this.formatSize(fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }


}
