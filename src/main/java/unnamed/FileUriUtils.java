package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Google的FileProvider兼容性适配类
 * 提供兼容 Android 7.0 以下以及以上的Uri适配,7.0以上使用FileProvider
 *
 */
public class FileUriUtils {

    private FileUriUtils() {
        // private constructor
    }

    /**
     * 获取Google FileProvider 中使用的Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return FileProvider 生成的Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri = FileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        return fileUri;
    }

    /**
     * 获得Uri,为了apk7.0适配
     *
     * @param context 上下文
     * @param file    文件
     * @return 文件对应的Uri
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile(context, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 根据路径创建文件
     *
     * @param path     文件夹路径
     * @param fileName 文件名称
     * @return 文件
     */
    public static File createFile(String path, String fileName) {
        File file = new File(path + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 为Intent 设置Uri和type
     *
     * @param intent     意图
     * @param type       文件类型
     * @param uri        uri
     * @param needCamera 是否同时授予写权限
     */
    public static void setIntentDataAndType(Intent intent, String type, Uri uri, boolean needCamera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needCamera) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 为Intent 添加Uri权限标志
     *
     * @param intent     意图
     * @param needCamera 是否同时授予写权限
     */
    public static void addUriFlags(Intent intent, boolean needCamera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needCamera) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 通过文件 为Intent 设置Uri和Type
     *
     * @param context    上下文
     * @param intent     意图
     * @param type       文件类型
     * @param file       文件
     * @param needCamera 是否同时授予写权限
     */
    public static void setIntentFileData(Context context, Intent intent, String type, File file, boolean needCamera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileUriUtils.getUriForFile(context, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needCamera) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }


}
