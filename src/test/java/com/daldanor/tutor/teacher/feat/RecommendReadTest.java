/*
 * Checks the recommended-read list and its detail screen: opening an article counts a view, and
 * the praise and collect buttons update both the screen and the server. The detail is built twice
 * from the same intent, so the second build shows what the server kept, including this user's
 * collect flag, which decides whether the next tap collects or takes back.
 */
package com.daldanor.tutor.teacher.feat;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static com.daldanor.tutor.teacher.feat.ScoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.recommend.RecommendReadActivity;
import com.daldanor.tutor.teacher.module.recommend.RecommendReadDetailActivity;
import com.daldanor.tutor.teacher.module.recommend.RecommendReadInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * School 1's three recommended reads, newest first "科学用眼，预防近视": browsed 9 times, no praise, no collect.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendReadTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void articlePraisedAndCollected() {
        RecommendReadActivity screen = Robolectric.buildActivity(RecommendReadActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_recommend_read);
        waitFor("the articles", () -> list.getAdapter().getCount() == 3);
        assertEquals("科学用眼，预防近视", ((RecommendReadInfo) list.getAdapter().getItem(0)).getTitle());
        // Position 0 is the newest article; the intent it starts is kept to open the detail a
        // second time.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();

        RecommendReadDetailActivity detail = Robolectric.buildActivity(RecommendReadDetailActivity.class, open).setup().get();
        waitFor("the article", () -> "科学用眼，预防近视".equals(text(detail, R.id.tv_title)));
        // Browsed 9 times in the seed, the article shows 10 once this opening is counted; the next
        // opening shows 11.
        assertEquals("10", text(detail, R.id.tv_looked_count));
        assertEquals("0", text(detail, R.id.tv_praise));
        assertEquals("0", text(detail, R.id.tv_comment_count));

        detail.findViewById(R.id.btn_praise).performClick();
        waitFor("the praise", () -> "1".equals(text(detail, R.id.tv_praise)));
        detail.findViewById(R.id.btn_collection).performClick();
        // The collect count is the one shown in tv_comment_count.
        waitFor("the collect", () -> "1".equals(text(detail, R.id.tv_comment_count)));
        // Lets the toast from the collect answer be posted before it is read.
        TestSupport.waitIdle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // opened again, the server's counts and this user's flags agree
        RecommendReadDetailActivity again = Robolectric.buildActivity(RecommendReadDetailActivity.class, open).setup().get();
        waitFor("the article again", () -> "11".equals(text(again, R.id.tv_looked_count)));
        assertEquals("1", text(again, R.id.tv_praise));
        assertEquals("1", text(again, R.id.tv_comment_count));

        // is_collect came back 1, so this tap takes the collect back
        again.findViewById(R.id.btn_collection).performClick();
        waitFor("the collect taken back", () -> "0".equals(text(again, R.id.tv_comment_count)));
        TestSupport.waitIdle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void morePagesLoadWithAPullUp() {
        // The reads live in the store's notices list; eight older copies there give 11 articles, a
        // page of 10 and then 1 more after the pull-up.
        TestSupport.addOlderCopies("notices", 5, 8);
        RecommendReadActivity screen = Robolectric.buildActivity(RecommendReadActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_recommend_read);
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        TestSupport.pullUpAtTheEnd(list);
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
    }
}
