/*
 * Connects Isi_SettingFragment to its inflated layout. The constructor looks up each annotated
 * view by id, assigns it to the matching field and wires three click targets to the fragment's
 * handler methods. ButterKnife.bind creates the instance, and unbind undoes the work, leaving the
 * fragment's view fields null again.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Isi_SettingFragment_ViewBinding implements Unbinder {
    private Isi_SettingFragment target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View view7f0900e0;
    private View view7f0900f8;
    private View view7f0900fe;

    public Isi_SettingFragment_ViewBinding(final Isi_SettingFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout or the view has another type,
        // findRequiredViewAsType throws an exception naming the field. A layout mismatch therefore
        // fails here instead of as a later null access.
        target.liner_lock_screen = Utils.findRequiredViewAsType(source, R.id.liner_lock_screen, "field 'liner_lock_screen'", LinearLayout.class);
        target.liner_show_wifi = Utils.findRequiredViewAsType(source, R.id.liner_show_wifi, "field 'liner_show_wifi'", LinearLayout.class);
        target.liner_up_down = Utils.findRequiredViewAsType(source, R.id.liner_up_down, "field 'liner_up_down'", LinearLayout.class);
        target.switch_lock_screen = Utils.findRequiredViewAsType(source, R.id.switch_lock_screen, "field 'switch_lock_screen'", Switch.class);
        target.switch_notification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switch_notification'", Switch.class);
        target.switch_start_boot = Utils.findRequiredViewAsType(source, R.id.switch_start_boot, "field 'switch_start_boot'", Switch.class);
        target.switch_up_down_speed = Utils.findRequiredViewAsType(source, R.id.switch_up_down_speed, "field 'switch_up_down_speed'", Switch.class);
        target.switch_wifi_usage = Utils.findRequiredViewAsType(source, R.id.switch_wifi_usage, "field 'switch_wifi_usage'", Switch.class);
        target.txt_lock_screen = Utils.findRequiredViewAsType(source, R.id.txt_lock_screen, "field 'txt_lock_screen'", TextView.class);
        target.txt_show_wifi = Utils.findRequiredViewAsType(source, R.id.txt_show_wifi, "field 'txt_show_wifi'", TextView.class);
        target.txt_up_down = Utils.findRequiredViewAsType(source, R.id.txt_up_down, "field 'txt_up_down'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
        view7f0900e0 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
        // handled the previous one, so a quick double tap on back pops the stack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBackClick();
            }
        });
        // The about and info rows follow the same pattern, each forwarding to the fragment method
        // named in its description string.
        view = Utils.findRequiredView(source, R.id.liner_about, "method 'OnAboutClick'");
        view7f0900f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnAboutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.liner_info, "method 'OnInfoClick'");
        view7f0900fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnInfoClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second unbind throw
        // IllegalStateException instead of nulling an already cleared fragment again.
        Isi_SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liner_lock_screen = null;
        target.liner_show_wifi = null;
        target.liner_up_down = null;
        target.switch_lock_screen = null;
        target.switch_notification = null;
        target.switch_start_boot = null;
        target.switch_up_down_speed = null;
        target.switch_wifi_usage = null;
        target.txt_lock_screen = null;
        target.txt_show_wifi = null;
        target.txt_up_down = null;

        // The anonymous listeners capture the fragment, so removing them keeps the views from
        // holding a reference to it.
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f0900f8.setOnClickListener(null);
        view7f0900f8 = null;
        view7f0900fe.setOnClickListener(null);
        view7f0900fe = null;
    }
}
