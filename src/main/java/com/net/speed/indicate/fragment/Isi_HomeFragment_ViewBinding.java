/*
 * Binds the home fragment to its layout. The constructor stores the two images and two wave gauges
 * in the fragment's fields. It makes the consumer and speed-test rows both fields and click
 * targets, and the settings image a click target only. Each click calls the matching fragment
 * method through a debouncing listener; unbind clears fields and listeners and may run only once.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.itangqi.waveloadingview.WaveLoadingView;

public class Isi_HomeFragment_ViewBinding implements Unbinder {
  private Isi_HomeFragment target;

  /**
   * These three views are held only so unbind can remove their listeners.
   */
  private View view2131296507;

  private View view2131296520;

  private View view2131296483;

  public Isi_HomeFragment_ViewBinding(final Isi_HomeFragment target, View source) {
    this.target = target;

    View view;
    target.img_consumer = Utils.findRequiredViewAsType(source, R.id.img_consumer, "field 'img_consumer'", ImageView.class);
    target.img_speed = Utils.findRequiredViewAsType(source, R.id.img_speed, "field 'img_speed'", ImageView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a LinearLayout and fails with the quoted description otherwise.
    view = Utils.findRequiredView(source, R.id.liner_consumer, "field 'liner_consumer' and method 'OnConsumerReportClick'");
    target.liner_consumer = Utils.castView(view, R.id.liner_consumer, "field 'liner_consumer'", LinearLayout.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnConsumerReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_speed_test, "field 'liner_speed_test' and method 'OnSpeedTestClick'");
    target.liner_speed_test = Utils.castView(view, R.id.liner_speed_test, "field 'liner_speed_test'", LinearLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSpeedTestClick();
      }
    });
    target.wave_mobile = Utils.findRequiredViewAsType(source, R.id.wave_mobile, "field 'wave_mobile'", WaveLoadingView.class);
    target.wave_wifi = Utils.findRequiredViewAsType(source, R.id.wave_wifi, "field 'wave_wifi'", WaveLoadingView.class);
    // The settings image has no field in the fragment, so it is looked up only to attach
    // OnSettingsClick.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'OnSettingsClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    Isi_HomeFragment target = this.target;
    // Clearing target in the first call makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_consumer = null;
    target.img_speed = null;
    target.liner_consumer = null;
    target.liner_speed_test = null;
    target.wave_mobile = null;
    target.wave_wifi = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // fragment.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
