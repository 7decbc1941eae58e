/*
 * Callback with three option actions, each receiving the StudentInfo it applies to.
 */
package com.daldanor.tutor.teacher.module.main;

import com.daldanor.tutor.teacher.module.score.StudentInfo;

public interface OnContactOptionListener {
	void onFirstOption(StudentInfo studentInfo);
	void onSecondOption(StudentInfo studentInfo);
	void onThirdOption(StudentInfo studentInfo);
}
