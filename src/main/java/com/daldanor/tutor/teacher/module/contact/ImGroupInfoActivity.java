/*
 * Shows one chat group's id, name and members, and lets the user add or remove members, rename the
 * group, clear its local history, and dissolve the group or leave it. onCreate reads three intent
 * extras, and initView builds a grid over a members list that always ends with two placeholder
 * entries: id -1 is the add cell and id -2 is the delete cell. loadMembers then refills that list
 * from the server. GridAdapter's editMode shows a delete icon on each member, and a touch on the
 * grid leaves edit mode. Picked contacts and a new name come back through onActivityResult under
 * request codes 13703 and 25682.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.net.base.ImGroupAddUsersReq.ImGroupAddUsersRes;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImGroupDelReq.ImGroupDelRes;
import com.daldanor.tutor.teacher.net.req.ImGroupDelUserReq.ImGroupDelUserRes;
import com.daldanor.tutor.teacher.net.req.ImGroupMembersListReq.ImGroupMember;
import com.daldanor.tutor.teacher.net.req.ImGroupMembersListReq.ImGroupMembersListRes;
import com.daldanor.tutor.teacher.widget.NestGridView;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("JavaDoc")
public class ImGroupInfoActivity extends BaseActivity {

    Toolbar toolbar;
    TextView tvGroupId;
    TextView tvGroupName;
    NestGridView gridContact;
    Button btnDeleteGroup;

    /**
     * Shared by reference with the current GridAdapter, so removals made in the adapter also
     * change this list.
     */
    private ArrayList<ImGroupMember> members = new ArrayList<>();
    private GridAdapter gridAdapter;
    private ConfirmDialog confirmDialog;

    String groupName;
    /**
     * groupId identifies the group in the chat SDK, while tutorGroupId is the id sent with every
     * HttpApi call.
     */
    String groupId;
    String tutorGroupId;

    private EMGroup emGroup;
    /**
     * The same two placeholder instances are reused for the life of the activity; getView tells
     * them apart from real members only by id.
     */
    private ImGroupMember addPlaceholder = new ImGroupMember();
    private ImGroupMember deletePlaceholder = new ImGroupMember();

    /**
     * The extra keys here are the ones onCreate reads back.
     */
    public static Intent newIntent(Activity activity, String groupName, String groupId, String tutorGroupId) {
        Intent intent = new Intent(activity, ImGroupInfoActivity.class);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_id", groupId);
        intent.putExtra("tutor_group_id", tutorGroupId);
        return intent;
    }

    /**
     * Renders members and the two placeholder cells; editMode is shared by every cell, and any
     * change to it needs notifyDataSetChanged to redraw.
     */
    private class GridAdapter extends BaseAdapter {

        private List<ImGroupMember> members;

        /**
         * Public so the grid's touch listener in initView can turn edit mode off.
         */
        public boolean editMode;

        public GridAdapter(Context context, List<ImGroupMember> members) {
            this.members = members;
            editMode = false;
        }

        public ImGroupMember getMember(int position) {
            return members.get(position);
        }

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public Object getItem(int position) {
            return getMember(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Views are recycled through ViewHolder, so every branch below sets visibility explicitly
         * instead of relying on a fresh view's defaults.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, null);

                holder.avatar = (ImageView) view.findViewById(R.id.avatar);
                holder.name = (TextView) view.findViewById(R.id.tvName);
                holder.deleteIcon = (ImageView) view.findViewById(R.id.icon_delete);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);

            final ImGroupMember member = getMember(position);

            // The delete cell is shown only to the group owner and is hidden while in edit mode;
            // clicking it turns edit mode on and redraws, so the member cells show their delete
            // icons.
            if (member.getId() == -2) {
                holder.name.setText("删除");
                holder.avatar.setImageResource(R.drawable.ease_groupinfo_minus_icon);
                if (!emGroup.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
                    // if current user is not group admin, hide add/remove btn
                    view.setVisibility(View.INVISIBLE);
                } else {
                    // show delete button
                    if (editMode) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.icon_delete).setVisibility(View.INVISIBLE);
                    }
                    String st17 = getResources().getString(com.easemob.easeui.R.string.The_delete_button_is_clicked);
                    layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            editMode = true;
                            notifyDataSetChanged();
                        }
                    });
                }
            } else if (member.getId() == -1) {
                // 添加群成员按钮
                holder.name.setText("添加");
                // The add cell is hidden only when the group disallows invites and the current
                // user is not the owner, so non-owners may add members in groups that allow
                // invites.
                holder.avatar.setImageResource(R.drawable.ease_groupinfo_plus_icon);
                // if current user is not group admin ,hide add/remove btn
                if (!emGroup.isAllowInvites()
                        && !emGroup.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    // 正处于删除模式下,隐藏添加按钮
                    if (editMode) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.icon_delete).setVisibility(View.INVISIBLE);
                    }
                    layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Works on a copy with both placeholders stripped, so the contact
                            // picker receives only real members, converted to TeacherInfo with
                            // lowercased IM names as its preselection.
                            ArrayList<ImGroupMember> temp = new ArrayList<>();
                            temp.addAll(GridAdapter.this.members);

                            if (temp.contains(addPlaceholder)) {
                                temp.remove(addPlaceholder);
                            }
                            if (temp.contains(deletePlaceholder)) {
                                temp.remove(deletePlaceholder);
                            }
                            ArrayList<TeacherInfo> tempInfos = new ArrayList<>();
                            for (int i = 0; i < temp.size(); i++) {
                                TeacherInfo info = new TeacherInfo();
                                info.setIm_user_name(temp.get(i).getIm_user_name().toLowerCase());
                                info.setId(temp.get(i).getUser_id());
                                info.setTecher_photo(temp.get(i).getUser_photo());
                                tempInfos.add(info);
                            }

                            // The group is capped at 100: with 98 members remain is 2, and the
                            // picker is told it may add at most 2 more; at 100 or more only a
                            // toast is shown.
                            int remain = (100 - tempInfos.size());
                            if (remain > 0) {
                                Intent intent = ContactActivity.newIntent(ImGroupInfoActivity.this, 100 - tempInfos.size());
                                intent.putExtra("student_list_has_selected", tempInfos);
                                // The picked contacts come back to onActivityResult under this
                                // request code.
                                startActivityForResult(intent, 13703);
                            } else {
                                TeacherApplication.showToast("最多只可以选择100个人参与讨论组");
                            }
                        }
                    });
                }
            } else {
                // A recycled view may have been made invisible as a placeholder cell, so
                // visibility is restored here.
                view.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                // A recycled placeholder cell keeps its add or delete listener otherwise.
                layout.setOnClickListener(null);
                // Members flagged as owner get a prefix before their name.
                if (member.getIs_owner() == 1)
                    holder.name.setText("群主:"+member.getUser_name());
                else
                    holder.name.setText(member.getUser_name());
                // The photo path is appended to a fixed host, with a default avatar shown while
                // loading and a circle crop applied.
                Glide.with(parent.getContext())
                        .load("http://images.example/"+member.getUser_photo())
                        .placeholder(R.mipmap.ic_avatar_default)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(parent.getContext())})
                        .into(holder.avatar);
                // The per-member delete icon exists only in edit mode.
                if (editMode) {
                    view.findViewById(R.id.icon_delete).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.icon_delete).setVisibility(View.INVISIBLE);
                }
                String st15 = getResources().getString(com.easemob.easeui.R.string.not_delete_myself);
                String st16 = getResources().getString(com.easemob.easeui.R.string.Are_removed);
                String st18 = getResources().getString(com.easemob.easeui.R.string.Delete_failed);
                String st19 = getResources().getString(com.easemob.easeui.R.string.confirm_the_members);

                view.findViewById(R.id.icon_delete).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A member flagged as owner is never sent for removal; the toast is shown
                        // and nothing else happens.
                        if (member.getIs_owner() == 1) {
                            showToast("不能删除自己");
                            return;
                        }
                        // 删除被选中的成员
                        showLoading("正在删除....");
                        // Removal is by IM user name within tutorGroupId; a network error only
                        // hides the loading indicator.
                        HttpApi.removeImGroupUsers(member.getIm_user_name(),tutorGroupId,new ResponseListener<ImGroupDelUserRes>() {

                            @Override
                            public void onSuccess(ImGroupDelUserRes res) {
                                hideLoading();
                                if (res.isSuccess()) {
                                    showToast("删除成功");
                                    // On success the member leaves the shared list, and edit mode
                                    // ends, so the cells redraw without delete icons.
                                    GridAdapter.this.members.remove(member);
                                    editMode = false;
                                    GridAdapter.this.notifyDataSetChanged();
                                } else {
                                    showToast(res.getResult_desc());
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                hideLoading();
                            }
                        });
                    }
                });
            }

            return view;
        }

    }

    private static class ViewHolder {
        ImageView avatar;
        TextView name;
        ImageView deleteIcon;
    }

    /**
     * Sends the picked contacts' IM names as one comma-separated string, then reloads the member
     * list only when the server reports success with data "ok".
     */
    private void addMembers(ArrayList<TeacherInfo> teachers) {
        // The empty check also protects the substring below: with no names the builder has length
        // 0 and the end index would be -1.
        if (teachers.size() <= 0) {
            showToast("您未选择要添加的组员");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <teachers.size() ; i++) {
            builder.append(teachers.get(i).getIm_user_name());
            builder.append(",");
        }
        // Drops the trailing comma: names a and b build "a,b," and are sent as "a,b".
        String members = builder.substring(0, builder.length() - 1);
        showLoading("正在添加...");
        HttpApi.addImGroupUsers(tutorGroupId, members, new ResponseListener<ImGroupAddUsersRes>() {
            @Override
            public void onSuccess(ImGroupAddUsersRes res) {
                hideLoading();
                if (res.isSuccess()&&"ok".equals(res.getData())) {
                    loadMembers();
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * On success, rebuilds the list as the server's members followed by the add and delete
     * placeholders, then installs a fresh adapter; on error, the old list stays as it was.
     */
    private void loadMembers() {
        showLoading("正在提交");
        HttpApi.fetchImGroupMembers(tutorGroupId,new ResponseListener<ImGroupMembersListRes>() {
            @Override
            public void onSuccess(ImGroupMembersListRes res) {
                hideLoading();
                if (res.isSuccess()) {
                    if (members.contains(addPlaceholder))
                        members.remove(addPlaceholder);
                    if (members.contains(deletePlaceholder))
                        members.remove(deletePlaceholder);

                    members.clear();
                    members.addAll(res.getData());
                    members.add(addPlaceholder);
                    members.add(deletePlaceholder);
                    // The new adapter starts with editMode false; the touch listener reads the
                    // gridAdapter field, so it sees this new instance.
                    gridAdapter = new GridAdapter(ImGroupInfoActivity.this, members);
                    gridContact.setAdapter(gridAdapter);
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Runs from onCreate after injection and after the extras are read, because it uses both the
     * views and groupName.
     */
    @Override
    public void initView() {
        setupToolbar(toolbar, groupName);
        tvGroupId.setText(groupId);
        tvGroupName.setText(groupName);
        groupId = getIntent().getStringExtra("group_id");
        // emGroup is the chat SDK's local copy of the group; getView, deleteMsg and
        // showConfirmDialog all read it for the owner and the group id.
        emGroup = EMGroupManager.getInstance().getGroup(groupId);
        // These are the ids that getView checks; the placeholders are added before the first
        // adapter is set, so the add and delete cells appear before the member request returns.
        addPlaceholder.setId(-1);
        deletePlaceholder.setId(-2);
        members.add(addPlaceholder);
        members.add(deletePlaceholder);

        gridAdapter = new GridAdapter(this, members);
        gridContact.setAdapter(gridAdapter);
        loadMembers();
        // a touch on the grid while in edit mode leaves edit mode and consumes the event
        gridContact.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The touch is consumed only when it actually ends edit mode; otherwise it
                        // falls through to the cells.
                        if (gridAdapter.editMode) {
                            gridAdapter.editMode = false;
                            gridAdapter.notifyDataSetChanged();
                            return true;
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // Non-owners see a leave label; showConfirmDialog makes the same owner check to choose
        // between leaving and dissolving.
        if (!EMChatManager.getInstance().getCurrentUser().equals(emGroup.getOwner())) {
            btnDeleteGroup.setText("退出群聊");
        }
    }

	public void deleteGroup() {
    	// The dialog decides whether the group is dissolved or left.
    	showConfirmDialog();
	}

    public void deleteMsg() {
        // Clears only the local conversation history kept by the chat SDK for this group id; no
        // server request is made.
        EMChatManager.getInstance().clearConversation(emGroup.getGroupId());
        showToast("聊天记录已清空");
    }

    public void updateGroupName() {
        // The new name comes back to onActivityResult under this request code.
        startActivityForResult(UpdateGroupNameActivity.newIntent(this, tutorGroupId,groupName), 25682);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with data are handled here; every result is still passed to super
        // afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == 25682 && data != null) {
                String name = UpdateGroupNameActivity.getGroupName(data);
                tvGroupName.setText(name);
                setToolbarTitle(toolbar, name);
            } else if (requestCode == 13703 && data != null) {
                // Hands the contacts picked in ContactActivity to addMembers, which rejects an
                // empty selection.
                addMembers(ContactActivity.getTeacherList(data));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_group_info);
        // Views must be bound before initView runs, because it writes to them at once.
        ButterKnife.inject(this);
        groupName = getIntent().getStringExtra("group_name");
        groupId = getIntent().getStringExtra("group_id");
        tutorGroupId = getIntent().getStringExtra("tutor_group_id");
        initView();
    }

    /**
     * 弹出提示框
     *
     */
    private void showConfirmDialog() {
        // One dialog is created and reused; its message and right-button action are replaced on
        // every call, so the dialog always reflects the current ownership.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        // The owner is offered dissolving the whole group; anyone else is offered leaving it.
        if (EMChatManager.getInstance().getCurrentUser().equals(emGroup.getOwner())) {
            confirmDialog.setMessage("您确定要解散群聊吗？");
            confirmDialog.setOnRightClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dissolveGroup();
                }
            });

        } else {
            confirmDialog.setMessage("您确定要退出群聊吗？");
            confirmDialog.setOnRightClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // remove the current user from the group
                    showLoading("正在退出....");
                    // Leaving removes the user's own IM name through the same endpoint used to
                    // remove other members.
                    HttpApi.removeImGroupUsers(SpApi.getImUserName(),tutorGroupId,new ResponseListener<ImGroupDelUserRes>() {

                        @Override
                        public void onSuccess(ImGroupDelUserRes res) {
                            hideLoading();
                            if (res.isSuccess()) {
                                // After leaving, the user is sent to MainActivity and this screen
                                // closes; on failure the server's message is shown.
                                Intent intent = new Intent(ImGroupInfoActivity.this,MainActivity.class);
                                startActivity(intent);
                                ImGroupInfoActivity.this.finish();
                            } else {
                                showToast(res.getResult_desc());
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            hideLoading();
                        }
                    });
                }
            });

        }
        confirmDialog.setLeftText("取消");
        confirmDialog.setRightText("确定");
        confirmDialog.show();
    }

    /**
     * 解散群
     */
	@SuppressWarnings("deprecation")
	private void dissolveGroup() {
		// Success needs both isSuccess and data "ok"; the activity then returns RESULT_OK,
		// finishes, and also finishes any open ChatActivity through its static instance.
		showLoading("正在提交...");
		HttpApi.deleteImGroup(tutorGroupId,new ResponseListener<ImGroupDelRes>() {

			@Override
			public void onSuccess(ImGroupDelRes res) {
				hideLoading();
				if (res.isSuccess()&&"ok".equals(res.getData())) {
					setResult(RESULT_OK);
					ImGroupInfoActivity.this.finish();
					if (ChatActivity.instance != null)
						ChatActivity.instance.finish();
				} else {
					showToast(res.getResult_desc());
				}
			}

			@Override
			public void onError(String msg) {
				hideLoading();
			}
		});
	}
}
