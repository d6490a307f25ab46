/*
 * Stand-in for the forked image slider's SliderLayout (see BaseSliderView): a swipeable pager of
 * slides with an indicator. Transitions and auto-cycling are not animated here.
 */
package com.daimajia.slider.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    /**
     * The stub declares just these two presets, while the library's Transformer enum lists many
     * more, such as Fade or ZoomOut.
     */
    public enum Transformer {Default, Accordion}

    private final List<BaseSliderView> mSlides = new ArrayList<>();
    private final ViewPager mPager;
    private final PagerIndicator mIndicator;
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSlides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSlides.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new PagerIndicator(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.show(position, mSlides.size());
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        mSlides.add(slider);
        mAdapter.notifyDataSetChanged();
        mIndicator.show(mPager.getCurrentItem(), mSlides.size());
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setVisibility(visibility == PagerIndicator.IndicatorVisibility.Visible ? VISIBLE : INVISIBLE);
    }

    /** The page transition; pages here simply slide. */
    public void setPresetTransformer(Transformer transformer) {
    }

    /** Slides change only when swiped: nothing here cycles them. */
    public void stopAutoCycle() {
    }
}
