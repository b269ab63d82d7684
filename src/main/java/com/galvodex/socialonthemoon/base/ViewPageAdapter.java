/*
 * Pager adapter over a fixed list of ready-made views. Each page object is the view itself, added
 * to the container when instantiated and removed when destroyed, so isViewFromObject is a plain
 * identity check.
 */
package com.galvodex.socialonthemoon.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {
    private List<? extends View> viewGroupList;

    public ViewPageAdapter(List<? extends View> viewGroupList) {
        this.viewGroupList = viewGroupList;
    }

    private String titles[];
    public void setPageTitleWithTab(String titles[]){
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when their count matches the page count; with 3 pages and 2 titles,
        // the superclass default is returned.
        if (titles != null && titles.length == getCount()){
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return viewGroupList == null ? 0 : viewGroupList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = viewGroupList.get(position);
        // A view can have only one parent, so each list entry must be a distinct view not already
        // attached elsewhere.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
