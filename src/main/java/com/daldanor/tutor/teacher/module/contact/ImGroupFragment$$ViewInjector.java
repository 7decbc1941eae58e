/*
 * Binds the five views that the group list fragment uses, then clears them again. inject finds
 * each view by id with findRequiredView, which fails with the quoted field name if the layout
 * lacks that id, and casts it to the field's type. reset nulls the same five fields so the
 * fragment keeps no view references once its view is gone.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class ImGroupFragment$$ViewInjector
{
    /**
     * Every lookup is required, so a layout missing any of these ids fails here instead of leaving
     * a null field.
     */
    public static void inject (ButterKnife.Finder finder, final ImGroupFragment target, Object source)
    {
        target.expandList = (ExpandableListView)finder.findRequiredView(source, R.id.expandList, "field 'expandList'");
        target.refreshLayout = (SwipyRefreshLayout)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.btnConnect = (Button)finder.findRequiredView(source, R.id.btnConnect, "field 'btnConnect'");
        target.btnSend = (Button)finder.findRequiredView(source, R.id.btnSend, "field 'btnSend'");
        target.layoutOptions = (LinearLayout)finder.findRequiredView(source, R.id.layoutOptions, "field 'layoutOptions'");
    }
    
    /**
     * Clears exactly the fields that inject set.
     */
    public static void reset (ImGroupFragment target)
    {
        target.expandList = null;
        target.refreshLayout = null;
        target.btnConnect = null;
        target.btnSend = null;
        target.layoutOptions = null;
    }
}
