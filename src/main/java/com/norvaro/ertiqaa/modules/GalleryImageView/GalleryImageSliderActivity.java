/*
 * Shows a list of image paths as swipeable full-screen pages and opens the pager at a requested
 * index. The @Extra fields are filled before AfterViews runs. An inline adapter builds each page
 * view when the pager asks for it and removes it when the pager drops it. Every path goes through
 * GetImagePath before it reaches the shared image loader.
 */
package com.norvaro.ertiqaa.modules.GalleryImageView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Full-screen gallery: a swipeable pager of the images in "paths", opened at "position". Photos
 * hands full URLs and the events images tab server paths; both go through GetImagePath.
 */
@EActivity(R.layout.activity_gallery_image_slider)
public class GalleryImageSliderActivity extends BaseActivity {

    @ViewById(R.id.pager)
    protected ViewPager pager;
    @Extra
    protected String[] paths;
    @Extra
    protected int position;

    @AfterViews
    protected void AfterViews() {
        // With no paths extra the array stays null; an empty array makes getCount return 0, so the
        // pager shows no pages instead of failing.
        if (paths == null) {
            paths = new String[0];
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are identified by the ImageView itself, because instantiateItem returns
                // the view as its key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(GalleryImageSliderActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                MainApplication.mImageLoader.displayImage(MainApplication.GetImagePath(paths[index]), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so the pager has pages to move to; ViewPager clamps an index
        // outside 0..getCount()-1 to the nearest page.
        pager.setCurrentItem(position);
    }
}
