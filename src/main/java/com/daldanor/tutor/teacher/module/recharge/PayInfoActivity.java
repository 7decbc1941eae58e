/*
 * Displays one student's payment summary, which the previous screen passes in as the "pay_status"
 * extra. It shows grade and class, the student's name, the payment name and the total fee
 * formatted to one decimal. From here the user can open the per-item breakdown, which receives the
 * same object, or start payment, which only opens WeChat when it is installed.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.res.StudentPayDetailRes;
import com.daldanor.tutor.teacher.util.ActivityUtils;
import com.daldanor.tutor.teacher.util.Utils;

public class PayInfoActivity extends BaseActivity {

  ImageView ivBack;
  TextView tvCenter;
  Toolbar toolbar;
  TextView tvClass;
  TextView tvName;
  TextView tvPayinfoDetail;
  TextView tvPayDescTip;
  TextView tvPayDesc;
  TextView tvPayTotal;
  Button btnPay;

  private StudentPayDetailRes.StudentPayStatus payStatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_info);
    ButterKnife.inject(this);
    // Read before initView, because fillData inside initView dereferences payStatus.
    payStatus = (StudentPayDetailRes.StudentPayStatus) getIntent().getSerializableExtra("pay_status");
    initView();
  }

  @Override
  public void initView() {
    setupToolbar(toolbar, "交费");
    fillData();
  }

  private void fillData() {
    StudentInfo studentInfo = payStatus.getStudent_info();
    // Grade name and class name are joined with no separator between them.
    tvClass.setText(studentInfo.getGrade_name() + studentInfo.getClass_name());
    tvName.setText(studentInfo.getStudent_name());
    tvPayDesc.setText(payStatus.getPayment_name());
    tvPayTotal.setText(Utils.formatOneDecimal(payStatus.getAll_fee()));
  }

  public void gotoPay() {
   // Payment happens outside the app: this only launches WeChat, or otherwise asks the user to
   // install or update it.
   if (ActivityUtils.isWeChatInstalled(this)) {
     ActivityUtils.openWeChat(this);
   } else {
     showToast("请确认您已经安装好微信，且微信为最新版本");
   }
  }

  public void gotoPayInfoDetail() {
    if (payStatus == null) {
      showToast("暂无需要缴费明细");
      return;
    }
    Intent intent = new Intent(this, PayInfoDetailActivity.class);
    intent.putExtra("pay_status", payStatus);
    startActivity(intent);
  }
}
