/*
 * Callback that receives a list of selected StudentInfo entries.
 */
package com.daldanor.tutor.teacher.module.main;

import com.daldanor.tutor.teacher.module.score.StudentInfo;

import java.util.List;

public interface OnHasSelectedListener {
	void onSelected(List<StudentInfo> studentInfos);
}
