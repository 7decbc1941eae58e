/*
 * Settings screen for chat notifications, a do-not-disturb period, logout, about-us and update
 * checks. initView reads the current sound and vibration flags from the HxHelper model, and the
 * do-not-disturb switch and times from the "ease_new_msg_config" preferences. It then installs
 * listeners that write each change back to the Easemob chat options, the model or those
 * preferences. The time picker, logout and version check run from clicks wired by the injector.
 * checkVersion compares the installed version code with the server's and opens an upgrade dialog
 * when the server's is higher.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.ease.HxModel;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.CheckVersionReq;
import com.daldanor.tutor.teacher.util.AppUtils;
import com.daldanor.tutor.teacher.widget.dialog.TimeDialog;
import com.daldanor.tutor.teacher.widget.dialog.VersionUpgradeDialog;

public class SettingActivity extends BaseActivity {

    Toolbar toolbar;
    CheckBox voiceCheck;
    CheckBox shockCheck;
    CheckBox noDisturbCheck;
    TextView startDateText;
    TextView endDateText;
    LinearLayout noDisturbLayout;
    TextView versionNameText;
    /**
     * Created on first use and reused. Each opening replaces its listener, so the selected time
     * goes to whichever field the last click asked for.
     */
    private TimeDialog timeDialog;
    private VersionUpgradeDialog upgradeDialog;
    /**
     * Fetched once in initView and shared by the sound and vibration listeners, which mutate it
     * and hand it back to EMChatManager.
     */
    private EMChatOptions chatOptions;
    private HxModel hxModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "设置");
        chatOptions = EMChatManager.getInstance().getChatOptions();
        hxModel = HxHelper.getInstance().getModel();
        // The state is set before the listener is added, so restoring it does not write anything
        // back; the vibration box below follows the same order.
        voiceCheck.setChecked(hxModel.isSoundNotice());
        voiceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                chatOptions.setNoticeBySound(b);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                HxHelper.getInstance().getModel().setSoundNotice(b);
            }
        });
        shockCheck.setChecked(hxModel.isVibrateNotice());
        shockCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                chatOptions.setNoticedByVibrate(b);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                HxHelper.getInstance().getModel().setVibrateNotice(b);
            }
        });
        // This listener is added before the saved value is restored below. If that value is true,
        // setChecked fires it, rewriting true and fading the layout in. If it is false, nothing
        // fires and the layout keeps the visibility its XML gives it.
        noDisturbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getSharedPreferences("ease_new_msg_config", MODE_PRIVATE).edit()
                        .putBoolean("close_sound_shock", b).commit();
                if (b) {
                    showNoDisturbLayout();
                } else {
                    hideNoDisturbLayout();
                }
            }
        });
        SharedPreferences sp = getSharedPreferences("ease_new_msg_config", MODE_PRIVATE);
        boolean b = sp.getBoolean("close_sound_shock", false);
        noDisturbCheck.setChecked(b);
        // Empty text is shown when no time has been chosen yet.
        startDateText.setText(sp.getString("new_msg_start", ""));
        endDateText.setText(sp.getString("new_msg_end", ""));
        versionNameText.setText(AppUtils.getVersionName(this));
    }

    public void showStartTimePicker() {
        showTimePicker(0);
    }

    public void showEndTimePicker() {
        showTimePicker(1);
    }

    // type 1 edits the end time, any other value the start time
    private void showTimePicker(final int type) {
        if (timeDialog == null) {
            timeDialog = new TimeDialog(this);
        }
        timeDialog.setOnTimeSelectedListener(new TimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String am, String hour, String minute) {
                SharedPreferences.Editor edit = getSharedPreferences("ease_new_msg_config", MODE_PRIVATE).edit();
                if (type == 1) {
                    // The text is am, hour, ":" and minute joined without spaces; for example
                    // "PM", "8" and "05" give "PM8:05". The same string goes to the view and to
                    // the preference.
                    endDateText.setText(am + hour + ":" + minute);
                    edit.putString("new_msg_end", am + hour + ":" + minute);
                } else {
                    startDateText.setText(am + hour + ":" + minute);
                    edit.putString("new_msg_start", am + hour + ":" + minute);
                }
                // commit writes synchronously, so the new time is already stored when initView
                // next reads it.
                edit.commit();
            }
        });
        timeDialog.show();
    }

    private void showNoDisturbLayout() {
        // The layout is made visible first so the fade-in can be seen.
        noDisturbLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        noDisturbLayout.startAnimation(animation);
    }

    private void hideNoDisturbLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is hidden only when the fade-out finishes. Setting GONE before
                // starting the animation would remove the layout with no visible fade.
                noDisturbLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        noDisturbLayout.startAnimation(animation);
    }

    public void logout() {
        HxHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The caller gets RESULT_OK, with the launching intent returned as data.
                Intent data = getIntent();
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(int i, String s) {
                // On failure the SDK's message is shown and the screen stays open.
                showToast(s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public void aboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    public void checkVersion() {
        showLoading("正在检查新版本信息...");
        // Read before the request and captured as final so the callback can compare it.
        final int versionCode = AppUtils.getVersionCode(TeacherApplication.getInstance().getApplicationContext());
        HttpApi.checkVersion("1", new ResponseListener<CheckVersionReq.CheckVersionRes>() {
            @Override
            public void onSuccess(CheckVersionReq.CheckVersionRes res) {
                hideLoading();
                if (res.isSuccess()) {
                    CheckVersionReq.VersionInfo versionInfo = res.getData();
                    // A successful reply without data is treated as already up to date.
                    if (versionInfo == null) {
                        showToast("已经是最新版本");
                    } else {
                        int serverVc = versionInfo.getVersion_code();
                        boolean isForceUpdate = versionInfo.getStatus() == 1;
                        // Only a strictly higher server code shows the dialog: an installed 5
                        // against a server 6 opens it, while against a server 5 it shows the
                        // up-to-date toast. Status 1 makes the dialog a forced update.
                        if(versionCode < serverVc){
                            if(upgradeDialog == null){
                                upgradeDialog = new VersionUpgradeDialog(SettingActivity.this);
                            }
                            upgradeDialog.setDownloadUrl(versionInfo.getVersion_url());
                            upgradeDialog.setLatestVersion(versionInfo.getVersion_no());
                            upgradeDialog.setMessage(versionInfo.getUpdate_content());
                            upgradeDialog.setForceUpdate(isForceUpdate);
                            upgradeDialog.show();
                        }else{
                            showToast("已经是最新版本");
                        }
                    }
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String result_desc) {
                // A network error only hides the loading indicator; no message is shown.
                hideLoading();
            }
        });
    }
}
