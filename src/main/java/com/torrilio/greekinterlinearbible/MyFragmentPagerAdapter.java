/*
 * Supplies one page per verse, building each page as a SingleVerseFragment for the verse id one
 * above its pager position, with the page count equal to the total verse count.
 */
package com.torrilio.greekinterlinearbible;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torrilio.androidcommons.util.bible.BibleNumbersUtil;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Pager positions start at zero while verse ids start at one, so position 0 shows verse 1.
        return SingleVerseFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return BibleNumbersUtil.COUNT_VERSES;
    }
}
