/*
 * Inflates the about layout and fills txt_version with the version format string and the
 * versionName from the package manager.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * About screen: the app's name and the version that the package manager reports.
 */
public class Isi_AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.isi_fragment_about, container, false);
        Context context = requireContext();
        try {
            // Looks up this app's own package. If the lookup fails, the stack trace is printed and
            // txt_version keeps whatever the layout gives it.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            ((TextView) rootView.findViewById(R.id.txt_version)).setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
