/*
 * Serves a fixed list of prepared views to a ViewPager, one page per entry. Each view is added to
 * the container when its position is instantiated and removed when it is destroyed.
 */
package com.zennevik.letter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页适配器，每页一个视图
 */
public class IntroductoryAdapter extends PagerAdapter {

    private List<View> viewList;

    public IntroductoryAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key object is the view itself, as instantiateItem returns it, so an identity
        // check matches them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance is reused whenever its position is re-created, so destroyItem
        // must have removed it first or addView would find it already has a parent.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewList.get(position));
    }
}
