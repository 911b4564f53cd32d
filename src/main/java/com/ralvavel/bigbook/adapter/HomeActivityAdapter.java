/*
 * Pages through a fragment list supplied by the caller: page n returns the list's nth fragment,
 * and the page count is the list size.
 */
package com.ralvavel.bigbook.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页三个标签页（书架、推荐、分类）
 */
public class HomeActivityAdapter extends FragmentPagerAdapter {

    private List<Fragment> mListFragments;

    public HomeActivityAdapter(FragmentManager fm, List<Fragment> listFragments) {
        super(fm);
        mListFragments = listFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragments.get(position);
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }
}
