/*
 * Screen for picking male or female. initView checks the radio button that matches the stored sex,
 * and saveSex sends the choice to the server through updateSex. On a successful reply the returned
 * user info is stored, a PersonInfoActivity.SexMsg carrying the label is posted on the EventBus,
 * and the screen closes. A failed reply or a network error shows a toast and keeps the screen
 * open.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ParentUpdateInfoReq;

import org.greenrobot.eventbus.EventBus;

public class SelectedSexActivity extends BaseActivity {

    Toolbar toolbar;
    RadioGroup sexGroup;
    RadioButton manRadio;
    RadioButton femanRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_sex);
        // This must come after setContentView so the required views exist, and before initView,
        // which reads the injected fields.
        ButterKnife.inject(this);
        initView();
    }
    @Override
    public void initView() {
        setupToolbar(toolbar, "选择性别");
        // sex code 1 is male, anything else female
        if(SpApi.getSex()==1){
            manRadio.setChecked(true);
        }else{
            femanRadio.setChecked(true);
        }
    }
    public void saveSex(){
        // Sex is sent as "1" when the man button is checked and "2" otherwise. The province, city,
        // area, school and grade codes are all passed as null.
        updateSex(null, null, null, null, null, String.valueOf(manRadio.isChecked()?1:2), String.valueOf(SpApi.getStudentId()));
    }


    private void updateSex(String provinceCode, String cityCode, String areaCode, String schoolCode, String gradeCode, String sex, String student_id) {
        HttpApi.updateParentInfo(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getStudentSchoolId()),provinceCode,cityCode,areaCode,schoolCode,sex,gradeCode,student_id,null,
                new ResponseListener<ParentUpdateInfoReq.ParentUpdateInfoRes>() {

                    @Override
                    public void onSuccess(ParentUpdateInfoReq.ParentUpdateInfoRes res) {
                        hideLoading();
                        if (res.isSuccess()) {
                            SpApi.saveUserInfo(res.getData());
                            // The label is chosen from the sex re-read after saveUserInfo, so it
                            // follows the data the server returned rather than the radio button.
                            if(SpApi.getSex()==1){
                                EventBus.getDefault().post(new PersonInfoActivity.SexMsg("男"));
                            }else{
                                EventBus.getDefault().post(new PersonInfoActivity.SexMsg("女"));
                            }
                            finish();
                        } else {
                            showToast(res.getResult_desc());
                        }
                    }

                    @Override
                    public void onError(String result_desc) {
                        hideLoading();
                        showToast(result_desc);
                    }

                });
    }
}
