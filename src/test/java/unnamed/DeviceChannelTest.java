/*
 * Builds a minimal APK in memory, with a signing block inserted before the zip's central directory
 * that carries a JSON channel pair. It then checks that ChannelHelper reads the channel from that
 * block and uses the configured default when the value is not numeric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DeviceChannelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An APK whose signing block (before the central directory) carries the channel pair. */
    private File apkWithChannelBlock(String json) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(1);
            out.closeEntry();
        }
        byte[] bytes = zip.toByteArray();
        // With no archive comment, the end-of-central-directory record is the last 22 bytes, so
        // its central-directory offset field sits at length − 6.
        int cdOffset = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(bytes.length - 6);
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        // The block holds an 8-byte size, one pair (an 8-byte length, a 4-byte id and the value),
        // then the size repeated and the 16-byte "APK Sig Block 42" magic. For {"channel":"2301"}
        // that is 8 + 12 + 18 + 24 = 62 bytes, with size 54.
        ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
        long size = block.capacity() - 8;
        // The pair's length counts its 4-byte id plus the value, and both size fields leave out
        // only the leading 8 bytes.
        block.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer apk = ByteBuffer.allocate(bytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        apk.put(bytes, 0, cdOffset).put(block.array()).put(bytes, cdOffset, bytes.length - cdOffset);
        // The end record's offset is moved past the inserted block, so a reader finds the central
        // directory again and the block just in front of it.
        apk.putInt(apk.capacity() - 6, cdOffset + block.capacity());
        File file = tmp.newFile();
        Files.write(file.toPath(), apk.array());
        return file;
    }

    private String channelOf(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apkWithChannelBlock(json).getPath();
        // Both statics are cleared before each read, so the second call reads its own APK instead
        // of a value left by the first.
        ChannelHelper.channelCode = null;
        ChannelReader.channel = null;
        return ChannelHelper.getChannel(app);
    }

    @Test
    public void installChannelIsReadFromTheApkSigningBlock() throws Exception {
        assertEquals("2301", channelOf("{\"channel\":\"2301\"}"));
        // not a number: the configured default channel
        assertEquals(String.valueOf(AdConstants4.configLimit), channelOf("{\"channel\":\"store\"}"));
    }
}
