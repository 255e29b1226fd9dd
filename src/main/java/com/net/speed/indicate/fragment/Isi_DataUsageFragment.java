/*
 * Builds the usage list from two SharedPreferences files that DataService writes. todaydata holds
 * today's running byte counts as longs, and historydata maps each earlier date to a "wifi,mobile"
 * string. showData reads both files, orders the days, sums every day into the totals and hands
 * formatted rows to the inner adapter. The reset button empties both files and runs showData
 * again, and the back button pops the fragment stack. context comes from onAttach and must be set
 * before onCreateView uses it.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.speed.indicate.Isi_helper.CustomTextview;
import com.net.speed.indicate.Isi_utils.HomeDataInfo;
import com.net.speed.indicate.services.DataService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Data usage screen: a row for today, then one for each finished day in "historydata", newest
 * first, and the Wi-Fi and mobile sums over all of them.
 */
public class Isi_DataUsageFragment extends Fragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so these fields are null before that.
     */
    @BindView(R.id.rv_data_usage)
    RecyclerView rv_data_usage;
    @BindView(R.id.txt_m_total)
    TextView txt_m_total;
    @BindView(R.id.txt_w_total)
    CustomTextview txt_w_total;

    /**
     * Set in onAttach, which runs before onCreateView. It is used for the preferences and the
     * layout manager.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.isi_fragment_data_usage, container, false);
        ButterKnife.bind(this, rootView);
        rv_data_usage.setLayoutManager(new LinearLayoutManager(context));
        showData();
        return rootView;
    }

    private void showData() {
        SharedPreferences today = context.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        Map<String, ?> history = context.getSharedPreferences("historydata", Context.MODE_PRIVATE).getAll();
        // "dd/MM/yyyy" sorts by day as "yyyyMMdd".
        List<String> dates = new ArrayList<>(history.keySet());
        // The reversal puts the newest day first. For example, 01/12/2026 compares as 20261201 and
        // 15/11/2026 as 20261115, so December comes first. This only holds for keys in exactly the
        // dd/MM/yyyy form.
        dates.sort(Comparator.comparing((String date) ->
                date.substring(6) + date.substring(3, 5) + date.substring(0, 2)).reversed());

        List<HomeDataInfo> rows = new ArrayList<>();
        // The totals start from today's counts, so the sums cover today plus every history day.
        // Missing keys count as 0.
        long wifi_total = today.getLong("WIFI_DATA", 0);
        long mobile_total = today.getLong("MOBILE_DATA", 0);
        rows.add(dayInfo("Today", wifi_total, mobile_total));
        for (String date : dates) {
            // Each value is "wifi,mobile" in bytes, as DataService stores it; String.valueOf turns
            // whatever getAll returned into that string.
            String[] usage = String.valueOf(history.get(date)).split(",");
            long wifi = Long.parseLong(usage[0]);
            long mobile = Long.parseLong(usage[1]);
            wifi_total += wifi;
            mobile_total += mobile;
            rows.add(dayInfo(date, wifi, mobile));
        }
        // For example, today 2 MB plus history 1536 MB and 3 MB gives 1541 MB of Wi-Fi, which
        // shows as 1.5 GB. Mobile 1 + 512 + 0 MB shows as 513 MB.
        txt_w_total.setText(getString(R.string.wifi_usage, DataService.formatUsage(wifi_total)));
        txt_m_total.setText(getString(R.string.mobile_usage, DataService.formatUsage(mobile_total)));
        // A new adapter is built on every call, so after a reset the whole list is replaced rather
        // than changes being notified.
        rv_data_usage.setAdapter(new DataUsageAdapter(rows));
    }

    /**
     * total is formatted from the byte sum, not added up from the rounded strings.
     */
    private static HomeDataInfo dayInfo(String date, long wifi, long mobile) {
        HomeDataInfo info = new HomeDataInfo();
        info.date = date;
        info.wifi = DataService.formatUsage(wifi);
        info.mobile = DataService.formatUsage(mobile);
        info.total = DataService.formatUsage(wifi + mobile);
        return info;
    }

    @OnClick(R.id.img_back)
    public void OnBackClick() {
        // The fragment manager can be null once the fragment is no longer attached.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Clears today's counters and the history, then shows what is left.
     */
    @OnClick(R.id.img_reset)
    public void OnResetClick() {
        // Only the two counters are removed and DATE stays, so the service keeps counting the same
        // day, starting again from zero.
        context.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit()
                .remove("WIFI_DATA").remove("MOBILE_DATA").apply();
        context.getSharedPreferences("historydata", Context.MODE_PRIVATE).edit().clear().apply();
        // apply has already updated memory, so the reload shows just the Today row at 0 MB.
        showData();
    }

    /**
     * Keeps the given list and only reads it, so rows appear in list order.
     */
    public class DataUsageAdapter extends RecyclerView.Adapter<DataUsageAdapter.ViewHolder> {
        private final List<HomeDataInfo> rows;

        DataUsageAdapter(List<HomeDataInfo> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.isi_item_data_usage, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HomeDataInfo info = rows.get(position);
            holder.txt_date.setText(info.date);
            holder.txt_wifi.setText(info.wifi);
            holder.txt_mobile.setText(info.mobile);
            holder.txt_total.setText(info.total);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /**
         * Caches the four row views so that binding needs no lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView txt_date;
            final TextView txt_wifi;
            final TextView txt_mobile;
            final TextView txt_total;

            ViewHolder(View view) {
                super(view);
                txt_date = view.findViewById(R.id.txt_date);
                txt_wifi = view.findViewById(R.id.txt_wifi);
                txt_mobile = view.findViewById(R.id.txt_mobile);
                txt_total = view.findViewById(R.id.txt_total);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the whole time the fragment is attached; nothing in this class clears it.
        this.context = context;
    }
}
