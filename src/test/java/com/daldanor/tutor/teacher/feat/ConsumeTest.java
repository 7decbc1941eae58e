/*
 * Opens the card screens for the logged-in student and checks that the statistics and the paged
 * record list follow from the stub server's consume records. The statistics screen is built twice,
 * the second time after a purchase is pushed straight into the server's store, so its totals have
 * to come from the records. Every check waits with waitFor, because the figures arrive
 * asynchronously.
 */
package com.daldanor.tutor.teacher.feat;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static com.daldanor.tutor.teacher.feat.ScoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.consume.ConsumeDetailActivity;
import com.daldanor.tutor.teacher.module.consume.ConsumeInfo;
import com.daldanor.tutor.teacher.module.consume.ConsumeStatisticsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import refresh.library.SwipyRefreshLayoutDirection;

/**
 * The student profile's card (id 1): 14 records, deposits 200 + 100, 圈存 100, 补助 50, 扣款 20 and nine
 * purchases of 90 in all, the newest 10 at 一食堂.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumeTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void statisticsAddUpFromTheRecords() {
        ConsumeStatisticsActivity stats = Robolectric.buildActivity(ConsumeStatisticsActivity.class).setup().get();
        // 340 is 300 deposited + 100 圈存 + 50 补助 − 20 扣款 − 90 spent; the wait keys on the balance,
        // then the other fields are read.
        waitFor("the statistics", () -> "￥340".equals(text(stats, R.id.tv_balance)));
        assertEquals("300", text(stats, R.id.tv_time_cunkuan_total));
        assertEquals("100", text(stats, R.id.tv_quncun));
        assertEquals("50", text(stats, R.id.tv_buzhu));
        assertEquals("20", text(stats, R.id.tv_koukuan));
        assertEquals("90", text(stats, R.id.tv_total_consume));
        // Both daily averages fit the purchase total divided by 30: 90 / 30 = 3 and, with the
        // added 15, 105 / 30 = 3.5.
        assertEquals("3", text(stats, R.id.tv_perid_day_average));
        assertEquals("同班男生人均", text(stats, R.id.tv_class_sex_avearge_tip));

        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", 99);
        purchase.addProperty("student_id", 1);
        purchase.addProperty("consume_type", "消费");
        purchase.addProperty("consume_fee", 15);
        purchase.addProperty("consume_time", 1740000000000L);
        StubServer.store().list("consumes").add(purchase);
        // A new activity, so the statistics are fetched again and include purchase 99: balance 340
        // − 15 = 325, spent 90 + 15 = 105.
        ConsumeStatisticsActivity again = Robolectric.buildActivity(ConsumeStatisticsActivity.class).setup().get();
        waitFor("the statistics with the new purchase", () -> "￥325".equals(text(again, R.id.tv_balance)));
        assertEquals("105", text(again, R.id.tv_total_consume));
        assertEquals("3.5", text(again, R.id.tv_perid_day_average));
    }

    @Test
    public void recordsArePaged() {
        ConsumeStatisticsActivity stats = Robolectric.buildActivity(ConsumeStatisticsActivity.class).setup().get();
        shadowOf(stats).clickMenuItem(R.id.menu_item_consume_detail);
        ConsumeDetailActivity records = Robolectric.buildActivity(ConsumeDetailActivity.class,
                shadowOf(stats).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.list_consume_detail);
        // Pages hold 10 records: the pull-up at the end brings the remaining 4 of 14, the last
        // being the oldest, a 存款, and a pull from the top starts again at one page.
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        ConsumeInfo newest = (ConsumeInfo) list.getAdapter().getItem(0);
        assertEquals("一食堂", newest.getConsume_place());
        assertEquals(10, newest.getConsume_fee(), 0);

        TestSupport.pullUpAtTheEnd(list);
        waitFor("the second page", () -> list.getAdapter().getCount() == 14);
        assertEquals("存款", ((ConsumeInfo) list.getAdapter().getItem(13)).getConsume_type());

        records.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor("the first page again", () -> list.getAdapter().getCount() == 10);
    }
}
