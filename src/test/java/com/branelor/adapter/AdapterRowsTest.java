package com.branelor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItemV2;
import com.branelor.R;
import com.branelor.base.mvvm.BaseBean;
import com.branelor.bean.OrderListBean;
import com.branelor.bean.WorkerBean;
import com.branelor.utils.TimeCountDownUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drake.brv.BindingAdapter;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * List rows the server's data never reaches: a row reused for another item (as scrolling does),
 * the picture grid, the home item model and the work-type picks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    /** The adapter in a laid-out list, as a screen sets one up. */
    static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** One row bound to each position in turn, as RecyclerView reuses a row. */
    static <VH extends RecyclerView.ViewHolder> VH reuse(RecyclerView.Adapter<VH> adapter, int... positions) {
        VH row = adapter.createViewHolder(list(adapter), adapter.getItemViewType(positions[0]));
        for (int p : positions) adapter.onBindViewHolder(row, p);
        return row;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static WorkerBean.Payload.ElementList worker(String district, String workType) {
        WorkerBean.Payload.ElementList w = new WorkerBean.Payload.ElementList();
        if (district != null) {
            WorkerBean.Payload.ElementList.WorkerResumeExpectedAddressList a = new WorkerBean.Payload.ElementList.WorkerResumeExpectedAddressList();
            a.district = district;
            w.workerResumeExpectedAddressList = List.of(a);
        }
        if (workType != null) {
            WorkerBean.Payload.ElementList.WorkerResumeWorkTypeList t = new WorkerBean.Payload.ElementList.WorkerResumeWorkTypeList();
            t.workTypeName = workType;
            w.workerResumeWorkTypeList = List.of(t);
        }
        return w;
    }

    static OrderListBean.PayloadDTO.ElementListDTO order(String id, int hoursLeft) {
        OrderListBean.PayloadDTO.ElementListDTO o = new OrderListBean.PayloadDTO.ElementListDTO();
        o.orderId = id;
        o.orderStatus = 200;
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        o.willCloseAt = utc.format(new Date(System.currentTimeMillis() + hoursLeft * 3600_000L));
        return o;
    }

    /** A worker with no expected area and no work types, in a row that showed another worker. */
    @Test
    public void workerRowKeepsNoAreaOrTagsOfThePreviousWorker() {
        List<WorkerBean.Payload.ElementList> workers = List.of(worker("朝阳区", "模板木工"), worker(null, null));
        View home = reuse(new HomeAdapter(new ArrayList<>(workers)), 0, 1).itemView;
        assertEquals("", text(home, R.id.tv_loc));
        assertNull(((RecyclerView) home.findViewById(R.id.rcv_flexbox)).getAdapter());
        View search = reuse(new SearchAdapter(new ArrayList<>(workers)), 0, 1).itemView;
        assertEquals("", text(search, R.id.item_deal_Address));
    }

    /** A place with no name and no address, in a row that showed another place. */
    @Test
    public void placeRowKeepsNoNameOrAddressOfThePreviousPlace() {
        LatLng center = new LatLng(39.916345, 116.397155);
        List<PoiItemV2> places = List.of(
                new PoiItemV2("故宫博物院", "北京市东城区景山前街4号", 39.916345, 116.397155, "北京市", "北京市", "东城区", "风景名胜"),
                new PoiItemV2("", "", 39.913919, 116.397207, "北京市", "北京市", "东城区", "风景名胜"));
        View search = reuse(new MapSearchAdapter(new ArrayList<>(places), center), 0, 1).itemView;
        assertEquals("", text(search, R.id.tvTitle));
        assertEquals("", text(search, R.id.tv_desc));
        View nearby = reuse(new MapListAdapter(new ArrayList<>(places), center), 0, 1).itemView;
        assertEquals("", text(nearby, R.id.tvTitle));
    }

    /** A recruiting row reused for another order counts down that order only. */
    @Test
    public void hireRowCountsDownOnlyTheOrderItShows() {
        HireAdapter adapter = new HireAdapter(new ArrayList<>(List.of(order("rows-a", 2), order("rows-b", 5))));
        BaseViewHolder row = reuse(adapter, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        adapter.onBindViewHolder(row, 1);
        // The first order's next minute comes before the second order's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals("0天4时59分自动关闭招工", text(row.itemView, R.id.tv_close_desc));
        TimeCountDownUtil.INSTANCE.remove("rows-a");
        TimeCountDownUtil.INSTANCE.remove("rows-b");
    }

    /** The picture grid shows its pictures and the add cell, which hands on its limit. */
    @Test
    public void pictureGridShowsPicturesAndTheAddCell() {
        int[] asked = {-1};
        RecyclerView rv = list(new GridImageTianAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of("file:///a.png", "file:///b.png")), limit -> asked[0] = limit, 3));
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(2).findViewById(R.id.mImageView).performClick();
        assertEquals(3, asked[0]);
    }

    /** A home item model shows its message in the row it is bound to. */
    @Test
    public void homeItemModelShowsItsMessage() {
        BaseBean bean = new BaseBean();
        bean.setMsg("模板木工");
        BindingAdapter.BindingViewHolder row = new BindingAdapter().new BindingViewHolder(
                LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_home, null));
        new HomeItemBinder(bean).onBind(row);
        assertEquals("模板木工", text(row.itemView, R.id.text_quinary));
    }

    /** With four work types picked, tapping one of them unpicks it. */
    @Test
    public void aPickedWorkTypeIsUnpickedAtFour() {
        WorkMultAdpater adapter = new WorkMultAdpater(false, null);
        for (int p = 0; p < 4; p++) adapter.toggleSelection(p);
        adapter.toggleSelection(2);
        assertEquals(List.of(0, 1, 3), adapter.getSelectedPositions());
    }
}
