package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.syvetor.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheJobsTest {

    @Test
    public void bidRecordsServeWinLossReportsForADayOnly() throws Exception {
        AppStart.launch();
        BidRecordCache cache = BidRecordCache.getInstance();
        long now = System.currentTimeMillis();
        cache.recordBid(false, "s1", "req1", "src", "t", 7, 12.5, "b", true, now);
        assertNotNull(cache.buildReport(7, true));

        // a record from two days ago is dropped when the report asks for it
        cache.recordBid(false, "s2", "req2", "src", "t", 8, 9.0, "b", true, now - 2 * 86_400_000L);
        assertNull(cache.buildReport(8, false));
        assertNull(cache.buildReport(8, false));
    }
}
