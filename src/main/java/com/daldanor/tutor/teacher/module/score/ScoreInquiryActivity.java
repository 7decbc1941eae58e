/*
 * Screen, marked deprecated, that hosts a contacts fragment under a titled toolbar. Tapping a
 * student opens ScoreDetailActivity, and the search menu action opens SearchListActivity. onCreate
 * must set the layout before ButterKnife.inject binds the toolbar, and binding must come before
 * initView, which hands that toolbar to setupToolbar.
 */
package com.daldanor.tutor.teacher.module.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.module.ComContactsFragment;
import com.daldanor.tutor.teacher.module.contact.SearchListActivity;

@Deprecated
public class ScoreInquiryActivity extends BaseActivity {
    Toolbar toolbar;
    ComContactsFragment contactsFragment;

    @Override
    public void initView() {
        setupToolbar(toolbar, "成绩查询");

        contactsFragment = new ComContactsFragment();
        contactsFragment.setOnItemClickListener(new ComContactsFragment.OnItemClickListener() {
            @Override
            public void onItemClick(StudentInfo studentInfo) {
                // Only this activity goes into the intent; the clicked studentInfo is not passed
                // on.
                startActivity(ScoreDetailActivity.newIntent(ScoreInquiryActivity.this));
            }
        });
        // replace removes any fragment already in the container instead of stacking a second one,
        // and without a back-stack entry Back leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_container, contactsFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchListActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
