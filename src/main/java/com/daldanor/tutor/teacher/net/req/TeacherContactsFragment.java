/*
 * Shows the signed-in user's teacher contacts in a pull-to-refresh list, lets the user tick
 * several of them, and opens either a one-to-one chat or a communication screen for the ticked
 * set. onCreateView inflates and injects the views, then onActivityCreated builds the adapter and
 * starts the first load. Each successful load refills teacherList in place, and the adapter reads
 * that same list object. Ticking rows changes the adapter's own selection list, which reports
 * every change back; the fragment copies it into selectedList and shows or hides the options bar
 * with a count. The connect button hands selectedList to the next screen.
 */
package com.daldanor.tutor.teacher.net.req;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easemob.easeui.EaseConstant;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.daldanor.tutor.teacher.module.contact.NewCommunicationActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class TeacherContactsFragment extends BaseFragment implements
        SwipyRefreshLayout.OnRefreshListener {

    ListView listview;
    SwipyRefreshLayout refreshLayout;
    Button btnConnect;
    LinearLayout layoutOptions;
    /**
     * Shared by reference with the adapter, so it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    List<TeacherInfo> teacherList = new ArrayList<TeacherInfo>();
    TeacherAdapter adapter;

    /**
     * Needs the injected views, so it must run after onCreateView; onActivityCreated calls it
     * once.
     */
    public void setupList() {
        adapter = new TeacherAdapter(teacherList);
        listview.setAdapter(adapter);
        adapter.setCommunicateListener(new TeacherAdapter.OnCommunicatListener() {
            @Override
            public void onCommunicate(TeacherInfo teacher) {
                // Opens a one-to-one chat keyed by the teacher's IM user name, with the numeric id
                // passed as a string.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", teacher.getIm_user_name());
                intent.putExtra("userName", teacher.getTecher_name());
                intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
                intent.putExtra("focus_status", teacher.getIs_bei_focus());
                intent.putExtra("student_id", String.valueOf(teacher.getId()));
                startActivity(intent);
            }
        });
        adapter.setSelectedListener(new TeacherAdapter.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(List<TeacherInfo> selected) {
                // A null or empty selection takes the else branch, which hides the bar and empties
                // selectedList.
                if (selected != null && selected.size() > 0) {
                    layoutOptions.setVisibility(View.VISIBLE);
                    // Copies the adapter's list instead of keeping it, so later changes inside the
                    // adapter reach the fragment only through this callback.
                    selectedList.clear();
                    selectedList.addAll(selected);
                    btnConnect.setText("互动交流（" + selectedList.size() + "）");
                } else {
                    clearSelection();
                }
            }
        });
        layoutOptions.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        // Posting defers the spinner and first load until the layout is attached. The null check
        // covers a view destroyed before the runnable runs, because reset nulls refreshLayout.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    loadTeachers();
                }
            }
        });
    }

    /**
     * Queries contacts for the stored user id, turned into a string. Both callbacks stop the
     * spinner, with a null check because a response can arrive after onDestroyView.
     */
    private void loadTeachers() {
        HttpApi.queryTeacherInfo(
                "" + SpApi.getUserId(),
                null,
                new ResponseListener<QueryTeacherInfoReq.QueryTeacherInfoRes>() {
                    @Override
                    public void onSuccess(QueryTeacherInfoReq.QueryTeacherInfoRes response) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        // On a non-success result the list stays as it was and the server's result
                        // description is toasted; on error it also stays, with no message.
                        if (response.isSuccess()) {
                            // Clearing and then adding in place keeps teacherList as the adapter's
                            // list. Ticks survive a reload because rows are matched to the
                            // selection by IM user name.
                            teacherList.clear();
                            teacherList
                                    .addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getResult_desc());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private View rootView;
    private AtomicBoolean selectionPending = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teacher_contacts, null);
        // Fills the four view fields through the generated injector and hooks btnConnect to
        // btnCommunicate.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields, which is why later callbacks test refreshLayout,
        // layoutOptions and btnConnect for null.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectionPending.get()) {
            selectionPending.set(true);
        }
    }

    /**
     * Passes the fragment's copy of the selection. The button sits in the bar that is visible only
     * while at least one row is ticked.
     */
    public void btnCommunicate() {
        startActivity(NewCommunicationActivity.createIntent(getActivity(),
                selectedList));
    }

    /**
     * Mirror of the adapter's selection, rewritten whole on each change callback.
     */
    ArrayList<TeacherInfo> selectedList = new ArrayList<>();

    /**
     * Adds a teacher unless one with the same IM user name is already selected. On success, the
     * adapter's addSelected fires the change callback, which updates selectedList and the bar.
     */
    public void addSelection(TeacherInfo addTo) {
        selectionPending.set(true);
        int count = selectedList.size();
        int index = 0;
        // Linear scan: index stops at the first match, or reaches count when none matches; with
        // two selected and no match, index ends at 2.
        while (index < count) {
            TeacherInfo exist = selectedList.get(index);
            if (addTo.getIm_user_name().equals(exist.getIm_user_name())) {
                break;
            }
            index++;
        }
        if (index >= count) {
            // Before setupList runs, adapter is null and the teacher is dropped without notice.
            if (adapter != null) {
                adapter.addSelected(addTo);
            }
        } else {
            // A duplicate shows a toast and changes nothing.
            showToast("不能重复选择");
        }
    }

    private void clearSelection() {
        selectedList.clear();
        // Guarded because the injected views are null after onDestroyView; when it runs, the label
        // shows a count of zero.
        if (layoutOptions != null && btnConnect != null) {
            layoutOptions.setVisibility(View.GONE);
            btnConnect.setText("互动交流（" + selectedList.size() + "）");
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; other directions are ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadTeachers();
        }
    }

    /**
     * Static, so it holds no fragment reference; it reports back only through the two listener
     * interfaces that setupList sets.
     */
    public static class TeacherAdapter extends BaseAdapter {

        static class ViewHolder {
            ImageView ivChecked;
            ImageView ivAvatar;
            TextView tvTeacherName;
            TextView tvSubjectTip;
            TextView tvSubject;
            TextView ivChat;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * The caller's list, used as given; the adapter only reads it.
         */
        List<TeacherInfo> teachers;
        /**
         * Selected teachers in tick order, matched against rows by IM user name rather than by
         * position.
         */
        private List<TeacherInfo> selectedItems = new ArrayList<TeacherInfo>();
        OnCommunicatListener communicateListener;
        OnSelectedChangedListener selectedListener;
        /**
         * Enforced only by the row tick handler, not by addSelected.
         */
        private int maxSelectCount = 100;

        public TeacherAdapter(List<TeacherInfo> teachers) {
            this.teachers = teachers;
        }

        public TeacherInfo getTeacher(int position) {
            return teachers.get(position);
        }

        /**
         * Appends without any duplicate or limit check, then reports the live list and redraws;
         * addSelection does the duplicate check before calling this.
         */
        public void addSelected(TeacherInfo teacher) {
            selectedItems.add(teacher);
            if (selectedListener != null) {
                selectedListener.onSelectedChanged(selectedItems);
            }
            super.notifyDataSetChanged();
        }

        public void setCommunicateListener(OnCommunicatListener listener) {
            this.communicateListener = listener;
        }

        public void setSelectedListener(OnSelectedChangedListener listener) {
            this.selectedListener = listener;
        }

        @Override
        public int getCount() {
            return teachers.size();
        }

        @Override
        public Object getItem(int position) {
            return getTeacher(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // Inflates a row once and keeps its ViewHolder in the tag, so recycled rows skip the
            // view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_teacher_contact, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Every view below is set again on each bind, because a recycled row still shows the
            // previous teacher.
            final TeacherInfo teacher = getTeacher(position);
            ImageNetHelper.displayImage(
                    "http://school-server.example/" + teacher.getTecher_photo(), vh.ivAvatar);
            vh.tvSubject.setText(teacher.getSubject_name());
            // A teacher whose role equals this label gets the same label, bracketed, appended
            // after the subject name.
            if ("班主任".equals(teacher.getRole())) {
                vh.tvSubject.append(" [班主任]");
            }
            vh.tvTeacherName.setText(teacher.getTecher_name());
            // A new listener on each bind replaces the old one, so it always names the teacher now
            // shown in this row.
            vh.ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (communicateListener != null) {
                        communicateListener.onCommunicate(teacher);
                    }
                }
            });
            // position of this teacher in the selection, or count if not selected
            int index = 0;
            int count = selectedItems.size();
            while (index < count) {
                TeacherInfo selectedItem = selectedItems.get(index);
                if (selectedItem.getIm_user_name().equals(
                        teacher.getIm_user_name())) {
                    break;
                }
                index++;
            }
            // With selectedItems [A, B], binding B gives index 1 and the checked icon; binding C
            // gives index 2, which equals count, and the empty icon.
            if (index >= count) {
                vh.ivChecked.setImageResource(R.drawable.ic_not_selected);
            } else {
                vh.ivChecked.setImageResource(R.drawable.ic_checked);
            }
            // The index and count are fixed at bind time. The redraw after each tick rebinds the
            // visible rows, so the fixed values match the list again.
            final int selectedIndex = index;
            vh.ivChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex >= count) {
                        // Adding is allowed while fewer than maxSelectCount are selected. At 99,
                        // 100 minus 99 is 1, so the add goes ahead. At 100 the toast shows and
                        // nothing is reported or redrawn.
                        if (maxSelectCount - selectedItems.size() > 0) {
                            selectedItems.add(teacher);
                        } else {
                            TeacherApplication.showToast("最多选择100人");
                            return;
                        }
                    } else {
                        // Removes by the index found at bind time, which points at this teacher as
                        // long as the selection has not changed since this row was bound.
                        selectedItems.remove(selectedIndex);
                    }
                    if (selectedListener != null) {
                        selectedListener.onSelectedChanged(selectedItems);
                    }
                    TeacherAdapter.super.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public interface OnCommunicatListener {
            public void onCommunicate(TeacherInfo teacher);
        }

        public interface OnSelectedChangedListener {
            public void onSelectedChanged(List<TeacherInfo> selected);
        }
    }

}
