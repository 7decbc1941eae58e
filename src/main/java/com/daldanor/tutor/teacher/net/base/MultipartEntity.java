/*
 * Builds a multipart/form-data body entirely in memory for Apache HttpClient. Each add call
 * appends a boundary-delimited part to one ByteArrayOutputStream, and the entity methods serve
 * that buffer. The boundary is 30 random characters picked in the constructor and repeated in
 * getContentType, so the header and the body agree. All parts must be added before the entity is
 * sent, and the closing boundary is written only by a file part with isLast true, so the body has
 * to end with such a part.
 */
package com.daldanor.tutor.teacher.net.base;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Random;

/**
 * multipart/form-data 请求体：文本参数与文件参数，最后一个文件写入后结束
 */
public class MultipartEntity implements HttpEntity {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The 64 characters the boundary is drawn from.
     */
    private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final String boundary;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public MultipartEntity() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // Makes 30 uniform draws from the 64-character set.
        for (int i = 0; i < 30; i++) {
            sb.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = sb.toString();
    }

    public void addStringPart(String key, String value) {
        // The key goes inside quotes and the value is written as given, followed by CRLF to close
        // the part.
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n"
                + value + "\r\n");
    }

    public void addFilePart(String key, String fileName, InputStream in, boolean isLast) {
        addFilePartWithType(key, fileName, in, "application/octet-stream", isLast);
    }

    public void addFilePartWithType(String key, String fileName, InputStream in, String contentType, boolean isLast) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + contentType + "\r\n\r\n");
        try {
            byte[] buffer = new byte[4096];
            int n;
            // Copies the stream in 4 KB reads until read returns -1; a read error is rethrown as
            // IllegalStateException after the stream is closed.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                // The stream is closed here whether the copy succeeded or not, so the caller hands
                // it over and must not reuse it.
                in.close();
            } catch (IOException e) {
                // ignored
            }
        }
        // The CRLF ends the file bytes before the next boundary line.
        write("\r\n");
        if (isLast) {
            // The closing boundary has a trailing "--"; no part should be added after it.
            write("--" + boundary + "--\r\n");
        }
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    public boolean isRepeatable() {
        // Repeatable because every read copies the same buffer.
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        // The number of bytes written so far, which matches what writeTo sends.
        return out.size();
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() {
        // Each call wraps a fresh copy of the buffer, so the body can be read more than once.
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        outstream.write(out.toByteArray());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() {
    }
}
