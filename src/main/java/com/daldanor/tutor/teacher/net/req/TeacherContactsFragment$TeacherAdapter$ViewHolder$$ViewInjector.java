/*
 * Fills one list row's ViewHolder with the image and text views found in the inflated row view
 * passed as source, and reset nulls them again. The ViewHolder constructor calls this through
 * ButterKnife.inject once per newly inflated row. getView then reuses the filled holder through
 * the row's tag.
 */
package com.daldanor.tutor.teacher.net.req;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class TeacherContactsFragment$TeacherAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TeacherContactsFragment.TeacherAdapter.ViewHolder target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'");
        target.ivChecked = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
        target.ivAvatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
        target.tvTeacherName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvSubjectTip, "field 'tvSubjectTip'");
        target.tvSubjectTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
        target.tvSubject = (TextView) view;
        // ivChat is bound and cast as a TextView despite its prefix, so the layout's view with
        // this id must be a TextView or the cast fails.
        view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat'");
        target.ivChat = (TextView) view;
    }

    public static void reset(TeacherContactsFragment.TeacherAdapter.ViewHolder target) {
        target.ivChecked = null;
        target.ivAvatar = null;
        target.tvTeacherName = null;
        target.tvSubjectTip = null;
        target.tvSubject = null;
        target.ivChat = null;
    }
}
