/*
 * Checks the shared pieces under the screens against the stub server: answers and errors reaching
 * a ResponseListener, the login profile kept by SpApi, and the helpers for hashing, phone numbers,
 * dates, JSON bodies and image sampling. Server calls are asynchronous, so each network check
 * passes a listener built by into and then polls the shared reference with TestSupport.waitFor
 * until it is filled. The last test drives a real screen through its lifecycle and reads the
 * application's private activity list by reflection.
 */
package com.daldanor.tutor.teacher.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.daldanor.stubserver.StubServer;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.login.LoginActivity;
import com.daldanor.tutor.teacher.net.base.ImGroupAddUsersReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ParentLoginReq;
import com.daldanor.tutor.teacher.net.res.SchoolsRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.ImageUtils;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.daldanor.tutor.teacher.util.PhoneUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The shared base: server calls through Volley and OkHttp, the stored login profile, and the rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Before
    public void setUp() {
        // Runs before every test, so every network call below has the stub server to talk to.
        TestSupport.startServer();
    }

    /**
     * Both outcomes land in one reference: a success stores the typed response and an error stores
     * its message String, so callers tell them apart by type, as the network-error check does with
     * instanceof.
     */
    private static <T> ResponseListener<T> into(final AtomicReference<Object> answer) {
        return new ResponseListener<T>() {
            @Override
            public void onSuccess(T response) {
                answer.set(response);
            }

            @Override
            public void onError(String error) {
                answer.set(error);
            }
        };
    }

    @Test
    public void serverAnswersReachTheListener() {
        AtomicReference<Object> answer = new AtomicReference<>();
        HttpApi.fetchSchools(into(answer));
        TestSupport.waitFor("schools", () -> answer.get() != null);
        SchoolsRes schools = (SchoolsRes) answer.get();
        assertTrue(schools.isSuccess());
        assertFalse(schools.getData().isEmpty());

        // Cleared before each new call, or the wait below would end at once on the previous
        // answer.
        answer.set(null);
        HttpApi.loginParent(TestSupport.PHONE, MD5Util.md5("wrong"), TestSupport.SCHOOL_ID, "", into(answer));
        TestSupport.waitFor("refusal", () -> answer.get() != null);
        // A wrong password is a refusal, not a transport error: it arrives through onSuccess as a
        // ParentLoginRes with isSuccess false and result code "1".
        ParentLoginReq.ParentLoginRes refused = (ParentLoginReq.ParentLoginRes) answer.get();
        assertFalse(refused.isSuccess());
        assertEquals("1", refused.getResult_code());
        assertEquals("密码错误", refused.getResult_desc());

        // With the stub server stopped, the same fetch gets no answer and ends in onError.
        StubServer.start().stop();
        answer.set(null);
        HttpApi.fetchSchools(into(answer));
        TestSupport.waitFor("network error", () -> answer.get() != null);
        assertTrue(answer.get() instanceof String);
    }

    @Test
    public void loginProfileIsSavedAndCleared() {
        TestSupport.login();
        assertEquals(TestSupport.PHONE, SpApi.getAccount());
        assertTrue(SpApi.getUserId() > 0);
        assertFalse(SpApi.getImUserName().isEmpty());
        assertEquals(1, SpApi.getStudentSchoolId());

        // Clearing puts back the empty markers: -1 for the numeric ids and an empty string for the
        // IM user name.
        SpApi.clearUserInfo();
        assertEquals(-1, SpApi.getUserId());
        assertEquals("", SpApi.getImUserName());
        assertEquals(-1, SpApi.getStudentSchoolId());
    }

    @Test
    public void passwordsAreHashedAsTheServerKeepsThem() {
        // Pins md5 as a lowercase 32-digit hex string, both applied once and applied three times
        // in a row.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
        assertEquals("c56d0e9a7ccec67b4ea131655038d604", MD5Util.md5(MD5Util.md5(MD5Util.md5("123456"))));
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        // One valid number and three refusals, each breaking a single rule: first digit 2, only
        // ten digits, a letter in last place.
        assertTrue(PhoneUtils.isValidPhone("13800000001"));
        assertFalse(PhoneUtils.isValidPhone("23800000001"));
        assertFalse(PhoneUtils.isValidPhone("1380000000"));
        assertFalse(PhoneUtils.isValidPhone("1380000000a"));
    }

    @Test
    public void timesAreShownRelativeToToday() {
        Calendar time = Calendar.getInstance();
        // Fixed at 09:05 so the expected strings don't depend on the hour the test runs; one day
        // back gives the 昨天 form, six days back the month-day pattern.
        time.set(Calendar.HOUR_OF_DAY, 9);
        time.set(Calendar.MINUTE, 5);
        assertEquals("今天 09:05", DateUtils.formatRelativeTime(time.getTimeInMillis()));
        time.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天 09:05", DateUtils.formatRelativeTime(time.getTimeInMillis()));
        time.add(Calendar.DAY_OF_MONTH, -5);
        assertEquals(DateUtils.formatMillisWithPattern(time.getTimeInMillis(), "MM月dd日 HH:mm"),
                DateUtils.formatRelativeTime(time.getTimeInMillis()));
        // An empty timestamp string formats to an empty string.
        assertEquals("", DateUtils.formatTimestamp(""));
    }

    @Test
    public void jsonBodiesAreSentAsJson() {
        assertEquals("application/json; charset=utf-8", new ImGroupAddUsersReq(null).createRequest().getBodyContentType());
    }

    @Test
    public void aLargeSquarePhotoIsDecodedSmaller() {
        BitmapFactory.Options square = new BitmapFactory.Options();
        square.outWidth = square.outHeight = 2000;
        // 4 keeps both sides at least the requested size: 2000 / 4 = 500 covers 480 and 320, while
        // 2000 / 8 = 250 would not.
        assertEquals(4, ImageUtils.calculateInSampleSize(square, 320, 480));
    }

    @Test
    public void aClosedScreenLeavesTheApplicationsList() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.pause().stop().destroy();
        // Read by reflection, so renaming the private field activityStack breaks this test;
        // destroy must have taken the screen out of it.
        List<?> open = ReflectionHelpers.getField(TeacherApplication.getInstance(), "activityStack");
        assertFalse(open.contains(screen.get()));
    }
}
