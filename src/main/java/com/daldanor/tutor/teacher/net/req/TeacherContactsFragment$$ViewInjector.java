/*
 * Binds the contacts fragment's layout views onto its package-private fields and wires the connect
 * button's click to btnCommunicate. reset clears the same fields. inject must run after the layout
 * is inflated; the fragment calls it from onCreateView. reset runs from onDestroyView, so the
 * fragment stops holding views of a destroyed layout.
 */
package com.daldanor.tutor.teacher.net.req;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import refresh.library.SwipyRefreshLayout;

public class TeacherContactsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TeacherContactsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipyRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'btnCommunicate'");
        target.btnConnect = (Button) view;
        // The listener captures target, so a click always lands on the fragment's btnCommunicate
        // method.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.btnCommunicate();
                    }
                });
        view = finder.findRequiredView(source, R.id.layoutOptions, "field 'layoutOptions'");
        target.layoutOptions = (LinearLayout) view;
    }

    public static void reset(TeacherContactsFragment target) {
        target.listview = null;
        target.refreshLayout = null;
        target.btnConnect = null;
        target.layoutOptions = null;
    }
}
