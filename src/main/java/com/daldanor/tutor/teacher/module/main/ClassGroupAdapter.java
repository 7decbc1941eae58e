/*
 * Backs an expandable list in which each group is a class and each child is a student, and tracks
 * a multi-selection of students capped at maxSelectCount. Selection state lives in two
 * collections: selectedStudents, which is matched by im_account, and selectedClasses, which marks
 * class headers whose whole roster was toggled. Tapping a class check first loads that class's
 * students from the server when none are held, then toggleClassSelection adds or removes the whole
 * roster. Tapping a student check toggles that one student. Every change reports the selected list
 * to hasSelectedListener and calls notifyDataSetChanged, so all rows rebind from the two
 * collections.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassGroupAdapter extends BaseExpandableListAdapter {
    private List<ClassInfo> classes;
    /**
     * Maps each selected class to the group position it was selected at; only its keys are read
     * here, to draw the header check.
     */
    private Map<ClassInfo, Integer> selectedClasses = new HashMap<ClassInfo, Integer>();
    /**
     * Ordered list of selected students. Membership is decided by equal im_account, not by object
     * identity, so a reloaded StudentInfo still matches.
     */
    private List<StudentInfo> selectedStudents = new ArrayList<>();
    /**
     * Upper bound on selectedStudents.size(), enforced by both the class toggle and the
     * single-student toggle.
     */
    private int maxSelectCount = 100;
    /**
     * When true, rows show the contact options and disabledStudents is ignored. When false, the
     * options are hidden and disabled students are drawn checked but locked.
     */
    private boolean checkMode = true;
    private BaseActivity activity;
    /**
     * While checkMode is false, a class toggle never adds or removes the students matched here by
     * im_account.
     */
    private List<StudentInfo> disabledStudents;


    public ClassGroupAdapter(BaseActivity activity, List<ClassInfo> classes) {
        this.classes = classes;
        this.activity = activity;
    }

    OnContactOptionListener contactOptionListener;
    OnHasSelectedListener hasSelectedListener;

    /**
     * Flips a whole class. If the class is marked, its students are removed from selectedStudents;
     * otherwise every student not yet selected is gathered first and added only if the total stays
     * within maxSelectCount. Requires classInfo to already hold its student list.
     */
    private void toggleClassSelection(ClassInfo classInfo, int groupPosition) {
        if(selectedClasses.containsKey(classInfo)) {
            selectedClasses.remove(classInfo);
            for(StudentInfo studentInfo : classInfo.getStudentInfos()) {
                // Linear search: i ends at the student's index in selectedStudents, or at
                // selectCount when the student is absent.
                int i = 0;
                int selectCount = selectedStudents.size();
                for(; i < selectCount; i++) {
                    if(selectedStudents.get(i).getIm_account().equals(studentInfo.getIm_account())) {
                        break;
                    }
                }
                if(i < selectCount) {
                    // Removal is by an index found afresh for each student, so earlier removals in
                    // this loop cannot leave a stale index.
                    if(checkMode) {
                        selectedStudents.remove(i);
                    } else{
                        // Outside checkMode a student is removed only when disabledStudents is set
                        // and does not contain that student; with disabledStudents null, nothing
                        // is removed.
                        if(disabledStudents != null) {
                            int j = 0;
                            int count = disabledStudents.size();
                            for(; j < count; j++) {
                                if(disabledStudents.get(j).getIm_account().equals(studentInfo.getIm_account())) {
                                    break;
                                }
                            }
                            if(j >= count) {
                                selectedStudents.remove(i);
                            }
                        }
                    }

                }
            }
        } else {
            // Candidates are staged in tempStudents so the limit check can reject the whole class
            // at once and leave the selection untouched.
            List<StudentInfo> tempStudents = new ArrayList<>();
            for(StudentInfo studentInfo : classInfo.getStudentInfos()) {
                int i = 0;
                int selectCount = selectedStudents.size();
                for(; i < selectCount; i++) {

                    if(selectedStudents.get(i).getIm_account().equals(studentInfo.getIm_account())) {
                        break;
                    }
                }
                if(i >= selectCount) {
                    if(checkMode) {
                        tempStudents.add(studentInfo);
                    } else {
                        if(disabledStudents != null) {
                            int j = 0;
                            int count = disabledStudents.size();
                            for(; j < count; j++) {
                                if(disabledStudents.get(j).getIm_account().equals(studentInfo.getIm_account())) {
                                    break;
                                }
                            }
                            if(j >= count) {
                                tempStudents.add(studentInfo);
                            }
                        }
                    }


                }
            }
            // Example: 94 selected plus 6 new gives 100, and 100 - 100 = 0 passes. 95 plus 6 gives
            // -1, so a toast appears, the class stays unmarked and the listener is not called.
            if(maxSelectCount - (selectedStudents.size() + tempStudents.size()) < 0) {
                TeacherApplication.showToast("最多选择100人");
                return;
            }
            selectedStudents.addAll(tempStudents);
            // The class is marked even when all its students were already selected and
            // tempStudents is empty.
            selectedClasses.put(classInfo, groupPosition);
        }
        // The listener receives the live selectedStudents list itself, so it also reflects later
        // changes.
        if(hasSelectedListener != null) {
            hasSelectedListener.onSelected(selectedStudents);
        }
        notifyDataSetChanged();
    }

    /**
     * Fetches a class's students for the current user, stores them on classInfo and then toggles
     * the class. The class id is taken from classes.get(groupPosition), so groupPosition must
     * still index the same class. A response that is not isSuccess only hides the loading
     * indicator.
     */
    private void loadClassStudents(final ClassInfo classInfo, final int groupPosition) {
        activity.showLoading("正在加载...");
        HttpApi.fetchClassGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(classes.get(groupPosition).getClass_id()),  new ResponseListener<ClassGroupStudentRes>() {
            @Override
            public void onSuccess(ClassGroupStudentRes res) {
                activity.hideLoading();
                if(res.isSuccess()) {
                    // The students stay on classInfo, so later taps toggle without fetching again
                    // unless the list came back empty.
                    classInfo.setStudentInfos(res.getData().getList());
                    toggleClassSelection(classInfo, groupPosition);
                }
            }

            @Override
            public void onError(String message) {
                activity.hideLoading();
                TeacherApplication.showToast(message);
            }
        });


    }
    public ClassInfo getClassAt(int index) {
        return classes.get(index);
    }

    public StudentInfo getStudentAt(int groupIndex, int index) {
        return classes.get(groupIndex).getStudentInfos().get(index);
    }

    /**
     * Empties both selection collections without calling hasSelectedListener or
     * notifyDataSetChanged; the caller must refresh the list to redraw the checks.
     */
    public void clearSelection() {
        if (selectedStudents != null) {
            selectedStudents.clear();
        }

        if (selectedClasses != null) {
            selectedClasses.clear();
        }
    }

    public void setContactOptionListener(OnContactOptionListener contactOptionListener) {
        this.contactOptionListener = contactOptionListener;
    }

    public void setHasSelectedListener(OnHasSelectedListener hasSelectedListener) {
        this.hasSelectedListener = hasSelectedListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudentAt(groupPosition, childPosition);
    }

    /**
     * Ids are simply the positions, which hasStableIds declares stable.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A row is inflated once and its holder is kept in the view tag; recycled rows reuse that
        // holder.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final StudentInfo student = getStudentAt(groupPosition, childPosition);

        // Listeners are reassigned on every bind, because a recycled row would otherwise act on
        // the student it showed last.
        childViewHolder.btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contactOptionListener != null) {
                    contactOptionListener.onFirstOption(student);
                }
            }
        });
        childViewHolder.btnCommunicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contactOptionListener != null) {
                    contactOptionListener.onSecondOption(student);
                }
            }
        });
        childViewHolder.btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contactOptionListener != null) {
                    contactOptionListener.onThirdOption(student);
                }
            }
        });

        // The avatar loads circle-cropped, and the default user icon shows until the photo
        // arrives.
        Glide.with(parent.getContext())
                .load(student.getUser_photo())
                .placeholder(R.drawable.ic_user_default)
                .bitmapTransform(new Transformation[]{new GlideCircleTransform(parent.getContext())})
                .into(childViewHolder.ivAvatar);
        childViewHolder.tvName.setText(student.getStudent_name());


        // Same im_account search as in toggleClassSelection: i is the student's index in
        // selectedStudents, or selectCount when absent.
        int i = 0;
        final int selectCount = selectedStudents.size();
        for(; i < selectCount; i++) {
            if(selectedStudents.get(i).getIm_account().equals(student.getIm_account())) {
                break;
            }
        }
        if(i >= selectCount) {
            childViewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
        } else {
            childViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
        }
        // selectedIndex and selectCount are captured at bind time. Every change ends in
        // notifyDataSetChanged, so rows rebind before the next tap and the captured index matches
        // the current list.
        final int selectedIndex = i;
        childViewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedIndex >= selectCount) {
                    // Example: with 99 selected, 100 - 99 = 1 lets the student in; with 100
                    // selected the result is 0 and the tap is refused.
                    if(maxSelectCount - selectedStudents.size() <= 0) {
                        TeacherApplication.showToast("最多选择100人");
                        return;
                    }
                    selectedStudents.add(student);
                } else {
                    // Single-student toggles never touch selectedClasses, so a class header can
                    // stay checked after one of its students is removed.
                    selectedStudents.remove(selectedIndex);
                }
                if(hasSelectedListener != null) {
                    hasSelectedListener.onSelected(selectedStudents);
                }
                notifyDataSetChanged();
            }
        });

        // Outside checkMode a disabled student is shown checked and locked, and any other student
        // is enabled with its actual state. If disabledStudents is null, the check keeps the image
        // set above.
        if(!checkMode) {

            if(disabledStudents != null) {
                int j = 0;
                int disabledSelectCount = disabledStudents.size();
                for(; j < disabledSelectCount; j++) {
                    if(disabledStudents.get(j).getIm_account().equals(student.getIm_account())) {
                        childViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
                        childViewHolder.ivChecked.setEnabled(false);
                        break;
                    }
                }

                if(j >= disabledSelectCount) {
                    if(i >= selectCount) {
                        childViewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
                        childViewHolder.ivChecked.setEnabled(true);
                    } else {
                        childViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
                        childViewHolder.ivChecked.setEnabled(true);
                    }
                }
            }

            childViewHolder.layoutOption.setVisibility(View.GONE);
        } else {
            childViewHolder.layoutOption.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A class whose students are not loaded yet has no children.
        return classes.get(groupPosition).getStudentInfos() == null ? 0 : classes.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getClassAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return classes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ClassInfo classInfo = getClassAt(groupPosition);
        // The header shows the name and the count; for example, group_name "A" with people_count
        // 32 shows "A[32]".
        viewHolder.tvClassName.setText(classInfo.getGroup_name() + "[" + classInfo.getPeople_count() + "]");
        // Both branches set the background and the arrow, because the row may be recycled from the
        // other state.
        if(isExpanded) {
            convertView.setBackgroundResource(R.color.gray_dark2);
            viewHolder.ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_frame_bottom_light_gray);
            viewHolder.ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }

        // The header check reflects only selectedClasses, not whether every student of the class
        // is selected.
        if(selectedClasses.containsKey(classInfo)) {
            viewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
        } else {
            viewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
        }
        viewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty roster triggers a server fetch that toggles once loaded, so a
                // class with no students fetches again on every tap.
                if(classInfo.getStudentInfos() == null || classInfo.getStudentInfos().size() <= 0) {
                    loadClassStudents(classInfo, groupPosition);
                } else {
                    toggleClassSelection(classInfo, groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The fields are package-private because ButterKnife's generated
     * ClassGroupAdapter$ViewHolder$$ViewInjector assigns them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_checked)
        ImageView ivChecked;
        @InjectView(R.id.tv_class_name)
        TextView tvClassName;
        @InjectView(R.id.iv_arrow)
        ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The fields are package-private because the generated
     * ClassGroupAdapter$ChildViewHolder$$ViewInjector assigns them directly.
     */
    static class ChildViewHolder {
        @InjectView(R.id.iv_checked)
        ImageView ivChecked;
        @InjectView(R.id.iv_avatar)
        ImageView ivAvatar;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.btn_focus)
        TextView btnFocus;
        @InjectView(R.id.btn_sms)
        TextView btnSms;
        @InjectView(R.id.btn_communicate)
        TextView btnCommunicate;
        @InjectView(R.id.layout_option)
        View layoutOption;
        ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
