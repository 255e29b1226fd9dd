/*
 * Shows a six-page onboarding pager with a row of dot indicators. Its button moves to the next
 * page or, on the last page, leaves by popping the back stack. Each page change redraws the dots
 * and switches the button text between next and close. The adapter inflates one slide layout per
 * page from layouts, which must be filled before addBottomDots or the adapter is used.
 */
package com.net.speed.indicate.fragment;

import Internet.Speed.Indecator.R;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class Isi_IntroFragment extends Fragment {
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    public Context context;
    public int[] layouts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.isi_fragment_intro, container, false);
        ButterKnife.bind(this, rootView);

        // getItem returns the next index; with six slides it is 6 on the last page, which is not
        // below layouts.length, so the click closes instead of advancing.
        btn_next.setOnClickListener(view -> {
            int current = getItem();
            if (current < layouts.length) {
                view_pager.setCurrentItem(current);
            } else {
               OnBackClick();
            }
        });
        layouts = new int[]{
                R.layout.isi_welcome_slide1,
                R.layout.isi_welcome_slide2,
                R.layout.isi_welcome_slide3,
                R.layout.isi_welcome_slide4,
                R.layout.isi_welcome_slide5,
                R.layout.isi_welcome_slide6};
        // Runs after layouts is filled because the dot count comes from its length; page 0 starts
        // as active.
        addBottomDots(0);
        view_pager.setAdapter(new MyViewPagerAdapter());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                addBottomDots(position);
                // Position 5, the last of six, shows the close text; every other page shows next.
                if (position == layouts.length - 1)
                {
                    btn_next.setText(getString(R.string.close));
                }
                else
                {
                    btn_next.setText(getString(R.string.next));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state){}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
        });
        return rootView;
    }

    @OnClick(R.id.img_back)
    public void OnBackClick() {
        // getFragmentManager returns null when the fragment is not attached, so the pop is skipped
        // then.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public void addBottomDots(int currentPage) {
        // Rebuilds every dot on each call instead of recoloring. Both color arrays are indexed by
        // page, so each needs an entry for every slide. Inactive dots and the active dot both take
        // the current page's entry.
        TextView[] dots = new TextView[layouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++)
        {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            layoutDots.addView(dots[i]);
        }
        if (dots.length > 0) dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    private int getItem() {
        return view_pager.getCurrentItem() + 1;
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates the slide for this position into container and returns the view itself as
            // the page key. isViewFromObject then matches that key by identity, and destroyItem
            // removes it.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }
        @Override
        public int getCount()
        {
            return layouts.length;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needed by addBottomDots and the adapter, which both create views from this context.
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
