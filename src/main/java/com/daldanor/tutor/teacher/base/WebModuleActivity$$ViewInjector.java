/*
 * Binds the three toolbar views of a WebModuleActivity to its fields and clears them again; inject
 * fails when any of the views cannot be found in the source, and reset sets all three back to
 * null.
 */
package com.daldanor.tutor.teacher.base;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;

import butterknife.ButterKnife;

public class WebModuleActivity$$ViewInjector
{
    /**
     * Looks up each view in source and casts it to the field's type.
     */
    public static void inject(ButterKnife.Finder finder, final WebModuleActivity target, Object source)
    {
        target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_toolbar_img, "field 'mIvBack'");
        target.tvCenter = (TextView) finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    }

    public static void reset(WebModuleActivity target)
    {
        target.ivBack = null;
        target.tvCenter = null;
        target.toolbar = null;
    }
}
