package com.daldanor.tutor.teacher.module.alumni;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

/**
 * Binds picView to ivPic. Injection fails if item_alumni_list_pic lacks that id. reset clears the
 * binding.
 */
public class AlumniListPicAdapter$PicViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlumniListPicAdapter.PicViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.picView = (ImageView) view;
  }

  public static void reset(AlumniListPicAdapter.PicViewHolder target) {
    target.picView = null;
  }
}
