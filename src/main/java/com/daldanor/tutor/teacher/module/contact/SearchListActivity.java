/*
 * Searches students by keyword and returns the one the user taps to the screen that opened this
 * one. The hardware Enter key and the keyboard's search action both run the same empty-text check
 * and then call search. Search sends the keyword with the current user id, refills the shared
 * students list with the results and refreshes the adapter built on that list. Tapping a row puts
 * the chosen StudentInfo into the starting intent under "contact_info" and finishes with
 * RESULT_OK.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.SearchStudentReq;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements View.OnKeyListener ,TextView.OnEditorActionListener{

    EditText editSearch;
    ListView listView;
    SearchListAdapter adapter;

    /**
     * The adapter holds this same list, which is why search clears and refills it in place rather
     * than assigning a new list.
     */
    List<StudentInfo> students = new ArrayList<>();

    private void initViews(){

    }
    private void search(){
        String msg = editSearch.getText().toString().trim();
        // The loading dialog is hidden on both success and error; a response that does not report
        // success leaves the previous results on screen.
        showLoading("正在查找...");
        // The trimmed keyword is sent along with the user id converted to text.
        HttpApi.searchStudent(msg, String.valueOf(SpApi.getUserId()), "1", new ResponseListener<SearchStudentReq.SearchStudentRes>() {
            @Override
            public void onSuccess(SearchStudentReq.SearchStudentRes response) {
                hideLoading();
                if(response.isSuccess()){
                    students.clear();
                    students.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(String errorMsg) {
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        adapter = new SearchListAdapter(students);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent that started this screen is reused as the result, with the picked
                // student added to it.
                Intent intent = getIntent();
                intent.putExtra("contact_info",students.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        editSearch.setOnKeyListener(this);
        editSearch.setOnEditorActionListener(this);
    }

    public void back(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.inject(this);
        initView();
        initViews();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled, so the matching key-up does not start a second
        // search. Empty input shows a toast and returns false, leaving the key to default
        // handling.
        if (v.getId() == R.id.edit_search && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(TextUtils.isEmpty(editSearch.getText().toString().trim())){
                showToast("请输入关键字");
            }
            else {
                search();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Applies the same empty check to the keyboard's search action and returns true only when
        // a search was started.
        if (v.getId() == R.id.edit_search && actionId == EditorInfo.IME_ACTION_SEARCH) {
            if(TextUtils.isEmpty(editSearch.getText().toString().trim())){
                showToast("请输入关键字");
            }
            else {
                search();
                return true;
            }
        }
        return false;
    }
}
