/*
 * Robolectric tests and shared helpers for publishing a job post: the quick one-screen form, its
 * map pickers, the follow-up details screen and the two-step form, all driven by taps against the
 * host's test server. open takes a started screen of a given type off a screen's started-activity
 * queue and starts it for real. tap and find reach views by their shown text. openPublish,
 * pickNearby, pickTypes and confirmTypes run the quick form in the order a user would. Tests chain
 * these helpers, so a change to one helper's waits reaches every test that uses it.
 */
package com.branelor.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.AppHost;
import com.branelor.AppHostTestBase;
import com.branelor.R;
import com.branelor.dialog.WorkMutiDialog;
import com.branelor.ui.manage.HireDetailActivity;
import com.branelor.ui.manage.HireManageActivity;
import com.branelor.ui.worker.WorkerDetailActivity;

import quaralix.esaisj.basic_core.base.ApiClient;
import quaralix.esaisj.basic_core.base.RequestBodies;

import com.branelor.service.IPublishApiService;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: publish a job post (J14 quick form, J15 location, J16 details, J17 two-step form). */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends AppHostTestBase {
    /**
     * signedIn uses this account, so every save made in a test counts toward its daily limit.
     */
    public static final String PHONE = "13912345678";

    /** The app's toasts carry their text in their own view. */
    public static String toast() {
        // The app's toast draws its own layout, so the message is read from its tv_toastMessage
        // view; null means no toast has been shown yet.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toastMessage)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // The view is cast to TextView, so the id must name one; an EditText qualifies.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the visible text as a user would: the nearest clickable view holding it. */
    public static boolean tap(View root, String text) {
        // Labels are often plain texts inside a clickable row or chip, so the search starts at the
        // matching text and climbs parents until one has a click listener.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        // False when no shown view carries the text or no ancestor is clickable; callers wrap the
        // call in assertTrue so the failing step is named.
        if (v == null) return false;
        v.performClick();
        AppHost.idle();
        return true;
    }

    public static View find(View v, String text) {
        // Depth-first in child order, returning the first shown TextView whose whole text equals
        // the given one. isShown skips views hidden themselves or under a hidden parent, so a
        // hidden copy of the same label is not picked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The screen of the given type the app started last (others it started are passed over). */
    public static Activity open(AppHost host, Activity from, Class<? extends Activity> type) throws Exception {
        // The one-slot array carries the match out of the lambda that await polls.
        Intent[] found = new Intent[1];
        assertTrue(type.getName(), AppHost.await(() -> {
            // Each getNextStartedActivity call removes an intent from the queue. Intents for other
            // screens met before the match are dropped, and the loop stops at the first intent
            // whose component class name equals the type.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        }));
        // The intent only records what the app asked for; host.start builds the activity from it
        // so the test can drive it.
        return host.start(type, found[0]);
    }

    public static Activity signedIn(AppHost host) throws Exception {
        Activity main = host.launch();
        // The screen signIn returns is not used. The launched one is returned instead, and callers
        // tap its publish and Mine entries.
        host.signIn(PHONE);
        return main;
    }

    public static Activity openPublish(AppHost host) throws Exception {
        return openPublish(host, signedIn(host));
    }

    public static Activity openPublish(AppHost host, Activity main) throws Exception {
        main.findViewById(R.id.aiv_public).performClick();
        Activity publish = open(host, main, PublishActivity.class);
        // The limit line is filled in after loading, so waiting for its fixed prefix shows the
        // form is ready before any field is touched.
        assertTrue(AppHost.await(() -> text(publish, R.id.tv_publish_limit).startsWith("今日还可以发布")));
        return publish;
    }

    /** A first picture through the screen's picture grid: its add cell, the album entry, the picture handed back. */
    static void addPicture(Activity screen) throws Exception {
        RecyclerView pics = screen.findViewById(R.id.rv_pic);
        // The grid's first cell is the add cell, and it has a holder only once the adapter has
        // bound it, hence the wait.
        assertTrue(AppHost.await(() -> pics.findViewHolderForAdapterPosition(0) != null));
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mImageView).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album_pic).performClick();
        AppHost.pickPicture(screen);
        // One added picture plus the add cell make two items, which shows the picture has arrived.
        assertTrue(AppHost.await(() -> pics.getAdapter().getItemCount() == 2));
    }

    /** J14 as a user runs it: the first nearby place, 模板木工, the text it writes; returns PublishSuccessActivity. */
    public static Activity publishQuick(AppHost host, Activity main) throws Exception {
        Activity publish = openPublish(host, main);
        pickNearby(host, publish);
        pickTypes(publish, "建筑工程", "木工", "模板木工");
        confirmTypes();
        // The rules box must be ticked, or the next tap only shows the rules toast, as
        // quickFormChecks shows.
        publish.findViewById(R.id.ll_agree).performClick();
        publish.findViewById(R.id.tv_next).performClick();
        return open(host, publish, PublishSuccessActivity.class);
    }

    /** J15 as J14 uses it: the first place the map lists around its centre. */
    public static void pickNearby(AppHost host, Activity publish) throws Exception {
        publish.findViewById(R.id.ll_loc).performClick();
        // The form's location row starts the map screen, and open takes it from the form's queue.
        Activity map = open(host, publish, MapActivity.class);
        RecyclerView rv = map.findViewById(R.id.rv);
        // At least one listed place must exist for tv_ok to hand back.
        assertTrue(AppHost.await(() -> rv.getAdapter().getItemCount() > 0));
        map.findViewById(R.id.tv_ok).performClick();
        AppHost.await(() -> map.isFinishing());
    }

    public static void pickTypes(Activity publish, String category, String group, String... types) throws Exception {
        publish.findViewById(R.id.ll_work_type).performClick();
        // Both checks are needed: the latest dialog could be an earlier one, and the picker must
        // be up before its labels are searched.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof WorkMutiDialog && ShadowDialog.getLatestDialog().isShowing()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(tap(dialog, category));
        assertTrue(tap(dialog, group));
        // The dialog is left open so callers can tap more types or check its colours before
        // confirmTypes.
        for (String t : types) assertTrue(t, tap(dialog, t));
    }

    public static void confirmTypes() {
        // The picker must still be the latest dialog; its confirm hands the chosen types back to
        // the screen that opened it.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
        AppHost.idle();
    }

    /** J14: location from the map, a work type, the detail text it writes, phone hidden, rules, save. */
    @Test
    public void quickFormPublishesThePlaceAndWorkType() throws Exception {
        Activity publish = openPublish(host);
        // A fresh account may publish five posts a day, and the line shows all five left.
        assertEquals("今日还可以发布 5 个招工信息", text(publish, R.id.tv_publish_limit));
        pickNearby(host, publish);
        assertEquals("故宫博物院", text(publish, R.id.tv_loc_type));
        pickTypes(publish, "建筑工程", "木工", "模板木工");
        confirmTypes();
        assertEquals("模板木工", text(publish, R.id.tv_work_type));
        // The form writes the detail text itself: the place's city and district, then the chosen
        // type, as this expected value shows.
        assertEquals("北京市东城区招模板木工", text(publish, R.id.et_detail));
        // Switching phone hiding on before saving shows the save still goes through.
        publish.findViewById(R.id.av_hide_phone).performClick();
        publish.findViewById(R.id.ll_agree).performClick();
        publish.findViewById(R.id.tv_next).performClick();
        Activity success = open(host, publish, PublishSuccessActivity.class);
        // The success screen's jump link opens the saved post, whose detail must show the type,
        // the text and the place's address.
        success.findViewById(R.id.tv_jump).performClick();
        Activity detail = open(host, success, HireDetailActivity.class);
        assertTrue(AppHost.await(() -> AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of(
                "模板木工", "北京市东城区招模板木工", " 北京市东城区景山前街4号 故宫博物院"))));
    }

    /** J15: a keyword search from the map screen; the place tapped comes back to the form, both map screens close. */
    @Test
    public void searchedPlaceReturnsToTheForm() throws Exception {
        Activity publish = openPublish(host);
        publish.findViewById(R.id.ll_loc).performClick();
        Activity map = open(host, publish, MapActivity.class);
        map.findViewById(R.id.ll_search).performClick();
        Activity search = open(host, map, MapSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("东方明珠");
        RecyclerView rv = search.findViewById(R.id.rv);
        assertTrue(AppHost.await(() -> AppHost.texts(rv).contains("上海市浦东新区世纪大道1号")));
        // The search term matches one place only, so that single row is the one tapped next.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(tap(rv, "东方明珠广播电视塔"));
        // Picking a searched place closes both the search and the map screen, leaving the form on
        // top with the place filled in.
        assertTrue(AppHost.await(() -> search.isFinishing() && map.isFinishing()));
        assertEquals("东方明珠广播电视塔", text(publish, R.id.tv_loc_type));
    }

    /** J16: after a post, salary and unit, settle mode, headcount and duration are merged into it; the detail shows them. */
    @Test
    public void detailsCompleteThePost() throws Exception {
        Activity success = publishQuick(host, signedIn(host));
        View root = success.getWindow().getDecorView();
        // The unit chip appears only after the option lists have loaded.
        assertTrue(AppHost.await(() -> find(root, "元/天") != null));
        success.findViewById(R.id.tv_submit).performClick();
        // Submitting with nothing chosen is refused with a toast.
        assertEquals("请至少完善一项信息", toast());
        assertTrue(tap(root, "元/天"));
        ((TextView) success.findViewById(R.id.et_input)).setText("300");
        assertTrue(tap(root, "日结"));
        assertTrue(tap(root, "2-5人"));
        assertTrue(tap(root, "1个月内"));
        success.findViewById(R.id.tv_submit).performClick();
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("完善信息成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the success toast's time
        Activity detail = open(host, success, HireDetailActivity.class);
        assertTrue(AppHost.await(() -> AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of(
                "模板木工", "300元/天", "日结", "2-5人", "1个月内"))));
    }

    /** J16 with pictures alone, the option lists not loaded (a server error): a picture in the grid completes the post. */
    @Test
    public void aPictureAloneCompletesThePost() throws Exception {
        Activity publish = openPublish(host);
        pickNearby(host, publish);
        pickTypes(publish, "建筑工程", "木工", "模板木工");
        confirmTypes();
        publish.findViewById(R.id.ll_agree).performClick();
        // The option-list endpoint is made to fail just before the save. The success screen's
        // lists therefore cannot load, and it shows the network error toast.
        host.server.createContext("/merchantapi/baseData/getBusinessDict", AppHost.FAIL);
        publish.findViewById(R.id.tv_next).performClick();
        Activity success = open(host, publish, PublishSuccessActivity.class);
        assertTrue(AppHost.await(() -> "网络异常，请稍后重试".equals(toast())));
        success.findViewById(R.id.tv_submit).performClick();
        assertEquals("请至少完善一项信息", toast());
        // With no option lists, a picture is the only detail that can be added, and it alone is
        // enough.
        addPicture(success);
        success.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("完善信息成功")));
    }

    /** J14's checks: no place, no work type, a 6th work type, the rules box, the daily limit. */
    @Test
    public void quickFormChecks() throws Exception {
        Activity publish = openPublish(host);
        publish.findViewById(R.id.tv_next).performClick();
        // The checks run in order: place first, then work type, then the rules box.
        assertEquals("请选择工作地点", toast());
        pickNearby(host, publish);
        publish.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择工作职位", toast());
        // Two types from the first group count toward the limit of five.
        pickTypes(publish, "建筑工程", "木工", "模板木工", "装修木工");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Group headers only open their lists, and the types under them are the picks. So the
        // third and fourth picks come from one header and the fifth from the next. The sixth is
        // refused.
        tap(dialog, "钢筋工");
        tap(dialog, "钢筋绑扎工");
        tap(dialog, "钢筋下料工");
        tap(dialog, "泥瓦工");
        tap(dialog, "砌筑工");
        tap(dialog, "抹灰工");
        assertEquals("最多可选择5个工种", toast());
        confirmTypes();
        // Chosen types are joined with "/" in pick order; the refused sixth is absent.
        assertEquals("模板木工/装修木工/钢筋绑扎工/钢筋下料工/砌筑工", text(publish, R.id.tv_work_type));
        publish.findViewById(R.id.tv_next).performClick();
        assertEquals("请先阅读并勾选发布规则", toast());
        // The rules box shows the "on" picture once ticked and the "off" one again when unticked.
        publish.findViewById(R.id.ll_agree).performClick();
        // getCreatedFromResId names the drawable resource the background came from, which tells
        // which picture the box shows.
        assertEquals(R.mipmap.ic_on, shadowOf(publish.findViewById(R.id.iv_agree).getBackground()).getCreatedFromResId());
        publish.findViewById(R.id.ll_agree).performClick();
        assertEquals(R.mipmap.ic_off, shadowOf(publish.findViewById(R.id.iv_agree).getBackground()).getCreatedFromResId());
        // Four more posts made elsewhere (the daily limit is 5), then the form again.
        Map<String, Object> post = Map.of("projectDescription", "招模板木工", "projectWorkTypes",
                List.of(Map.of("workCategoryId", "1001", "workTypeId", "100101")));
        // Five saves through the API with the signed-in session use up the limit; blockingFirst
        // waits for each answer before the form is opened again.
        for (int i = 0; i < 5; i++) ApiClient.create(IPublishApiService.class).save(RequestBodies.toJson(post)).blockingFirst();
        // A fresh form checks the limit when it starts. With none left, it shows the dialog whose
        // button closes the screen.
        Activity again = host.start(PublishActivity.class, new Intent());
        assertTrue(AppHost.await(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您发布的招工信息已满5个，请明日再来发布")));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        assertTrue(again.isFinishing());
    }

    /** J14's work-type picker: the tapped category and header light up (also a header below an open one); a chip of another category leaves the shown list. */
    @Test
    public void workTypePickerFollowsTheTaps() throws Exception {
        Activity publish = openPublish(host);
        pickTypes(publish, "建筑工程", "木工", "模板木工");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // colorPrimary marks the chosen category and header; a category no longer chosen loses it.
        int primary = publish.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, ((TextView) find(dialog, "建筑工程")).getCurrentTextColor());
        assertTrue(tap(dialog, "钢筋工"));
        assertEquals(primary, ((TextView) find(dialog, "钢筋工")).getCurrentTextColor());
        assertTrue(tap(dialog, "装饰装修"));
        assertEquals(primary, ((TextView) find(dialog, "装饰装修")).getCurrentTextColor());
        assertNotEquals(primary, ((TextView) find(dialog, "建筑工程")).getCurrentTextColor());
        // Searching only inside fl_work taps the chosen-type chip and not the list item with the
        // same label.
        assertTrue(tap(dialog.findViewById(R.id.fl_work), "模板木工"));
        List<String> shown = AppHost.texts(dialog.findViewById(R.id.rv_w2));
        // After the chip tap the list still shows the groups of the category picked last, not the
        // chip's own.
        assertTrue(shown.toString(), shown.contains("水电工") && !shown.contains("木工"));
    }

    /** J14's work-type picker opened again: the chosen type is shown chosen, its headers answer taps, and it is not counted twice. */
    @Test
    public void workTypePickerReopensWithTheChosenType() throws Exception {
        Activity publish = openPublish(host);
        pickTypes(publish, "建筑工程", "木工", "模板木工");
        confirmTypes();
        publish.findViewById(R.id.ll_work_type).performClick();
        AppHost.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(tap(dialog, "钢筋工"));
        // On reopening, headers must still answer taps and light up.
        assertEquals(publish.getResources().getColor(R.color.colorPrimary), ((TextView) find(dialog, "钢筋工")).getCurrentTextColor());
        assertTrue(tap(dialog, "装饰装修"));
        confirmTypes();
        // The reopened picker keeps the one earlier choice and confirms it once, not as a second
        // copy.
        assertEquals("模板木工", text(publish, R.id.tv_work_type));
    }

    /** J17 from a worker's profile: types, description, other requirements, salary and tags, a picture, region and contact; the post lists with them. */
    @Test
    public void twoStepFormPublishesThePost() throws Exception {
        Activity main = signedIn(host);
        // The workerId extra picks the profile to load, and its publish entry opens the two-step
        // form.
        Activity profile = host.start(WorkerDetailActivity.class, new Intent().putExtra("workerId", "w1001"));
        profile.findViewById(R.id.ll_publish).performClick();
        Activity jobInfo = open(host, profile, JobInfoActivity.class);
        pickTypes(jobInfo, "建筑工程", "木工", "模板木工");
        confirmTypes();
        jobInfo.findViewById(R.id.ll_work_describe).performClick();
        Dialog describe = ShadowDialog.getLatestDialog();
        ((TextView) describe.findViewById(R.id.et_content)).setText("招模板木工，包吃住");
        describe.findViewById(R.id.tv_save).performClick();
        // The saved text reaches tv_describe after posted work, so the test waits for it.
        assertTrue(AppHost.await(() -> "招模板木工，包吃住".equals(text(jobInfo, R.id.tv_describe))));
        jobInfo.findViewById(R.id.ll_other_describe).performClick();
        Dialog other = ShadowDialog.getLatestDialog();
        ((TextView) other.findViewById(R.id.et_content)).setText("自带工具");
        other.findViewById(R.id.tv_save).performClick();
        assertTrue(AppHost.await(() -> "自带工具".equals(text(jobInfo, R.id.tv_other_describe))));
        View root = jobInfo.getWindow().getDecorView();
        assertTrue(AppHost.await(() -> find(root, "元/天") != null));
        assertTrue(tap(root, "元/天"));
        ((TextView) jobInfo.findViewById(R.id.et_input)).setText("300");
        assertTrue(tap(root, "日结") && tap(root, "2-5人") && tap(root, "1个月内"));
        addPicture(jobInfo);
        jobInfo.findViewById(R.id.tv_next).performClick();
        Activity contact = open(host, jobInfo, ContactInfoActivity.class);
        contact.findViewById(R.id.ll_address).performClick();
        View region = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each level of the region dialog loads after the previous tap, so each place is waited
        // for before it is tapped.
        for (String place : List.of("江苏省", "南京市", "玄武区")) {
            assertTrue(AppHost.await(() -> find(region, place) != null));
            assertTrue(tap(region, place));
        }
        assertEquals("江苏省/南京市/玄武区", text(contact, R.id.tv_address));
        ((TextView) contact.findViewById(R.id.et_ads_detail)).setText("中山路1号");
        ((TextView) contact.findViewById(R.id.et_contactor)).setText("王经理");
        ((TextView) contact.findViewById(R.id.et_contact_phone)).setText("13800001111");
        contact.findViewById(R.id.tv_publish).performClick();
        open(host, contact, PublishSuccessActivity.class);
        // Publishing from the contact step also finishes the first step's screen.
        assertTrue(jobInfo.isFinishing());
        main.findViewById(R.id.ll_mine).performClick();
        AppHost.idle();
        // The new post must appear in the hire list reached from Mine.
        main.findViewById(R.id.rl_hire_manage).performClick();
        Activity list = open(host, main, HireManageActivity.class);
        assertTrue(AppHost.await(() -> AppHost.texts(list.getWindow().getDecorView()).containsAll(List.of("模板木工", "招模板木工，包吃住"))));
        tap(list.getWindow().getDecorView(), "详情");
        Activity detail = open(host, list, HireDetailActivity.class);
        assertTrue(AppHost.await(() -> AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of(
                "300元/天", "日结", "2-5人", "1个月内", "江苏省-南京市-玄武区 中山路1号"))));
        // The rest is below the fold of Robolectric's small screen: scrolled to as a user would.
        View details = (View) detail.findViewById(R.id.tv_title).getParent().getParent();
        // Scrolling the container to the title's top brings the description into view; the large
        // scrollBy then reaches the rest.
        details.scrollTo(0, detail.findViewById(R.id.tv_title).getTop());
        assertTrue(AppHost.texts(details).contains("招模板木工，包吃住"));
        details.scrollBy(0, 10000);
        assertTrue(AppHost.texts(details).contains("自带工具"));
        // A visible picture section shows the added picture was saved with the post.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pic).getVisibility());
    }

    /** J17's first step: no work type, no description, a sensitive word in the description. */
    @Test
    public void twoStepFormChecksTheJobInfo() throws Exception {
        signedIn(host);
        Activity jobInfo = host.start(JobInfoActivity.class, new Intent());
        jobInfo.findViewById(R.id.tv_next).performClick();
        // Without a type the type check fires first; with a type but no text, the description
        // check follows.
        assertEquals("请选择所需工种", toast());
        pickTypes(jobInfo, "建筑工程", "木工", "模板木工");
        confirmTypes();
        jobInfo.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入招工说明", toast());
        jobInfo.findViewById(R.id.ll_work_describe).performClick();
        Dialog describe = ShadowDialog.getLatestDialog();
        ((TextView) describe.findViewById(R.id.et_content)).setText("招木工，不刷单");
        describe.findViewById(R.id.tv_save).performClick();
        // A message over 15 characters comes as a dialog over the form.
        assertTrue(AppHost.await(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("内容包含敏感词汇，请修改后重新提交")));
        // The refused text leaves the dialog open and tv_describe empty, so nothing refused
        // reaches the form.
        assertTrue(describe.isShowing());
        assertEquals("", text(jobInfo, R.id.tv_describe));
    }

    /** J17's second step: no region, address recognition (empty, unreadable, read), an 11-digit phone. */
    @Test
    public void twoStepFormChecksTheContact() throws Exception {
        signedIn(host);
        Activity contact = host.start(ContactInfoActivity.class, new Intent());
        contact.findViewById(R.id.tv_publish).performClick();
        // Publishing with no region chosen is refused first.
        assertEquals("请选择招工地址", toast());
        contact.findViewById(R.id.tv_shibiedizhi).performClick();
        assertEquals("请输入详细的地址", toast());
        TextView typed = contact.findViewById(R.id.et_address);
        typed.setText("火星基地");
        contact.findViewById(R.id.tv_shibiedizhi).performClick();
        // An unreadable address is answered after posted work, so its toast is awaited.
        assertTrue(AppHost.await(() -> "该地址无法识别".equals(toast())));
        typed.setText("江苏省南京市玄武区中山路1号 王经理 13800001111");
        contact.findViewById(R.id.tv_shibiedizhi).performClick();
        // A readable line fills the region and is split into the detail address, contact name and
        // phone fields.
        assertTrue(AppHost.await(() -> "江苏省/南京市/玄武区".equals(text(contact, R.id.tv_address))));
        assertEquals(List.of("中山路1号", "王经理", "13800001111"), List.of(text(contact, R.id.et_ads_detail),
                text(contact, R.id.et_contactor), text(contact, R.id.et_contact_phone)));
        ((TextView) contact.findViewById(R.id.et_contact_phone)).setText("1380000111");
        contact.findViewById(R.id.tv_publish).performClick();
        assertEquals("请输入正确的联系手机号", toast());
    }
}
