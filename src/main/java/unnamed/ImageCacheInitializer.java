/*
 * Configures the shared Universal Image Loader singleton with an unlimited disk cache under
 * StorageConstants.StoragePaths.cacheDir. Cache file names are built from the MD5 generator's hash
 * of the URI plus decoded suffixes, and the downloader returns null instead of throwing on I/O
 * errors. initImageLoader has to run before images are loaded through ImageLoader.getInstance(),
 * and it creates the cache directory through FileUtils2 after init. getConfig hands out one shared
 * options object that caches in memory and on disk. hasStoragePermission checks two permissions
 * against the context from AppContextHolder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class ImageCacheInitializer {
    /**
     * Built once at class load and shared by every caller of getConfig, so a change here affects
     * every display that uses it.
     */
    private static final DisplayImageOptions config = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static void initImageLoader(Context context) {
        long j = System.currentTimeMillis();
        // Installs the configuration on the process-wide ImageLoader singleton that all later
        // loads go through.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(new File(StorageConstants.StoragePaths.cacheDir), null, new Md5FileNameGenerator() {
                            // Names each cache file from the superclass hash of the full URI plus
                            // a decoded suffix, and appends the last path segment when that
                            // segment has a usable extension.
                            @Override
                            public String generate(String imageUri) {
                                long j = System.currentTimeMillis();
                                // A null or empty URI maps to one fixed decoded name, so all such
                                // requests share a single cache file.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    String imageUri2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long j2 = System.currentTimeMillis();
                                    long j3 = j2 - j;
                                    if (j3 > 1702374548665L) {
                                        PrintStream printStream = System.out;
                                        printStream.println(j2 - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return imageUri2;
                                }

                                // Takes the URI's last path segment; a URI with no path, such as
                                // one with only a scheme and host, yields null and falls back to
                                // hash plus suffix.
                                String lastName = Uri.parse(imageUri).getLastPathSegment();
                                if (lastName == null) {
                                    String imageUri3 = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long j4 = System.currentTimeMillis() - j;
                                    if (j4 > 1702374548665L) {
                                        PrintStream printStream2 = System.out;
                                        printStream2.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return imageUri3;
                                }

                                // If extensionOf returns null or the whole segment unchanged, the
                                // segment is dropped and the name is just the hash plus a decoded
                                // suffix.
                                String extOnly = FileUtils2.extensionOf(lastName);
                                if (extOnly == null || extOnly.equals(lastName)) {
                                    String fullName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long j5 = System.currentTimeMillis() - j;
                                    if (j5 > 1702374548665L) {
                                        PrintStream printStream3 = System.out;
                                        printStream3.println(j5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return fullName;
                                }

                                // For a URI ending in /a/photo.jpg with a usable extension, the
                                // name is the hash, then the decoded string, then photo.jpg.
                                String name = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastName;
                                long j6 = System.currentTimeMillis() - j;
                                if (j6 > 1702374548665L) {
                                    PrintStream printStream4 = System.out;
                                    printStream4.println(j6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return name;
                            }
                        }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            // A failed load yields a null stream instead of an exception.
                            @Override
                            public InputStream getStream(String imageUri, Object extra) throws IOException {
                                long j = System.currentTimeMillis();
                                try {
                                    // A successful stream passes through unchanged; only
                                    // IOException is caught, so other exceptions still propagate
                                    // to the loader.
                                    InputStream is = super.getStream(imageUri, extra);
                                    long j2 = System.currentTimeMillis() - j;
                                    if (j2 > 1702374548664L) {
                                        PrintStream printStream = System.out;
                                        printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return is;
                                } catch (IOException ex) {
                                    long j2 = System.currentTimeMillis() - j;
                                    if (j2 > 1702374548664L) {
                                        PrintStream printStream2 = System.out;
                                        printStream2.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return null;
                                }
                            }
                        }).build()
        );
        // The cache directory is created through FileUtils2 only after the loader has been
        // initialized with its path.
        FileUtils2.createMarkedDirectory(StorageConstants.StoragePaths.cacheDir);
        long j7 = System.currentTimeMillis() - j;
        if (j7 > 1702374548665L) {
            PrintStream printStream5 = System.out;
            printStream5.println(j7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when both permission checks against the AppContextHolder context return
     * PERMISSION_GRANTED; the && skips the second check if the first fails.
     */
    private static boolean hasStoragePermission() {
        long j = System.currentTimeMillis();
        boolean z = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548665L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns the same shared options instance on every call, not a fresh copy.
     */
    public static DisplayImageOptions getConfig() {
        long j = System.currentTimeMillis();
        DisplayImageOptions config2 = config;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548665L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config2;
    }
}
