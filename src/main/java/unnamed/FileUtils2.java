/*
 * Static file, stream and storage helpers for an Android app. They create, delete, copy and size
 * files and directories, read and write text and bytes, handle gzip and zip data, copy assets and
 * keep text files in MediaStore. Most methods catch their own exceptions, print the stack trace
 * and report failure through a false, null or empty return, while unzip and copyStream throw to
 * the caller. Several helpers build on one another: saveBitmap and writeBytes go through
 * prepareFile, readFileText through readStream and copyCharacters, copyFile through
 * writeStreamToFile, the external-text entry points through writeExternalTextTimed and
 * writeExternalTextInternal, and the MediaStore reader and writer through findOrCreateMediaUri.
 * Every method also times itself and prints the elapsed milliseconds only when they exceed the
 * constant it compares against, which never changes what it returns.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {

    /**
     * Decoded once when the class loads; differsFromCached compares its argument against this
     * value, and nothing in this class assigns it again.
     */
    private static String cachedValue =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
    /**
     * Placed between the external storage root, a decoded subdirectory name and the file name in
     * both readSdcardText and writeExternalTextInternal, so a reader and a writer given the same
     * file name build the same path.
     */
    public static final String dirSeparator;

    public static final String tagString;

    static {
        // Both constants get their value here rather than where they are declared; as static
        // finals they must be set exactly once, before any method of the class can run.
        dirSeparator = StringDecoder.decode(new byte[]{},
                new byte[]{});
        tagString = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Writes content to the MediaStore entry for fileName, found or inserted through
     * findOrCreateMediaUri, and returns true once the bytes are written. With append, separator is
     * added after the content and the stream is opened with the first decoded mode. Otherwise the
     * second mode is used and the channel is truncated to zero before writing. Any IOException
     * gives false.
     */
    private static boolean writeMediaStoreText(Context context, String fileName, String content, boolean append, String separator) {
        long startTime = System.currentTimeMillis();
        Uri uri = findOrCreateMediaUri(context, fileName);
        // A null URI means the lookup and the insert both failed or threw, so there is nothing to
        // open.
        if (uri == null) {
            long mediaTextElapsedTime = System.currentTimeMillis() - startTime;
            if (mediaTextElapsedTime > 1702374548677L) {
                System.out.println(mediaTextElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        // The message is only built when logging is enabled, because queryDisplayName runs a
        // second content query just to fill it.
        if (Logger.isEnabled()) {
            Logger.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + queryDisplayName(context, uri)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + uri.toString());
        }

        OutputStream fileOutputStream = null;
        FileChannel fileChannel = null;
        try {
            String finalContent;
            if (append) {
                finalContent = content + separator;
                fileOutputStream = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                finalContent = content;
                fileOutputStream = context.getContentResolver().openOutputStream(uri,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            if (fileOutputStream != null) {
                // The resolver's stream is treated as a FileOutputStream to reach its channel, so
                // the truncate and the write act on the same open file.
                fileChannel = ((FileOutputStream) fileOutputStream).getChannel();
                if (!append) {
                    // Without truncation, writing 5 bytes over a 20-byte file would leave bytes 5
                    // to 19 of the old text at the end.
                    fileChannel.truncate(0);
                }
                // getBytes encodes with the platform default charset, which readMediaStoreText
                // also decodes with.
                fileChannel.write(ByteBuffer.wrap(finalContent.getBytes()));
                return true;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // The stream is closed before the channel; closing either releases the same file, and
            // closing an already closed channel does nothing.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException innerEx) {
                    innerEx.printStackTrace();
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException innerEx) {
                    innerEx.printStackTrace();
                }
            }
            long mediaElapsedTime = System.currentTimeMillis() - startTime;
            if (mediaElapsedTime > 1702374548677L) {
                System.out.println(mediaElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Reports total and available bytes of the external storage volume. Returns null when the
     * storage state differs from the decoded state string or when StatFs rejects the path with
     * IllegalArgumentException. Sizes are block counts multiplied by the block size in long
     * arithmetic: 1,000,000 blocks of 4,096 bytes give totalBytes 4,096,000,000, which would not
     * fit in an int.
     */
    public static StorageStats getStorageStats() {
        long startTime = System.currentTimeMillis();
        if (!Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            long storageElapsedTime = System.currentTimeMillis() - startTime;
            if (storageElapsedTime > 1702374548676L) {
                System.out.println(storageElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        File file = Environment.getExternalStorageDirectory();
        try {
            // StatFs reads the file system figures once, at construction, and the getters below
            // return that snapshot.
            StatFs statFs = new StatFs(file.getPath());
            long blockCount = statFs.getBlockCount();
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            statFs.getFreeBlocks();
            StorageStats statStats = new StorageStats();
            statStats.totalBytes = blockCount * blockSize;
            statStats.availableBytes = availableBlocks * blockSize;
            long statusElapsedTime = System.currentTimeMillis() - startTime;
            if (statusElapsedTime > 1702374548676L) {
                System.out.println(statusElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return statStats;
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        long illegalElapsedTime = System.currentTimeMillis() - startTime;
        if (illegalElapsedTime > 1702374548676L) {
            System.out.println(illegalElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * Compresses bitmap into path in the given format at quality 100 and returns the compress
     * result. A null or recycled bitmap returns false and leaves the file alone. prepareFile with
     * overwrite false first removes any existing file and creates an empty one with its parent
     * directories, so a failed compress can leave an empty file behind. Lossless formats such as
     * PNG ignore the quality value.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        long startTime = System.currentTimeMillis();
        // A recycled bitmap has released its pixels and cannot be compressed, so it is refused
        // together with null.
        if (bitmap == null || bitmap.isRecycled()) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548676L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        boolean result = false;
        try {
            prepareFile(path, false);
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            result = bitmap.compress(format, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long compressElapsedTime = System.currentTimeMillis() - startTime;
        if (compressElapsedTime > 1702374548676L) {
            System.out.println(compressElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Creates an empty file at path and returns true only when createNewFile actually created it.
     * An existing file gives false unless forceCreate is set, in which case it is deleted and
     * created again. A path ending in the platform separator names a directory and is refused.
     * Missing parent directories are created, and a failed mkdirs gives false. Each outcome is
     * printed.
     */
    public static boolean createFile(String path, boolean forceCreate) {
        long startTime = System.currentTimeMillis();
        File file = new File(path);
        if (file.exists()) {
            if (!forceCreate) {
                System.out.println(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + path + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1702374548676L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // The delete result is not checked; if deletion fails, createNewFile below finds the
            // file still there and the method returns false.
            file.delete();
        }

        // For example "/data/logs/" is refused here, while "/data/logs/a.txt" continues.
        if (path.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + path + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1702374548676L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        // mkdirs creates every missing level, so for /a/b/c/file.txt with only /a present it
        // creates both b and c.
        if (!file.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (!file.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long mkdirTime = System.currentTimeMillis() - startTime;
                if (mkdirTime > 1702374548676L) {
                    System.out.println(mkdirTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
        }

        try {
            // createNewFile checks and creates in one step and returns false when something
            // already exists at the path, such as a file made by another thread after the
            // existence check above.
            if (file.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + path + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1702374548676L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            } else {
                System.out.println(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + path + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1702374548676L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + path + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548676L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Deletes path. For a directory, each direct child is first passed to deleteFile and then the
     * directory itself is removed. deleteFile only removes files and empty directories, so the
     * final delete succeeds only when every child went away. Null, empty or missing paths return
     * false.
     */
    public static boolean deleteFileShallow(String path) {
        long startTime = System.currentTimeMillis();
        if (path == null || "".equals(path)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548676L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548676L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        // File.delete removes a directory only when it is empty, so this result tells whether the
        // directory really went away.
        boolean isDelete = file.delete();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isDelete;
    }

    /**
     * Reads a raw resource and returns its bytes as a trimmed string in the default charset, using
     * a single read of at most 128 bytes. Returns null for a null context, for a resource whose
     * read gives no bytes, and for any Throwable, which includes an unknown resource id.
     */
    public static String readRawResource(Context context, int resId) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548677L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        InputStream in = null;
        String content = null;
        try {
            in = context.getResources().openRawResource(resId);
            if (in != null) {
                // One read into a 128-byte buffer: a 300-byte resource yields at most its first
                // 128 bytes, and a 40-byte one yields all 40.
                byte[] buffer = new byte[128];
                int bytesRead = in.read(buffer);
                if (bytesRead > 0) {
                    content = new String(buffer, 0, bytesRead);
                    // trim drops leading and trailing whitespace, such as a final newline at the
                    // end of the resource file.
                    content = content.trim();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548677L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return content;
    }

    /**
     * Returns the whole file decoded by readStream with a decoded encoding name. Returns null for
     * null, empty or missing paths and on any failure. readStream closes its reader, which also
     * closes fileInputStream, so the close in finally acts on an already closed stream, and that
     * has no effect.
     */
    public static String readFileText(String path) {
        long startTime = System.currentTimeMillis();
        if (path == null || "".equals(path)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548677L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548677L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Returning from inside try still runs the finally block, so the stream is closed and
            // the timing printed before the value reaches the caller.
            return readStream(fileInputStream, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548677L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Queues an append of content to fileName on the shared TaskExecutor3 instance and returns
     * without waiting. The caller gets no result, and failures inside writeText are only printed.
     * The order in which several queued appends reach the file depends on how that executor
     * schedules its tasks.
     */
    public static void appendTextInBackground(final String fileName, final String content) {
        long startTime = System.currentTimeMillis();
        // fileName and content are declared final so the anonymous Runnable can capture them.
        TaskExecutor3.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long runTime = System.currentTimeMillis();
                FileUtils2.writeText(fileName, content, true);
                long runDuration = System.currentTimeMillis() - runTime;
                if (runDuration > 1702374548675L) {
                    System.out.println(runDuration + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long outerElapsedTime = System.currentTimeMillis() - startTime;
        if (outerElapsedTime > 1702374548677L) {
            System.out.println(outerElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Formats a byte count in the largest unit it reaches among gigabytes, megabytes, kilobytes
     * and bytes, stepping by 1024. In the megabyte and kilobyte ranges a value above 100 picks the
     * first decoded pattern and any smaller value the second. For 5,242,880 bytes the gigabyte
     * test fails against 1,073,741,824, the megabyte test passes against 1,048,576, megaBytes is
     * 5.0, and the second pattern is used.
     */
    public static String formatFileSize(long size) {
        long startTime = System.currentTimeMillis();
        // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int, so the constant does
        // not overflow; it is widened to long for the comparison.
        if (size >= 1024 * 1024 * 1024) {
            String formattedGB = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), size / (float) (1024 * 1024 * 1024));
            long gbElapsedTime = System.currentTimeMillis() - startTime;
            if (gbElapsedTime > 1702374548676L) {
                System.out.println(gbElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return formattedGB;
        }

        if (size >= 1024 * 1024) {
            // Dividing by a float keeps the fraction: 1,572,864 bytes give 1.5 rather than the 1
            // that integer division would give.
            float megaBytes = size / (float) (1024 * 1024);
            String formattedMB = String.format(megaBytes > 100 ? StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            : StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    megaBytes);
            long mbElapsedTime = System.currentTimeMillis() - startTime;
            if (mbElapsedTime > 1702374548676L) {
                System.out.println(mbElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return formattedMB;
        }

        if (size >= 1024) {
            // Sizes from 1024 to 1,048,575 arrive here; 153,600 bytes give kiloBytes 150.0, which
            // is above 100, so the first pattern applies.
            float kiloBytes = size / (float) 1024;
            String formattedKB = String.format(kiloBytes > 100 ? StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            : StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    kiloBytes);
            long kbElapsedTime = System.currentTimeMillis() - startTime;
            if (kbElapsedTime > 1702374548676L) {
                System.out.println(kbElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return formattedKB;
        }

        // Only sizes below 1024 reach this point, including zero and negative values, and they are
        // formatted as the raw long.
        String formattedBytes = String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), size);
        long bytesElapsedTime = System.currentTimeMillis() - startTime;
        if (bytesElapsedTime > 1702374548676L) {
            System.out.println(bytesElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return formattedBytes;
    }

    /**
     * Returns a File for path, creating it and any missing parent directories when it is absent.
     * With overwrite false an existing file is deleted first, so the caller gets a fresh empty
     * file. If no file existed, a sibling named path plus a decoded suffix is deleted instead.
     * With overwrite true an existing file keeps its content. Creation errors are only printed, so
     * the returned File may not exist.
     */
    public static File prepareFile(String path, boolean overwrite) {
        long startTime = System.currentTimeMillis();
        File file = new File(path);
        if (!overwrite) {
            // Only one of the two deletions runs: the suffixed sibling is removed only when the
            // main file was absent.
            if (file.exists()) {
                file.delete();
            } else {
                File backupFile = new File(path +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (backupFile.exists()) {
                    backupFile.delete();
                }
            }
        }

        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                // getParentFile is null for a bare relative name, and then the file is created in
                // the working directory without any mkdirs.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return file;
    }

    /**
     * Returns the part before the last dot, or an empty string when there is no dot: "a.tar.gz"
     * gives "a.tar", ".profile" gives "", and "README" gives "". A null fileName throws
     * NullPointerException. stripExtensionOrSelf differs by returning the name itself when there
     * is no dot.
     */
    public static String stripExtension(String fileName) {
        long startTime = System.currentTimeMillis();
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex != -1) {
            String strippedName = fileName.substring(0, dotIndex);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548676L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return strippedName;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * Decodes the entire stream with the named charset into a String, copying through
     * copyCharacters in 4096-character chunks into a StringWriter. Returns null on any failure,
     * including an unknown encoding name. Closing the InputStreamReader in finally also closes the
     * caller's inputStream, so that stream cannot be read again afterwards.
     */
    public static String readStream(InputStream inputStream, String encoding) {
        long startTime = System.currentTimeMillis();
        InputStreamReader isReader = null;
        try {
            StringWriter writer = new StringWriter();
            isReader = new InputStreamReader(inputStream, encoding);
            copyCharacters(isReader, writer);
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isReader != null) {
                try {
                    isReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548677L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Lists the absolute paths of the regular files directly inside dirPath, skipping
     * subdirectories without looking inside them. A path that does not exist or is not a directory
     * returns null. An exception during listing returns the paths collected up to that point,
     * which may be an empty list.
     */
    public static ArrayList<String> listFilePaths(String dirPath) {
        long startTime = System.currentTimeMillis();
        ArrayList<String> filePaths = new ArrayList<String>();
        try {
            File directory = new File(dirPath);
            if (!directory.exists() || !directory.isDirectory()) {
                long missingTime = System.currentTimeMillis() - startTime;
                if (missingTime > 1702374548677L) {
                    System.out.println(missingTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            }
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    filePaths.add(files[i].getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548677L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return filePaths;
    }

    /**
     * Moves every character from reader to writer in 4096-character chunks and returns how many
     * were copied; neither side is closed here. Although named bytesRead, the counter counts
     * chars, not bytes.
     */
    private static int copyCharacters(Reader reader, Writer writer) throws IOException {
        long startTime = System.currentTimeMillis();
        char[] buffer = new char[4096];
        int totalChars = 0;
        int bytesRead;
        // read returns -1 only at end of stream; a read of 0 characters writes nothing and the
        // loop goes on.
        while (-1 != (bytesRead = reader.read(buffer))) {
            writer.write(buffer, 0, bytesRead);
            totalChars += bytesRead;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548677L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return totalChars;
    }

    /**
     * Queries uri and returns the value of the decoded column in the first row, or null when the
     * cursor is null or has no rows. Unlike most methods here it catches nothing, so a failing
     * query throws to the caller, while the finally block still closes the cursor. getColumnIndex
     * returns -1 when the column is absent from the result.
     */
    private static String queryDisplayName(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            String[] projection = {};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return cursor.getString(nameColumnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long queryElapsedTime = System.currentTimeMillis() - startTime;
            if (queryElapsedTime > 1702374548677L) {
                System.out.println(queryElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Reads the stream line by line with a charset chosen from a leading byte order mark and
     * returns the lines, each followed by "\n"; an empty stream gives "". Line endings of "\r\n"
     * or "\r" become "\n", and a last line without a terminator gains one. IOExceptions are
     * printed and the text read so far is returned.
     */
    public static String readTextFromStream(InputStream inputStream) {
        long startTime = System.currentTimeMillis();
        String result = "";
        BufferedReader reader = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            // mark(4) keeps up to four bytes replayable; reset after reading three returns the
            // stream to its start, so the marker bytes also reach the decoder.
            bis.mark(4);
            // Slots the read does not fill stay zero. A stream of two bytes FF FE still matches
            // the two-byte checks, while an empty stream matches no marker and selects the final
            // branch.
            byte[] buffer = new byte[3];
            bis.read(buffer);
            bis.reset();
            String encoding;
            // EF BB BF is the UTF-8 byte order mark; FF FE and FE FF below are the UTF-16
            // little-endian and big-endian marks.
            if (buffer[0] == (byte) 0xEF && buffer[1] == (byte) 0xBB && buffer[2] == (byte) 0xBF) {
                encoding = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                reader = new BufferedReader(new InputStreamReader(bis, encoding));
            } else if (buffer[0] == (byte) 0xFF && buffer[1] == (byte) 0xFE) {
                encoding = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                reader = new BufferedReader(new InputStreamReader(bis, encoding));
            } else if (buffer[0] == (byte) 0xFE && buffer[1] == (byte) 0xFF) {
                encoding = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                reader = new BufferedReader(new InputStreamReader(bis, encoding));
            } else if (buffer[0] == (byte) 0xFF && buffer[1] == (byte) 0xFF) {
                encoding = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                reader = new BufferedReader(new InputStreamReader(bis, encoding));
            } else {
                encoding = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                reader = new BufferedReader(new InputStreamReader(bis, encoding));
            }

            String line;
            // readLine strips the line terminator, so each line gets a "\n" added back.
            while ((line = reader.readLine()) != null) {
                result += line + "\n";
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long readElapsedTime = System.currentTimeMillis() - startTime;
            if (readElapsedTime > 1702374548677L) {
                System.out.println(readElapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return result;
    }

    /**
     * Returns data compressed in gzip format as a new byte array. The bytes are taken only after
     * gzipStream.close(), because closing finishes the deflater and writes the gzip trailer;
     * reading the buffer before that would give an incomplete stream. Write errors are printed,
     * and the result holds whatever reached the buffer.
     */
    public static byte[] gzipCompress(byte[] data) {
        long startTime = System.currentTimeMillis();
        ByteArrayOutputStream byteStream = null;
        GZIPOutputStream gzipStream = null;
        byte[] compressedData = null;

        try {
            byteStream = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Closing a ByteArrayOutputStream has no effect, and toByteArray below still works on
            // it.
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (byteStream != null) {
            compressedData = byteStream.toByteArray();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548677L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return compressedData;
    }

    /**
     * Writes data to outputPath, first replacing any existing file through prepareFile with
     * overwrite false. Returns true only after write, flush and close have all completed. Any
     * exception, such as a parent directory that could not be created, is printed and gives false.
     */
    public static boolean writeBytes(byte[] data, String outputPath) {
        long startTime = System.currentTimeMillis();
        boolean success = false;
        try {
            File file = prepareFile(outputPath, false);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            fileOutputStream.close();
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long writeElapsedTime = System.currentTimeMillis() - startTime;
        if (writeElapsedTime > 1702374548676L) {
            System.out.println(writeElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return success;
    }

    /**
     * Deletes a directory tree depth first: files through deleteFile, subdirectories through a
     * recursive call, and the directory itself last, since File.delete removes only empty
     * directories. It stops at the first child that fails and returns false, leaving the remaining
     * entries in place. A path that does not exist or is not a directory returns false.
     */
    public static boolean deleteDirectoryRecursively(String dirPath) {
        long startTime = System.currentTimeMillis();
        // Ensure the path ends with a separator
        if (!dirPath.endsWith(File.separator)) {
            // Adding the separator does not change which directory is opened, because java.io.File
            // drops a trailing separator when it normalises the path.
            dirPath = dirPath + File.separator;
        }

        File directory = new File(dirPath);
        if (!directory.exists() || !directory.isDirectory()) {
            long checkTime = System.currentTimeMillis() - startTime;
            if (checkTime > 1702374548676L) {
                System.out.println(checkTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        boolean deletionSuccessful = true;
        File[] children = directory.listFiles();
        for (int i = 0; i < children.length; i++) {
            if (children[i].isFile()) {
                // A failure is kept in deletionSuccessful and breaks the loop, so later siblings
                // are not attempted.
                deletionSuccessful = deleteFile(children[i].getAbsolutePath());
                if (!deletionSuccessful) {
                    break;
                }
            } else {
                deletionSuccessful = deleteDirectoryRecursively(children[i].getAbsolutePath());
                if (!deletionSuccessful) {
                    break;
                }
            }
        }
        if (!deletionSuccessful) {
            long dirFailTime = System.currentTimeMillis() - startTime;
            if (dirFailTime > 1702374548676L) {
                System.out.println(dirFailTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        boolean result = directory.delete();
        long dirElapsedTime = System.currentTimeMillis() - startTime;
        if (dirElapsedTime > 1702374548676L) {
            System.out.println(dirElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Copies sourceFile to destinationFile through writeStreamToFile and returns its result. An
     * IOException from opening or closing the source also gives false. The inner finally closes
     * the source stream even when the copy fails, and writeStreamToFile deletes any existing
     * destination before it writes.
     */
    public static boolean copyFile(File sourceFile, File destinationFile) {
        long startTime = System.currentTimeMillis();
        boolean success = false;
        try {
            InputStream inputStream = new FileInputStream(sourceFile);
            boolean copied;
            try {
                copied = writeStreamToFile(inputStream, destinationFile);
            } finally {
                inputStream.close();
            }
            success = copied;
        } catch (IOException ioe) {
            // Reported as a failed copy
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return success;
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot: "photo.jpeg"
     * gives "jpeg", "archive." gives "", and "README" gives "". extensionOf instead returns the
     * whole name in the last two cases.
     */
    public static String getFileExtension(String fileName) {
        long startTime = System.currentTimeMillis();
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex != -1) {
            String extension = fileName.substring(dotIndex + 1, fileName.length());
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548676L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return extension;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * Reads fileName from the external-storage subdirectory by handing it to readSdcardText, and
     * returns that content or an empty string.
     */
    public static String readExternalText(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        String content = readSdcardText(context, fileName);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548677L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return content;
    }

    /**
     * Builds the absolute path of key inside an app-private directory obtained from getDir with a
     * decoded name, and creates that directory when it is missing. An existing file at the path is
     * deleted and created again empty. A missing file is not created here; the FileOutputStream in
     * copyAssetToFile creates it. The path is returned and logged either way.
     */
    private static String createPrivateFile(Context context, String key) {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        // getDir creates the directory when it is absent, so the mkdirs below normally has nothing
        // to do.
        File privateDir = context.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE);
        String dirPath = privateDir.getAbsolutePath();

        File privateFile = new File(dirPath);
        try {
            if (!privateFile.exists()) {
                privateFile.mkdirs();
            }
            privateFile = new File(dirPath + File.separator + key);
            if (privateFile.exists()) {
                privateFile.delete();
                privateFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String filePath = privateFile.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + filePath);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return filePath;
    }

    /**
     * Returns everything before the last forward slash: "a/b/c.txt" gives "a/b", "/c.txt" gives
     * "", and a name with no slash gives "". Only '/' is recognised, not File.separator.
     */
    public static String getParentPath(String fileName) {
        long startTime = System.currentTimeMillis();
        int slashIndex = fileName.lastIndexOf('/');
        if (slashIndex != -1) {
            String parentPath = fileName.substring(0, slashIndex);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548676L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return parentPath;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * Returns the primary external storage directory as a path string without checking that it is
     * mounted; isExternalStorageMounted makes that check.
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548676L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return path;
    }

    /**
     * Passes every argument unchanged to writeExternalTextInternal and returns its result; the
     * public appendExternalText and writeExternalText both come through here.
     */
    private static boolean writeExternalTextTimed(Context context, String fileName, String content, boolean append, String separator) {
        long startTime = System.currentTimeMillis();
        boolean writeExternalTextTimedResult = writeExternalTextInternal(context, fileName, content, append, separator);
        long externalTextElapsedTime = System.currentTimeMillis() - startTime;
        if (externalTextElapsedTime > 1702374548677L) {
            System.out.println(externalTextElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return writeExternalTextTimedResult;
    }

    /**
     * Looks up a MediaStore Files row for fileName using the decoded selection and returns a
     * content URI built from its id. When no row matches, it inserts one carrying fileName and two
     * further decoded values, the last a path under Environment.DIRECTORY_DOCUMENTS, and returns
     * the insert result. The volume name for getContentUri depends on whether the device runs API
     * 29 (Q) or later. Any exception returns null.
     */
    public static Uri findOrCreateMediaUri(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        Uri filesUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},
                        new byte[]{})) :
                MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        Cursor cursor = null;
        try {
            String[] projection = {};
            String selection = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String[] selectionArgs = {fileName};

            cursor = resolver.query(filesUri, projection, selection, selectionArgs, null);

            // Only the first matching row is used; further rows with the same name are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                int idColumnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long id = cursor.getLong(idColumnIndex);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{},
                            new byte[]{}), id);
                } else {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                }
            } else {
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), fileName);
                values.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Environment.DIRECTORY_DOCUMENTS + File.separator +
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                } else {
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Environment.DIRECTORY_DOCUMENTS + File.separator +
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                }

                // insert returns the URI of the new row, or null when the provider refuses it, and
                // that null goes back to the caller.
                return resolver.insert(filesUri, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long raverTime = System.currentTimeMillis() - startTime;
            if (raverTime > 1702374548677L) {
                System.out.println(raverTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Deletes the file with a fixed decoded name inside directory when it exists; the delete
     * result is ignored and nothing is returned. createMarkedDirectory creates a file with a
     * decoded name inside a directory in a similar way.
     */
    public static void deleteNamedFile(String directory) {
        long startTime = System.currentTimeMillis();
        File file = new File(directory, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long deletionTime = System.currentTimeMillis() - startTime;
        if (deletionTime > 1702374548676L) {
            System.out.println(deletionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reports whether fileName can be opened from the app's assets by actually opening it. A
     * missing asset makes open throw, which skips the assignment and leaves exists false. The
     * stream is closed straight away, and the name is logged whatever the result.
     */
    public static boolean assetExists(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        InputStream inputStream = null;
        boolean exists = false;
        try {
            AssetManager assetManager = context.getAssets();
            if (null != assetManager) {
                inputStream = assetManager.open(fileName);
            }
            exists = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + fileName);
        long aTime = System.currentTimeMillis() - startTime;
        if (aTime > 1702374548677L) {
            System.out.println(aTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return exists;
    }

    /**
     * Opens filePath and returns the result of readTextFromStream, so the charset follows the byte
     * order mark and each line ends in "\n". A missing file returns an empty string rather than
     * the null that readFileText returns.
     */
    public static String readFileAsString(String filePath) {
        long startTime = System.currentTimeMillis();
        FileInputStream fileStream = null;
        String content = "";
        try {
            fileStream = new FileInputStream(filePath);
            content = readTextFromStream(fileStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long readTime = System.currentTimeMillis() - startTime;
            if (readTime > 1702374548677L) {
                System.out.println(readTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return content;
    }

    /**
     * Copies sourcePath to targetPath in 4096-byte chunks. When the target is missing, it and its
     * parent directories are created first. Returns quietly when the source is missing or the
     * target cannot be created. An existing target is truncated by FileOutputStream before
     * copying. Copy errors are swallowed, there is no return value, and a partial copy looks the
     * same to the caller as a full one.
     */
    public static void copyFileByPath(String sourcePath, String targetPath) {
        long startTime = System.currentTimeMillis();
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            long composerTime = System.currentTimeMillis() - startTime;
            if (composerTime > 1702374548676L) {
                System.out.println(composerTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        File targetFile = new File(targetPath);
        if (!targetFile.exists()) {
            // The mkdirs result is ignored; if the directories could not be made, createNewFile
            // below throws an IOException, which ends the method.
            targetFile.getParentFile().mkdirs();
            try {
                targetFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                long createTime = System.currentTimeMillis() - startTime;
                if (createTime > 1702374548676L) {
                    System.out.println(createTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }

        InputStream fileInput = null;
        OutputStream fileOutput = null;
        try {
            fileInput = new FileInputStream(sourceFile);
            fileOutput = new FileOutputStream(targetFile);
            byte[] buffer = new byte[4096];
            int bytesRead;
            // The loop stops on 0 as well as -1; FileInputStream returns 0 only for a zero-length
            // buffer, so with 4096 bytes the loop ends at end of file.
            while ((bytesRead = fileInput.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            // Copy errors are ignored
        } finally {
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (Exception ignored) {
                }
            }
            if (fileOutput != null) {
                try {
                    fileOutput.flush();
                    fileOutput.close();
                } catch (Exception ignored) {
                }
            }
            long copyTime = System.currentTimeMillis() - startTime;
            if (copyTime > 1702374548676L) {
                System.out.println(copyTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Returns the text after the last dot when a dot is present and is not the last character;
     * otherwise it returns fileName unchanged, including null and empty input. For example "a.txt"
     * gives "txt", "a." gives "a.", "README" gives "README", and ".bashrc" gives "bashrc".
     */
    public static String extensionOf(String fileName) {
        long startTime = System.currentTimeMillis();
        if (fileName == null || fileName.length() <= 0) {
            long sdTime = System.currentTimeMillis() - startTime;
            if (sdTime > 1702374548677L) {
                System.out.println(sdTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return fileName;
        }

        int lastDotIndex = fileName.lastIndexOf('.');
        // The upper bound excludes a trailing dot, for which substring would return an empty
        // extension.
        if (lastDotIndex > -1 && lastDotIndex < fileName.length() - 1) {
            String extension = fileName.substring(lastDotIndex + 1);
            long sdTime = System.currentTimeMillis() - startTime;
            if (sdTime > 1702374548677L) {
                System.out.println(sdTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return extension;
        }
        long sdTime = System.currentTimeMillis() - startTime;
        if (sdTime > 1702374548677L) {
            System.out.println(sdTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return fileName;
    }

    /**
     * Copies asset assetName into the app's internal files directory under the same name and
     * returns that path. openFileOutput with MODE_PRIVATE replaces any existing file of that name.
     * The path is returned whether or not the copy finished; IOExceptions are only printed.
     */
    public static String copyAssetToFiles(Context context, String assetName) {
        long startTime = System.currentTimeMillis();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            // openFileOutput takes a plain name inside getFilesDir, which is why the path returned
            // at the end is built from getFilesDir and the same assetName.
            out = context.openFileOutput(assetName, Context.MODE_PRIVATE);

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long aoTime = System.currentTimeMillis() - startTime;
            if (aoTime > 1702374548676L) {
                System.out.println(aoTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return new File(context.getFilesDir(), assetName).getPath();
    }

    /**
     * Total size in bytes of a file, or of everything under a directory, computed by
     * getDirectorySize with no filter. getSize and getDirectorySize call each other: each child is
     * measured through getSize, so a filter passed to getDirectorySize applies only to the top
     * level.
     */
    public static long getSize(File fileOrDir) {
        long startTime = System.currentTimeMillis();
        long size = getDirectorySize(fileOrDir, null);
        long aTime = System.currentTimeMillis() - startTime;
        if (aTime > 1702374548676L) {
            System.out.println(aTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return size;
    }

    /**
     * Overwrites path with content encoded in the platform default charset. Unlike writeText it
     * creates no parent directories and cannot append. Any exception, such as null content or a
     * missing directory, is printed and ignored.
     */
    public static void writeTextToFile(String path, String content) {
        long startTime = System.currentTimeMillis();
        try {
            FileOutputStream out = new FileOutputStream(path);
            out.write(content.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long aTime = System.currentTimeMillis() - startTime;
        if (aTime > 1702374548677L) {
            System.out.println(aTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Writes content to path, appending when append is true and replacing the file otherwise,
     * after creating missing parent directories and an empty file. FileWriter uses the platform
     * default charset. IOExceptions are printed and the caller learns nothing of them. appendText
     * and appendTextInBackground both write through here.
     */
    public static void writeText(String path, String content, boolean append) {
        long startTime = System.currentTimeMillis();
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // FileWriter would create the file anyway; this explicit createNewFile runs only when
            // the file is missing.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter writer = new FileWriter(path, append);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long aTime = System.currentTimeMillis() - startTime;
        if (aTime > 1702374548677L) {
            System.out.println(aTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reads fileName from a decoded subdirectory of the external storage root, built with
     * dirSeparator the same way writeExternalTextInternal builds it, and returns the content
     * decoded as UTF-8 after logging it. Returns an empty string when the file cannot be read or
     * an IOException occurs. Missing parent directories are created even though this method only
     * reads.
     */
    public static String readSdcardText(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        String fullPath = sdCardPath + dirSeparator +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) +
                dirSeparator + fileName;
        FileInputStream in = null;
        String content = "";
        try {
            File file = new File(fullPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (file.canRead()) {
                in = new FileInputStream(file);
                // The buffer is sized from file.length() and filled by a single read call; a
                // 2,000-byte file gets a 2,000-byte buffer.
                byte[] buffer = new byte[(int) file.length()];
                in.read(buffer);
                content = new String(buffer, StandardCharsets.
                        UTF_8);
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + fullPath + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long fTime = System.currentTimeMillis() - startTime;
            if (fTime > 1702374548677L) {
                System.out.println(fTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return content;
    }

    /**
     * Formats dateTime, milliseconds since the epoch, as the date followed by one space and the
     * time. Each part uses the short form that android.text.format.DateFormat takes from the
     * context's locale and its 12- or 24-hour setting.
     */
    public static String formatDateTime(Context context, long dateTime) {
        long startTime = System.currentTimeMillis();
        String date = android.text.format.DateFormat.
                getDateFormat(context).format(new Date(dateTime));
        String time = android.text.format.DateFormat.getTimeFormat(context).
                format(new Date(dateTime));
        String result = date + " " + time;
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Returns fileName without its last dot and what follows, or fileName itself when it is null,
     * empty or contains no dot: "a.b.txt" gives "a.b", "a." gives "a", ".hidden" gives "", and
     * "README" gives "README".
     */
    public static String stripExtensionOrSelf(String fileName) {
        long startTime = System.currentTimeMillis();
        if (fileName != null && fileName.length() > 0) {
            int lastDotIndex = fileName.lastIndexOf('.');
            if (lastDotIndex > -1 && lastDotIndex < fileName.length()) {
                String nameWithoutExt = fileName.substring(0, lastDotIndex);
                long fTime = System.currentTimeMillis() - startTime;
                if (fTime > 1702374548677L) {
                    System.out.println(fTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return nameWithoutExt;
            }
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548677L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return fileName;
    }

    /**
     * Deletes a single file or an empty directory and returns the File.delete result. Null, empty,
     * whitespace-only or missing paths return false without touching anything. A directory that
     * still has content is not removed; deleteDirectoryRecursively handles whole trees.
     */
    public static boolean deleteFile(String filePath) {
        long startTime = System.currentTimeMillis();
        boolean deleted = false;
        File file;
        if (filePath != null && !"".equals(filePath.trim())) {
            file = new File(filePath);
            if (file.exists()) {
                deleted = file.delete();
            }
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return deleted;
    }

    /**
     * Creates dirPath and any missing parents when it is absent; the mkdirs result is ignored, so
     * a caller that cares about failure has to check for the directory afterwards.
     */
    public static void createDirectory(String dirPath) {
        long startTime = System.currentTimeMillis();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Extracts every entry of zipFilePath below destDir, creating directories as needed, and
     * throws any I/O or zip error to the caller. Entries with empty names, or names containing a
     * decoded substring, are skipped. Each destination is resolved with getCanonicalPath and
     * skipped unless it starts with the canonical destDir plus a trailing separator, so an entry
     * such as "../x" that would land outside destDir is never written.
     */
    public static void unzip(String zipFilePath, String destDir) throws Exception {
        long startTime = System.currentTimeMillis();
        ZipFile zipFile = new ZipFile(zipFilePath);
        // The trailing separator on basePath matters: without it, a sibling such as /data/out2
        // would pass a startsWith test against /data/out.
        String basePath = new File(destDir + File.separator).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        Enumeration<?> enu = zipFile.entries();
        while (enu.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) enu.nextElement();
            String name = zipEntry.getName();
            if (TextUtils.isEmpty(name) || name.contains(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                continue;
            }

            String destPath = destDir + File.separator + name;
            // getCanonicalPath resolves "." and ".." segments and symbolic links, so "a/../../x"
            // under /data/out becomes /data/x and fails the prefix test.
            if (!new File(destPath).getCanonicalPath().startsWith(basePath)) {
                continue;
            }
            if (zipEntry.isDirectory()) {
                File file = new File(destPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                // The parent directory is cut off at the last platform separator of destPath and
                // created when missing, because a zip need not list a directory entry before the
                // files inside it.
                String parent = destPath.substring(0, destPath.lastIndexOf(File.separator));
                File file = new File(parent);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The output path is rebuilt from the same parts as destPath, so it names the same
                // file that passed the prefix check.
                OutputStream os = new BufferedOutputStream(new FileOutputStream(destDir + File.separator
                        + name));
                InputStream is = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                int readLen = 0;
                byte[] buf = new byte[1024];
                while ((readLen = is.read(buf)) != -1) {
                    os.write(buf, 0, readLen);
                }
                os.close();
            }
        }
        zipFile.close();
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548677L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Appends content to path by calling writeText with append set, which also creates the file
     * and its parent directories when needed.
     */
    public static void appendText(String path, String content) {
        long startTime = System.currentTimeMillis();
        writeText(path, content, true);
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548677L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Compares the current external storage state with the decoded state string, the same test
     * getStorageStats makes before it reads any sizes.
     */
    public static boolean isExternalStorageMounted() {
        long startTime = System.currentTimeMillis();
        String mediaState = Environment.getExternalStorageState();
        boolean isMounted = (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(mediaState));
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isMounted;
    }

    /**
     * Copies asset assetName into the app-private file that createPrivateFile prepares and returns
     * that file's path. If the asset cannot be opened, filePath is still null and null is
     * returned; once the path is known, it is returned even if the copy fails. Streams are closed
     * at the end of the try and again in finally, and a second close of a closed stream does
     * nothing.
     */
    public static String copyAssetToFile(Context context, String assetName) {
        long startTime = System.currentTimeMillis();
        InputStream in = null;
        FileOutputStream out = null;
        String filePath = null;
        try {
            in = context.getAssets().open(assetName);
            // The asset is opened before the destination is prepared, so a missing asset never
            // deletes an existing private copy.
            filePath = createPrivateFile(context, assetName);

            File file = new File(filePath);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int readCount;
            while ((readCount = in.read(buffer)) != -1) {
                out.write(buffer, 0, readCount);
                out.flush();
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long fTime = System.currentTimeMillis() - startTime;
            if (fTime > 1702374548677L) {
                System.out.println(fTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return filePath;
    }

    /**
     * Combines the first two bytes into a big-endian 16-bit value: {0x1F, 0x8B} gives 0x1F00 |
     * 0x8B = 0x1F8B. The second byte is masked with 0xFF so its sign bit does not spread; the
     * first is not masked, so a first byte of 0x80 or more yields a negative int. header must hold
     * at least two bytes.
     */
    public static int readBigEndianShort(byte[] header) {
        long startTime = System.currentTimeMillis();
        int result = ((header[0] << 8) | (header[1] & 0xFF));
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548677L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Reads path into a byte array sized from file.length() with one read call and returns it.
     * Returns null when the file is missing or any exception occurs. Closing fis releases the
     * file; the DataInputStream and BufferedInputStream around it hold no file handle of their
     * own.
     */
    public static byte[] readFileBytes(String path) {
        long startTime = System.currentTimeMillis();
        byte[] result = null;
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream in = new BufferedInputStream(dis);
            result = new byte[(int) file.length()];
            in.read(result);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a plain file's length, or for a directory the sum over those children that pass
     * filter, each measured recursively through getSize. A null filter accepts every child, and a
     * null, missing or unlistable path counts as 0. A directory holding a 100-byte file and a
     * subdirectory with a 50-byte file gives 150.
     */
    public static long getDirectorySize(File dir, FilenameFilter filter) {
        long startTime = System.currentTimeMillis();
        long size = 0;
        if (null != dir && dir.exists()) {
            if (!dir.isDirectory()) {
                size = dir.length();
            } else {
                File[] files = dir.listFiles(filter);
                if (null != files) {
                    for (File file : files) {
                        size += getSize(file);
                    }
                }
            }
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return size;
    }

    /**
     * Turns data into a string. It gunzips first when the first two bytes are the gzip magic
     * number 1F 8B and reads the bytes as plain text otherwise. data must hold at least two bytes:
     * the header is read before the try, so a shorter array throws to the caller. Lines are joined
     * with their terminators removed, so "a\nb" becomes "ab". Decoding errors are printed and the
     * text read so far is returned.
     */
    public static String gunzipToString(byte[] data) {
        long startTime = System.currentTimeMillis();
        byte[] header = {data[0], data[1]};
        int magic = readBigEndianShort(header);
        boolean isGzip = magic == 0x1F8B;

        InputStream inputStream = null;
        StringBuilder resultBuilder = new StringBuilder();
        try {
            inputStream = new ByteArrayInputStream(data);
            if (isGzip) {
                inputStream = new GZIPInputStream(inputStream);
            }
            String line;
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(inputStream,
                    StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            while ((line = reader.readLine()) != null) {
                resultBuilder.append(line);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = resultBuilder.toString();
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548677L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true when value does not equal cachedValue; value must not be null, since equals is
     * called on it.
     */
    public static boolean differsFromCached(String value) {
        long startTime = System.currentTimeMillis();
        boolean isDifferent = !(value.equals(cachedValue));
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isDifferent;
    }

    /**
     * Returns the part after the last forward slash: "/sdcard/a/b.txt" gives "b.txt", a path
     * ending in "/" gives "", and a path with no slash also gives "" rather than the path itself.
     */
    public static String getFileName(String path) {
        long startTime = System.currentTimeMillis();
        int index = path.lastIndexOf('/');
        if (index != -1) {
            String fileName = path.substring(index + 1);
            long fTime = System.currentTimeMillis() - startTime;
            if (fTime > 1702374548676L) {
                System.out.println(fTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return fileName;
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return "";
    }

    /**
     * Reports whether filePath exists; a null path makes the File constructor throw
     * NullPointerException, which is caught and reported as false.
     */
    public static boolean fileExists(String filePath) {
        long startTime = System.currentTimeMillis();
        boolean exists = false;
        try {
            exists = new File(filePath).exists();
        } catch (Exception e) {
            // Treated as not existing
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return exists;
    }

    /**
     * Writes content to the external-storage path that readSdcardText reads, creating parent
     * directories first. With append it adds content plus separator to the end; otherwise it
     * replaces the file with content alone. Returns true once the write call returns; the finally
     * block still closes the writer and only prints a close failure. An IOException while opening
     * or writing gives false.
     */
    private static boolean writeExternalTextInternal(Context context, String fileName, String content, boolean append, String separator) {
        long startTime = System.currentTimeMillis();
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        String fullPath = sdCardPath + dirSeparator +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) +
                dirSeparator + fileName;
        FileWriter writer = null;
        try {
            File file = new File(fullPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            writer = new FileWriter(file, append);
            // The separator follows each appended piece, so appending "a" and then "b" with "\n"
            // leaves "a\nb\n".
            content = append ? content + separator : content;
            writer.write(content);
            Logger.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + fullPath +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +
                            content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long fTime = System.currentTimeMillis() - startTime;
            if (fTime > 1702374548677L) {
                System.out.println(fTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return false;
    }

    /**
     * Makes sure path exists as a directory and contains an empty file with a decoded name,
     * creating either when it is absent; an existing file is left as it is. Failures are printed
     * or ignored.
     */
    public static void createMarkedDirectory(String path) {
        long startTime = System.currentTimeMillis();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File markerFile = new File(path, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reads the MediaStore entry for fileName line by line and returns the lines, each followed by
     * "\n". Returns an empty string when no URI is available or reading fails. The URI comes from
     * findOrCreateMediaUri, so reading a name with no entry inserts a new, empty one.
     * InputStreamReader uses the platform default charset, the same one writeMediaStoreText
     * encodes with.
     */
    private static String readMediaStoreText(Context context, String fileName) {
        long startTime = System.currentTimeMillis();
        Uri fileUri = findOrCreateMediaUri(context, fileName);
        if (fileUri == null) {
            long fTime = System.currentTimeMillis() - startTime;
            if (fTime > 1702374548677L) {
                System.out.println(fTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }

        // The same guarded log as in writeMediaStoreText; the display name costs an extra query,
        // so it is fetched only when logging is on.
        if (Logger.isEnabled()) {
            Logger.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) +
                            queryDisplayName(context, fileUri)
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + fileUri.toString());
        }

        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(fileUri);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder contentBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                contentBuilder.append(line).append("\n");
            }
            return contentBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long fTime = System.currentTimeMillis() - startTime;
            if (fTime > 1702374548677L) {
                System.out.println(fTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        return "";
    }

    /**
     * Loads the icon of an APK file that need not be installed. getPackageArchiveInfo parses the
     * archive. sourceDir and publicSourceDir are then pointed at path, because ApplicationInfo
     * parsed from an uninstalled archive has no location from which to load resources. Returns
     * null when the archive cannot be parsed or when loading the icon runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String path) {
        long startTime = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                Drawable drawable = appInfo.loadIcon(pm);
                long fTime = System.currentTimeMillis() - startTime;
                if (fTime > 1702374548676L) {
                    System.out.println(fTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return drawable;
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * Copies input into destination and returns true, or false on any IOException, after deleting
     * an existing destination. The finally block flushes, asks the file descriptor to sync so the
     * data reaches storage before the method returns, ignores a sync failure, and closes the
     * output. input is left open for its owner, and copyFile closes it.
     */
    public static boolean writeStreamToFile(InputStream input, File destination) {
        long startTime = System.currentTimeMillis();
        try {
            if (destination.exists()) {
                destination.delete();
            }
            FileOutputStream output = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[4096];
                int bytesRead;
                // The test >= 0 keeps the loop going on a zero-byte read and ends it only at -1,
                // end of stream.
                while ((bytesRead = input.read(buffer)) >= 0) {
                    output.write(buffer, 0, bytesRead);
                }
            } finally {
                output.flush();
                try {
                    output.getFD().sync();
                } catch (IOException e) {
                }
                output.close();
            }
        } catch (IOException e) {
            long fTime = System.currentTimeMillis() - startTime;
            if (fTime > 1702374548676L) {
                System.out.println(fTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548676L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    /**
     * Copies input to output in 4096-byte chunks until end of stream and returns the number of
     * bytes copied as an int. Neither stream is flushed or closed, and read or write errors are
     * thrown to the caller.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        long startTime = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        int bytesRead;
        int totalBytes = 0;
        while (-1 != (bytesRead = input.read(buffer))) {
            output.write(buffer, 0, bytesRead);
            totalBytes += bytesRead;
        }
        long fTime = System.currentTimeMillis() - startTime;
        if (fTime > 1702374548677L) {
            System.out.println(fTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return totalBytes;
    }

    /**
     * Appends content followed by separator to fileName in the external-storage subdirectory and
     * returns whether the write succeeded.
     */
    public static boolean appendExternalText(Context context, String fileName, String content, String separator) {
        long startTime = System.currentTimeMillis();
        boolean appendExternalTextResult = writeExternalTextTimed(context, fileName, content, true, separator);
        long externalTextElapsedTime = System.currentTimeMillis() - startTime;
        if (externalTextElapsedTime > 1702374548677L) {
            System.out.println(externalTextElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return appendExternalTextResult;
    }

    /**
     * Replaces fileName in the external-storage subdirectory with content. append is false, so the
     * separator argument "" is never used.
     */
    public static boolean writeExternalText(Context context, String fileName, String content) {
        long startTime = System.currentTimeMillis();
        boolean writeExternalTextResult = writeExternalTextTimed(context, fileName, content, false, "");
        long externalTextElapsedTime = System.currentTimeMillis() - startTime;
        if (externalTextElapsedTime > 1702374548677L) {
            System.out.println(externalTextElapsedTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return writeExternalTextResult;
    }

    // Storage statistics structure
    public static class StorageStats {
        /**
         * Block count times block size of the external volume, in bytes.
         */
        public long totalBytes;
        /**
         * Blocks available to the app times block size, in bytes; this can be lower than the
         * free-block count, which is not stored.
         */
        public long availableBytes;
    }
}
