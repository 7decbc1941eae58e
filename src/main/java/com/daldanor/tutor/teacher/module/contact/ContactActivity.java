/*
 * Shows a pull-to-refresh list of teachers fetched from the server and lets the user check up to
 * studentSize of them, then returns the checked ones to the caller under the extra student_list.
 * onCreate reads the limit and the preselected list from the intent, and initView hands both to
 * TeacherAdapter. Each onResume starts a load that refills teacherList in place. The adapter keeps
 * its own selection and reports every change back, and the activity copies it into
 * selectedTeachers and relabels the save button. Teachers that were preselected are drawn checked
 * and disabled, and they are never part of the returned list.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.QueryTeacherInfoReq;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class ContactActivity extends BaseActivity {

    /**
     * The caller passes the selection limit, which onCreate reads back as studentSize and which
     * becomes 0 when the extra is absent. The preselected list travels under a separate extra that
     * the caller has to add itself.
     */
    public static Intent newIntent(Activity from, int studentSize) {
        Intent intent = new Intent(from, ContactActivity.class);
        intent.putExtra("student_size", studentSize);
        return intent;
    }

    /**
     * Reads the list that saveContacts stores under the same key in the result intent. The cast is
     * unchecked, and the result is null when the extra is absent.
     */
    public static ArrayList<TeacherInfo> getTeacherList(Intent intent) {
        return (ArrayList<TeacherInfo>) intent.getSerializableExtra("student_list");
    }

    /**
     * Copy of the adapter's selection, cleared and refilled on each change. This is the list that
     * saveContacts returns.
     */
    private ArrayList<TeacherInfo> selectedTeachers = new ArrayList<>();
    /**
     * Static and assigned in onCreate before initView passes it to the adapter, so each new
     * instance of this screen overwrites it.
     */
    public static ArrayList<TeacherInfo> preselectedTeachers;

    /**
     * These fields are filled by ButterKnife.inject in onCreate. They are package-visible because
     * the injector class in this package assigns them directly.
     */
    RadioButton rbByClass;
    RadioButton rbBySpecial;
    RadioButton rbByHandler;
    RadioGroup rgStudentCategory;
    SwipyRefreshLayout refreshLayout;
    Button btnSave;
    Toolbar toolbar;
    ListView listView;

    private TeacherAdapter teacherAdapter;

    /**
     * Only a pull from the top reloads the list. A pull from any other direction does nothing
     * here.
     */
    private SwipyRefreshLayout.OnRefreshListener refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
            if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
                loadTeachers();
            }
        }
    };

    /**
     * The adapter is given this same list object, so loadTeachers has to refill it with clear and
     * addAll. Assigning a new list to this field would leave the adapter showing the old one.
     */
    private List<TeacherInfo> teacherList = new ArrayList<>();

    /**
     * Queries teachers for the stored user id, turned into a String by concatenation, with null as
     * the second argument. The spinner is stopped on both success and error. Only a successful
     * response replaces the list contents and redraws it.
     */
    private void loadTeachers() {
        HttpApi.queryTeacherInfo(SpApi.getUserId() + "", null, new ResponseListener<QueryTeacherInfoReq.QueryTeacherInfoRes>() {

            @Override
            public void onSuccess(QueryTeacherInfoReq.QueryTeacherInfoRes res) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (res.isSuccess()) {
                    teacherList.clear();
                    teacherList.addAll(res.getData().getList());
                    teacherAdapter.notifyDataSetChanged();
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private int studentSize;

    /**
     * The label shows studentSize minus the number checked. For example, a limit of 5 with 2
     * checked shows 3. Preselected teachers are never added to selectedTeachers, so they do not
     * lower this number.
     */
    private void updateSaveButton() {
        btnSave.setText("保存（还可以选择" + (studentSize - selectedTeachers.size()) + "个联系人）");
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "通讯录");
        refreshLayout.setOnRefreshListener(refreshListener);
        teacherAdapter = new TeacherAdapter(teacherList);
        teacherAdapter.setMaxSelect(studentSize);
        teacherAdapter.setPreselected(preselectedTeachers);
        // Opens a one-to-one chat with the tapped teacher. The teacher's IM user name goes in as
        // userId and the teacher's id as a String under student_id.
        teacherAdapter.setCommunicatListener(new TeacherAdapter.OnCommunicatListener() {
            @Override
            public void onCommunicate(TeacherInfo teacher) {
                Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                intent.putExtra("userId", teacher.getIm_user_name());
                intent.putExtra("userName", teacher.getTecher_name());
                intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
                intent.putExtra("focus_status", teacher.getIs_bei_focus());
                intent.putExtra("student_id", String.valueOf(teacher.getId()));
                startActivity(intent);
            }
        });
        // The adapter passes its own list object, so the activity copies the contents rather than
        // keeping the reference.
        teacherAdapter.setSelectedListener(new TeacherAdapter.OnSelectedChangedListener() {
            @Override
            public void onSelectionChanged(List<TeacherInfo> teacherInfos) {
                selectedTeachers.clear();
                selectedTeachers.addAll(teacherInfos);
                updateSaveButton();
            }
        });
        listView.setAdapter(teacherAdapter);

        // Sets the label once before any click, so it starts at the full studentSize.
        updateSaveButton();
    }

    /**
     * Reuses the launching intent as the result, so the caller gets back its own extras plus
     * student_list. Only teachers checked on this screen are included, never the preselected ones.
     */
    public void saveContacts() {
        Intent result = getIntent();
        result.putExtra("student_list", selectedTeachers);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.inject(this);
        // Without the extra this is 0. The adapter's remaining count then starts at 0, and every
        // attempt to check a teacher is refused with a toast.
        studentSize = getIntent().getIntExtra("student_size", 0);
        // May be null. The adapter then skips the pass that locks preselected rows.
        preselectedTeachers = (ArrayList<TeacherInfo>) getIntent().getSerializableExtra("student_list_has_selected");
        initView();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including a return from a chat. Posting queues the spinner start
        // and the load on the layout's message queue instead of running them inside onResume.
        super.onResume();
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadTeachers();
            }
        });
    }

    /**
     * Keeps its own selection list and never reads the activity's. Teachers are matched by IM user
     * name rather than by object identity, so rows stay checked after a reload replaces the
     * objects in teachers.
     */
    public static class TeacherAdapter extends BaseAdapter {

        private List<TeacherInfo> selectedTeachers = new ArrayList<>();
        List<TeacherInfo> teachers;
        /**
         * Stays at 100 unless setMaxSelect is called. initView always sets it to studentSize.
         */
        private int maxSelect = 100;
        private List<TeacherInfo> preselected;
        OnCommunicatListener communicatListener;
        OnSelectedChangedListener selectedListener;

        public interface OnCommunicatListener {
            void onCommunicate(TeacherInfo Info);
        }

        public interface OnSelectedChangedListener {
            void onSelectionChanged(List<TeacherInfo> selected);
        }

        public TeacherAdapter(List<TeacherInfo> teachers) {
            this.teachers = teachers;
        }

        public void setMaxSelect(int maxSelect) {
            this.maxSelect = maxSelect;
        }

        public void setCommunicatListener(OnCommunicatListener communicatListener) {
            this.communicatListener = communicatListener;
        }

        public void setSelectedListener(OnSelectedChangedListener listener) {
            this.selectedListener = listener;
        }

        public void setPreselected(List<TeacherInfo> preselected) {
            this.preselected = preselected;
        }

        public TeacherInfo getItemAt(int pos) {
            return teachers.get(pos);
        }

        @Override
        public int getCount() {
            return teachers.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_contact, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final TeacherInfo teacher = getItemAt(i);

            // The avatar address is the teacher's photo path appended to a fixed server base.
            ImageNetHelper.displayImage("http://app-server.example/" + teacher.getTecher_photo(), viewHolder.ivAvatar);
            viewHolder.tvSubject.setText(teacher.getSubject_name());
            String role = teacher.getRole();
            // When the role equals the fixed role string, a bracketed tag is appended to the
            // subject text.
            if ("班主任".equals(role)) {
                viewHolder.tvSubject.append(" [班主任]");
            }
            viewHolder.tvTeacherName.setText(teacher.getTecher_name());
            // A new listener is set on each bind and captures this row's teacher, so a recycled
            // row view never opens a chat for a previous row.
            viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (communicatListener != null) {
                        communicatListener.onCommunicate(teacher);
                    }
                }
            });

            // Linear search of the selection by IM user name. selectedIndex ends equal to
            // selectedCount when the teacher is absent. For example, with selection [A, B], row B
            // gives 1 and is drawn checked, while row C gives 2, which equals the count, and is
            // drawn unchecked.
            final int selectedCount = selectedTeachers.size();
            int selectedIndex = 0;

            for (; selectedIndex < selectedCount; selectedIndex += 1) {
                TeacherInfo selectedTeacher = selectedTeachers.get(selectedIndex);
                if (selectedTeacher.getIm_user_name().equals(teacher.getIm_user_name())) {
                    break;
                }
            }

            if (selectedIndex >= selectedCount) {
                viewHolder.ivChecked.setImageResource(R.drawable.sel_default);
            } else {
                viewHolder.ivChecked.setImageResource(R.drawable.sel_sel);
            }
            final int finalSelectedIndex = selectedIndex;
            // The index and count are captured at bind time. Because notifyDataSetChanged at the
            // end rebinds every row, the next click sees fresh values.
            viewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalSelectedIndex >= selectedCount) {
                        // Adding is refused when maxSelect minus the current size is not positive.
                        // For example, a limit of 3 with 3 checked gives a remain of 0, so a toast
                        // is shown and nothing changes.
                        int remain = maxSelect - selectedTeachers.size();
                        if (remain > 0) {
                            selectedTeachers.add(teacher);
                        } else {
                            TeacherApplication.showToast("最多选择100人");
                            return;
                        }
                    } else {
                        // Removes by the index found during bind, which points at this teacher's
                        // entry.
                        selectedTeachers.remove(finalSelectedIndex);
                    }

                    // The listener receives the adapter's live list, not a copy.
                    if (selectedListener != null) {
                        selectedListener.onSelectionChanged(selectedTeachers);
                    }
                    notifyDataSetChanged();
                }
            });

            // contacts chosen before opening this screen stay checked and cannot be toggled
            if (preselected != null) {
                // This pass runs after the normal checked or unchecked setup and overrides it. A
                // match forces the row checked and disabled, and a disabled view does not deliver
                // clicks.
                int preSize = preselected.size();
                int preIndex = 0;
                for (; preIndex < preSize; preIndex += 1) {
                    TeacherInfo preselectedTeacher = preselected.get(preIndex);
                    if (teacher.getIm_user_name().equals(preselectedTeacher.getIm_user_name())) {
                        viewHolder.ivChecked.setImageResource(R.drawable.sel_sel);
                        viewHolder.ivChecked.setEnabled(false);
                        break;
                    }
                }

                // When there is no match, setEnabled(true) is called explicitly to re-enable a
                // recycled view that was disabled for a preselected teacher at another position.
                if (preIndex >= preSize) {
                    if (finalSelectedIndex >= selectedCount) {
                        viewHolder.ivChecked.setImageResource(R.drawable.sel_default);
                        viewHolder.ivChecked.setEnabled(true);
                    } else {
                        viewHolder.ivChecked.setImageResource(R.drawable.sel_sel);
                        viewHolder.ivChecked.setEnabled(true);
                    }
                }
            }

            return view;
        }

        /**
         * Its fields are assigned by ButterKnife.inject(this, v) through the matching ViewHolder
         * injector, so the row layout must contain all six ids.
         */
        static class ViewHolder {
            ImageView ivChecked;
            ImageView ivAvatar;
            TextView tvTeacherName;
            TextView tvSubjectTip;
            TextView tvSubject;
            TextView ivChat;

            ViewHolder(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }
}
