/*
 * Starts BigPictureActivity with three picture URLs from the test server, under the extra key the
 * activity reads, and a start index. It checks that the pager holds all three pictures and that
 * the counter shows the one-based position over the total, both at launch and after a page change.
 */
package com.branelor.ui.bigpicture;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J27: the pictures a screen hands on, full screen in a pager with its "n/total" counter. */
@RunWith(RobolectricTestRunner.class)
public class BigPictureJobTest extends AppHostTestBase {

    @Test
    public void pagerShowsThePicturesWithTheirCounter() throws Exception {
        // As the report detail screen hands on its pictures, opening the second one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class);
        intent.putStringArrayListExtra("图片地址", new ArrayList<>(List.of(
                host.url + "static/img/a.png", host.url + "static/img/b.png", host.url + "static/img/c.png")));
        // The index is zero-based, so index 1 opens the second picture and the counter reads 2/3.
        intent.putExtra("index", 1);
        BigPictureActivity screen = host.start(BigPictureActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        TextView counter = screen.findViewById(R.id.tv_num);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("2/3", counter.getText().toString());

        // Jumps without animation and idles the looper, so the page-change callback can update the
        // counter to 3/3.
        pager.setCurrentItem(2, false);
        AppHost.idle();
        assertEquals("3/3", counter.getText().toString());
    }
}
