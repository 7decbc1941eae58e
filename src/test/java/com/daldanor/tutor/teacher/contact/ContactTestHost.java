package com.daldanor.tutor.teacher.contact;

import android.support.v4.app.Fragment;
import android.view.View;

import com.daldanor.tutor.teacher.TestSupport;
import com.daldanor.tutor.teacher.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A plain host for the contact fragments (their own host, MainActivity, belongs to another area). */
public class ContactTestHost extends BaseActivity {

    @Override
    public void initView() {
    }

    static ContactTestHost show(Fragment fragment) {
        ContactTestHost host = Robolectric.buildActivity(ContactTestHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.waitIdle();
        return host;
    }

    /** The text of the last toast, once the posted toasts have shown. */
    static String toast() {
        TestSupport.waitIdle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out so that its rows exist as views. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** The row of a list (or expandable list) at the position, laid out. */
    static View row(android.widget.AbsListView list, int position) {
        layout(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
