/*
 * Renames a group: a caller builds the launch intent with newIntent, onCreate reads the group id
 * and old name and fills the field, and save sends the trimmed new name. When the server replies
 * "ok", the name goes back under "group_name" with RESULT_OK, for the caller to read with
 * getGroupName.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImGroupUpdateNameReq;

public class UpdateGroupNameActivity extends BaseActivity {

    Toolbar toolbar;

    EditText editGroupName;

    private String groupId;
    private String oldGroupName;

    /**
     * The extra keys set here must match the ones onCreate reads.
     */
    public static Intent newIntent(Activity activity, String tutorGroupId, String oldGroupName) {
        Intent intent = new Intent(activity, UpdateGroupNameActivity.class);
        intent.putExtra("old_group_name", oldGroupName);
        intent.putExtra("tutor_group_id", tutorGroupId);
        return intent;
    }

    /**
     * Reads the key that save puts on the result intent after a successful rename.
     */
    public static String getGroupName(Intent intent) {
        return intent.getStringExtra("group_name");
    }

    @Override
    public void initView() {
        //初始化视图
        setupToolbar(toolbar, "修改群名称");
        //初始化数据
        if (!TextUtils.isEmpty(oldGroupName)) {
            editGroupName.setText(oldGroupName);
            // Puts the cursor after the old name so typing continues from its end.
            editGroupName.setSelection(oldGroupName.length());
        }
    }

    /**
     * Clears only the field; nothing is sent until save is pressed.
     */
    public void deleteAll() {
        editGroupName.setText("");
    }

    public void save() {

        // Trimming makes a blank or whitespace-only entry count as empty, so it gets the prompt
        // instead of a request.
        final String name = editGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入新的群名称");
        } else {
            showLoading("正在保存...");
            HttpApi.updateImGroupName(name, groupId, new ResponseListener<ImGroupUpdateNameReq.ImGroupUpdateNameRes>() {
                @Override
                public void onSuccess(ImGroupUpdateNameReq.ImGroupUpdateNameRes t) {
                    hideLoading();
                    if (t.isSuccess() && "ok".equals(t.getData())) {
                        showToast("修改群名称成功");
                        //设置结果，并关闭
                        Intent intent = getIntent();
                        intent.putExtra("group_name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(t.getResult_desc());
                    }
                }

                @Override
                public void onError(String error) {
                    // On failure only the loading indicator is hidden; the screen stays open with
                    // the typed name.
                    hideLoading();
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_group_name);
        ButterKnife.inject(this);
        // Both extras are read before initView, which fills the field from oldGroupName.
        groupId = getIntent().getStringExtra("tutor_group_id");
        oldGroupName = getIntent().getStringExtra("old_group_name");
        initView();
    }
}
