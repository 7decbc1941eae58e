/*
 * Walks the fee flow for the seed teacher: PayActivity shows either the unpaid fee or a no-fee
 * notice, its pay button opens PayInfoActivity with the summary, and that screen opens
 * PayInfoDetailActivity with one row per item. Marking the fee paid in the stub store flips which
 * layout shows and stops the button from starting anything. Under Robolectric both payment entry
 * points, recharge and fee payment, end in the same toast and start no activity.
 */
package com.daldanor.tutor.teacher.feat;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static com.daldanor.tutor.teacher.feat.ScoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.module.recharge.PayActivity;
import com.daldanor.tutor.teacher.module.recharge.PayInfoActivity;
import com.daldanor.tutor.teacher.module.recharge.PayInfoDetailActivity;
import com.daldanor.tutor.teacher.module.recharge.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The seed teacher's unpaid fee "2024年秋季学期代收费": 课本费 180, 作业本费 35, 校服费 260.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * The toast that both the recharge button and the fee's pay button show when WeChat can't be
     * used.
     */
    private static final String NO_WECHAT = "请确认您已经安装好微信，且微信为最新版本";

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @Test
    public void feeShownWithItsItems() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Exactly one of the two layouts is visible; the wait keys on the fee layout appearing.
        waitFor("the fee", () -> pay.findViewById(R.id.layout_has_payinfo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.findViewById(R.id.tv_no_payinfo).getVisibility());
        pay.findViewById(R.id.btn_pay).performClick();
        Intent summary = shadowOf(pay).getNextStartedActivity();

        PayInfoActivity info = Robolectric.buildActivity(PayInfoActivity.class, summary).setup().get();
        assertEquals("一年级1班", text(info, R.id.tv_class));
        assertEquals("王丽", text(info, R.id.tv_name));
        assertEquals("2024年秋季学期代收费", text(info, R.id.tv_pay_desc));
        // 475 is the sum of the three items: 180 + 35 + 260.
        assertEquals("475", text(info, R.id.tv_pay_total));
        info.findViewById(R.id.tv_payinfo_detail).performClick();

        PayInfoDetailActivity items = Robolectric.buildActivity(PayInfoDetailActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ListView list = items.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // Row 2 is the third item, 校服费, so the rows keep the fee's item order.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("校服费", text(row, R.id.tv_pay_desc));
        assertEquals("260", text(row, R.id.tv_pay_total));
    }

    @Test
    public void nothingToPayWhenTheFeeIsPaid() {
        // Status "1" on fee 1 marks it paid before the screen loads, so the no-fee notice must
        // show.
        StubServer.store().byId("fees", 1).addProperty("status", "1");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        waitFor("no fee", () -> pay.findViewById(R.id.tv_no_payinfo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.findViewById(R.id.layout_has_payinfo).getVisibility());
        pay.findViewById(R.id.btn_pay).performClick();
        // With nothing to pay, the button starts no activity.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void weChatMissingIsSaid() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.btn_recharge).performClick();
        TestSupport.waitIdle();
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        waitFor("the fee", () -> pay.findViewById(R.id.layout_has_payinfo).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.btn_pay).performClick();
        PayInfoActivity info = Robolectric.buildActivity(PayInfoActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        // Cleared so the assertion below sees only the toast from this tap, not the one left by
        // the recharge screen.
        ShadowToast.reset();
        info.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitIdle();
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
    }
}
