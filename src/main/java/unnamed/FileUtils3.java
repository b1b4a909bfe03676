/*
 * Static helpers for Android file and media work: choosing a cache directory, appending
 * timestamped lines to text files, deleting and sizing files and directory trees, reading text
 * files, writing a Bitmap to a path or to the shared picture collection, and taking the last
 * segment of a path. The methods share no state. deleteRecursively calls deleteFile for plain
 * files and calls itself for subdirectories, while getFilteredTotalSize recurses through
 * getTotalSize. I/O failures are mostly caught and printed or logged rather than thrown, so
 * callers see them only through a return value where one exists.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtils3 {
    public static void writeLogEntry(String filePath, String message) {
        // Puts the current time from DateUtils3.formatNow and a space before the message, then
        // appends it as one line through appendToFile.
        appendToFile(filePath, DateUtils3.formatNow() + " " + message);
    }
    public static String getCachePath(Context context){
        // The external cache is used when the storage state matches the expected string or
        // external storage is not removable. Otherwise, or when the external cache dir is null or
        // missing, the internal cache dir is tried. Null is returned only if neither exists.
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if(externalCacheDir!=null && externalCacheDir.exists()){
                return externalCacheDir.getPath();
            }
        }
        File cacheDir = context.getCacheDir();
        if(cacheDir!=null && cacheDir.exists()){
            return cacheDir.getPath();
        }
        return null;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath){
        // Null, empty and whitespace-only paths return false without touching the file system. A
        // missing file also returns false, so false means either nothing to delete or a failed
        // delete.
        if(filePath==null||"".equals(filePath.trim())){
            return false;
        }
        File file=new File(filePath);
        if(file.exists()){
            return file.delete();
        }
        return false;
    }
    /**
     * 确保文件夹和文件存在
     */
    public static void ensureDirectoryExists(String path){
        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if it fails, createNewFile below throws and the
            // exception is only printed.
            dir.mkdirs();
        }
        File file=new File(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (Exception e) {
             e.printStackTrace();
            }
        }
    }
    /**
     * 向文件中添加一行内容的方法
     */
    public static void appendToFile(String filePath, String content) {
        // A creation failure is logged but does not stop the method, since FileOutputStream in
        // append mode also creates a missing file.
        File target = new File(filePath);
        if (!target.exists()) {
            try {
                target.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        BufferedWriter bufferedWriter = null;
        try {
            // 以append模式打开文件，使得新内容可以追加到文件末尾
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(target, true)));
            // A null content throws inside this try and is caught and logged, which leaves a newly
            // created file empty.
            bufferedWriter.write(content,0,content.length());
            bufferedWriter.newLine(); // 添加一个新行
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Closing flushes the BufferedWriter; without it the buffered line would not reach the
            // file.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * 递归删除目录及目录下面的文件
     * @param dirPath 要删除的目录的文件路径
     * @return 目录删除成功返回true,否则返回false
     */
    public static boolean deleteRecursively(String dirPath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            // A null dirPath throws NullPointerException here, outside any catch.
            dirPath = dirPath + File.separator;
        }
        File dirFile = new File(dirPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // Missing paths and plain files return false and nothing is deleted.
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error; the loop is then skipped and only the directory
        // itself is deleted.
        if(null!=files) {
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    // The loop stops at the first failure. Entries already deleted stay deleted,
                    // so false can leave a partly emptied tree.
                    flag = deleteFile(files[i].getAbsolutePath());
                    // 如果删除失败，则跳出
                    if (!flag) break;
                }
                // 运用递归，删除子目录
                else {
                    flag = deleteRecursively(files[i].getAbsolutePath());
                    // 如果删除失败，则跳出
                    if (!flag) break;
                }
            }
        }
        // 如果删除子目录失败，则返回false
        if (!flag) return false;
        // 删除当前目录
        if (dirFile.delete()) {
            // File.delete fails on a non-empty directory, so true here means every child was
            // removed first.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取指定文件或目录所占用的总字节数。
     * @param file 指定的文件或目录
     * @return 指定文件或目录所占用的总字节数
     */
    public static long getTotalSize(File file) {
        // A null filter makes listFiles return every entry.
        return getFilteredTotalSize(file, null);
    }

    /**
     * 获取指定目录所占用的总字节数，并对其中的文件进行过滤。
     * @param file   指定文件
     * @param filter 过滤器，null表示无过滤器
     * @return 指定目录所占用的总字节数
     */
    public static long getFilteredTotalSize(File file, FilenameFilter filter) {
        // Null or missing input gives 0. A directory with files of 100 and 50 bytes and a
        // subdirectory holding a 10-byte file gives 160; directory entries add nothing themselves.
        if (file == null || !file.exists()) return 0;
        long total = 0;
        if (!file.isDirectory()) {
            // 如果是文件，则直接返回
            total = file.length();
        } else {
            // The filter applies only at this level: each entry is summed through getTotalSize,
            // which passes a null filter, so nested directories are counted in full.
            File[] files = file.listFiles(filter);
            if (null != files) {
                for (File f : files) {
                    total += getTotalSize(f); // 累计所有文件长度
                }
            }
        }
        return total;
    }

    /**
     * Missing parent directories and the file are created first. A failure there is printed, and
     * the write is still attempted. Quality 100 is the highest for lossy formats; PNG ignores it.
     */
    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            if (!file.exists()){
                try {
                    File dirs=file.getParentFile();
                    if(dirs!=null && !dirs.exists()){
                        dirs.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // FileOutputStream truncates an existing file, so the new image replaces its contents.
            fos = new FileOutputStream(path);
            bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    // flush and close run in finally, so the stream is released even when compress
                    // throws; a close failure is only printed.
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static String readTextFile(String filePath) {
        File file = new File(filePath);
        // Directories return an empty string. A missing or unreadable file throws in the try, is
        // logged at debug level, and also returns an empty string.
        if (file.isDirectory()) return "";
        String result = "";
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String thisLine = br.readLine();
            while (thisLine != null) {
                // Every line, including the last, gets a trailing newline: a file holding "a",
                // newline, "b" returns "a\nb\n". The reader uses the platform default charset.
                result = result + thisLine + "\n";
                thisLine = br.readLine();
            }
        } catch (Exception e) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void saveImageToGallery(Context context, Bitmap bmp, boolean popUpHint, String name, Bitmap.CompressFormat compressFormat) {
        // Everything below runs only when the permission check passes; otherwise only a short
        // toast is shown.
        if(PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // From Android Q, the image goes through MediaStore: a row is inserted and the bitmap
            // is written to its stream. Older releases write to a file path, then register it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = AppActionUtils.getApplication().getContentResolver();
                ContentValues values = new ContentValues();
                String suffix;
                // PNG gets one suffix and every other format, such as JPEG or WEBP, gets the
                // other. The suffix builds both the display name and the MIME type.
                if (compressFormat == Bitmap.CompressFormat.PNG) {
                    suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        name +StringDecoder.decode(new byte[]{}, new byte[]{})+suffix);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})+suffix);
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                // The Pictures directory is set as the relative path, so the file lands in the
                // shared Pictures collection.
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);
                // insert returns null when no row is created; a toast is then shown.
                // try-with-resources closes the stream. In this branch popUpHint is not checked:
                // the success toast shows whenever the stream opened, and an IOException ends the
                // save without a toast.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        if (out != null) {
                            bmp.compress(compressFormat, 100, out);
                            ToastUtils2.showMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (IOException e) {

                    }
                }else{
                    ToastUtils2.showMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }else{
                // 首先保存图片
                String filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{});
                // For two specific Build.BRAND values the path is rebuilt with a different
                // directory segment; otherwise the default path above is kept.
                if (Build.BRAND .equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ) {
                    filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (Build.BRAND .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                File file = new File(filePath);
                try {
                    // A path with no parent makes getParentFile return null; the
                    // NullPointerException is caught here, and opening the stream below then
                    // decides the outcome.
                    String dirPath = file.getParentFile().getPath();
                    File dir = new File(dirPath);
                    if (!dir.exists()){
                        dir.mkdirs();
                    }
                    if (!file.exists()){
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // The success toast needs both a true result from compress and popUpHint.
                    boolean b = bmp.compress(compressFormat, 100, fileOutputStream);
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (b && popUpHint) {
                        ToastUtils2.showMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A file that cannot be opened returns before the MediaStore insert and the
                    // broadcast, so nothing is registered.
                    return;
                }
                // 其次把文件插入到系统图库
                try {
                    // A row holding the absolute file path and a MIME type is inserted so the
                    // image is listed; a failure is printed. The broadcast that follows carries
                    // the file Uri so the gallery picks up the file.
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(file.getPath()))));
            }
        }else{
            // Without the permission nothing is written or registered.
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    public static String getFileName(String url){
        // The separator is a regular expression, and split drops trailing empty strings, so a url
        // ending in the separator returns the segment before it. A url made only of separators
        // gives an empty array, and null is returned. A null url throws NullPointerException.
        String[] com=url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(com!=null&&com.length>0){
            return com[com.length-1];
        }
        return null;
    }

}
