/*
 * Binds the chat history search screen's views and click handlers for ButterKnife. inject looks up
 * each required view in source, assigns the two fields, and routes the back and search buttons to
 * the activity's back() and search(). reset nulls the two fields again. The quoted strings name
 * the field or method that ButterKnife reports when an id cannot be found.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class ChatHistorySearchListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChatHistorySearchListActivity target, Object source) {
        target.editSearch = (EditText)finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        target.listView = (ListView)finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        finder.findRequiredView(source, R.id.btn_back, "method 'back'").setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View view
            ) {
                target.back();
            }
        });
        finder.findRequiredView(source, R.id.btn_search, "method 'search'").setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View view
            ) {
                target.search();
            }
        });
    }

    public static void reset(ChatHistorySearchListActivity target) {
        target.editSearch = null;
        target.listView = null;
    }
}
