package com.daldanor.tutor.teacher.module.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.score.StudentInfo;

import java.util.List;

/**
 * Student search results: the name and the grade and class of each student. It shows the list it
 * is given, so changes show after notifyDataSetChanged.
 */
public class SearchListAdapter extends BaseAdapter {

    private List<StudentInfo> students;

    public SearchListAdapter(List<StudentInfo> students) {
        this.students = students;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_student, null);
        }
        StudentInfo student = students.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(student.getStudent_name());
        ((TextView) convertView.findViewById(R.id.tv_class_name)).setText(student.getGrade_name() + student.getClass_name());
        return convertView;
    }
}
