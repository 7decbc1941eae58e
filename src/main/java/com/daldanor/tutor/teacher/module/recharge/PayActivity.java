/*
 * Shows a student's payment status. On creation it inflates the layout, binds the views, titles
 * the toolbar and then requests the pay detail. The response decides which of two panels is
 * visible. When a result exists it is stored in payStatus, which the pay button later hands to
 * PayInfoActivity under the "pay_status" extra.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.StudentPayDetailRes;

public class PayActivity extends BaseActivity {

  ImageView ivBack;
  TextView tvCenter;
  Toolbar toolbar;
  TextView tvNoPayinfo;
  TextView tvHasPayinfo;
  Button btnPay;
  LinearLayout layoutHasPayinfo;

  /**
   * Stays null until a successful response reports a result, and gotoPayInfo does nothing while it
   * is null.
   */
  private StudentPayDetailRes.StudentPayStatus payStatus;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay);
    // Binding must come before initView and loadData, because both of them touch the bound views.
    ButterKnife.inject(this);
    initView();
    loadData();
  }

  @Override
  public void initView() {
    setupToolbar(toolbar, "交费");
  }

  private void loadData() {
    loadPayStatus();
  }

  private void loadPayStatus() {
    // Passes the stored school id and user id as strings, with a fixed "1" as the second argument.
    // Only an is_have_result of "1" shows the panel; any other value shows the no-info text.
    HttpApi.fetchStudentPayDetail(String.valueOf(SpApi.getStudentSchoolId()), "1", String.valueOf(SpApi.getUserId()),
        new ResponseListener<StudentPayDetailRes>() {

          @Override
          public void onSuccess(StudentPayDetailRes data) {
            if ("1".equals(data.getData().getIs_have_result())) {
              payStatus = data.getData();
              layoutHasPayinfo.setVisibility(View.VISIBLE);
              tvNoPayinfo.setVisibility(View.GONE);
            } else {
              layoutHasPayinfo.setVisibility(View.GONE);
              tvNoPayinfo.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void onError(String errMsg) {
            showToast(errMsg);
          }
        });
  }

  public void gotoPayInfo() {
    if (payStatus != null) {
      Intent intent = new Intent(PayActivity.this, PayInfoActivity.class);
      intent.putExtra("pay_status", payStatus);
      startActivity(intent);
    }
  }
}
