/*
 * Backs an expandable list in which each group is a ClassInfo and its children are that class's
 * StudentInfo entries. Group rows show the group name, with background and arrow picked by
 * expansion state; child rows show the student's name and an avatar loaded by Glide. Both row
 * kinds reuse recycled views through holders kept in the view tag. The adapter reads the caller's
 * list directly rather than a copy, so changes to it show only after notifyDataSetChanged.
 */
package com.daldanor.tutor.teacher.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.List;

public class ComByClassAdapter extends BaseExpandableListAdapter {

    List<ClassInfo> classInfos;

    public ComByClassAdapter(List<ClassInfo> classInfos) {
        this.classInfos = classInfos;
    }

    public ClassInfo getClassInfo(int groupPosition) {
        return classInfos.get(groupPosition);
    }

    /**
     * Throws if the group's student list is null, so call it only for child positions that
     * getChildrenCount counted.
     */
    public StudentInfo getStudentInfo(int groupPosition, int childPosition) {
        return classInfos.get(groupPosition).getStudentInfos().get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudentInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions within the group, so the first student of every group
        // reports id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A null convertView means no recycled row is available; the new row stores its holder in
        // the tag so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_student, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        StudentInfo studentInfo = getStudentInfo(groupPosition, childPosition);
        // The photo path is appended to a fixed base address, so a path "p/1.jpg" is fetched from
        // that base followed by "p/1.jpg", and a null path turns into the text "null". The
        // placeholder shows while loading, and into() replaces any earlier request on a recycled
        // ImageView.
        Glide.with(parent.getContext())
                .load("http://tutor.example/" + studentInfo.getUser_photo())
                .placeholder(R.drawable.ic_user_default)
                .transform(new GlideCircleTransform(parent.getContext()))
                .into(holder.ivAvatar);
        holder.tvStudentName.setText(studentInfo.getStudent_name());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group is expanded before its students arrive: with no list yet it has no children.
        return classInfos.get(groupPosition).getStudentInfos() == null ? 0 : classInfos.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getClassInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return classInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_class, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ClassInfo classInfo = getClassInfo(groupPosition);
        holder.tvClassName.setText(classInfo.getGroup_name());
        // Both branches set the background and the arrow because a recycled row may still carry
        // the other state from its previous use.
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.gray_dark2);
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            convertView.setBackgroundResource(R.color.ic_shadow_gray);
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on student rows reach a child-click listener.
        return true;
    }

    /**
     * Non-static, so each holder also keeps a reference to its adapter.
     */
    class GroupViewHolder {
        TextView tvClassName;
        ImageView ivArrow;

        public GroupViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class ChildViewHolder {
        TextView tvStudentName;
        ImageView ivAvatar;

        public ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
