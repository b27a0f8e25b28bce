/*
 * Feeds a fixed list of titled fragments to a ViewPager: addFragment appends a title and a
 * fragment together, and the pager reads the count, the pages and the tab titles back by position.
 */
package com.torrilio.greekinterlinearbible.reference;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReferenceAdapter extends FragmentPagerAdapter
{
    /**
     * Parallel lists kept in step only by addFragment; adding to one of them directly would shift
     * titles against pages.
     */
    public List<Fragment> mFragmentCollection = new ArrayList<>();
    public List<String> mTitleCollection = new ArrayList<>();

    public ReferenceAdapter (FragmentManager fm)
    {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(String title, Fragment fragment)
    {
        mTitleCollection.add(title);
        mFragmentCollection.add(fragment);
    }

    @Override
    public int getCount()
    {
        return mFragmentCollection.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        return mFragmentCollection.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return mTitleCollection.get(position);
    }
}
