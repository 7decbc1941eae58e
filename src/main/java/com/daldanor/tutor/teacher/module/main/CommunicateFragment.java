/*
 * Shows the user's chat conversations as a swipe-to-delete list with pull-to-refresh. On each
 * resume, pull or delete, loadConversations takes every non-empty conversation from the chat
 * manager, newest first. showConversations then turns them into rows and builds comma-separated
 * account lists. fetchUserInfo looks up single-chat accounts and then group accounts over HTTP,
 * fills names, photos and ids into the rows, and installs a fresh adapter. Views are injected in
 * onCreateView and nulled in onDestroyView, so late HTTP callbacks check refresh before touching
 * them.
 */
package com.daldanor.tutor.teacher.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.domain.EaseUser;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.EmConversationInfo;
import com.daldanor.tutor.teacher.module.contact.ChatActivity;
import com.daldanor.tutor.teacher.module.contact.ChatHistoryAdapter;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.ease.dao.InviteMessgeDao;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImUserFindReq;
import com.daldanor.tutor.teacher.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

import swipemenulistview.SwipeMenu;
import swipemenulistview.SwipeMenuCreator;
import swipemenulistview.SwipeMenuItem;
import swipemenulistview.SwipeMenuListView;

public class CommunicateFragment extends BaseFragment {

	/**
	 * Filled by the generated view injector in onCreateView; null again after onDestroyView.
	 */
	SwipeMenuListView listView;
	SwipyRefreshLayout refresh;

	protected InputMethodManager inputMethodManager;
	protected boolean conflict;

	private ChatHistoryAdapter adapter;
	View rootView;

	protected List<EMConversation> conversations = new ArrayList<EMConversation>();

	/**
	 * Rows for the current list, in newest-first order: cleared and refilled by showConversations
	 * and enriched in place by fetchUserInfo. Item clicks index into it by position.
	 */
	private List<EmConversationInfo> conversationInfos = new ArrayList<>();

	/**
	 * Registered in setupViews and removed in onDestroyView; events are posted to handler rather
	 * than calling the hooks directly.
	 */
	protected EMConnectionListener connectionListener = new EMConnectionListener() {

		@Override
		public void onDisconnected(int error) {
			// 这两个错误码只标记冲突，不通知断开
			if (error == EMError.USER_REMOVED	|| error == EMError.CONNECTION_CONFLICT) {
				conflict = true;
			} else {
				// Every other error code posts message 0, which reaches onConnectionLost.
				handler.sendEmptyMessage(0);
			}
		}

		@Override
		public void onConnected() {
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * The no-argument constructor binds to the looper of the thread that creates the fragment, so
	 * the connection hooks run there. Message 0 means lost and 1 means established; other codes
	 * are ignored.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				onConnectionLost();
				break;
			case 1:
				onConnectionEstablished();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * A null list leaves the screen untouched. An empty list installs an adapter over the cleared
	 * rows and stops the spinner itself, because no lookup will run to do it.
	 */
	private void showConversations(List<EMConversation> conversations) {
		if (conversations == null) {
			return;
		}
		conversationInfos.clear();
		if(conversations.size() <= 0){
			adapter = new ChatHistoryAdapter(conversationInfos);
			listView.setAdapter(adapter);
			refresh.setRefreshing(false);
			return;
		}
		// Accounts are split by chat type into two comma lists. For example, single chat a, group
		// g and single chat c give userUos "a,c," and groupUos "g,".
		StringBuffer userUos = new StringBuffer();
		StringBuffer groupUos = new StringBuffer();
		for (int i=0; i<conversations.size(); i++) {
			EMConversation c = conversations.get(i);
			if (c.getType() == EMConversation.EMConversationType.Chat) {
				userUos.append(conversations.get(i).getUserName()).append(",");
			}else{
				groupUos.append(conversations.get(i).getUserName()).append(",");
			}
			EmConversationInfo emConversationInfo = new EmConversationInfo();
			emConversationInfo.setConversation(c);
			emConversationInfo.setIm_account(c.getUserName());
			conversationInfos.add(emConversationInfo);
		}
		// Redraws any adapter already set; on the first load there is none, so rows appear only
		// once a lookup succeeds.
		if (adapter != null) adapter.notifyDataSetChanged();
		String newUserUos,newGroupUos;
		// Drops the trailing comma, turning "a,c," into "a,c"; an empty buffer stays empty.
		if(userUos.length()>0){
			newUserUos = userUos.substring(0, userUos.length()-1);
		}else {
			newUserUos = userUos.toString();
		}
		if(groupUos.length()>0){
			newGroupUos = groupUos.substring(0, groupUos.length()-1);
		}else {
			newGroupUos = groupUos.toString();
		}
		// Single chats are looked up first, and that lookup chains to groups itself. With only
		// groups, both account arguments are the group list and type 2 is used directly.
		if(newUserUos.length()>0) {
			fetchUserInfo(conversationInfos,newUserUos, newGroupUos, "1");
		} else if (newGroupUos.length()>0) {
			fetchUserInfo(conversationInfos,newGroupUos, newGroupUos, "2");
		}
	}

	/**
	 * Type "1" queries uos, and any other type queries groupUos. Each result is compared with
	 * every row by im_account, so the work grows with results times rows. Callbacks can arrive
	 * after the view is destroyed, hence the null checks on refresh.
	 */
	private void fetchUserInfo(final List<EmConversationInfo> emConversationInfoList, final String uos, final String groupUos, final String type){
		HttpApi.findImUser("1".equals(type)?uos:groupUos, type, new ResponseListener<ImUserFindReq.ImUserFindRes>() {
			@Override
			public void onSuccess(ImUserFindReq.ImUserFindRes response) {
				if(response.isSuccess()){
					List<ImUserFindReq.ImUserInfo> res = response.getData();
					for (int i=0; i<res.size(); i++) {
						for (int j=0; j<emConversationInfoList.size(); j++) {
							ImUserFindReq.ImUserInfo imUserInfo = res.get(i);
							// Rows with no matching result keep only the conversation and account
							// set in showConversations.
							if(emConversationInfoList.get(j).getIm_account().equals(imUserInfo.getIm_account())){
								emConversationInfoList.get(j).setId(imUserInfo.getId());
								emConversationInfoList.get(j).setIs_focus(imUserInfo.getIs_focus());
								emConversationInfoList.get(j).setUser_name(imUserInfo.getUser_name());
								emConversationInfoList.get(j).setUser_photo(imUserInfo.getUser_photo());
								// Only single-chat results are written to the contact store as
								// nickname and avatar; group results only fill the row.
								if("1".equals(type)){
									EaseUser user = HxHelper.getInstance().getUserInfo(imUserInfo.getIm_account());
									if (user == null) {
										user = new EaseUser(imUserInfo.getIm_account());
									}
									user.setAvatar("http://media.example/" + imUserInfo.getUser_photo());
									user.setNick(imUserInfo.getUser_name());
									HxHelper.getInstance().saveContact(user);
								}
							}
						}
					}
					// After the user lookup, a non-empty group list starts a second call with type
					// "2". Only that call's completion stops the spinner and installs the adapter.
					if("1".equals(type) && groupUos.length()>0){
						fetchUserInfo(emConversationInfoList, uos, groupUos, "2");
					}else if (refresh != null) {
						refresh.setRefreshing(false);
						// A new adapter over the enriched list replaces the old one. A non-null
						// refresh also means listView has not been reset.
						adapter = new ChatHistoryAdapter(emConversationInfoList);
						listView.setAdapter(adapter);
					}
				}else{
					// A failed user lookup still goes on to the groups. onError stops the spinner
					// and keeps the rows without the looked-up names.
					if("1".equals(type) && groupUos.length()>0){
						fetchUserInfo(emConversationInfoList, uos, groupUos, "2");
					}else if (refresh != null) {
						refresh.setRefreshing(false);
					}
				}
			}
			@Override
			public void onError(String error) {
				// A transport error stops the spinner without chaining to the group lookup, so
				// group rows stay without names.
				if (refresh != null) refresh.setRefreshing(false);
			}
		});
	}

	//排序
	private void sortByLastMessageTime(List<Pair<Long, EMConversation>> conversationList) {
		// Orders by message time, newest first. Times 5 and 9 compare as 1, which puts 9 before 5;
		// equal times return 0, and Collections.sort, being stable, keeps their order.
		Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {

			@Override
			public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

				// Compares unboxed values, since == on two Long objects would compare references.
				if (con1.first.longValue() == con2.first.longValue()) {
					return 0;
				} else if (con2.first > con1.first) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}

	/**
	 * 设置侧滑ListView
	 */
	private void setupListView() {
			// step 1. create a MenuCreator
			SwipeMenuCreator creator = new SwipeMenuCreator() {
			// Builds one red delete action, 80 dp wide, for every row's swipe menu; it sits at
			// index 0, which is the case the click listener handles.
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// set item width
				openItem.setWidth(DensityUtil.dip2px(getActivity(), 80));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(16);
				// set item title font color
				openItem.setTitleColor(getResources().getColor(R.color.white));
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		// set creator
		listView.setMenuCreator(creator);

		// step 2. listener item click event
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					// Index 0 is the only item the creator adds. Deleting removes the conversation
					// from the chat manager and the invite-message records stored under the same
					// name, then reloads the list.
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
						switch (index) {
						case 0:
							// delete
							EmConversationInfo from = adapter.getConversationInfo(position);
							EMConversation tobeDeleteCons = from.getConversation();

							// 删除此会话
							EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), true);
							InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
							inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
							refreshConversations();
							break;
						}
						return false;
					}
				});
			// Opens the chat screen for the tapped row but refuses the user's own account. Group
			// chats pass the row id as tutor_group_id. Single chats pass it as student_id together
			// with the follow status. Both ids become strings by concatenating them with an empty
			// string.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							EmConversationInfo emConversationInfo = conversationInfos.get(position);
							EMConversation conversation = emConversationInfo.getConversation();
							final String name = conversation.getUserName();
							if (!name.equals(SpApi.getImUserName())) {
									if(conversation.isGroup()){
										Intent mChatIntent = new Intent(getActivity(), ChatActivity.class);
										mChatIntent.putExtra("userId", name);
										mChatIntent.putExtra("userName", emConversationInfo.getUser_name());
										mChatIntent.putExtra("tutor_group_id", (""+emConversationInfo.getId()));
										mChatIntent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
										startActivity(mChatIntent);
									}else{
										Intent mChatIntent = new Intent(getActivity(), ChatActivity.class);
										mChatIntent.putExtra("userId", name);
										mChatIntent.putExtra("userName", emConversationInfo.getUser_name());
										mChatIntent.putExtra("focus_status", emConversationInfo.getIs_focus());
										mChatIntent.putExtra("student_id", (""+emConversationInfo.getId()));
										mChatIntent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
										startActivity(mChatIntent);
									}
								} else {
									showToast("不能与自己对话");
								}
							}
				});
	}

	public CommunicateFragment() {

	}

	/**
	 * 获取UI上的组件,初始化数据/UI
	 */
	public void setupViews() {

		// Runs from onActivityCreated after injection, because it configures listView and refresh.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);

    setupListView();
		// Paired with the removal in onDestroyView, so each created view registers the listener
		// once.
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list hides the keyboard; returning false leaves the touch to
				// the list for scrolling and clicks.
				hideKeyboard();
				return false;
			}
		});
		// Only a pull down from the top starts a reload.
		refresh.setDirection(SwipyRefreshLayoutDirection.TOP);
		refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				refreshConversations();
			}
		});
	}

	/**
	 * Does nothing when the soft input mode is state-hidden or no view has focus; otherwise hides
	 * the keyboard through the focused view's window token.
	 */
	protected void hideKeyboard() {
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 连接到服务器
	 */
	protected void onConnectionEstablished() {

	}

	/**
	 * 与服务器断开连接
	 */
	protected void onConnectionLost() {

	}

	/**
	 * Reads conversations fresh from the chat manager on each call; it is called on resume, on
	 * pull to refresh and after a swipe delete.
	 */
	public void refreshConversations(){
		showConversations(loadConversations());
	}

	/**
	 * Returns every conversation that has at least one message, ordered by last message time,
	 * newest first.
	 */
	protected List<EMConversation> loadConversations() {

		//  排序过程
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance()
				.getAllConversations();
		// 过滤掉messages size为0的conversation
		synchronized (conversations) {
			// Holds the table's lock while walking its values, so Hashtable methods called from
			// another thread cannot change it mid-iteration.
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					// Each remaining conversation is paired with its last message time, which is
					// the sort key.
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// A sort failure is only logged, and the list keeps the table's iteration order.
		try {
			sortByLastMessageTime(sortList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// When the saved state has isConflict set to true, setup is skipped, so no menu, listeners
		// or refresh handler are attached.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		setupViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; injection then fills listView and refresh from this root.
		rootView = inflater.inflate(R.layout.fragment_communicate, null);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registration made in setupViews. Reset then nulls listView and refresh, which
		// the HTTP callbacks check.
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		ButterKnife.reset(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads on every resume, including the first one, which is what fills the list at the
		// start.
		refreshConversations();
	}

}
