/*
 * Binds ChatHistoryAdapter.ViewHolder's fields to the views of one row. inject looks up each id
 * inside source through the ButterKnife finder and casts the result to the field's type; reset
 * sets the same nine fields back to null. findRequiredView fails when an id is missing, so the row
 * layout must contain all nine ids, each with a class that fits its cast.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ChatHistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatHistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'unreadMsgNumber'");
    target.unreadMsgNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'avatarContainer'");
    target.avatarContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_state, "field 'msgState'");
    target.msgState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_has_msg_dot, "field 'viewHasMsgDot'");
    // Kept as a plain View, so no cast is needed.
    target.viewHasMsgDot = view;
    view = finder.findRequiredView(source, R.id.list_itease_layout, "field 'listIteaseLayout'");
    target.listIteaseLayout = (RelativeLayout) view;
  }

  /**
   * After this the holder has no views and must be injected again before use.
   */
  public static void reset(ChatHistoryAdapter.ViewHolder target) {
    target.avatar = null;
    target.unreadMsgNumber = null;
    target.avatarContainer = null;
    target.name = null;
    target.time = null;
    target.msgState = null;
    target.message = null;
    target.viewHasMsgDot = null;
    target.listIteaseLayout = null;
  }
}
