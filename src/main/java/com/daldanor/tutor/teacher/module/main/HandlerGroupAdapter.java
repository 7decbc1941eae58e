/*
 * Drives a two-level expandable list of handler groups and their students, and tracks a
 * multi-selection capped at 100 students. Group rows toggle a whole group through
 * toggleGroupSelection; when the group's student list is empty, the students are first loaded from
 * the server. Child rows toggle single students and expose three contact buttons that forward to
 * OnContactOptionListener. Selection lives in selectedStudents, matched by IM account, and in
 * selectedGroups; every accepted change reports the whole list to OnHasSelectedListener and calls
 * notifyDataSetChanged so rows redraw. When selectable is false, students in disabledStudents are
 * drawn checked and locked, and contact options are hidden.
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
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerGroupAdapter extends BaseExpandableListAdapter {
    /**
     * One entry per group row; a group's student list may be null or empty until loadGroupStudents
     * fills it.
     */
    private List<IsHandlerRes.HanderInfo> groups;
    /**
     * Groups whose check icon is on, mapped to the position they were selected at. Lookup relies
     * on HanderInfo's equals and hashCode. Single-student taps never add or remove entries here.
     */
    private Map<IsHandlerRes.HanderInfo, Integer> selectedGroups = new HashMap<>();
    /**
     * Students currently picked, in pick order. Identity is the IM account string, so two objects
     * with the same account count as one selection. The listener receives this same list object.
     */
    private List<StudentInfo> selectedStudents = new ArrayList<>();
    OnContactOptionListener contactOptionListener;
    OnHasSelectedListener hasSelectedListener;
    /**
     * Upper bound on the size of selectedStudents, enforced by both the group toggle and the
     * single-student toggle.
     */
    private int maxSelectCount = 100;
    BaseActivity activity;
    /**
     * When true, contact options stay visible and every check icon is active. When false, the
     * options are hidden and students found in disabledStudents are locked.
     */
    private boolean selectable = true;

    // Students shown as checked and locked when the adapter is not selectable
    private List<StudentInfo> disabledStudents;


    /**
     * Keeps the caller's group list itself. The activity supplies the loading dialog and toasts
     * used by loadGroupStudents.
     */
    public HandlerGroupAdapter(BaseActivity activity, List<IsHandlerRes.HanderInfo> groups) {
        this.groups = groups;
        this.activity = activity;
    }

    /**
     * Expects the group's student list to be loaded; with a null list this call throws.
     */
    public StudentInfo getStudentInfo(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getStudentInfos().get(childPosition);
    }

    public IsHandlerRes.HanderInfo getGroupInfo(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Empties both selection stores without notifying the listener or refreshing rows, so the
     * caller must call notifyDataSetChanged to redraw the check icons.
     */
    public void clearSelection() {
        if (selectedStudents != null)
            selectedStudents.clear();
        if (selectedGroups != null)
            selectedGroups.clear();
    }


    /**
     * Flips one group. A selected group is unselected and its members are removed from the
     * selection. An unselected group adds every member not already picked, all or nothing under
     * the 100 cap. Matching is by IM account throughout.
     */
    private void toggleGroupSelection(IsHandlerRes.HanderInfo info, int groupPosition) {
        if (selectedGroups.containsKey(info)) {
            selectedGroups.remove(info);

            // Removes each member's first matching entry by account, including members that were
            // picked by a single tap.
            for (StudentInfo stuinfo : info.getStudentInfos()) {
                int selectionIndex = -1;
                int count = selectedStudents.size();
                for (int i = 0; i < count; i++) {
                    if (selectedStudents.get(i).getIm_account().equals(stuinfo.getIm_account())) {
                        selectionIndex = i;
                        break;
                    }
                }

                if (selectionIndex >= 0 && selectionIndex < count) {
                    // In locked mode, members listed in disabledStudents stay selected; if
                    // disabledStudents is null, no member is removed at all.
                    if (!selectable) {
                        if (disabledStudents != null) {
                            int index = -1;
                            int size = disabledStudents.size();
                            for (int i = 0; i < size; i++) {
                                if (disabledStudents.get(i).getIm_account().equals(stuinfo.getIm_account())) {
                                    index = i;
                                }
                            }
                            if (index < 0 || index >= size) {
                                selectedStudents.remove(selectionIndex);
                            }
                        }
                    } else {
                        selectedStudents.remove(selectionIndex);
                    }
                }

            }
        } else {
            // Collects only members not yet selected, so students already picked individually are
            // not counted twice toward the cap. In locked mode, disabled members are skipped, and
            // a null disabledStudents means nobody is added.
            List<StudentInfo> list = new ArrayList<>();
            for (StudentInfo stuinfo : info.getStudentInfos()) {
                int selectionIndex = -1;
                int count = selectedStudents.size();
                for (int i = 0; i < count; i++) {
                    if (selectedStudents.get(i).getIm_account().equals(stuinfo.getIm_account())) {
                        selectionIndex = i;
                        break;
                    }
                }
                if (selectionIndex >= 0 && selectionIndex < count) {
                } else {
                    if (!selectable) {
                        if (disabledStudents != null) {
                            int index = -1;
                            int size = disabledStudents.size();
                            for (int i = 0; i < size; i++) {
                                if (disabledStudents.get(i).getIm_account().equals(stuinfo.getIm_account())) {
                                    index = i;
                                }
                            }
                            if (index < 0 || index >= size) {
                                list.add(stuinfo);
                            }
                        }
                    } else {
                        list.add(stuinfo);
                    }
                }
            }
            // The cap check covers the whole group at once. With 95 selected and 8 new members,
            // remaining is 100 - 103 = -3, so nothing is added and the group stays unselected.
            // With 5 new members, remaining is 0 and all five are added.
            int remaining = maxSelectCount - (selectedStudents.size() + list.size());
            if (remaining < 0){
                TeacherApplication.showToast("最多选择100人");
                // Refreshes rows even though nothing changed, then returns before the listener is
                // told.
                notifyDataSetChanged();
                return;
            }
            selectedStudents.addAll(list);
            // The group is marked only after its members are added, so a rejected group never
            // shows as checked.
            selectedGroups.put(info, groupPosition);
        }
        // Both branches end here, so the listener sees the full list after every accepted group
        // change.
        if (hasSelectedListener != null) {
            hasSelectedListener.onSelected(selectedStudents);
        }
        notifyDataSetChanged();
    }


    public void setContactOptionListener(OnContactOptionListener listener) {
        this.contactOptionListener = listener;
    }


    public void setHasSelectedListener(OnHasSelectedListener listener) {
        this.hasSelectedListener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStudentInfo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds a student row. Listeners are set again on every call; otherwise a recycled row would
     * keep handlers for the student it showed before.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Recycles rows through the holder stored in the view tag, and inflates item_student only
        // when no row is handed back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final StudentInfo studentInfo = getStudentInfo(groupPosition, childPosition);
        // The sms, communicate and focus buttons map to the first, second and third listener
        // callbacks, each with this row's student. Taps do nothing while no listener is set.
        holder.smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.onFirstOption(studentInfo);
                }
            }
        });
        holder.communicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.onSecondOption(studentInfo);
                }
            }
        });
        holder.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactOptionListener != null) {
                    contactOptionListener.onThirdOption(studentInfo);
                }
            }
        });
        // Glide shows the default avatar while the photo loads and crops the result to a circle.
        Glide.with(parent.getContext()).load(studentInfo.getUser_photo()).placeholder(R.mipmap.ic_login_default_avatar).bitmapTransform(new Transformation[]{new GlideCircleTransform(parent.getContext())}).into(holder.avatarView);
        holder.nameView.setText(studentInfo.getStudent_name());

        // Finds this student in the selection by IM account to choose the checked or unchecked
        // icon.
        int selectionIndex = -1;
        final int count = selectedStudents.size();
        for (int i = 0; i < count; i++) {
            if (selectedStudents.get(i).getIm_account().equals(studentInfo.getIm_account())) {
                selectionIndex = i;
                break;
            }
        }
        if (selectionIndex >= 0 && selectionIndex < count) {
            holder.checkedIcon.setImageResource(R.mipmap.ic_single_checked);
        } else {
            holder.checkedIcon.setImageResource(R.mipmap.ic_single_check);
        }
        // The index and count are captured at bind time. They stay current because every accepted
        // toggle calls notifyDataSetChanged, which rebinds the rows and captures them again.
        final int finalSelectionIndex = selectionIndex;
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the student is not selected, it is added unless the selection is full; for
                // example, at 100 picked, remaining is 0, the toast shows and nothing changes. If
                // it is selected, the captured entry is removed.
                if (finalSelectionIndex < 0 || finalSelectionIndex >= count) {
                    int remaining = maxSelectCount - selectedStudents.size();
                    if (remaining <= 0){
                        TeacherApplication.showToast("最多选择100人");
                        return;
                    }
                    selectedStudents.add(studentInfo);
                } else {
                    selectedStudents.remove(finalSelectionIndex);
                }
                if (hasSelectedListener != null) {
                    hasSelectedListener.onSelected(selectedStudents);
                }
                notifyDataSetChanged();
            }
        });
        // Locked mode overrides the icon chosen above. A student found in disabledStudents is
        // shown checked and its icon is disabled. Any other student keeps its selection icon with
        // the icon re-enabled, since a recycled row may have been disabled before.
        if (!selectable) {
            if (disabledStudents != null) {
                int index = -1;
                int size = disabledStudents.size();
                for (int i = 0; i < size; i++) {
                    if (disabledStudents.get(i).getIm_account().equals(studentInfo.getIm_account())) {
                        holder.checkedIcon.setImageResource(R.mipmap.ic_single_checked);
                        holder.checkedIcon.setEnabled(false);
                        index = i;
                        break;
                    }
                }
                if (index < 0 || index >= size) {

                    if (finalSelectionIndex < 0 || finalSelectionIndex >= count) {
                        holder.checkedIcon.setImageResource(R.mipmap.ic_single_check);
                        holder.checkedIcon.setEnabled(true);
                    } else {
                        holder.checkedIcon.setImageResource(R.mipmap.ic_single_checked);
                        holder.checkedIcon.setEnabled(true);
                    }
                }
            }
            // Contact buttons are hidden in locked mode and shown otherwise.
            holder.optionLayout.setVisibility(View.GONE);
        } else {
            holder.optionLayout.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * A group whose student list is null reports no children, so it expands empty until its check
     * icon triggers a load.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getStudentInfos() == null ? 0 : groups.get(groupPosition).getStudentInfos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds a group header that shows the name with its people count; for example, name Class 1
     * and count 32 give Class 1[32]. Background and arrow follow the expanded state.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final IsHandlerRes.HanderInfo groupInfo = getGroupInfo(groupPosition);
        holder.classNameView.setText(groupInfo.getGroup_name() + "[" + groupInfo.getPeople_count() + "]");
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.tsnrj_white);
            holder.arrowIcon.setImageResource(R.mipmap.ic_arrow_top);
        } else {
            convertView.setBackgroundResource(R.color.ic_shadow_gray);
            holder.arrowIcon.setImageResource(R.mipmap.ic_arrow_down);
        }


        // The group icon reflects selectedGroups only, not whether its students were selected one
        // by one.
        if (selectedGroups.containsKey(groupInfo)) {
            holder.checkedIcon.setImageResource(R.mipmap.ic_single_checked);
        } else {
            holder.checkedIcon.setImageResource(R.mipmap.ic_single_check);
        }
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group whose members are loaded toggles at once. An empty or null member list
                // is fetched first and toggled in the response callback, so an empty group is
                // requested again on each tap.
                if (groupInfo.getStudentInfos() != null && groupInfo.getStudentInfos().size() > 0) {
                    toggleGroupSelection(groupInfo, groupPosition);
                } else {
                    loadGroupStudents(groupInfo, groupPosition);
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
     * Holder for group rows; ButterKnife.inject fills the annotated fields from the row view.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_checked)
        ImageView checkedIcon;
        @InjectView(R.id.iv_arrow)
        ImageView arrowIcon;
        @InjectView(R.id.tv_class_name)
        TextView classNameView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for student rows, filled the same way from an item_student view.
     */
    static class ChildViewHolder {
        @InjectView(R.id.iv_checked)
        ImageView checkedIcon;
        @InjectView(R.id.iv_avatar)
        ImageView avatarView;
        @InjectView(R.id.tv_name)
        TextView nameView;

        @InjectView(R.id.btn_focus)
        TextView focusButton;
        @InjectView(R.id.btn_sms)
        TextView smsButton;
        @InjectView(R.id.btn_communicate)
        TextView communicateButton;
        @InjectView(R.id.layout_option)
        View optionLayout;

        ChildViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Fetches the students of a group. On success, it replaces the group's member list in place
     * and then toggles the group, so the new members show after the toggle's refresh.
     */
    private void loadGroupStudents(final IsHandlerRes.HanderInfo info, final int groupPosition) {
        activity.showLoading("正在加载...");
        // Sends the user id, the is_handle value of the group at this position and a fixed "1".
        // The loading dialog is hidden in both callbacks.
        HttpApi.fetchHandlerStudents(String.valueOf(SpApi.getUserId()), String.valueOf(groups.get(groupPosition).getIs_handle()), "1", new ResponseListener<IsHandlerStudentRes>() {
            @Override
            public void onSuccess(IsHandlerStudentRes isHandlerStudentRes) {
                activity.hideLoading();
                // An unsuccessful response only hides the loading dialog; the group's members and
                // the selection stay as they were.
                if (isHandlerStudentRes.isSuccess()) {
                    if (info.getStudentInfos() == null) {
                        info.setStudentInfos(new ArrayList<StudentInfo>());
                    }
                    info.getStudentInfos().clear();
                    info.getStudentInfos().addAll(isHandlerStudentRes.getData().getList());
                    // With the members in place, the toggle applies the same cap and locked-mode
                    // rules as a tap on a loaded group.
                    toggleGroupSelection(info, groupPosition);

                }
            }

            @Override
            public void onError(String errMsg) {
                activity.hideLoading();
                activity.showToast(errMsg);
            }
        });
    }
}
