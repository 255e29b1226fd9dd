/*
 * Wires a data-usage fragment to its layout. The constructor looks up the list and two total
 * labels by id and stores them in the fragment's fields. It also attaches click listeners that
 * call the fragment's back and reset handlers. unbind reverses this and may run only once, after
 * which the fragment holds no views.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.net.speed.indicate.Isi_helper.CustomTextview;

public class Isi_DataUsageFragment_ViewBinding implements Unbinder {
  private Isi_DataUsageFragment target;

  /**
   * Kept only so unbind can detach the back click listener from the same view.
   */
  private View view2131296480;

  private View view2131296488;

  public Isi_DataUsageFragment_ViewBinding(final Isi_DataUsageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rv_data_usage = Utils.findRequiredViewAsType(source, R.id.rv_data_usage, "field 'rv_data_usage'", RecyclerView.class);
    target.txt_m_total = Utils.findRequiredViewAsType(source, R.id.txt_m_total, "field 'txt_m_total'", TextView.class);
    target.txt_w_total = Utils.findRequiredViewAsType(source, R.id.txt_w_total, "field 'txt_w_total'", CustomTextview.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
    view2131296480 = view;
    // The debouncing listener suppresses a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reset, "method 'OnResetClick'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    Isi_DataUsageFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_data_usage = null;
    target.txt_m_total = null;
    target.txt_w_total = null;

    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
