/*
 * Supplies the main ViewPager's pages and tab labels. Position picks which fragment to create, and
 * the titles array sets both the page count and each label.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.CategoryFragment;
import app.ui.FavouriteFragment;
import app.ui.TrendingFragment;

/**
 * The main pager's three pages, in tab order: categories, popular videos, downloads.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length, 3, fixes the page count, and index i labels page i.
     */
    private String[] titles = {"Category", "Popular", "Download"};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CategoryFragment();
            case 1:
                return new TrendingFragment();
            // Any position other than 0 or 1 lands here, which in use is position 2.
            default:
                return new FavouriteFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
