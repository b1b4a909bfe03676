/*
 * Static helpers for Android storage and assets. They create a file together with its parent
 * folders, read text files, assets or possibly gzipped byte arrays into one string, write bytes,
 * strings and bitmaps, and delete folder trees. The writers call createFileWithParents before they
 * open a stream, and the readers and writers close their streams through closeQuietly in a finally
 * block. Most errors are printed and turned into null, false or a partial result instead of being
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils4 {
    /**
     * Deletes the files directly under path. For each subfolder it empties the folder by recursion
     * and then removes it through deleteRecursively. The result is true only when at least one
     * subfolder was found, so a folder holding only files, a missing path or a plain file all give
     * false, even when files were deleted.
     */
    public static boolean deleteDirectoryContents(String path) {
        File dir = new File(path);
        // 目录存在
        if (dir.exists()) {
            // 是文件夹
            if (dir.isDirectory()) {
                // 返回目录下的所有文件及文件夹
                String[] list = dir.list();
                boolean hadSubDirectory = false;
                // 遍历文件数组
                for (String name : list) {
                    // 拼接文件路径(文件夹路径+文件路径)
                    File file = path.endsWith(File.separator) ? new File(path + name) : new File(path + File.separator + name);
                    if (file.isFile()) {
                        file.delete();
                    }
                    // 是文件夹
                    if (file.isDirectory()) {
                        // 递归删除子文件夹中的内容
                        deleteDirectoryContents(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                        // 删除子文件夹
                        deleteRecursively(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                        hadSubDirectory = true;
                    }

                }
                // 只有删除过子文件夹时才返回 true
                return hadSubDirectory;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns a File for path and creates any missing parent folders and an empty file. An
     * existing file is left as it is and returned. A null or empty path gives null, and any
     * exception during creation is printed and also gives null, so callers must handle a null
     * result.
     */
    public static File createFileWithParents(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);

            File parent = file.getParentFile();

            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a text file in the platform default charset and joins its lines with no separator,
     * because readLine strips line endings, so a file holding "a\nb" becomes "ab". A null or empty
     * path or a missing file gives null, and a read error returns whatever was appended before it.
     */
    public static String readFileToString(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File target = new File(path);
        if (!target.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        InputStreamReader reader = null;
        BufferedReader readerBuffer = null;
        try {
            String line = null;
            reader = new InputStreamReader(new FileInputStream(target));
            readerBuffer = new BufferedReader(reader);
            while ((line = readerBuffer.readLine()) != null) {
                sb.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(readerBuffer);
        }


        return sb.toString();
    }


    /**
     * Closes any Closeable and ignores null. An exception from close is printed and not rethrown,
     * so a finally block can call it without hiding the earlier outcome.
     */
    private static void closeQuietly(Closeable thread) {
        try {
            if (thread != null) {
                thread.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();

        }

    }

    /**
     * Turns bytes into one string of joined lines and inflates them first when they start with the
     * gzip header. data must hold at least two bytes, because the header is read before the try
     * block, so shorter or null input throws instead of returning.
     */
    public static String readPossiblyGzippedString(byte[] data) {
        byte[] header = new byte[]{data[0], data[1]};
        // first two bytes read big-endian; 8075 == 0x1f8b, the gzip header
        int gzip_magic_int = (header[0] << 8) | (header[1] & 0xff);
        boolean isGzipped = gzip_magic_int == 8075;
        InputStream myInputStream = null;
        StringBuilder value = new StringBuilder();
        try {
            myInputStream = new ByteArrayInputStream(data);
            if (isGzipped) {
                // The gzip stream wraps the same stream from its start, so it reads the header
                // bytes that were only inspected above.
                myInputStream = new GZIPInputStream(myInputStream);
            }

            // Reads through a 1000-character buffer with a charset name from StringDecoder and
            // joins lines without separators, as readFileToString does.
            BufferedReader r = new BufferedReader(new InputStreamReader(myInputStream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                value.append(line);
            }
            myInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeQuietly(myInputStream);
        }


        return value.toString();


    }


    /**
     * Reads an asset by name through the context's AssetManager and joins its lines without
     * separators. A null context or an empty name gives null. A missing asset or a read error is
     * printed and gives the text read so far, which is empty when open fails.
     */
    public static String readAssetFile(Context context, String fileName) {
        if (context != null && !TextUtils.isEmpty(fileName)) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader reader = null;
            BufferedReader readerBuffer = null;
            try {
                String line = null;
                reader = new InputStreamReader(context.getResources().getAssets().open(fileName));
                readerBuffer = new BufferedReader(reader);
                while ((line = readerBuffer.readLine()) != null) {
                    sb.append(line);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(reader);
                closeQuietly(readerBuffer);
            }

            return sb.toString();

        } else {
            return null;
        }
    }

    /**
     * Writes bytes to path and creates the file and its parents first. override true truncates the
     * file and false appends, because FileOutputStream takes the inverse as its append flag. The
     * result is true only after write and flush both succeed; null bytes or an empty path give
     * false.
     */
    public static boolean writeBytes(byte[] bytes, String path, boolean override) {
        if (bytes == null || TextUtils.isEmpty(path)) {
            return false;
        }


        boolean sucess = false;
        FileOutputStream fos = null;
        try {
            File target = createFileWithParents(path);

            // If createFileWithParents returned null, this constructor throws and the catch turns
            // that into false.
            fos = new FileOutputStream(target, !override);
            fos.write(bytes);
            fos.flush();

            sucess = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            closeQuietly(fos);
        }


        return sucess;
    }




    /**
     * Compresses a bitmap that is not recycled into path at quality 100 and replaces any earlier
     * content. The result is the return value of compress, so a refusal from the encoder gives
     * false even though the file now exists.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || format == null) {
            return false;
        }

        boolean sucess = false;
        FileOutputStream fos = null;
        try {
            createFileWithParents(path);
            fos = new FileOutputStream(path);

            sucess = bitmap.compress(format, 100, fos);


        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            closeQuietly(fos);
        }


        return sucess;
    }


    /**
     * Writes info to path through FileWriter in the platform default charset; override true
     * replaces the content and false appends. An empty info returns false without touching the
     * file. closeQuietly closing the writer also flushes it.
     */
    public static boolean writeString(String path, String info, boolean override) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(info)) {
            return false;
        }


        boolean sucess = false;
        FileWriter fw = null;
        try {
            createFileWithParents(path);
            fw = new FileWriter(path, !override);
            fw.write(info);

            sucess = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            closeQuietly(fw);
        }


        return sucess;
    }

    /**
     * Removes filepath and everything under it. The contents go first, because File.delete fails
     * on a folder that is not empty, and then the node itself. A plain file skips the first step,
     * because deleteDirectoryContents returns at once for anything that is not a folder.
     */
    public static void deleteRecursively(String filepath) {
        try {
            FileUtils4.deleteDirectoryContents(filepath);
            new File(filepath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
