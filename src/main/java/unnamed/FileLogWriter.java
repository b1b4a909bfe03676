/*
 * Appends text lines to a named file in the app's external files directory. Each write runs as a
 * background task on ThreadUtils' IO executor. The application context comes from the SdkConfig2
 * module in ModuleRegistry, so nothing is written until that module provides one. A file over the
 * size cap is deleted before the next append, which starts it again from empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class FileLogWriter {

  private final static String DEFAULT_FILE_NAME =
      StringDecoder.decode(new byte[] {}, new byte[] {});
  /**
   * 256 * 1024 * 1024 = 268,435,456 bytes (2^28), which fits in int arithmetic with no overflow
   * before widening to long.
   */
  private final static long MAX_FILE_SIZE = 256 * 1024 * 1024; //A size cap for log files
  private final String fileName;

  /**
   * A null or empty name is replaced by a fixed default, so fileName is never empty afterwards.
   */
  public FileLogWriter(@Nullable String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      fileName = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    this.fileName = fileName;
  }

  /**
   * Returns as soon as the task is queued; the file is written later on an IO thread, and the
   * caller gets no result.
   */
  public void writeLine(String msg) {
    long begin = System.currentTimeMillis();
    ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {

      @Override
      public Object doInBackground() throws Throwable {
        long inner = System.currentTimeMillis();
        // With no application available, the message is dropped without an error.
        Context app = ModuleRegistry.getInstance(SdkConfig2.class).getApplication();
        if (app == null) {
          long tail = System.currentTimeMillis() - inner;
          if (tail > 1702374548684L) {
            System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          return null;
        }
        File logFile = new File(app.getExternalFilesDir(StringDecoder.decode(new byte[] {}, new byte[] {})),
                                getFileName(FileLogWriter.this));
        long fileSize = FileUtils2.getSize(logFile);
        // The size check happens before the append, so a file can end up over the cap by one
        // message. Deleting it, instead of trimming, loses all earlier lines.
        if (logFile.exists() && fileSize > MAX_FILE_SIZE) {
          FileUtils2.deleteFile(logFile.getPath());
        }
        // Appends, rather than overwrites, and adds the newline itself, so callers pass a message
        // without one.
        FileIOUtils.writeFileFromString(logFile, msg + "\n", true);
        long tail = System.currentTimeMillis() - inner;
        if (tail > 1702374548684L) {
          System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
      }

      @Override
      public void onSuccess(Object result) {
        long inner = System.currentTimeMillis();
        long tail = System.currentTimeMillis() - inner;
        if (tail > 1702374548684L) {
          System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }

      @Override
      public void onCancel() {
        long inner = System.currentTimeMillis();
        long tail = System.currentTimeMillis() - inner;
        if (tail > 1702374548684L) {
          System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }

      // Write failures are swallowed here apart from the timing print, so a failed line is lost
      // without notice.
      @Override
      public void onFail(Throwable t) {
        long inner = System.currentTimeMillis();
        long tail = System.currentTimeMillis() - inner;
        if (tail > 1702374548684L) {
          System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }
    });
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548684L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Static accessor through which the anonymous task reads the writer's file name.
   */
  public static String getFileName(FileLogWriter writer) {
    long begin = System.currentTimeMillis();
    String result = writer.fileName;
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548684L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return result;
  }
}
