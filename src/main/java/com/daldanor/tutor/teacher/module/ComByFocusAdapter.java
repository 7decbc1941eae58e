/*
 * Adapts a list of GroupFocusInfo entries to an expandable list, each group expanding into its
 * StudentInfo list. getChildrenCount treats a missing student list as empty, while every other
 * accessor indexes straight into the caller's list, so a position outside it throws
 * IndexOutOfBoundsException. Rows are recycled with holders stored in the view tag: group rows
 * show the group name and expansion styling, child rows the student's name and an avatar passed
 * through GlideCircleTransform.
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
import com.bumptech.glide.load.Transformation;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.List;

public class ComByFocusAdapter extends BaseExpandableListAdapter {

    /**
     * Assigned only in the constructor and never copied, so changes the owner makes to this list
     * appear after notifyDataSetChanged.
     */
    private List<GroupFocusInfo> groupFocusInfos;

    public ComByFocusAdapter(List<GroupFocusInfo> groupFocusInfos) {
        this.groupFocusInfos = groupFocusInfos;
    }

    public GroupFocusInfo getGroupFocusInfo(int groupPosition) {
        return groupFocusInfos.get(groupPosition);
    }

    public StudentInfo getStudentInfo(int groupPosition, int childPosition) {
        // This method is reached only for child positions below getChildrenCount, so a null list
        // never gets here.
        return groupFocusInfos.get(groupPosition).getStudentInfos().get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudentInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions: the second student of any group reports 1, and getGroupId likewise
        // reports each group's index.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // Without a recycled row a new one is inflated and its holder kept in the tag; a reused
        // row just reads that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_student, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        StudentInfo studentInfo = getStudentInfo(groupPosition, childPosition);
        // The photo path is joined to a fixed base address, so "p/1.jpg" becomes that base plus
        // "p/1.jpg" and a null path the text "null". bitmapTransform applies the given
        // transformations to the decoded bitmap; the array here holds one, and the placeholder
        // shows until the load completes.
        Glide.with(parent.getContext())
                .load("http://tutor.example/" + studentInfo.getUser_photo())
                .placeholder(R.drawable.ic_user_default)
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(parent.getContext())})
                .into(holder.ivAvatar);
        holder.tvStudentName.setText(studentInfo.getStudent_name());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same null-to-zero guard as in the other lookups: a group whose student list has not been
        // set expands to nothing.
        return groupFocusInfos.get(groupPosition).getStudentInfos() == null ? 0 : groupFocusInfos.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupFocusInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupFocusInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupFocusInfo groupFocusInfo = getGroupFocusInfo(groupPosition);
        holder.tvClassName.setText(groupFocusInfo.getGroupName());
        // Each branch sets both background and arrow, since a recycled row may arrive styled for
        // the opposite state.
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
        // True so a child-click listener receives taps on student rows.
        return true;
    }

    /**
     * Static holders keep no reference to the adapter; ButterKnife fills their package-private
     * fields when they are built.
     */
    static class ViewHolder {
        TextView tvClassName;
        ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ChildViewHolder {
        ImageView ivAvatar;
        TextView tvStudentName;

        ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
