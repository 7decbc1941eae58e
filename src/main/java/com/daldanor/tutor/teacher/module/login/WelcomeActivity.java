/*
 * Shows a splash screen, refreshes the splash image from the server, then after about two seconds
 * moves on to the main screen or the login screen. initView fades the layout in, shows the image
 * saved last time and starts the splash request. Whatever that request returns, enterNextScreen
 * runs and checks on a background thread whether HxHelper reports a logged-in session. If it does,
 * local groups and conversations are loaded and the thread waits out the rest of two seconds; if
 * not, it waits two seconds. The chosen activity is then started on the UI thread and this one
 * finishes.
 */
package com.daldanor.tutor.teacher.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.SplashReq;
import com.daldanor.tutor.teacher.util.AppUtils;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.List;

public class WelcomeActivity extends BaseActivity {

    TextView tvSlogan;

    /**
     * Loaded first from the saved URL in initView, and again with the fresh URL if the splash
     * request returns one.
     */
    private ImageView ivSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadSplash() {
        HttpApi.fetchSplash(new ResponseListener<SplashReq.SplashRes>() {
            @Override
            public void onSuccess(SplashReq.SplashRes splashRes) {
                if(splashRes.isSuccess()) {
                    List<SplashReq.SplashInfo> info = splashRes.getData();
                    // An empty or missing list keeps the saved URL and the image already shown.
                    if(info != null && info.size() > 0) {
                        String url = info.get(0).getImg_url();
                        // Saves the path so the next launch can show this image at once in
                        // initView.
                        SpApi.setSplashUrl(url);
                        ImageNetHelper.loadImage("http://www.school.example/" + url, ivSplash);
                    }
                }
                // Runs even when the response is not a success, so the screen always moves on.
                enterNextScreen();
            }

            @Override
            public void onError(String s) {
                // A network error also moves on, without showing any message.
                enterNextScreen();
            }
        });
    }

    private void enterNextScreen() {
        //登录完成后才进入主界面
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread so the blocking loads and sleeps do not hold up the UI
                // thread.
                if (HxHelper.getInstance().isLoggedIn()) {
                    long start = System.currentTimeMillis();
                    // ** 免登陆情况 加载所有本地群和会话
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    // If loading took 500 ms, costTime is 500 and the thread sleeps 1500 ms. If it
                    // took 2500 ms, 2000 minus 2500 is negative and there is no sleep. Either way
                    // the splash lasts at least two seconds.
                    long costTime = System.currentTimeMillis() - start;
                    //wait
                    if (2000L - costTime > 0) {
                        try {
                            Thread.sleep(2000L - costTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // startActivity and finish are posted to the UI thread because this code runs
                    // on the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                    });

                } else {
                    try {
                        // With nothing to preload, this is a flat two-second wait; an interrupt
                        // only cuts the wait short before moving on.
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void initView() {
        View rlSplash = findViewById(R.id.rlSplash);
        ivSplash = (ImageView)findViewById(R.id.ivSplash);
        tvSlogan = (TextView)findViewById(R.id.tvSlogan);

        // Fades the splash from 30% to full opacity over 1.5 seconds, which fits inside the
        // two-second minimum before leaving.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(1500);
        rlSplash.startAnimation(alphaAnimation);

        // Appends the app's version name to the slogan text.
        tvSlogan.setText("示例家校平台" + AppUtils.getVersionName(this));
        // Empty when no splash has been saved yet; then the layout's own image stays.
        String url = SpApi.getSplashUrl();
        if(!TextUtils.isEmpty(url)) {
            ImageNetHelper.loadImage("http://www.school.example/" + url, ivSplash);
        }

        // Started only after ivSplash has been found, since the success handler loads the new
        // image into it.
        loadSplash();
    }

    @Override
    protected void applyEnterAnimation() {
    }

    @Override
    protected void applyExitAnimation() {
    }

}
