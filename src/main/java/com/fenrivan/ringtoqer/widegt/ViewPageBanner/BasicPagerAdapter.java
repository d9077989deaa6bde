/*
 * Builds a new centre-cropped ImageView for each page the ViewPager requests and removes it again
 * in destroyItem. The view itself serves as the page key, which is why isViewFromObject compares
 * by identity.
 */
package com.fenrivan.ringtoqer.widegt.ViewPageBanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One full-size picture per page, from drawable ids in page order.
 */
public class BasicPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Integer> images;

    public BasicPagerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes to it take effect only after
        // notifyDataSetChanged.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No views are reused, so each page loads its drawable anew whenever it is created again.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
