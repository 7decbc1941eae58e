/*
 * Collects the text and file fields of a multipart upload and turns them into the MultipartEntity
 * that MultipartRequest writes out. Fields live in two ConcurrentHashMaps keyed by part name, so
 * adding a key again replaces the earlier value. buildEntity writes text parts first and file
 * parts after, telling the entity which file part comes last.
 */
package com.daldanor.tutor.teacher.net.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;

public class MultipartRequestParams {
    protected ConcurrentHashMap<String, String> textParams;

    protected ConcurrentHashMap<String, FileWrapper> fileParams;

    public MultipartRequestParams() {
        this.initMaps();
    }

    private void initMaps() {
        textParams = new ConcurrentHashMap<String, String>();
        fileParams = new ConcurrentHashMap<String, FileWrapper>();
    }

    public HttpEntity buildEntity() {
        MultipartEntity multipartEntity = null;
        // With no file parameters the method returns null, even when text parameters exist.
        if(!fileParams.isEmpty()){
            multipartEntity = new MultipartEntity();
            // Add string params
            for (Map.Entry<String, String> entry : textParams.entrySet()) {
                multipartEntity.addStringPart(entry.getKey(), entry.getValue());
            }
            int currentIndex = 0;
            // With three files, lastIndex is 2 and only the third entry visited gets isLast true.
            // ConcurrentHashMap gives no fixed order, so which file is last can vary.
            int lastIndex = fileParams.entrySet().size() - 1;
            // Add file params
            for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
                FileWrapper wrapper = entry.getValue();
                if (wrapper.stream != null) {
                    boolean isLast = currentIndex == lastIndex;
                    // A wrapper without a content type goes through addFilePart, leaving the
                    // part's type to MultipartEntity.
                    if (wrapper.contentType != null) {
                        multipartEntity.addFilePartWithType(entry.getKey(), wrapper.getFileName(), wrapper.stream, wrapper.contentType, isLast);
                    } else {
                        multipartEntity.addFilePart(entry.getKey(), wrapper.getFileName(), wrapper.stream, isLast);
                    }
                }
                // Counts every entry, even one skipped for a null stream, so lastIndex and
                // currentIndex stay in step.
                currentIndex++;
            }
        }
        return multipartEntity;
    }

    /**
     * Adds a file parameter to the request.
     * @param key the unique name of the parameter
     * @param value the value of the file
     */
    public void addFile(String key,File value) {
        try {
            // The stream is opened here and only read when buildEntity writes it out.
            this.addStream(key,new FileInputStream(value),value.getName());
        } catch (FileNotFoundException e) {
            // A missing file is only printed, and no parameter is added under that key.
            e.printStackTrace();
        }
    }

    /**
     * Adds a File parameter to the request
     *
     * @param key the unique name of the parameter
     * @param stream the value of the file
     * @param fileName the name of the file
     */
    public void addStream(String key, InputStream stream, String fileName) {
        this.addStreamWithType(key, stream, fileName, null);
    }

    /**
     * Adds a file stream parameter with a content type to the request
     *
     * @param key the unique name of the parameter
     * @param stream the value of the file
     * @param fileName the name of the file
     * @param contentType the content type of the file, eg. application/json
     */
    public void addStreamWithType(String key, InputStream stream, String fileName, String contentType) {
        // Null keys or streams are silently ignored.
        if (key != null && stream != null) {
            fileParams.put(key, new FileWrapper(stream, fileName, contentType));
        }
    }

    /**
     * Adds a string parameter to the request.
     *
     * @param key The unique name of the parameter
     * @param value The value of the parameter
     */
    public void addText(String key, String value) {
        // Null keys or values are silently ignored, and ConcurrentHashMap would reject nulls
        // anyway.
        if (key != null && value != null) {
            textParams.put(key, value);
        }
    }


    /**
     * Holds an open stream together with the file name and content type that the file part needs.
     */
    private static class FileWrapper {
        public InputStream stream;
        public String fileName;
        public String contentType;

        public FileWrapper(InputStream stream, String fileName, String contentType) {
            this.stream = stream;
            this.fileName = fileName;
            this.contentType = contentType;
        }


        public String getFileName() {
            if(fileName != null) {
                return fileName;
            } else {
                // A null name becomes the fixed text "nofilename", so the part header always has a
                // file name.
                return "nofilename";
            }
        }
    }


}
