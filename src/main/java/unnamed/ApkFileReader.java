/*
 * Reads a channel string from an APK's signing block. readBlockValue finds the ZIP
 * end-of-central-directory record to get the central directory offset. It checks the 24-byte block
 * footer just before that offset, then walks the length-prefixed ID-value pairs looking for
 * CHANNEL_BLOCK_ID. readMetaMap parses that value as a flat JSON object, and readInfo takes its
 * channel entry. Any IO, layout or JSON problem yields null instead of an exception.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 读取 APK 签名块（位于中央目录之前）里的渠道 ID-值对：值是一个 JSON 字符串表，渠道在 "channel" 键下
 */
public final class ApkFileReader {
    /**
     * ID of the pair whose value holds the JSON map.
     */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    /**
     * Null when there is no block or no valid JSON. Otherwise an ApkInfo whose channel is null if
     * the JSON has no channel key.
     */
    @Nullable
    public static ApkInfo readInfo(File apk) {
        Map<String, String> map = readMetaMap(apk);
        return map == null ? null : new ApkInfo(map.get(CHANNEL_KEY));
    }

    @Nullable
    public static Map<String, String> readMetaMap(File apk) {
        String json = readBlockValue(apk);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns numbers and booleans into their text, so every value is stored
                // as a String.
                map.put(key, object.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    private static String readBlockValue(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long cdOffset = centralDirectoryOffset(file);
            // The footer needs 24 bytes plus at least the 8-byte size field at the block start,
            // hence 32. A -1 from a missing EOCD record also stops here.
            if (cdOffset < 32) {
                return null;
            }
            // Footer layout is an 8-byte size followed by the 16-byte magic, read little-endian.
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != BLOCK_MAGIC_LO || footer.getLong() != BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize + 8 > cdOffset) {
                return null;
            }
            // Starts just after the leading size field and stops before the footer. For blockSize
            // 100 at cdOffset 1000, that is 76 bytes from offset 900, ending at the footer at 976.
            ByteBuffer pairs = read(file, cdOffset - blockSize, (int) (blockSize - 24));
            // 12 bytes is the smallest pair header: an 8-byte length plus a 4-byte ID.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // The length counts the 4-byte ID plus the value. Below 4 or past the remaining
                // bytes means a broken block, so reading stops.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                // Reading the value moves the buffer on to the next pair even when the ID does not
                // match.
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            // 读不到时按没有渠道处理
        }
        return null;
    }

    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The EOCD record is 22 bytes plus a comment of at most 65535 bytes, so it always lies
        // inside this tail.
        int scan = (int) Math.min(length, 0xffff + 22);
        ByteBuffer tail = read(file, length - scan, scan);
        // Scanning backwards from the last possible start finds the record nearest the file end
        // first.
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                // The central directory offset sits at byte 16 of the EOCD as an unsigned 32-bit
                // value; masking keeps it non-negative.
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        // A -1 here fails readBlockValue's minimum-offset check.
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // ZIP and signing-block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
