/*
 * Shows a teacher's students in three expandable lists: by class, by handler group, and one focus
 * group. A radio group switches between them, and a swipe layout handles refresh and paging. Both
 * a tab change and a pull go through onTabChecked, which shows one list, sets which pull
 * directions are allowed and fetches data through HttpApi using the user id from SpApi. The
 * response callbacks change the shared lists behind the adapters in place and then call
 * notifyDataSetChanged. Expanding a class or handler group fetches that group's students, and
 * handlerPage and focusPage track which page to request next. initViews needs the views bound in
 * onCreateView, and the callbacks guard against views that were nulled in onDestroyView.
 */
package com.daldanor.tutor.teacher.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.GroupFocusInfo;
import com.daldanor.tutor.teacher.module.score.ClassInfo;
import com.daldanor.tutor.teacher.module.score.StudentInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ClassGroupRes;
import com.daldanor.tutor.teacher.net.res.ClassGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.FocusGroupStudentRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerRes;
import com.daldanor.tutor.teacher.net.res.IsHandlerStudentRes;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class ComContactsFragment extends BaseFragment {
    /**
     * The three lists are shown one at a time by onTabChecked. These view fields are assigned by
     * the injector and set back to null in onDestroyView.
     */
    ExpandableListView classExpandList;
    ExpandableListView handlerExpandList;
    ExpandableListView focusExpandList;
    RadioButton radioByClass;
    RadioGroup studentCategoryGroup;
    SwipyRefreshLayout refreshLayout;

    /**
     * The adapters are built in initViews over the lists below. Those lists are only cleared and
     * refilled, never replaced, so each adapter keeps seeing current data.
     */
    private ComByClassAdapter classAdapter;
    private ComByIsHandlerAdapter handlerAdapter;
    private ComByFocusAdapter focusAdapter;
    private List<ClassInfo> classInfos = new ArrayList<>();
    private List<IsHandlerRes.HanderInfo> handlerInfos = new ArrayList<>();

    /**
     * The handler group that a bottom pull appends to. It is set when a group expands and reset to
     * 0 on a top refresh.
     */
    private int handlerGroupPosition;
    /**
     * The next page to request for handlerGroupPosition. It becomes 1 on expand or top refresh and
     * goes up after each successful page: expand asks for page 1 and leaves it at 2, then a bottom
     * pull asks for page 2 and leaves it at 3.
     */
    private int handlerPage = 1;
    /**
     * Holds either no groups or exactly one. loadFocusStudents clears it before adding its single
     * group.
     */
    private List<GroupFocusInfo> focusGroups = new ArrayList<>();
    private int focusPage = 1;

    private OnItemClickListener itemClickListener;
    private View rootView;

    /**
     * Reloads whichever tab is checked and passes the pull direction, so BOTTOM means the next
     * page and TOP means a full reload.
     */
    private SwipyRefreshLayout.OnRefreshListener refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            onTabChecked(studentCategoryGroup.getCheckedRadioButtonId(), direction);
        }
    };

    /**
     * type 0 replaces the handler groups and any other value appends to them. A response that is
     * not successful leaves the data untouched, and the spinner stops in every case.
     */
    private void loadHandlers(final int type) {
        HttpApi.fetchIsHandler(String.valueOf(SpApi.getUserId()), new ResponseListener<IsHandlerRes>() {
            @Override
            public void onSuccess(IsHandlerRes isHandlerRes) {
                hideRefreshing();
                if (isHandlerRes.isSuccess()) {
                    if (type == 0) {
                        handlerInfos.clear();
                        handlerInfos.addAll(isHandlerRes.getData());
                        handlerAdapter.notifyDataSetChanged();
                        // Groups are collapsed after a replace so that opening any group fires
                        // onGroupExpand again and fetches its students for the new data. The null
                        // check covers a response that arrives after the view was torn down.
                        for (int i = 0; i < handlerAdapter.getGroupCount(); i++) {
                            if (handlerExpandList != null) {
                                handlerExpandList.collapseGroup(i);
                            }
                        }
                    } else {
                        handlerInfos.addAll(isHandlerRes.getData());
                        handlerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String s) {
                hideRefreshing();
            }
        });
    }

    /**
     * Fetches page handlerPage of students for the group at position, keyed by that group's
     * is_handle value. type 0 clears the group's students first (a new expand), and any other type
     * appends to them. Errors stop both indicators and show the message as a toast.
     */
    private void loadHandlerStudents(final int position, final int type) {
        showLoading("正在加载...");
        HttpApi.fetchHandlerStudents(String.valueOf(SpApi.getUserId()),
                String.valueOf(handlerInfos.get(position).getIs_handle()),
                String.valueOf(handlerPage),
                new ResponseListener<IsHandlerStudentRes>() {
                    @Override
                    public void onSuccess(IsHandlerStudentRes isHandlerStudentRes) {
                        hideRefreshing();
                        hideLoading();
                        if (isHandlerStudentRes.isSuccess()) {
                            // A group's student list starts out null until its first successful
                            // fetch creates it.
                            if (handlerInfos.get(position).getStudentInfos() == null) {
                                handlerInfos.get(position).setStudentInfos(new ArrayList<StudentInfo>());
                            }
                            if (type == 0) {
                                handlerInfos.get(position).getStudentInfos().clear();
                            }
                            // The page count only goes up on success, so a failed page is asked
                            // for again on the next bottom pull.
                            handlerPage++;
                            handlerInfos.get(position).getStudentInfos().addAll(isHandlerStudentRes.getData().getList());
                            handlerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        hideRefreshing();
                        hideLoading();
                        showToast(s);
                    }
                });
    }

    /**
     * Maps the checked radio id to a tab. The class tab allows only TOP pulls because its data is
     * not paged. The other two tabs allow BOTH, and a BOTTOM pull loads the next page.
     */
    private void onTabChecked(int checkedId, SwipyRefreshLayoutDirection direction) {
        switch (checkedId) {
            case R.id.rbByClass:
                classExpandList.setVisibility(View.VISIBLE);
                handlerExpandList.setVisibility(View.GONE);
                focusExpandList.setVisibility(View.GONE);

                refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                loadClassGroups();
                break;
            case R.id.rbIsHandler:
                classExpandList.setVisibility(View.GONE);
                handlerExpandList.setVisibility(View.VISIBLE);
                focusExpandList.setVisibility(View.GONE);

                refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                // A bottom pull pages the group that was expanded last, not every group; with no
                // groups loaded yet there is nothing to page.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM && handlerInfos.isEmpty()) {
                    hideRefreshing();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadHandlerStudents(handlerGroupPosition, 1);
                } else {
                    // A top pull starts the handler tab over: position 0, page 1, and a full
                    // replace of the groups.
                    handlerGroupPosition = 0;
                    handlerPage = 1;
                    loadHandlers(0);
                }

                break;
            case R.id.rbFocus:
                classExpandList.setVisibility(View.GONE);
                handlerExpandList.setVisibility(View.GONE);
                focusExpandList.setVisibility(View.VISIBLE);

                refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                // For example, a bottom pull with focusPage 3 asks for page 3 and appends to it. A
                // top pull resets focusPage to 1 and rebuilds the group.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadFocusStudents(1);
                } else {
                    focusPage = 1;
                    loadFocusStudents(0);
                }
                break;
        }
    }

    private void onStudentClick(StudentInfo studentInfo) {
        if (itemClickListener != null) itemClickListener.onItemClick(studentInfo);
    }

    /**
     * Loads page focusPage of focused students into the single group. type 0 rebuilds that group
     * and other types append to it.
     */
    private void loadFocusStudents(final int type) {
        HttpApi.fetchFocusGroupStudents(String.valueOf(SpApi.getUserId()), String.valueOf(focusPage),
                new ResponseListener<FocusGroupStudentRes>() {
                    @Override
                    public void onSuccess(FocusGroupStudentRes focusGroupStudentRes) {
                        hideRefreshing();
                        if (focusGroupStudentRes.isSuccess()) {
                            // The empty check also rebuilds the group when the first load was a
                            // bottom pull or earlier fetches failed. This keeps get(0) below from
                            // running on an empty list.
                            if (type == 0 || focusGroups.size() == 0) {
                                focusGroups.clear();
                                // The group count comes from the response, not from the number of
                                // students loaded so far.
                                GroupFocusInfo focusInfo = new GroupFocusInfo("特别关注的人", focusGroupStudentRes.getData().getCount());
                                focusInfo.setStudentInfos(new ArrayList<StudentInfo>());
                                focusGroups.add(focusInfo);
                            }
                            focusPage++;
                            focusGroups.get(0).getStudentInfos().addAll(focusGroupStudentRes.getData().getList());
                            focusAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        hideRefreshing();
                    }
                });
    }

    /**
     * Replaces the class groups as a whole, with no paging. A response that is not successful
     * shows its result_desc as a toast, while a network error only stops the spinner.
     */
    private void loadClassGroups() {
        HttpApi.fetchClassGroup(String.valueOf(SpApi.getUserId()), new ResponseListener<ClassGroupRes>() {
            @Override
            public void onSuccess(ClassGroupRes classGroupRes) {
                hideRefreshing();
                if (classGroupRes.isSuccess()) {
                    classInfos.clear();
                    classInfos.addAll(classGroupRes.getData());
                    classAdapter.notifyDataSetChanged();
                    // Collapsing makes the next expand of any class fire loadClassStudents for the
                    // new list.
                    for (int i = 0; i < classAdapter.getGroupCount(); i++) {
                        if (classExpandList != null)
                            classExpandList.collapseGroup(i);
                    }
                } else {
                    showToast(classGroupRes.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                hideRefreshing();
            }
        });
    }

    /**
     * Fetches every student of the class at groupPosition by its class_id and replaces that
     * class's student list. It is triggered by an expand, not a pull, so it handles the loading
     * dialog but not the refresh spinner.
     */
    private void loadClassStudents(final int groupPosition) {
        showLoading("正在加载...");
        HttpApi.fetchClassGroupStudents(String.valueOf(SpApi.getUserId()),
                String.valueOf(classInfos.get(groupPosition).getClass_id()),
                new ResponseListener<ClassGroupStudentRes>() {
                    @Override
                    public void onSuccess(ClassGroupStudentRes classGroupStudentRes) {
                        hideLoading();
                        if (classGroupStudentRes.isSuccess()) {
                            classInfos.get(groupPosition).setStudentInfos(classGroupStudentRes.getData().getList());
                            classAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        hideLoading();
                        showToast(s);
                    }
                });
    }

    /**
     * The null check is needed because network callbacks can finish after onDestroyView has nulled
     * the field.
     */
    private void hideRefreshing() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Installs the adapters, expand handlers, child click handlers and the tab listener in that
     * order. Checking radioByClass last fires the tab listener if the button was not already
     * checked, which starts the first load once every adapter exists.
     */
    public void initViews() {
        refreshLayout.setOnRefreshListener(refreshListener);
        //按班级排序
        classAdapter = new ComByClassAdapter(classInfos);
        classExpandList.setAdapter(classAdapter);
        classExpandList.setGroupIndicator(null);
        classExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                loadClassStudents(groupPosition);
            }
        });
        classExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Positions index straight into the lists that back the adapter. Returning false
                // leaves the list's default click handling in place.
                onStudentClick(classInfos.get(groupPosition).getStudentInfos().get(childPosition));
                return false;
            }
        });
        //班主任排序
        handlerAdapter = new ComByIsHandlerAdapter(handlerInfos);
        handlerExpandList.setAdapter(handlerAdapter);
        handlerExpandList.setGroupIndicator(null);
        handlerExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Each expand starts that group at page 1 and records it as the group that later
                // bottom pulls will page.
                handlerPage = 1;
                handlerGroupPosition = groupPosition;
                loadHandlerStudents(groupPosition, 0);
            }
        });
        handlerExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                onStudentClick(handlerInfos.get(groupPosition).getStudentInfos().get(childPosition));
                return false;
            }
        });
        //特别关注
        focusAdapter = new ComByFocusAdapter(focusGroups);
        focusExpandList.setAdapter(focusAdapter);
        focusExpandList.setGroupIndicator(null);
        focusExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                onStudentClick(focusGroups.get(groupPosition).getStudentInfos().get(childPosition));
                return false;
            }
        });

        // Switching tabs is handled like a top pull, so the new tab does a full reload.
        studentCategoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                onTabChecked(i, SwipyRefreshLayoutDirection.TOP);
            }
        });
        radioByClass.setChecked(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews runs here because onCreateView has already bound the views it uses.
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, and then every bound field is filled in from it.
        rootView = inflater.inflate(R.layout.fragment_com_contacts, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the bound fields to null is why hideRefreshing and the collapse loops check for
        // null.
        ButterKnife.reset(this);
    }

    /**
     * Gets the StudentInfo of whichever child row the user tapped in any of the three lists.
     */
    public interface OnItemClickListener {
        void onItemClick(StudentInfo studentInfo);
    }
}
