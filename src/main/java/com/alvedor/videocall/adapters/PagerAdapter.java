/*
 * Supplies the home screen pager's pages and tab titles. The page count comes from TITLES, so
 * getItem's cases and the titles must stay in the same order.
 */
package com.alvedor.videocall.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvedor.videocall.fragments.GamesFragment;
import com.alvedor.videocall.fragments.HomeFragment;
import com.alvedor.videocall.fragments.NewsFragment;
import com.alvedor.videocall.fragments.SocialAppsFragment;

/**
 * The four tabs of the home screen, in order: Home, Social, Games, News.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length is the page count. A title added without a matching case in getItem puts the
     * default page at the new position.
     */
    private static final String[] TITLES = {"Home", "Social", "Games", "News"};

    public PagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return SocialAppsFragment.newInstance();
            case 2:
                return GamesFragment.createFragment();
            // Position 3, and any position without its own case, gets the News page.
            default:
                return NewsFragment.createFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
