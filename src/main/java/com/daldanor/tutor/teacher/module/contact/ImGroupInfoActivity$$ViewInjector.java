/*
 * Binds the group info screen's views and click handlers. Four views are stored in fields, and
 * btnDeleteGroup is both stored and wired to deleteGroup. Two further views are only given click
 * listeners: one calls deleteMsg and the other, found by a numeric id, calls updateGroupName.
 * reset nulls the five stored fields only.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.widget.NestGridView;

public class ImGroupInfoActivity$$ViewInjector
{
    public static void inject (ButterKnife.Finder finder, final ImGroupInfoActivity target, Object source)
    {
        target.toolbar = (Toolbar)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.tvGroupId = (TextView)finder.findRequiredView(source, R.id.tvGroupId, "field 'tvGroupId'");
        target.tvGroupName = (TextView)finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
        target.gridContact = (NestGridView)finder.findRequiredView(source, R.id.gridContact, "field 'gridContact'");
        // The description names both the field and the method, because this one lookup serves both
        // the field and the click binding.
        View view = finder.findRequiredView(source, R.id.btnDeleteGroup, "field 'btnDeleteGroup' and method 'deleteGroup'");
        target.btnDeleteGroup = (Button)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                target.deleteGroup();
            }
        });
        // This view is not stored, so it only needs to exist in the layout to carry the deleteMsg
        // click.
        view = finder.findRequiredView(source, R.id.tvDeleteMsg, "method 'deleteMsg'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                target.deleteMsg();
            }
        });
        // Looked up by the literal id value instead of an R constant; it only receives the
        // updateGroupName click.
        view = finder.findRequiredView(source, 2131493083, "method 'updateGroupName'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                target.updateGroupName();
            }
        });
    }
    
    /**
     * The listeners set in inject stay on their views; only the stored fields are cleared.
     */
    public static void reset (ImGroupInfoActivity target)
    {
        target.toolbar = null;
        target.tvGroupId = null;
        target.tvGroupName = null;
        target.gridContact = null;
        target.btnDeleteGroup = null;
    }
}
