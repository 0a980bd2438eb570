/*
 * Robolectric tests for finding workers on Home and in search, opening a profile, calling
 * applicants and reporting workers. setUp reads the stub data, adds three worker copies and a
 * fourth group, and writes the result to a temporary folder. It then stops the host's server and
 * starts a MerchantServer on the same port, so the app's server address is unchanged. Tests wait
 * with waitFor, which advances the main looper's clock between checks. They count and name rows
 * from adapter data rather than views, and make an endpoint fail by mapping its path to
 * AppHost.FAIL, then removing that mapping.
 */
package com.branelor.ui.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.MainActivity;
import com.branelor.R;
import com.branelor.service.IAccountApiService;
import com.branelor.service.IPublishApiService;
import com.branelor.ui.home.HomeFragment;
import com.branelor.ui.manage.EnrollFragment;
import com.branelor.ui.manage.HireDetailActivity;
import com.branelor.ui.mine.MineFragment;
import com.branelor.ui.report.ReportActivity;
import com.branelor.ui.report.ReportDetailActivity;
import com.branelor.ui.report.ReportRecordAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import merchantserver.MerchantServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import quaralix.esaisj.basic_core.base.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12, J2..J10: find workers on Home and in search, view, call and report them. */
@RunWith(RobolectricTestRunner.class)
public class FindWorkersTest extends AppHostTestBase {
    /**
     * Account most tests sign in with; one test signs in with another number to change what Home
     * shows.
     */
    static final String PHONE = "13800138000";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Takes over from host.server for the whole test; tearDown stops it.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The server's data with three workers more (11: more than one page) and a 4th type under 建筑工程.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/merchantserver/data.json"))).getAsJsonObject();
        JsonArray workers = data.getAsJsonArray("workers");
        // Deep copies of the worker at index 7 get ids from the array size at that moment.
        // Starting from eight workers, the ids come out x8, x9 and x10, the ids
        // reportRecordsPageAndAFailedPageIsAskedAgain reports. Eleven workers make Home's ten-row
        // page plus one.
        for (String name : new String[]{"吴建", "郑平", "冯涛"}) {
            JsonObject w = workers.get(7).getAsJsonObject().deepCopy();
            w.addProperty("id", "x" + workers.size());
            w.addProperty("name", name);
            workers.add(w);
        }
        // Adds a fourth group to the first category's group list in the file's nested array
        // layout; filterInputsAreChecked taps four second-level types there.
        data.getAsJsonArray("categories").get(0).getAsJsonArray().get(2).getAsJsonArray()
                .add(JsonParser.parseString("[\"1004\", \"架子工\", [[\"100401\", \"架子工\"]]]"));
        // The server reads data.json from the folder it is given.
        Files.writeString(tmp.getRoot().toPath().resolve("data.json"), data.toString());
        // The port is read before the host server stops, and the stop frees it for the new server.
        int port = host.server.getAddress().getPort();
        host.server.stop(0);
        server = MerchantServer.start(port, tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // ---- J2..J4: Home

    @Test
    public void homeListPagesRefreshesAndShowsTheFindWorkBanner() throws Exception {
        Activity main = host.launch();
        View home = fragment(main, HomeFragment.class);
        RecyclerView rv = home.findViewById(R.id.rv);
        // Signed out, Home's first page holds ten rows.
        waitFor(() -> rows(rv) == 10);
        assertTrue(AppHost.texts(home).contains("李建国"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_find_work).getVisibility());
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = home.findViewById(R.id.srl);
        // From here the worker list endpoint fails, so the next page request errors.
        server.createContext(WORKERS, AppHost.FAIL);
        // autoLoadMore returns false while the layout cannot start a load, so waitFor keeps
        // retrying it.
        waitFor(srl::autoLoadMore); // page 2 fails: load-more finishes and asks for it again
        // The failed page must end the load and return the layout to its idle state.
        waitFor(() -> srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // With the failing mapping removed, the next load brings the eleventh row.
        server.removeContext(WORKERS);
        srl.autoLoadMore();
        waitFor(() -> rows(rv) == 11);
        // A refresh reloads the first page, replacing the eleven rows with ten.
        waitFor(srl::autoRefresh); // a pull, once the load-more footer has settled
        waitFor(() -> rows(rv) == 10);
        // A merchant who is also a worker (李建国's phone): showSkipBtn hides the banner.
        View again = fragment(host.signIn("13911230451"), HomeFragment.class);
        waitFor(() -> again.findViewById(R.id.ll_find_work).getVisibility() == View.GONE);
    }

    @Test
    public void regionFilterReloadsTheListAndTheEmptyStateClearsIt() throws Exception {
        View home = fragment(host.signIn(PHONE), HomeFragment.class);
        RecyclerView rv = home.findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 10);
        // The arguments are list positions; this district has no workers, so the empty state
        // appears.
        pickRegion(home, 0, 1, 0); // 北京 / 北京市 / 东城区: nobody there
        assertEquals("东城区", ((TextView) home.findViewById(R.id.tv_ads)).getText().toString());
        // The arrow shows its selected picture while a region filter applies.
        assertEquals(R.mipmap.icon_address_fold_select, shadowOf(home.findViewById(R.id.iv_arrow_ads).getBackground()).getCreatedFromResId());
        waitFor(() -> AppHost.texts(home).contains("清除筛选"));
        home.findViewById(R.id.tvClear).performClick();
        // Clearing the filter toasts and reloads the unfiltered first page.
        assertEquals("筛选清除成功", toast());
        waitFor(() -> rows(rv) == 10);
        // A negative district skips the third list, so the filter is the province with 不限 as its
        // city.
        pickRegion(home, 4, 0, -1); // 广东省 / 不限: the whole province
        waitFor(() -> rows(rv) == 2);
        assertEquals(List.of("张海涛", "陈志强"), names(rv));
    }

    @Test
    public void workTypeFilterReloadsTheList() throws Exception {
        View home = fragment(host.signIn(PHONE), HomeFragment.class);
        RecyclerView rv = home.findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 10);
        home.findViewById(R.id.ll_work).performClick();
        // The first list picks a category and the second its types; tv_select applies them.
        tap(home.findViewById(R.id.rv_one), 1); // 装饰装修
        tap(home.findViewById(R.id.rv_two), 0); // 水电工
        tap(home.findViewById(R.id.rv_two), 1); // 油漆工
        home.findViewById(R.id.tv_select).performClick();
        waitFor(() -> rows(rv) == 2);
        // The header counts the applied types.
        assertEquals("工种 · 2", ((TextView) home.findViewById(R.id.tv_work)).getText().toString());
        assertEquals(List.of("王秀英", "张海涛"), names(rv));
        // Reopened, both unticked and closed without confirming: the applied types stay.
        home.findViewById(R.id.ll_work).performClick();
        tap(home.findViewById(R.id.rv_two), 0);
        tap(home.findViewById(R.id.rv_two), 1);
        // A second tap on the header closes the panel without applying the unticked state.
        home.findViewById(R.id.ll_work).performClick();
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = home.findViewById(R.id.srl);
        // A refresh shows the list still uses the two applied types.
        waitFor(srl::autoRefresh);
        waitFor(() -> srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertEquals("工种 · 2", ((TextView) home.findViewById(R.id.tv_work)).getText().toString());
        assertEquals(List.of("王秀英", "张海涛"), names(rv));
    }

    // ---- J5: search

    @Test
    public void searchRecognisesAnAddressAndFiltersByWorkType() throws Exception {
        Activity search = openSearch();
        RecyclerView rv = search.findViewById(R.id.rv_worker);
        waitFor(() -> rows(rv) == 10);
        // Page 2 fails once: the load-more row shows the failure, and tapping it asks for page 2 again.
        server.createContext(WORKERS, AppHost.FAIL);
        // After ten data rows, position 10 is the load-more row; bringing it into view asks for
        // page 2.
        rv.scrollToPosition(10); // the load-more row asks for page 2
        // The adapter's load-more module reports Fail once the page request errors.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getLoadMoreModule()
                .getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail);
        server.removeContext(WORKERS);
        // Tapping the failed load-more row asks for page 2 again; tap waits on the item count,
        // which includes that row.
        tap(rv, 10);
        waitFor(() -> rows(rv) == 11);
        search.findViewById(R.id.ll_location).performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        tap(region.findViewById(R.id.rv_province), 2); // 江苏省
        tap(region.findViewById(R.id.rv_city), 1); // 南京市
        tap(region.findViewById(R.id.rv_town), 2); // 江宁区
        region.findViewById(R.id.tv_select).performClick();
        waitFor(() -> rows(rv) == 4);
        assertEquals("江苏省/南京市/江宁区", ((TextView) search.findViewById(R.id.tv_address)).getText().toString());
        ((TextView) search.findViewById(R.id.et_address)).setText("广东省深圳市宝安区西乡街道");
        // A recognised address replaces the region picked before and reloads the list.
        search.findViewById(R.id.tv_shibiedizhi).performClick();
        waitFor(() -> rows(rv) == 1);
        assertEquals("广东省/深圳市/宝安区", ((TextView) search.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(List.of("张海涛"), names(rv));
        search.findViewById(R.id.ll_type).performClick();
        // The type dialog opens after posted work, so its class is awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.branelor.dialog.WorkTypeSelectDialog);
        Dialog types = ShadowDialog.getLatestDialog();
        tap(types.findViewById(R.id.rv_one), 2); // 工厂制造
        tap(types.findViewById(R.id.rv_two), 0); // 焊工
        types.findViewById(R.id.tv_confirm).performClick();
        // No worker in that district has the chosen type, so the list empties while the type stays
        // shown.
        waitFor(() -> rows(rv) == 0);
        assertTrue(AppHost.texts(search.getWindow().getDecorView()).contains("焊工"));
        // A province and city with no district: 宝安区 from before no longer filters.
        ((TextView) search.findViewById(R.id.et_address)).setText("广东省广州市");
        search.findViewById(R.id.tv_shibiedizhi).performClick();
        // A city-level address has no district, so the earlier district filter is dropped.
        waitFor(() -> rows(rv) == 1);
        assertEquals("广东省/广州市", ((TextView) search.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(List.of("陈志强"), names(rv));
    }

    /** J5's region picker: after 重置, a province and its 不限 are what confirm reports. */
    @Test
    public void searchRegionPickedAfterAReset() throws Exception {
        Activity search = openSearch();
        search.findViewById(R.id.ll_location).performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        region.findViewById(R.id.tv_reset).performClick();
        tap(region.findViewById(R.id.rv_province), 4); // 广东省
        tap(region.findViewById(R.id.rv_city), 0); // 不限
        region.findViewById(R.id.tv_select).performClick();
        assertEquals("广东省/不限", ((TextView) search.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void filterInputsAreChecked() throws Exception {
        View home = fragment(host.signIn(PHONE), HomeFragment.class);
        home.findViewById(R.id.ll_work).performClick();
        tap(home.findViewById(R.id.rv_one), 0); // 建筑工程: four second-level types
        for (int i = 0; i < 4; i++) tap(home.findViewById(R.id.rv_two), i);
        // The fourth of four types is refused, and the confirm label shows three of three.
        assertEquals("最多可选择3个工种", toast());
        assertEquals("确定选择(3/3)", ((TextView) home.findViewById(R.id.tv_select)).getText().toString());
        Activity search = openSearch();
        search.findViewById(R.id.tv_shibiedizhi).performClick();
        // Recognising an empty field asks for an address first.
        assertEquals("请输入详细的地址", toast());
        ((TextView) search.findViewById(R.id.et_address)).setText("火星基地一号");
        search.findViewById(R.id.tv_shibiedizhi).performClick();
        waitFor(() -> "该地址无法识别".equals(toast()));
    }

    // ---- J6..J10: profile, call, report

    @Test
    public void profileShowsTheWorkerAndLeadsToReportAndBackHome() throws Exception {
        Activity profile = openProfile();
        View root = profile.getWindow().getDecorView();
        assertTrue(AppHost.texts(root).contains("400元/天"));
        assertEquals("46岁", ((TextView) profile.findViewById(R.id.tv_age)).getText().toString());
        assertTrue(AppHost.texts(root).containsAll(List.of("北京市-北京市-朝阳区", "模板木工")));
        // The report entry is a span inside tv_tips, so tapLink clicks it.
        tapLink(profile);
        Activity report = host.follow(profile);
        assertTrue(report instanceof ReportActivity);
        assertEquals("李建国", ((TextView) report.findViewById(R.id.tv_name)).getText().toString());
        // The other-workers entry leads back to the main screen.
        profile.findViewById(R.id.ll_other_worker).performClick();
        AppHost.idle();
        assertTrue(host.follow(profile) instanceof MainActivity);
    }

    @Test
    public void callAnApplicantFromTheListAndFromTheProfile() throws Exception {
        host.signIn(PHONE);
        // A post with one type, a description and a province code is saved, and its orderId comes
        // back in the payload.
        String body = "{\"projectWorkTypes\":[{\"workTypeId\":\"100101\"}],\"projectDescription\":\"招模板木工\",\"provinceCode\":\"110000\"}";
        String orderId = ApiClient.create(IPublishApiService.class)
                .save(RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst().payload.orderId;
        // Granting CALL_PHONE to the application lets each dial tap start an ACTION_CALL intent,
        // which dialled reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity hire = host.start(HireDetailActivity.class, new Intent().putExtra("orderId", orderId));
        // The enroll fragment is waited for before the pager switches tabs.
        waitFor(() -> fragment(hire, EnrollFragment.class) != null);
        ((androidx.viewpager.widget.ViewPager) hire.findViewById(R.id.vp_view)).setCurrentItem(1); // the 报名工人 tab
        View enroll = fragment(hire, EnrollFragment.class);
        waitFor(() -> rows(enroll.findViewById(R.id.rv)) == 1);
        // After the row arrives, settle lets the list lay it out so its views can be found by id.
        settle();
        assertEquals("李建国", ((TextView) enroll.findViewById(R.id.worker_name)).getText().toString());
        enroll.findViewById(R.id.call).performClick();
        AppHost.idle();
        // The call button opens a confirm dialog, and its tvCall starts the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCall).performClick();
        assertEquals("tel:13911230451", dialled());
        enroll.findViewById(R.id.worker_name).performClick();
        // Tapping the applicant's name opens the worker's profile, which offers contact instead of
        // publishing.
        Activity profile = host.follow(hire);
        assertEquals("联系工人", ((TextView) profile.findViewById(R.id.tv_submit)).getText().toString());
        profile.findViewById(R.id.ll_publish).performClick();
        AppHost.idle();
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog holds exactly these three texts, in this order.
        assertEquals(List.of("关闭", "工人电话：13911230451", "拨打电话"), AppHost.texts(call.getWindow().getDecorView()));
        call.findViewById(R.id.tvCall).performClick();
        assertEquals("tel:13911230451", dialled());
    }

    @Test
    public void reportWithAPictureThenSeeItsDetail() throws Exception {
        Activity profile = openProfile();
        tapLink(profile);
        Activity report = host.follow(profile);
        ((TextView) report.findViewById(R.id.et_content)).setText("收了定金不来上工");
        RecyclerView pics = report.findViewById(R.id.rv_pic);
        // The picture grid binds its add cell during layout, which settle runs.
        settle();
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mImageView).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_pic).performClick();
        AppHost.pickPicture(report);
        // Two items: the picture and the add cell.
        waitFor(() -> pics.getAdapter().getItemCount() == 2);
        report.findViewById(R.id.tv_next).performClick();
        waitFor(() -> report.isFinishing());
        // The saved report's detail is the screen its finished report screen started.
        Activity detail = host.follow(report);
        assertTrue(detail instanceof ReportDetailActivity);
        waitFor(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("收了定金不来上工"));
        assertEquals("李建国", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pic).getVisibility());
    }

    @Test
    public void reportInputsAreChecked() throws Exception {
        host.signIn(PHONE);
        Activity report = host.start(ReportActivity.class, new Intent().putExtra("workerId", "w1001").putExtra("name", "李建国"));
        report.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入举报内容", toast());
        ((TextView) report.findViewById(R.id.et_content)).setText("他拉人去赌博");
        report.findViewById(R.id.tv_next).performClick();
        // The sensitive-word message arrives as a dialog after posted work; the screen stays open.
        waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("内容包含敏感词汇，请修改后重新提交"));
        assertFalse(report.isFinishing());
    }

    @Test
    public void myReportRecordsListAndOpenTheDetail() throws Exception {
        MainActivity main = host.signIn(PHONE);
        Activity report = host.start(ReportActivity.class, new Intent().putExtra("workerId", "w1003").putExtra("name", "张海涛"));
        ((TextView) report.findViewById(R.id.et_content)).setText("中途加价");
        report.findViewById(R.id.tv_next).performClick();
        waitFor(() -> report.isFinishing());
        main.findViewById(R.id.ll_mine).performClick();
        AppHost.idle();
        // Mine's report entry opens the account's report list.
        fragment(main, MineFragment.class).findViewById(R.id.rl_report).performClick();
        Activity records = host.follow(main);
        assertTrue(records instanceof ReportRecordAct);
        RecyclerView rv = records.findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 1);
        assertEquals(List.of("张海涛"), names(rv));
        tap(rv, 0);
        Activity detail = host.follow(records);
        waitFor(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("中途加价"));
    }

    /** J10's list pages by 10: a page that fails keeps the rows and ends the pull; the next pull asks for it again. */
    @Test
    public void reportRecordsPageAndAFailedPageIsAskedAgain() throws Exception {
        host.signIn(PHONE);
        // Eleven reports, one per worker including the three setUp added, fill one ten-row page
        // and one more row.
        for (String id : new String[]{"w1001", "w1002", "w1003", "w1004", "w1005", "w1006", "w1007", "w1008", "x8", "x9", "x10"})
            ApiClient.create(IAccountApiService.class).reportWorker(RequestBody.create(MediaType.parse("application/json"),
                    "{\"workerId\":\"" + id + "\",\"violationDescription\":\"中途加价\"}")).blockingFirst();
        Activity records = host.start(ReportRecordAct.class, new Intent());
        RecyclerView rv = records.findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 10);
        SmartRefreshLayout srl = records.findViewById(R.id.srl);
        server.createContext(REPORTS, AppHost.FAIL);
        srl.autoLoadMore();
        // The failed page ends the load, and the list stays shown with its ten rows.
        waitFor(() -> srl.getState() == RefreshState.None);
        assertTrue(rv.isShown());
        assertEquals(10, rows(rv));
        server.removeContext(REPORTS);
        // autoLoadMore is retried until the layout accepts it; then the eleventh row arrives.
        waitFor(srl::autoLoadMore);
        waitFor(() -> rows(rv) == 11);
    }

    // ---- helpers

    static final String WORKERS = "/merchantapi/workerBaseData/getWorkerListPage";
    /**
     * Paths of the two list endpoints; tests point them at AppHost.FAIL with createContext and
     * undo that with removeContext.
     */
    static final String REPORTS = "/merchantapi/reportWorkerViolation/getReportWorkerListPage";

    private Activity openSearch() throws Exception {
        MainActivity main = host.signIn(PHONE);
        fragment(main, HomeFragment.class).findViewById(R.id.ll_search).performClick();
        Activity search = host.follow(main);
        assertTrue(search instanceof SearchWorkerActivity);
        return search;
    }

    /** 李建国's profile from the first row of Home, once it and its report link have loaded. */
    private Activity openProfile() throws Exception {
        MainActivity main = host.signIn(PHONE);
        RecyclerView rv = fragment(main, HomeFragment.class).findViewById(R.id.rv);
        waitFor(() -> rows(rv) == 10);
        tap(rv, 0);
        Activity profile = host.follow(main);
        assertTrue(profile instanceof WorkerDetailActivity);
        // Both the name and the report link must have loaded, since callers click that link
        // through tapLink.
        waitFor(() -> "李建国".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()) && tips(profile).contains("立即举报"));
        return profile;
    }

    /**
     * Each argument is a position in a list of Home's region panel; a negative district leaves the
     * third list untouched before confirming.
     */
    private void pickRegion(View home, int province, int city, int district) throws Exception {
        home.findViewById(R.id.ll_ads).performClick();
        tap(home.findViewById(R.id.rv_province), province);
        tap(home.findViewById(R.id.rv_city), city);
        if (district >= 0) tap(home.findViewById(R.id.rv_town), district);
        home.findViewById(R.id.tv_select_address).performClick();
    }

    private static View fragment(Activity activity, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type, or null when none is there
        // yet, so callers can wait for it.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        return null;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, not its views, so rows scrolled off screen count too; each row
        // must be a worker list element.
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData())
            out.add(((com.branelor.bean.WorkerBean.Payload.ElementList) row).workerResume.realName);
        return out;
    }

    private static int rows(RecyclerView rv) {
        // getData holds data rows only, so a load-more row is not counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Waits for the row to arrive from the server, then taps it. */
    private static void tap(RecyclerView rv, int position) throws Exception {
        // getItemCount includes extra rows such as load-more, so a footer position can be waited
        // for too.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // findViewHolderForAdapterPosition is null for rows not bound, so the list is scrolled and
        // settled first.
        rv.scrollToPosition(position);
        settle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Runs the app (clock included) until the condition holds; else fails naming what the screen shows. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each advancing the app's clock 300 ms and sleeping 50 ms of real time
        // for network threads: about 30 s of app time and 5 s of sleep in all.
        for (int i = 0; i < 100; i++) {
            settle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        // On timeout the error names the top screen and its texts, the showing dialog's texts and
        // the latest toast, so it shows where the app stopped.
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        throw new AssertionError("shows " + (top == null ? "" : top.getLocalClassName() + AppHost.texts(top.getWindow().getDecorView()))
                + (dialog != null && dialog.isShowing() ? " dialog " + AppHost.texts(dialog.getWindow().getDecorView()) : "") + " toast " + toast());
    }

    private static void settle() {
        // idleFor moves the main looper's clock by 300 ms and runs each task due in that time,
        // such as delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String tips(Activity profile) {
        return ((TextView) profile.findViewById(R.id.tv_tips)).getText().toString();
    }

    private static void tapLink(Activity profile) {
        TextView tips = profile.findViewById(R.id.tv_tips);
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        AppHost.idle();
    }

    private static String toast() {
        // Idling first lets a toast that was just posted be shown before it is read.
        AppHost.idle();
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toastMessage)).getText().toString();
    }

    private static String dialled() throws InterruptedException {
        // The call intent is read from the application's started-activity queue and removed from
        // it, so a second call reads the next one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The data string is the tel: URI that was dialled.
        return call.getDataString();
    }
}
