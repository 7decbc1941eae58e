/*
 * Drives an expandable list whose groups are IsHandlerRes.HanderInfo entries, each expanding into
 * its StudentInfo list. Group ids come from each entry's handling status rather than its position,
 * while child ids remain positions. Rows are recycled through holders kept in the view tag; group
 * rows show the group name with expansion styling, child rows the student's name and an avatar
 * loaded from the photo value exactly as given. All lookups index the caller's list directly, so a
 * bad position throws IndexOutOfBoundsException.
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
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.List;

public class ComByIsHandlerAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list itself, so edits the caller makes show up after
     * notifyDataSetChanged.
     */
    List<IsHandlerRes.HanderInfo> handerInfos;


    public ComByIsHandlerAdapter(List<IsHandlerRes.HanderInfo> handerInfos) {
        this.handerInfos = handerInfos;
    }

    /**
     * Fails with a NullPointerException while a group's student list is still null;
     * getChildrenCount keeps the list view from asking for such children.
     */
    public StudentInfo getStudentInfo(int groupPosition, int childPosition) {
        return handerInfos.get(groupPosition).getStudentInfos().get(childPosition);
    }

    public IsHandlerRes.HanderInfo getHanderInfo(int groupPosition) {
        return handerInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudentInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child's position is its id, so the same id recurs in every group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // Only a fresh inflate creates a holder; a recycled row already has one stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_student, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        StudentInfo studentInfo = getStudentInfo(groupPosition, childPosition);
        // The photo value is handed to Glide unchanged, with no base address prepended, so it must
        // already be a complete source; the placeholder shows until the load completes.
        Glide.with(parent.getContext())
                .load(studentInfo.getUser_photo())
                .placeholder(R.drawable.ic_user_default)
                .transform(new GlideCircleTransform(parent.getContext()))
                .into(holder.ivAvatar);
        holder.tvStudentName.setText(studentInfo.getStudent_name());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group is expanded before its students arrive: with no list yet it has no children.
        return handerInfos.get(groupPosition).getStudentInfos() == null ? 0 : handerInfos.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getHanderInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return handerInfos.size();
    }

    /**
     * For example, a group at position 2 whose handling status is 0 reports id 0, not 2.
     */
    @Override
    public long getGroupId(int groupPosition) {
        // The handling status keys the group (the students' request sends it), so an id stays with
        // its group when the list is reordered, as hasStableIds claims.
        return handerInfos.get(groupPosition).getIs_handle();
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
        IsHandlerRes.HanderInfo handerInfo = getHanderInfo(groupPosition);
        holder.tvClassName.setText(handerInfo.getGroup_name());
        // Both states set background and arrow so a reused row never keeps the previous group's
        // styling.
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
        // Returning true allows child-click listeners to fire for student rows.
        return true;
    }

    /**
     * An inner class, so every holder keeps a reference to the enclosing adapter.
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
