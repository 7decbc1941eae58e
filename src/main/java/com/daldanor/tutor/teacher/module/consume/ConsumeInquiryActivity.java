/*
 * Screen that hosts a contact-list fragment and opens the statistics screen for a tapped student.
 * A menu action opens search.
 */
package com.daldanor.tutor.teacher.module.consume;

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
import com.daldanor.tutor.teacher.module.score.StudentInfo;

@Deprecated
public class ConsumeInquiryActivity extends BaseActivity {

	Toolbar toolbar;

	ComContactsFragment contactsFragment;

	@Override public void initView() {
		setupToolbar( toolbar, "消费查询");

		contactsFragment = new ComContactsFragment();
		contactsFragment.setOnItemClickListener(new ComContactsFragment.OnItemClickListener() {
			@Override
			public void onItemClick(StudentInfo si) {
				// The tapped StudentInfo is not put in the intent; the statistics screen takes its
				// student from SpApi.
				startActivity(ConsumeStatisticsActivity.createIntent(ConsumeInquiryActivity.this));
			}
		});
		// The fragment goes into a container inside this activity's layout, so setContentView must
		// have run first, as onCreate ensures.
		getSupportFragmentManager().beginTransaction().add(R.id
				.fragment_container, contactsFragment).commit();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consume_inquiry);
		ButterKnife.inject(this);
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_all,menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.action_search){
			startActivity(new Intent(this,SearchListActivity.class));
		}
		// The super result is returned for every item, so items this class does not handle still
		// reach the base class.
		return super.onOptionsItemSelected(item);
	}
}
