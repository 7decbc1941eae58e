/*
 * Binds the widgets of a student row into a child holder. inject looks up each view by id in the
 * source and casts it into the matching holder field. reset sets the same seven fields back to
 * null, so the holder no longer refers to the row's views. The holder's constructor reaches inject
 * through ButterKnife.inject.
 */
package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class HandlerGroupAdapter$ChildViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HandlerGroupAdapter.ChildViewHolder target, Object source) {
        // findRequiredView throws when the id is missing from the layout. The quoted text is only
        // the label used in that error message.
        target.checkedIcon = (ImageView) finder.findRequiredView(source, R.id.iv_checked, "field \'ivChecked\'");
        target.avatarView = (ImageView) finder.findRequiredView(source, R.id.iv_avatar, "field \'ivAvatar\'");
        target.nameView = (TextView) finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
        target.focusButton = (TextView) finder.findRequiredView(source, R.id.btn_focus, "field \'btnFocus\'");
        target.smsButton = (TextView) finder.findRequiredView(source, R.id.btn_sms, "field \'btnSms\'");
        target.communicateButton = (TextView) finder.findRequiredView(source, R.id.btn_communicate, "field \'btnCommunicate\'");
        target.optionLayout = finder.findRequiredView(source, R.id.layout_option, "field \'layoutOption\'");
    }

    public static void reset(HandlerGroupAdapter.ChildViewHolder target) {
        target.checkedIcon = null;
        target.avatarView = null;
        target.nameView = null;
        target.focusButton = null;
        target.smsButton = null;
        target.communicateButton = null;
        target.optionLayout = null;
    }
}
