/*
 * Pager adapter over a fragment array supplied through setFragments, which also notifies the pager
 * of the change. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment
 * reaches RESUMED, and the others stop at STARTED.
 */
package quaralix.esaisj.basic_core.dapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments = null;
    private String[] titles = null;

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(Fragment... fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setFragments is called the count is 0, so the pager requests no items or titles.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    public interface TitleProvider {
        CharSequence getTitle();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When no titles array of matching length exists, a fragment that implements TitleProvider
        // supplies its own title, and any other fragment gets "".
        if (titles != null && titles.length == getCount()) {
            return titles[position];
        } else {
            Fragment f = fragments[position];
            return f instanceof TitleProvider ? ((TitleProvider) f).getTitle() : "";
        }
    }
}
