/*
 * Checks picture choosing and publishing against StubServer, with a fresh login before each test.
 * Robolectric only records started activities, so the tests build the preview and gallery screens
 * from the recorded intents and hand each result intent back through receiveResult. After
 * publishing, the new post is read from the feed and each picture URL is fetched to see that the
 * upload reached the server. The gallery test registers Media as the media store, so the folder
 * list and the choice cap can be checked without a device.
 */
package com.daldanor.tutor.teacher.alumni;

import static com.daldanor.tutor.teacher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.base.CacheFileHandler;
import com.daldanor.tutor.teacher.common.pic.GalleryActivity;
import com.daldanor.tutor.teacher.common.pic.GalleryImgSelectedActivity;
import com.daldanor.tutor.teacher.common.pic.ImageItem;
import com.daldanor.tutor.teacher.common.pic.PicSelectedDetailActivity;
import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.module.alumni.GoingToPublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a post with pictures: the add slot's popup, the app's gallery (folders from the media store),
 * the preview that deletes a picture, the upload, then the post in the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** The device's media store: three pictures in two folders. */
    public static class Media extends ContentProvider {
        /**
         * Each row holds an id, a file path and a folder name; two rows share the Camera folder,
         * so the gallery groups them.
         */
        static final String[][] IMAGES = {{"1", "/sdcard/DCIM/a.jpg", "Camera"}, {"2", "/sdcard/DCIM/b.jpg", "Camera"},
                {"3", "/sdcard/Pictures/c.png", "Screenshots"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow fills the columns in the order of the caller's projection, so the query must
            // ask for exactly three columns in this order; any other count makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // selection, args and order are ignored, so every query gets all three rows in this
            // order.
            for (String[] image : IMAGES) {
                cursor.addRow(image);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        TestSupport.login();
        // Creates CacheFileHandler's temp dir, with any missing parents, before each test.
        new File(CacheFileHandler.getInstance().getTempDir()).mkdirs();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's: pictures are decoded for real
    public void publishWithTwoPicturesThenSeeItInTheFeed() throws Exception {
        GoingToPublishActivity publish = Robolectric.buildActivity(GoingToPublishActivity.class).setup().get();
        // Publishing with no text is refused with a toast.
        publish.findViewById(R.id.btn_publish).performClick();
        TestSupport.waitIdle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        GridView grid = (GridView) publish.findViewById(R.id.grid_pic);
        // An empty grid still has one cell, the add slot.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Tapping the add slot opens a popup, and its gallery item starts GalleryActivity for a
        // result.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.tvGallerySelect).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // With no pictures chosen yet, the whole limit of 9 is offered.
        assertEquals(9, gallery.intent.getIntExtra("can_add_image_size", 0));
        ArrayList<ImageItem> chosen = new ArrayList<>();
        for (String name : new String[]{"school.png", "student.png", "teacher.png"}) {
            chosen.add(image(name));
        }
        shadowOf(publish).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("image_list", chosen));
        // Three chosen pictures plus the add slot make 4 cells.
        assertEquals(4, grid.getAdapter().getCount());

        // the preview of the first picture deletes it
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(publish).getNextStartedActivityForResult();
        PicSelectedDetailActivity detail = Robolectric.buildActivity(PicSelectedDetailActivity.class, preview.intent).setup().get();
        TextView counter = (TextView) detail.findViewById(R.id.tv_center);
        // The preview opens on the first of three pictures; deleting it through the menu and
        // confirming leaves 1/2.
        assertEquals("1/3", counter.getText().toString());
        shadowOf(detail).clickMenuItem(R.id.right);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertEquals("1/2", counter.getText().toString());
        detail.onBackPressed();
        // Back sets the result. Handing it to the publish screen drops the deleted picture, so two
        // pictures plus the add slot make 3 cells.
        shadowOf(publish).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) publish.findViewById(R.id.et_title)).setText("春游合影");
        publish.findViewById(R.id.btn_publish).performClick();
        // Publishing uploads the pictures and then finishes the screen, so isFinishing marks the
        // end.
        waitFor("the post to be published", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        ListView feed = (ListView) AlumniTest.openFeed().findViewById(R.id.listview_alumni);
        // The feed still shows 11 rows, the header plus ten posts, but the newest post at position
        // 1 is the one just published.
        waitFor("the feed", () -> feed.getAdapter().getCount() == 11);
        AlumniItem post = (AlumniItem) feed.getAdapter().getItem(1);
        assertEquals("春游合影", post.getTitle());
        List<String> urls = post.getUrls();
        assertEquals(2, urls.size());
        for (String url : urls) {
            // Each stored URL is relative. A 200 answer from the server for each one shows that
            // the picture was stored.
            HttpURLConnection picture = (HttpURLConnection) new URL("http://campus.example/" + url).openConnection();
            assertEquals(200, picture.getResponseCode());
            picture.disconnect();
        }
    }

    @Test
    public void galleryListsFoldersAndCapsTheChoice() {
        // Registers Media under the authority media, for this test only.
        Robolectric.setupContentProvider(Media.class, "media");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("can_add_image_size", 1)).setup().get();
        ListView folders = (ListView) gallery.findViewById(R.id.listView);
        // Three images in two folders give two rows; the first, Camera, shows 2张.
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("2张", ((TextView) folders.getAdapter().getView(0, null, folders).findViewById(R.id.count)).getText().toString());

        folders.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(gallery).getNextStartedActivityForResult();
        GalleryImgSelectedActivity pick = Robolectric.buildActivity(GalleryImgSelectedActivity.class, started.intent).setup().get();
        GridView images = (GridView) pick.findViewById(R.id.gridView);
        Button done = (Button) pick.findViewById(R.id.selected_ok);
        // The cap of 1 comes from can_add_image_size, and the button shows chosen/cap.
        assertEquals("完成(0/1)", done.getText().toString());
        // The first tap selects a.jpg, and the second is refused with a toast because the cap is
        // reached. Tapping a.jpg again unselects it, so b.jpg can then be chosen.
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 1);
        TestSupport.waitIdle();
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 1);
        assertEquals("完成(1/1)", done.getText().toString());
        done.performClick();

        // The picker's result is handed to the gallery, which finishes and passes the list on as
        // image_list.
        shadowOf(gallery).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue(gallery.isFinishing());
        List<ImageItem> result = (List<ImageItem>) shadowOf(gallery).getResultIntent().getSerializableExtra("image_list");
        assertEquals(1, result.size());
        assertEquals("/sdcard/DCIM/b.jpg", result.get(0).sourcePath);
    }

    /** A picture on the device: a copy of a seed picture of the stand-in server. */
    private static ImageItem image(String name) throws Exception {
        // Copies a seed picture from the server's files, found relative to the working directory,
        // into the app's cache dir. Files.copy without options throws if the target already
        // exists. imageId is set to the file name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File("stubs/server/files/" + name).toPath(), file.toPath());
        ImageItem item = new ImageItem();
        item.imageId = name;
        item.sourcePath = file.getAbsolutePath();
        return item;
    }
}
