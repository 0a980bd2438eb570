/*
 * Exercises the merchant's post management against the local test server, reusing
 * PublishJobsTest's helpers to sign in, publish through the quick form, open follow-on screens,
 * tap views by their text and read toasts. The tests cover the post list and its tabs, paging with
 * a failing later page, reload after an edit event and after a close, the detail screen and its
 * applicants tab, recreation, modify/close/republish, and map navigation. The helpers texts,
 * dialog and rows read a window's texts, the latest dialog's views and the list adapter's data
 * size. The paging test swaps a failing handler into the server's list endpoint and removes it
 * again.
 */
package com.branelor.ui.manage;

import static com.branelor.ui.publish.PublishJobsTest.find;
import static com.branelor.ui.publish.PublishJobsTest.open;
import static com.branelor.ui.publish.PublishJobsTest.publishQuick;
import static com.branelor.ui.publish.PublishJobsTest.signedIn;
import static com.branelor.ui.publish.PublishJobsTest.tap;
import static com.branelor.ui.publish.PublishJobsTest.text;
import static com.branelor.ui.publish.PublishJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.R;
import com.branelor.event.EventMessage;
import com.branelor.service.IPublishApiService;
import com.branelor.ui.publish.PublishActivity;
import com.branelor.ui.publish.PublishSuccessActivity;
import com.branelor.ui.worker.WorkerDetailActivity;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import quaralix.esaisj.basic_core.base.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 14: manage my posts (J20 list, J18 detail, J19 close/modify/republish, J26 navigation). */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest extends AppHostTestBase {

    /**
     * All texts under the activity's decor view, as AppHost.texts collects them, so assertions can
     * match shown strings.
     */
    static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    /**
     * Root view of the most recent dialog, so its buttons can be tapped by their text.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The post's detail screen, opened by "去看看" after a quick-form post. */
    Activity postAndOpenDetail() throws Exception {
        // publishQuick posts through the quick form and returns the success screen, whose jump
        // button opens the new post's detail.
        Activity success = publishQuick(host, signedIn(host));
        success.findViewById(R.id.tv_jump).performClick();
        Activity detail = open(host, success, HireDetailActivity.class);
        // The description entered in the quick form shows once the detail reply has arrived.
        assertTrue(AppHost.await(() -> texts(detail).contains("北京市东城区招模板木工")));
        return detail;
    }

    /** J20: the post shows with what was entered; row actions; close moves it to the closed tab; empty tab's publish button. */
    @Test
    public void postListShowsThePostAndItsActions() throws Exception {
        Activity main = signedIn(host);
        publishQuick(host, main);
        // Mine is shown and the looper idled before its hire-manage entry is tapped.
        main.findViewById(R.id.ll_mine).performClick();
        AppHost.idle();
        main.findViewById(R.id.rl_hire_manage).performClick();
        Activity list = open(host, main, HireManageActivity.class);
        // The row shows the work type, the description, the hiring status and an applicant count
        // of one.
        assertTrue(AppHost.await(() -> texts(list).containsAll(List.of("模板木工", "北京市东城区招模板木工", "正在招工", "共有1位工人报名"))));
        assertTrue(texts(list).stream().anyMatch(t -> t.endsWith("自动关闭招工")));
        assertTrue(tap(list.getWindow().getDecorView(), "详情"));
        Activity detail = open(host, list, HireDetailActivity.class);
        assertTrue(AppHost.await(() -> texts(detail).contains("北京市东城区招模板木工")));
        // Closing goes through a confirm dialog; afterwards the row shows the closed status and
        // the hire-again action, and a toast confirms the close.
        assertTrue(tap(list.getWindow().getDecorView(), "关闭"));
        assertTrue(tap(dialog(), "确认关闭"));
        assertTrue(AppHost.await(() -> texts(list).containsAll(List.of("已关闭", "再招一批"))));
        assertEquals("招工信息已关闭", toast());
        // With its only post closed, the hiring tab is empty and shows its publish button;
        // switching to closed and back checks that each tab reloads.
        list.findViewById(R.id.ll_hiring).performClick();
        assertTrue(AppHost.await(() -> texts(list).contains("去发布")));
        list.findViewById(R.id.ll_close).performClick();
        assertTrue(AppHost.await(() -> texts(list).contains("已关闭")));
        list.findViewById(R.id.ll_hiring).performClick();
        assertTrue(AppHost.await(() -> texts(list).contains("去发布")));
        assertTrue(tap(list.getWindow().getDecorView(), "去发布"));
        open(host, list, PublishActivity.class);
    }

    /**
     * J20 paging, three posts a page: a later page that fails keeps the list and is asked for again; an
     * edit made elsewhere reloads from page 1; closing a post leaves no row that taps into the cleared list.
     */
    @Test
    public void postListPagingReloadAndClose() throws Exception {
        signedIn(host);
        // Four posts are saved straight through the API, without the form, so the list spans two
        // pages once the page size drops to three.
        for (int i = 1; i <= 4; i++)
            ApiClient.create(IPublishApiService.class).save(RequestBody.create(MediaType.parse("application/json"),
                    "{\"projectWorkTypes\":[{\"workTypeId\":\"100101\"}],\"projectDescription\":\"招模板木工" + i + "\"}")).blockingFirst();
        HireManageActivity list = (HireManageActivity) host.start(HireManageActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(AppHost.await(() -> rows(rv) == 4));
        // Four posts with a page size of 3: page 1 holds three rows and page 2 would bring the
        // fourth.
        list.setPageSize(3);
        // Tapping the all tab reloads from page 1 with the new page size.
        list.findViewById(R.id.ll_all).performClick();
        assertTrue(AppHost.await(() -> rows(rv) == 3));
        // From here every list request fails, so the page-2 request started by scrolling gets an
        // error.
        host.server.createContext("/merchantapi/order/list", AppHost.FAIL);
        rv.scrollToPosition(3); // the load-more row asks for page 2, which fails
        assertTrue(AppHost.await(() -> find(list.getWindow().getDecorView(), "加载失败，点击重试") != null));
        // The failed page keeps the three rows already loaded instead of clearing them.
        assertEquals(3, rows(rv));
        host.server.removeContext("/merchantapi/order/list");
        // With the failing handler removed, the retry reaches the stub endpoint and appends the
        // fourth row.
        assertTrue(tap(list.getWindow().getDecorView(), "加载失败，点击重试"));
        assertTrue(AppHost.await(() -> rows(rv) == 4));

        rv.scrollToPosition(0);
        AppHost.idle();
        // Sends the event that an edit sends on this tag; the list answers by reloading page 1,
        // which holds three rows.
        com.drake.channel.ChannelKt.sendEvent(new EventMessage("HireDetail"), "tag_hire_manager"); // as an edit sends it
        assertTrue(AppHost.await(() -> rows(rv) == 3));

        // A view in the second row is held before the close, so it can be clicked after the row's
        // data has gone.
        View second = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order_detail);
        // The list endpoint fails again, so the reload after the close never returns.
        host.server.createContext("/merchantapi/order/list", AppHost.FAIL);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_close).performClick();
        assertTrue(tap(dialog(), "确认关闭"));
        // Closing empties the list before it reloads, and with the reload failing it stays empty.
        assertTrue(AppHost.await(() -> rows(rv) == 0));
        second.performClick(); // the reload has not come back
        AppHost.idle();
        // No started activity shows that the stale row's click found no item to open.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    /**
     * Counts the adapter's data items rather than its item count, so the load-more row is left
     * out.
     */
    static int rows(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** J18: status, countdown, publish time, details tab, applicants tab with call and profile. */
    @Test
    public void detailShowsStatusDetailsAndApplicants() throws Exception {
        Activity detail = postAndOpenDetail();
        List<String> shown = texts(detail);
        // The leading space in the address is part of the text as it is shown.
        assertTrue(shown.containsAll(List.of("正在招工", "模板木工", " 北京市东城区景山前街4号 故宫博物院", "报名工人(1)")));
        assertTrue(shown.stream().anyMatch(t -> t.endsWith("自动关闭招工")));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("发布时间：")));
        assertTrue(tap(detail.getWindow().getDecorView(), "报名工人(1)"));
        // Robolectric draws no frames, so the pager's scroll to the tab stays unseen: the tab's views are read as they are.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_view)).getCurrentItem());
        assertTrue(find(detail.getWindow().getDecorView(), "李建国") != null);
        // The call button in the applicant's row opens a dialog that shows the applicant's number.
        detail.getWindow().getDecorView().findViewById(R.id.call).performClick();
        AppHost.idle();
        assertTrue(AppHost.texts(dialog()).stream().anyMatch(t -> t.contains("139")));
        assertTrue(tap(detail.getWindow().getDecorView(), "李建国"));
        Activity worker = open(host, detail, WorkerDetailActivity.class);
        // The result of await is ignored here, so a timeout shows up as a wrong-name failure on
        // the next line.
        AppHost.await(() -> "李建国".equals(text(worker, R.id.tv_name)));
        assertEquals("李建国", text(worker, R.id.tv_name));
    }

    /** J18 after a rotation: the system makes both tabs again, with the post and its applicants. */
    @Test
    public void detailKeepsItsTabsWhenRecreated() throws Exception {
        Activity first = postAndOpenDetail();
        // A separate controller opens the same intent, so the test owns the lifecycle that
        // recreate needs.
        ActivityController<HireDetailActivity> c = Robolectric.buildActivity(HireDetailActivity.class, first.getIntent()).setup();
        assertTrue(AppHost.await(() -> texts(c.get()).contains("北京市东城区招模板木工")));
        // recreate destroys and rebuilds the activity as a configuration change does, so both tabs
        // must come back from the restored state.
        c.recreate();
        Activity detail = c.get();
        assertTrue(AppHost.await(() -> texts(detail).containsAll(List.of("北京市东城区招模板木工", "报名工人(1)"))));
        assertTrue(tap(detail.getWindow().getDecorView(), "报名工人(1)"));
        assertTrue(find(detail.getWindow().getDecorView(), "李建国") != null);
        // This activity was built by the test, not by host, so the test tears it down itself.
        c.pause().stop().destroy();
    }

    /** J19: modify (saved with its orderId), close, republish (a new post from the old one). */
    @Test
    public void modifyCloseAndRepublish() throws Exception {
        Activity detail = postAndOpenDetail();
        detail.findViewById(R.id.tv_modity).performClick();
        Activity edit = open(host, detail, PublishActivity.class);
        // The edit screen shows the confirm-modify label and the saved location name, so the form
        // was filled from the post.
        assertEquals("确认修改", text(edit, R.id.tv_next));
        assertEquals("故宫博物院", text(edit, R.id.tv_loc_type));
        ((TextView) edit.findViewById(R.id.et_detail)).setText("故宫修缮招模板木工，包吃住");
        // The agreement is ticked again before submitting the edit.
        edit.findViewById(R.id.ll_agree).performClick();
        edit.findViewById(R.id.tv_next).performClick();
        // After the save, the detail screen refreshes to the new description.
        assertTrue(AppHost.await(() -> texts(detail).contains("故宫修缮招模板木工，包吃住")));
        // The edit screen finishes after a delay, which three seconds of looper time cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(edit.isFinishing());

        detail.findViewById(R.id.tv_close).performClick();
        assertTrue(tap(dialog(), "确认关闭"));
        // Once the post is closed, its action turns into republish.
        assertTrue(AppHost.await(() -> texts(detail).containsAll(List.of("已关闭", "重新发布"))));

        assertTrue(tap(detail.getWindow().getDecorView(), "重新发布"));
        Activity again = open(host, detail, PublishActivity.class);
        // Republish fills the form from the closed post, edited description included.
        assertEquals("故宫修缮招模板木工，包吃住", text(again, R.id.et_detail));
        again.findViewById(R.id.ll_agree).performClick();
        again.findViewById(R.id.tv_next).performClick();
        Activity success = open(host, again, PublishSuccessActivity.class);
        success.findViewById(R.id.tv_jump).performClick();
        Activity second = open(host, success, HireDetailActivity.class);
        // The republished post opens as a new post that is hiring again, with the edited
        // description.
        assertTrue(AppHost.await(() -> texts(second).containsAll(List.of("正在招工", "故宫修缮招模板木工，包吃住"))));
    }

    /** J26: with no map app the app says so; with one installed it opens that app's route. */
    @Test
    public void navigateToTheSite() throws Exception {
        Activity detail = postAndOpenDetail();
        detail.findViewById(R.id.rl_map).performClick();
        AppHost.idle();
        // With no map app installed, the tap only shows this toast.
        assertEquals("未安装地图应用", toast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        // Installing a package under this name makes a map app available to the detail screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.rl_map).performClick();
        AppHost.idle();
        Intent route = shadowOf(detail).getNextStartedActivity();
        // The data string doubles as the failure message; the route uses that app's route-plan
        // scheme and carries the site's latitude, longitude and name.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/?sourceApplication="));
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=39.916345&dlon=116.397155&dname=故宫博物院"));
    }
}
