/*
 * Hosts two contact lists behind a radio group and swaps them into one child container.
 * initListeners installs the switch listener and then checks the class button, so the class list
 * is shown first. Each child fragment is created on its first selection and reused after that.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.daldanor.tutor.teacher.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.contact.ImGroupFragment;
import com.daldanor.tutor.teacher.net.req.TeacherContactsFragment;

public class NewContactsFragment extends BaseFragment {

	RadioButton classRadio;
	RadioGroup categoryGroup;
	RadioButton imRadio;

	TeacherContactsFragment classContactsFragment;
	ImGroupFragment imGroupFragment;

	View rootView;

	private void switchChildFragment(Fragment fragment) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction tx = fragmentManager.beginTransaction();
		// replace removes whatever child is in the container, so only one list is attached at a
		// time; commit applies the change later, not at once.
		tx.replace(R.id.fragment, fragment);
		tx.commit();
	}

	public void forwardTeacherInfo(TeacherInfo teacherInfo) {
		// A teacher is passed on only while the class tab is checked and its fragment exists;
		// under the IM tab the call does nothing.
		switch (categoryGroup.getCheckedRadioButtonId()){
			case R.id.rb_by_class:
				if (classContactsFragment != null){
					classContactsFragment.addSelection(teacherInfo);
				}
				break;

		}

	}

	public boolean isImSelected() {
		return imRadio.isChecked();
	}


	public void initListeners() {
		categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_by_class:
						if (classContactsFragment == null){
							classContactsFragment = new TeacherContactsFragment();
						}
						switchChildFragment(classContactsFragment);
						break;
					case R.id.rb_by_im:
						if (imGroupFragment == null){
							imGroupFragment = new ImGroupFragment();
						}
						switchChildFragment(imGroupFragment);
						break;
				}
			}
		});

		// Checked after the listener is installed, so the change reaches the listener and loads
		// the class list.
		classRadio.setChecked(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false))
			initListeners();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_new_contacts, null);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
