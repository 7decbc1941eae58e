/*
 * Feeds an expandable list with groups of students, where each group row and each student row
 * carries a checkbox, and tracks which students and whole groups are selected. The selection lives
 * in two shared collections: selectedStudents, matched by IM account, and selectedGroups, keyed by
 * the group object. Checking a student toggles it in selectedStudents. Checking a group toggles it
 * at once, or first fetches its students over HTTP when it has none and toggles it from the
 * callback. Clicks that change the selection report the whole list to hasSelectedListener, then
 * call notifyDataSetChanged so the rows redraw.
 */
package com.daldanor.tutor.teacher.module.main;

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
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusGroupAdapter extends BaseExpandableListAdapter {
    private List<GroupFocusInfo> groups;
    /**
     * Groups whose checkbox is on. The value is the group's position when it was added, but only
     * the key is read here.
     */
    private Map<GroupFocusInfo, Integer> selectedGroups = new HashMap<>();
    /**
     * Selected students in the order they were picked. Membership is decided by comparing
     * getIm_account values, so two objects with the same account count as one student.
     */
    private List<StudentInfo> selectedStudents = new ArrayList<>();
    private BaseActivity activity;
    /**
     * Upper bound on selectedStudents: a single add is allowed only while fewer than this many are
     * selected.
     */
    private int maxSelectCount = 100;//默认100人

    /**
     * When false, the contact buttons are hidden and disabledStudents takes effect.
     */
    private boolean showOptions = true;//是否显示操作按钮
    /**
     * Students shown checked and locked while showOptions is false. Group toggles neither add nor
     * remove them.
     */
    private List<StudentInfo> disabledStudents;//选中状态不可更改的学生

    public void setContactOptionListener(OnContactOptionListener contactOptionListener) {
        this.contactOptionListener = contactOptionListener;
    }

    /**
     * Receives clicks on the three buttons of a student row, each with that row's student.
     */
    OnContactOptionListener contactOptionListener;

    public void setHasSelectedListener(OnHasSelectedListener hasSelectedListener) {
        this.hasSelectedListener = hasSelectedListener;
    }

    /**
     * Given the full selectedStudents list after each click that changes it.
     */
    OnHasSelectedListener hasSelectedListener;

    public FocusGroupAdapter(BaseActivity activity, List<GroupFocusInfo> groups) {
        this.groups = groups;
        this.activity = activity;
    }

    public GroupFocusInfo getGroupInfo(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Throws if the group's student list is null. getChildrenCount guards that case, so the list
     * only asks for children it was told exist.
     */
    public StudentInfo getStudentInfo(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getStudentInfos().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupInfo(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose students are not loaded reports zero children, so expanding it shows
        // nothing.
        return groups.get(groupPosition).getStudentInfos() == null ? 0 : groups.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudentInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        // Rows are recycled. A new row is inflated and its holder is stored as the tag, while a
        // reused row hands back its holder. Because of this, every listener and image below is set
        // again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_student, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        final StudentInfo studentGroupFocus = getStudentInfo(groupPosition, childPosition);
        // Listeners are reattached on every bind so that they capture the student now shown in
        // this possibly reused row.
        childViewHolder.btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(contactOptionListener != null){
                    contactOptionListener.onFirstOption(studentGroupFocus);
                }
            }
        });
        childViewHolder.btnCommunicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(contactOptionListener != null){
                    contactOptionListener.onSecondOption(studentGroupFocus);
                }
            }
        });
        childViewHolder.btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(contactOptionListener != null){
                    contactOptionListener.onThirdOption(studentGroupFocus);
                }
            }
        });

        // Loads the photo cropped to a circle, showing the default avatar until it arrives.
        Glide.with(parent.getContext()).load(studentGroupFocus.getUser_photo())
                .placeholder(R.drawable.ic_user_default).bitmapTransform(new Transformation[]{new GlideCircleTransform(parent.getContext())}).
                into(childViewHolder.ivAvatar);
        childViewHolder.tvName.setText(studentGroupFocus.getStudent_name());
        // Linear search by IM account: i ends as the student's index in selectedStudents, or
        // equals size when the student is absent. With three selected and a match at index 1, i is
        // 1 and the box shows checked.
        int i = 0;
        int size = selectedStudents.size();
        for (i = 0; i < size; i++) {
            if (selectedStudents.get(i).getIm_account().equals(studentGroupFocus.getIm_account())) {
                break;
            }
        }
        if (i >= size) {
            childViewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
        } else {
            childViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
        }
        // pos and size are frozen at bind time, and the click handler uses them to choose between
        // add and remove. notifyDataSetChanged after each change rebinds the row with fresh
        // values.
        final int pos = i;
        childViewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 99 selected, 100 - 99 = 1 allows the add and the count reaches 100. With
                // 100 selected, the toast is shown and nothing changes.
                if (pos >= size) {
//                限制最多选100人
                    if (maxSelectCount - selectedStudents.size() > 0) {
                        selectedStudents.add(studentGroupFocus);
                    } else {
                        TeacherApplication.showToast("最多选择100人");
                        return;
                    }
                } else {
                    selectedStudents.remove(pos);
                }
                if (hasSelectedListener != null) {
                    hasSelectedListener.onSelected(selectedStudents);
                }
                notifyDataSetChanged();
            }
        });
        // In selection-only mode, a student found in disabledStudents is forced to checked and
        // disabled. Otherwise the box is re-enabled, because a recycled row may have been disabled
        // for another student. The loop reuses i, so i reaching disabledCount means there was no
        // match.
        if (!showOptions) {
            if (disabledStudents != null) {
                int disabledCount = disabledStudents.size();
                for (i = 0; i < disabledCount; i++) {
                    if (disabledStudents.get(i).getIm_account().equals(studentGroupFocus.getIm_account())) {
                        childViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
                        childViewHolder.ivChecked.setEnabled(false);
                        break;
                    }
                }
                if (i >= disabledCount) {
                    if (pos >= size) {
                        childViewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
                        childViewHolder.ivChecked.setEnabled(true);
                    } else {
                        childViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
                        childViewHolder.ivChecked.setEnabled(true);
                    }
                }
            }
            // Hides the row's contact buttons in selection-only mode.
            childViewHolder.layoutOption.setVisibility(View.GONE);
        }else
            childViewHolder.layoutOption.setVisibility(View.VISIBLE);
        return convertView;
    }
//加载分组学生后切换该组的选中状态
    private void loadGroupStudents(final GroupFocusInfo groupInfo, final int groupPosition) {
        // Shows a loading dialog that both callbacks dismiss. On success, the group's student list
        // is created if needed, refilled in place with the fetched list, and the group is then
        // toggled as if it had been loaded already. A failed response or an error leaves the
        // selection untouched.
        activity.showLoading("正在查询...");
        HttpApi.fetchFocusGroupStudents(String.valueOf(SpApi.getUserId()), "1", new ResponseListener<FocusGroupStudentRes>() {
            @Override
            public void onSuccess(FocusGroupStudentRes r) {
                activity.hideLoading();
                if (r.isSuccess()) {
                    if (groupInfo.getStudentInfos() == null) {
                        groupInfo.setStudentInfos(new ArrayList<StudentInfo>());
                    }
                    groupInfo.getStudentInfos().clear();
                    groupInfo.getStudentInfos().addAll(r.getData().getList());
                    toggleGroup(groupInfo, groupPosition);
                }
            }

            @Override
            public void onError(String r) {
                activity.hideLoading();
            }
        });
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final GroupFocusInfo groupInfo = getGroupInfo(groupPosition);
        ViewHolder viewHolder;
        // Same recycling scheme as the student rows, using the group holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_class, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvClassName.setText(groupInfo.getGroupName());
        // Expanded groups get the darker background and an up arrow.
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.gray_dark2);
            viewHolder.ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            convertView.setBackgroundResource(R.color.ic_shadow_gray);
            viewHolder.ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
        // The group checkbox reflects selectedGroups only, not whether every member is currently
        // selected.
        if (selectedGroups.containsKey(groupInfo)) {
            viewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
        } else {
            viewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
        }
        final int position = groupPosition;
        // A group without loaded students is fetched first, and toggleGroup then runs from the
        // network callback instead of here.
        viewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupInfo.getStudentInfos() == null || groupInfo.getStudentInfos().size() <= 0) {
                    loadGroupStudents(groupInfo, position);
                } else {
                    toggleGroup(groupInfo, position);
                }
            }
        });
        return convertView;
    }

    /**
     * If the group is selected, unselects it and removes each of its students from
     * selectedStudents, keeping students locked by disabledStudents in selection-only mode.
     * Otherwise, gathers the group's students that are neither selected nor locked, and adds them
     * only if the limit allows.
     */
    private void toggleGroup(GroupFocusInfo groupInfo, int position) {
        if (selectedGroups.containsKey(groupInfo)) {//移除
            selectedGroups.remove(groupInfo);
            List<StudentInfo> students = groupInfo.getStudentInfos();
            // Each student is looked up by IM account in selectedStudents. j equal to size means
            // the student was not selected and nothing is removed. The search restarts for each
            // student, so removing inside the loop does not skip anyone.
            for (int i = 0; i < students.size(); i++) {
                int size = selectedStudents.size();
                int j = 0;
                for (; j < size; j++) {
                    if (selectedStudents.get(j).getIm_account().equals(students.get(i).getIm_account())) {
                        break;
                    }
                }
                if (j < size) {
                    if(showOptions)selectedStudents.remove(j);
                    else{
                        if(disabledStudents != null){
                            int k = 0;
                            for(; k < disabledStudents.size(); k++){
                                if(disabledStudents.get(k).getIm_account().equals(students.get(i).getIm_account())){
                                    break;
                                }
                            }
                            if(k >= disabledStudents.size())
                                selectedStudents.remove(j);
                        }
                    }
                }
            }
        } else {//添加
            // Candidates are gathered first so the limit check can accept or refuse the group as a
            // whole.
            List<StudentInfo> itemAddedStudents = new ArrayList<>();
            List<StudentInfo> students = groupInfo.getStudentInfos();
            for (StudentInfo student : students) {
                int size = selectedStudents.size();
                int j = 0;
                for (; j < size; j++) {
                    if (selectedStudents.get(j).getIm_account().equals(student.getIm_account())) {
                        break;
                    }
                }
                if (j >= size) {
                    if (showOptions)
                        itemAddedStudents.add(student);
                    else {//判断是否在disabledStudents中，若在不加
                        if (disabledStudents != null) {
                            int k = 0;
                            for (; k < disabledStudents.size(); k++) {
                                if (disabledStudents.get(k).getIm_account().equals(student.getIm_account())) {
                                    break;
                                }
                            }
                            if (k >= disabledStudents.size())
                                itemAddedStudents.add(student);
                        }
                    }
                }
            }
            //限制最多选择100人
            if (maxSelectCount - (selectedStudents.size() +
                    itemAddedStudents.size()) > 0) {
                // Reached only when the combined count stays below maxSelectCount. With 90
                // selected and 9 new, 100 - 99 = 1 passes. With 10 new, 100 - 100 = 0 is refused.
                selectedStudents.addAll(itemAddedStudents);
            } else {
                TeacherApplication.showToast("最多选择100人");
                // Returning here skips selectedGroups.put and the listener. A refused group add
                // leaves both the selection and the group checkbox unchanged.
                notifyDataSetChanged();
                return;
            }
            // The stored position is not read anywhere in this class; getGroupView checks only the
            // key.
            selectedGroups.put(groupInfo, position);
        }
        if (hasSelectedListener != null) {
            hasSelectedListener.onSelected(selectedStudents);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Empties both selections without notifying the list or hasSelectedListener, so callers
        // must refresh the view themselves.
        if (selectedStudents != null) selectedStudents.clear();
        if (selectedGroups != null) selectedGroups.clear();
    }

    /**
     * Holds the views of one student row. The injector fills the fields from the inflated layout.
     */
    static class ChildViewHolder {

        ImageView ivChecked;
        ImageView ivAvatar;
        TextView tvName;
        TextView btnFocus;
        TextView btnSms;
        TextView btnCommunicate;
        View layoutOption;

        ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the checkbox, name and arrow views of one group row.
     */
    static class ViewHolder {
        ImageView ivChecked;
        TextView tvClassName;
        ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
