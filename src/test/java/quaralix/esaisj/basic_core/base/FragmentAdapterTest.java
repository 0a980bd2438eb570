/*
 * Checks that a ViewPager given a FragmentAdapter adds the first fragment to the activity once the
 * pager is measured.
 */
package quaralix.esaisj.basic_core.base;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentAdapterTest {

    static class TabsAdapter extends FragmentAdapter {
        TabsAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
            super(fm, fragments, titles);
        }
    }

    @Test
    public void pagerAddsItsFirstPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // ViewPager requires a view id when an adapter is set, and the fragments are placed into
        // the container that id names.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Fragment first = new Fragment();

        // Two fragments with two tab titles; only the first is checked.
        pager.setAdapter(new TabsAdapter(activity.getSupportFragmentManager(), new Fragment[]{first, new Fragment()},
                new String[]{"全部", "招工中"}));
        // Measuring runs the pager's populate step, which instantiates the current page through
        // the adapter.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));

        assertTrue(first.isAdded());
    }
}
