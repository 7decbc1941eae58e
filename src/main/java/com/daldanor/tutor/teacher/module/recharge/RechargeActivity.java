/*
 * Recharge screen with a titled toolbar and two buttons. One opens WeChat if it is installed and
 * otherwise asks the user to install or update it; the other acts like the back key.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.util.ActivityUtils;

public class RechargeActivity extends BaseActivity {

  Button btnRecharge;
  Button btnBack;

  ImageView ivBack;
  TextView tvCenter;
  Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recharge);
    ButterKnife.inject(this);
    initView();
  }

  @Override
  public void initView() {
    setupToolbar(toolbar, "充值");
  }

  public void goBack() {
    // Hands off to the standard back handling, so the screen closes exactly as it would with the
    // back key.
    onBackPressed();
  }

  public void gotoWeChat() {
    if (ActivityUtils.isWeChatInstalled(this)) {
      ActivityUtils.openWeChat(this);
    } else {
      showToast("请确认您已经安装好微信，且微信为最新版本");
    }

  }
}
