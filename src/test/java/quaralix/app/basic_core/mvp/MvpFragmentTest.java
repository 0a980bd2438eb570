/*
 * Checks that MvpFragment attaches the presenter from createPresenter to the fragment itself when
 * the fragment is added, and detaches it when the fragment is removed.
 */
package quaralix.app.basic_core.mvp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MvpFragmentTest {

    /**
     * Records the last attached view so the test can see attach and detach.
     */
    static class ViewPresenter implements Presenter<MvpView> {
        MvpView view;

        @Override
        public void attachView(MvpView view) { this.view = view; }

        @Override
        public void detachView() { view = null; }
    }

    public static class PresenterFragment extends MvpFragment<ViewPresenter> {
        /**
         * Created with the fragment and returned from createPresenter, so the test holds the same
         * presenter instance.
         */
        final ViewPresenter made = new ViewPresenter();

        @Override
        protected int getLayoutId() { return android.R.layout.simple_list_item_1; }

        @Override
        protected ViewPresenter createPresenter() { return made; }

        @Override
        protected void initData() {}

        @Override
        protected void initView() {}

        @Override
        protected void initListener() {}
    }

    @Test
    public void presenterIsDetachedWhenTheViewGoes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PresenterFragment fragment = new PresenterFragment();
        // commitNow runs the add synchronously, so attachment is done before the assertion.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // assertSame shows that the fragment itself is passed as the MvpView.
        assertSame(fragment, fragment.made.view);

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // After a synchronous remove, detachView has cleared the reference to null.
        assertNull(fragment.made.view);
    }
}
