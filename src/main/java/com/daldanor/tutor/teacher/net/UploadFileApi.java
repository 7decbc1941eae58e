/*
 * Uploads picture files as one multipart POST on a background thread and reports back on the main
 * thread. Each PictureItem's source image is decoded and written out again by
 * ImageUtils.saveBitmap, and the returned paths become the parts. The call sends those parts plus
 * a business_type text field to the upload endpoint. On status 200 with result_code "0", the
 * "data" array becomes a list of URL strings passed to listener.onSuccess. Every other outcome,
 * including any exception, calls listener.onError with a fixed message. The files at the saved
 * paths are deleted in every branch once the request has finished.
 */
package com.daldanor.tutor.teacher.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daldanor.tutor.teacher.module.alumni.PictureItem;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.util.ImageUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class UploadFileApi {

    public static void uploadPictures(final List<PictureItem> pictures,final String businessType,final ResponseListener listener) {
        // The network call blocks, so it runs on a fresh thread; uploadPictures itself returns at
        // once without waiting.
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                List<File> files=new ArrayList<File>();
                for (int i=0;i<pictures.size();i++){
                    PictureItem item=pictures.get(i);
                    File file=new File(item.sourcePic);
                    Bitmap bitmap=ImageUtils.decodeBitmapFile(item.sourcePic);
                    // The part is built from the path saveBitmap returns, not from item.sourcePic,
                    // so later deletes act on the saved files.
                    String url=ImageUtils.saveBitmap(bitmap, file.getName());
                    file=new File(url);
                    files.add(file);
                }
                // Binds to the main looper so each listener callback runs on the UI thread, never
                // on this worker thread.
                final Handler handler=new Handler(Looper.getMainLooper());
                try{
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://api.example/api-client-interface/file/upload");
                    MultipartEntity entity=new MultipartEntity();
                    for (int i=0;i<files.size();i++){
                        FileBody cbFile = new FileBody(files.get(i));
                        // Each file part is named after its own file name, so two files with the
                        // same name give two parts under one name.
                        FormBodyPart part=new FormBodyPart(files.get(i).getName(),cbFile);
                        entity.addPart(part);
                    }
                    FormBodyPart part=new FormBodyPart("business_type",new StringBody(businessType, Charset.defaultCharset()));
                    entity.addPart(part);
                    httpPost.setEntity(entity);
                    HttpResponse response=httpClient.execute(httpPost);
                    // Only status 200 reads the body; any other status skips parsing and goes
                    // straight to the generic error.
                    if ( response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        // Deletes the files before the body is parsed, so a parse failure below
                        // still leaves no saved copies behind.
                        for (int i=0;i< files.size();i++){
                            files.get(i).delete();
                        }
                        String result=EntityUtils.toString(response.getEntity(),"utf-8");
                        Log.i("upload file",result);
                        JSONObject jsonObject=new JSONObject(result);
                        String result_code=jsonObject.optString("result_code");
                        // The server signals success with result_code "0", the same rule
                        // BaseRes.isSuccess uses for Gson responses.
                        if ("0".equals(result_code)){
                            final JSONArray array=jsonObject.getJSONArray("data");
                            if (array != null) {
                                final List<String> list=new ArrayList<String>();
                                // Copies every entry as a string in server order; for example, a
                                // two-element array gives a two-element list passed to onSuccess.
                                for (int i=0;i<array.length();i++){
                                    String url=array.getString(i);
                                    list.add(url);
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess(list);
                                    }
                                });
                            }else{
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError("服务端数据错误,请重试");
                                    }
                                });
                            }
                        }else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("上传错误,请重试");
                                }
                            });
                        }
                    }else{
                        // A non-200 status gets the same cleanup as success, so the saved files
                        // never outlive the request.
                        for (int i=0;i< files.size();i++){
                            files.get(i).delete();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("上传错误,请重试");
                            }
                        });
                    }
                }catch (Exception e){
                    // Any exception during building, sending or parsing lands here, including a
                    // JSONException from a missing "data" key.
                    for (int i=0;i< files.size();i++){
                        files.get(i).delete();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("上传错误,请重试");
                        }
                    });
                }


            }
        };
        thread.start();
    }
}
