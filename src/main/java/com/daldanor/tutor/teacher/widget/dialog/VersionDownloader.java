/*
 * Downloads a file from a URL into the SD card directory, shows its progress in a status-bar
 * notification, and then opens it as an APK install. startDownload parses the URL, sets the shared
 * running flag and starts a DownloadThread. That thread fetches the response, picks a file name,
 * and hands the body to a WriteThread as blocks through pendingBlocks, guarded by lock. The writer
 * appends each block to targetFile and updates the notification percentage. It clears running when
 * the block marked last is written, and running also stops a second download from starting while
 * one is in progress.
 */
package com.daldanor.tutor.teacher.widget.dialog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.util.SDCardUtils;
import com.daldanor.tutor.teacher.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

public class VersionDownloader {
    private static final String TAG = VersionDownloader.class.getSimpleName();
    /**
     * Notification id used by startDownload, showNotification and updateProgress, so each new
     * download cancels and replaces the previous notification.
     */
    private static final int LAYOUT_ID = 4660;
    private NotificationManager notificationManager;
    //通知栏
    private Notification notification;
    private String url;
    private File targetFile;
    private File saveDir;
    private URI downloadUri;
    /**
     * Only thrown exceptions use up an attempt; a response with any status other than 200 or 206
     * ends the loop at once.
     */
    private int maxRetries = 3;

    /**
     * Set true only by startDownload. It is cleared by the writer after the last block, by the
     * reader on a failed read, or on a bad response, and it is read by both threads.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    public VersionDownloader(String url) {
        this.url = url;
        // Read once here, so every download by this instance goes to the same directory.
        saveDir = SDCardUtils.getSdCardDirectory();

        notificationManager = (NotificationManager) TeacherApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Unit passed from reader to writer; last is true for the block whose bytes bring the running
     * total up to the content length.
     */
    class DataBlock {
        byte[] data;
        boolean last;
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            for (int i = 0; i < maxRetries; i++) {
                HttpClient client = null;
                try {
                    client = new DefaultHttpClient();
                    HttpGet request = new HttpGet();
                    request.setURI(downloadUri);
                    // Each attempt uses a fresh client, which the finally block shuts down after
                    // the body has been read or the attempt has failed.
                    HttpResponse response = client.execute(request, new BasicHttpContext());
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                        String filename = getFileName(response);
                        // targetFile is set here, before handleResponse creates the WriteThread
                        // that opens it.
                        targetFile = new File(saveDir, filename);
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        // The notification has to exist before any block is written, because
                        // updateProgress returns early while notification is null.
                        showNotification(filename);
                        if (!handleResponse(response)) {
                            TeacherApplication.showToast("下载发生错误");
                            notificationManager.cancel(LAYOUT_ID);
                        }
                        // Once a 200 or 206 response is handled, the loop ends whether or not the
                        // body was read, so a failure while reading the body is not retried.
                        break;
                    } else {
                        TeacherApplication.showToast("下载发生错误");
                        running.set(false);
                        break;
                    }
                } catch (Exception e) {
                    // Earlier failed attempts go silently to the next iteration; only the last one
                    // reports the error and clears running.
                    if (i == maxRetries - 1) {
                        TeacherApplication.showToast("下载发生错误");
                        running.set(false);
                    }
                } finally {
                    if (client != null) {
                        client.getConnectionManager().shutdown();
                    }
                }
            }
        }

        /**
         * The writer is started before reading begins, so disk writes overlap with network reads,
         * and the return value is downloadEntity's.
         */
        private boolean handleResponse(HttpResponse response) throws IOException {
            HttpEntity entity = response.getEntity();
            // without a length (-1) the body is read in whole first, so its length is known
            if (entity.getContentLength() < 0) {
                entity = new BufferedHttpEntity(entity);
            }
            long totalLength = entity.getContentLength();
            WriteThread writeThread = new WriteThread(totalLength);
            writeThread.start();
            return downloadEntity(entity);
        }

        /**
         * Reads up to 50 KB at a time into tempOs and queues a block once at least 50 KB has built
         * up. For a 120 KB body read as 30, 30, 50 and 10 KB, it queues 60 KB (not last) and 50 KB
         * (not last), then a 10 KB tail marked last. Returns true once every byte has been queued,
         * not when it has been written.
         */
        private boolean downloadEntity(HttpEntity entity) {
            long totalLength = entity.getContentLength();
            int blockSize = 50 * 1024;
            InputStream inStream = null;
            ByteArrayOutputStream tempOs = null;
            int total = 0;
            try {
                inStream = entity.getContent();
                tempOs = new ByteArrayOutputStream();
                byte[] buffer = new byte[blockSize];
                int readLength;
                int tempLen = 0;
                // The loop is bounded by the content length, so bytes past it are never read; an
                // early end of stream exits with total below totalLength.
                while (total < totalLength) {
                    readLength = inStream.read(buffer);
                    if (readLength == -1) {
                        break;
                    }
                    total += readLength;
                    tempLen += readLength;
                    tempOs.write(buffer, 0, readLength);

                    if (tempLen >= blockSize) {
                        queueBlock(tempOs.toByteArray(), (total >= totalLength));
                        tempOs = new ByteArrayOutputStream();
                        tempLen = 0;
                    }
                }
                // Bytes left over after the loop, under 50 KB, go out as a final block.
                if (tempLen > 0) {
                    queueBlock(tempOs.toByteArray(), (total >= totalLength));
                }
                return true;
            } catch (Exception ex) {
                // Clearing running and waking the writer lets it leave its wait and exit without
                // writing further blocks.
                running.set(false);
                synchronized (lock) {
                    lock.notifyAll();
                }
            } finally {
                StreamUtils.closeQuietly(inStream);
                StreamUtils.closeQuietly(tempOs);
            }
            return false;
        }

        /**
         * notifyAll under lock wakes the writer if it is waiting on an empty queue.
         */
        private void queueBlock(byte[] data, boolean isLast) {
            DataBlock block = new DataBlock();
            block.data = data;
            block.last = isLast;
            synchronized (lock) {
                pendingBlocks.add(block);
                lock.notifyAll();
            }
        }

        /**
         * Uses the filename parameter of the first Content-Disposition element. If there is none,
         * or baseName rejects it, it uses the text after the URL's last slash, query string
         * included.
         */
        private String getFileName(HttpResponse response) {
            String filename = null;
            if (response.containsHeader("Content-Disposition")) {
                Header header = response.getFirstHeader("Content-Disposition");
                NameValuePair param = header.getElements()[0].getParameterByName("filename");
                filename = baseName(param == null ? null : param.getValue());
                if (filename == null) {
                    filename = new File(url).getName();
                }
            } else {
                filename = new File(url).getName();
            }
            return filename;
        }

        /**
         * Treats backslashes as slashes and keeps only the last path segment, so "..\dir\a.apk"
         * becomes "a.apk". Empty, "." and ".." give null so the caller falls back to the URL.
         */
        private String baseName(String name) {
            if (name == null) {
                return null;
            }
            String base = new File(name.replace('\\', '/')).getName();
            if (base.length() == 0 || ".".equals(base) || "..".equals(base)) {
                return null;
            }
            return base;
        }
    }

    /**
     * FIFO queue shared by the two threads: the reader appends, and the writer removes from index
     * 0. The initial capacity of 5 grows as needed.
     */
    private Vector<DataBlock> pendingBlocks = new Vector<DataBlock>(5);
    private Object lock = new Object();

    private class WriteThread extends Thread {
        private long totalLength;

        public WriteThread(long totalLength) {
            this.totalLength = totalLength;
        }

        @Override
        public void run() {
            FileOutputStream targetFileOs = null;
            long total = 0;
            try {
                targetFileOs = new FileOutputStream(targetFile);
            } catch (Exception ex) {
                return;
            }

            while (running.get()) {
                if (targetFileOs == null) {
                    break;
                }
                synchronized (lock) {
                    try {
                        // blocks queued before this thread got here were already notified
                        if (pendingBlocks.isEmpty()) {
                            lock.wait();
                        }
                    } catch (InterruptedException iex) {
                    }
                }

                // Drains every queued block in order before waiting again, and checks running
                // before each one so a reader failure stops writing.
                while (!pendingBlocks.isEmpty() && running.get()) {
                    DataBlock block = pendingBlocks.remove(0);
                    if (block == null || block.data == null || block.data.length <= 0) {
                        continue;
                    }
                    try {
                        targetFileOs.write(block.data);
                        total += block.data.length;
                        // The sum is done in long arithmetic, multiplying before dividing. For
                        // example, 61440 of 122880 bytes gives 6144000 / 122880 = 50.
                        int progress = (int) (total * 100 / totalLength);
                        updateProgress(progress);
                        // Clearing running here ends both this inner loop and the outer wait loop.
                        if (block.last) {
                            running.set(false);
                            break;
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            StreamUtils.closeQuietly(targetFileOs);
            markStopped();
        }
    }

    private void markStopped() {
        running.set(false);
    }

    /**
     * Returns silently if a download is already running, if no card is mounted, or if the URL does
     * not parse as a URI.
     */
    public void startDownload() {
        if (running.get()) {
            return;
        }
        if (!SDCardUtils.isSdCardMounted()) {
            TeacherApplication.showToast("存储卡未挂载，不能下载");
            return;
        }
        try {
            downloadUri = new URI(url);
        } catch (URISyntaxException e) {
            return;
        }
        //新建下载任务前先把以前下载的状态栏删除
        notificationManager.cancel(LAYOUT_ID);
        // Set before the thread starts, so a second call made right away is already ignored.
        running.set(true);
        new DownloadThread().start();
    }

    /**
     * Posts a new notification using the upgrade_notification_view layout with the file name in
     * version_name. Tapping it sends a broadcast with action "download".
     */
    private void showNotification(String filename) {
        notificationManager.cancel(LAYOUT_ID);
        notification = new Notification();
        //点击事件
        Intent intent = new Intent("download");
        PendingIntent pend = PendingIntent.getBroadcast(TeacherApplication.getInstance(), -19, intent, 0);
        notification.contentIntent = pend;
        //定义下拉通知栏时要展现的内容信息
        notification.icon = R.drawable.ic_launcher;
        RemoteViews contentView = new RemoteViews(TeacherApplication.getInstance().getPackageName(), R.layout.upgrade_notification_view);
        notification.contentView = contentView;
        //通过notificationManager来发动通知
        notification.contentView.setTextViewText(R.id.version_name, filename);
        notificationManager.notify(LAYOUT_ID, notification);
    }

    /**
     * Runs on the writer thread. Each call builds a fresh content view from the layout and posts
     * it under the same id, replacing the shown notification.
     */
    private void updateProgress(int progress) {
        if (notification == null) {
            return;
        }
        RemoteViews contentView = new RemoteViews(TeacherApplication.getInstance().getPackageName(), R.layout.upgrade_notification_view);
        notification.contentView = contentView;
        notification.contentView.setProgressBar(R.id.progressBar1, 100, progress, false);
        notification.contentView.setTextViewText(R.id.textProgress, String.valueOf(progress));
        notificationManager.notify(LAYOUT_ID, notification);
        // Integer division keeps this below 100 until every byte is written; 99.5% still shows 99.
        if (progress == 100) {
            notificationManager.cancel(LAYOUT_ID);
            installApk();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context, not from an activity.
     */
    private void installApk() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
        TeacherApplication.getInstance().startActivity(intent);
    }
}
