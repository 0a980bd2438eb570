package com.branelor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.R;
import com.branelor.model.PublishData;
import com.branelor.ui.publish.PublishJobsTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The region pickers opened on a saved region, and the work-info dialog before its options have come. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppHostTestBase {

    /** A saved whole-city choice is shown selected and the dialog waits for the user; saved codes alone are reported as they are. */
    @Test
    public void regionPickersOpenOnTheSavedRegion() throws Exception {
        Activity main = host.launch();
        List<String> reported = new ArrayList<>();
        PublishData saved = new PublishData();
        saved.setProvinceCode("440000");
        saved.setCityCode("0");
        AddressDialog address = new AddressDialog(main, true, saved)
                .withListener((all, p, pCode, c, cCode, d, dCode) -> reported.add(all));
        address.show();
        RecyclerView cities = address.findViewById(R.id.rv_city);
        assertTrue(AppHost.await(() -> cities.getAdapter().getItemCount() > 0));
        assertTrue(address.isShowing());
        assertEquals(List.of(), reported);

        RegionPickerDialog picker = new RegionPickerDialog(main, true, null)
                .withListener((all, p, pCode, c, cCode, d, dCode) -> reported.addAll(List.of(all, pCode, cCode, dCode)));
        picker.setSavedProvinceCode("320000");
        picker.setSavedCityCode("320100");
        picker.setSavedTownCode("320115");
        picker.show();
        RecyclerView towns = picker.findViewById(R.id.rv_town);
        assertTrue(AppHost.await(() -> towns.getAdapter().getItemCount() > 0));
        picker.findViewById(R.id.tv_select).performClick();
        assertEquals(List.of("江苏省/南京市/江宁区", "320000", "320100", "320115"), reported);
    }

    /** Confirm before the salary units have come asks for one item instead of failing. */
    @Test
    public void workInfoWithoutSalaryUnitsAsksForOneItem() throws Exception {
        Activity main = host.launch();
        WorkInfoDialog dialog = new WorkInfoDialog(main, new PublishData());
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请至少完善一项信息", PublishJobsTest.toast());
    }
}
