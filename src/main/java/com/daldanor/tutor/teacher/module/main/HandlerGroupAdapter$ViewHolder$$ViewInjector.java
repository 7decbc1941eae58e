/*
 * Binds a class group row's check icon, title text and arrow icon from the source view into the
 * holder's fields in inject, and nulls those three fields in reset.
 */
package com.daldanor.tutor.teacher.module.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

public class HandlerGroupAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HandlerGroupAdapter.ViewHolder target, Object source) {
        // Each lookup fails if its id is absent; the quoted label only names the field in the
        // error.
        target.checkedIcon = (ImageView) finder.findRequiredView(source, R.id.iv_checked, "field \'ivChecked\'");
        target.classNameView = (TextView) finder.findRequiredView(source, R.id.tv_class_name, "field \'tvClassName\'");
        target.arrowIcon = (ImageView) finder.findRequiredView(source, R.id.iv_arrow, "field \'ivArrow\'");
    }

    public static void reset(HandlerGroupAdapter.ViewHolder target) {
        target.checkedIcon = null;
        target.classNameView = null;
        target.arrowIcon = null;
    }
}
