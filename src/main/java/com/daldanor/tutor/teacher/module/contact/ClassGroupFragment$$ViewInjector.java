/*
 * Binds the class group screen's views for ButterKnife. inject finds the list, refresh layout,
 * both buttons and the options bar, and assigns them to the fragment's fields. The connect
 * button's click calls communicate(), and the send button's click calls sendSms(). reset nulls all
 * five fields but leaves the click listeners set on the views.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class ClassGroupFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ClassGroupFragment target, Object source) {
        target.expandList = (ExpandableListView)finder.findRequiredView(source, R.id.expand_list, "field 'expandList'");
        target.refreshLayout = (SwipyRefreshLayout)finder.findRequiredView(source, R.id.refersh_layout, "field 'refreshLayout'");
        // One lookup serves both the field and the click handler. That is why the view is kept in
        // a local and then reused for the send button.
        View view = finder.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'btnCommunicate'");
        target.btnConnect = (Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.communicate();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'btnSend'");
        target.btnSend = (Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View v
            ) {
                target.sendSms();
            }
        });
        target.layoutOptions = (LinearLayout)finder.findRequiredView(source, R.id.layout_option, "field 'layoutOptions'");
    }

    public static void reset(ClassGroupFragment target) {
        target.expandList = null;
        target.refreshLayout = null;
        target.btnConnect = null;
        target.btnSend = null;
        target.layoutOptions = null;
    }
}
