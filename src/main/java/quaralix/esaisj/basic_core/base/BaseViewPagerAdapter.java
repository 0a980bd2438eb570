/*
 * State-saving pager adapter over a fixed list of fragments and a parallel array of titles.
 */
package quaralix.esaisj.basic_core.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;
    private FragmentManager fragmentManager;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as fragments, or a page title lookup throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    /**
     * 动态切换，要实现重写该方法。
     */
    @Override
    public int getItemPosition(Object object)  {
        // Returning POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged
        // and rebuild them all.
        return POSITION_NONE;
    }

}
