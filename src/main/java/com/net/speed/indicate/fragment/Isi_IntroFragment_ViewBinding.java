/*
 * Binds the intro fragment to its layout. It stores the next button, dot row and pager in the
 * fragment's fields and sends back-image clicks to OnBackClick through a debouncing listener.
 * unbind clears these once; a second call throws.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Isi_IntroFragment_ViewBinding implements Unbinder {
  private Isi_IntroFragment target;

  /**
   * Held only so unbind can remove the back click listener.
   */
  private View view2131296480;

  public Isi_IntroFragment_ViewBinding(final Isi_IntroFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    Isi_IntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.layoutDots = null;
    target.view_pager = null;

    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
