/*
 * Wires a NewsHolder to its row layout. The constructor looks up the thumbnail, date, publisher
 * and title views, each by id and required type, and makes taps on news_layout call openNews.
 * unbind nulls those four fields and removes the listener. It may run only once, because a second
 * call throws IllegalStateException.
 */
package com.alvedor.videocall.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class NewsHolder_ViewBinding implements Unbinder {
  private NewsHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131296345;

  public NewsHolder_ViewBinding(final NewsHolder target, View source) {
    this.target = target;

    View view;
    target.newsThumb = Utils.findRequiredViewAsType(source, R.id.news_thumb, "field 'newsThumb'", ImageView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'newsDate'", TextView.class);
    target.newsPublisher = Utils.findRequiredViewAsType(source, R.id.news_publisher, "field 'newsPublisher'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_layout, "method 'openNews'");
    view2131296345 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNews();
      }
    });
  }

  @Override
  public void unbind() {
    NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsThumb = null;
    target.newsDate = null;
    target.newsPublisher = null;
    target.newsTitle = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
