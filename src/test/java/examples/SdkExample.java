/*
 * Runs several monitoring and logging components once in a single Robolectric test and prints what
 * each one computed instead of asserting. The four stages share one Application and run strictly
 * in order, because later stages read state that earlier ones left behind. First, plugins are
 * registered with HaAdapter and started, and violations are dispatched and their reports counted.
 * Next, a StrictMode violation is dispatched to a listener. Then a remote-log message, pull and
 * upload run against a local RemoteLogServer. Last, an activity and MVP fragment are driven
 * through their lifecycle. The PullScheduler wiring and the server's packets list carry over from
 * the log stage into the last stage.
 */
package examples;

import android.app.Application;
import android.os.StrictMode;
import android.os.strictmode.DiskReadViolation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.android.tlog.message.RpcMessageSender;
import com.taobao.android.tlog.uploader.OssLogUploader;
import com.taobao.monitor.olympic.plugins.violation.ViolationDispatcher;
import com.taobao.tao.log.LogCore;
import com.taobao.tao.log.message.MessageRequest;
import com.taobao.tao.log.schedule.PullScheduler;
import com.taobao.tao.log.server.RemoteLogServer;
import com.taobao.tao.log.task.ApplyTokenReplyTask;
import com.taobao.tao.log.task.PullTask;
import com.taobao.tao.log.task.UploadFileTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;

import ha.adapter.plugin.NetworkMonitorPlugin;
import ha.adapter.plugin.OlympicPlugin;
import ha.adapter.plugin.WatchPlugin;
import protocol.tlog.remote.model.command.message.CommandMessage;
import quaralix.app.basic_core.mvp.MvpFragment;
import quaralix.app.basic_core.mvp.MvpView;
import quaralix.app.basic_core.mvp.Presenter;
import vendor.ha.adapter.core.HaAdapter;
import vendor.perf.olympic.detector.Violation;

/**
 * The monitoring SDK parts, each driven once as its caller would, printing what the code computed.
 * Run: mvn -B -o test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * There are no assertions, so the test fails only if a call throws; the printed lines are the
     * result to read.
     */
    @Test
    public void run() throws Exception {
        // The same Robolectric Application is passed to both config.a and config.b, and later to
        // LogCore.
        Application app = RuntimeEnvironment.getApplication();

        // 1. The HA host builds the plugin config and starts the three plugins.
        com.alibaba.ha.protocol.a config = new com.alibaba.ha.protocol.a();
        // The remaining config fields get fixed strings and a true flag; their meaning is defined
        // by the config class, not here.
        config.a = app;
        config.b = app;
        config.c = "app-id";
        config.d = "app-secret";
        config.e = "device-1";
        config.f = "store";
        config.g = "ttid";
        config.h = "merchant-7";
        config.i = true;
        // Only the network plugin gets an app key before start; the later print reads it back from
        // another singleton to show whether it arrived there.
        OlympicPlugin olympic = new OlympicPlugin();
        NetworkMonitorPlugin network = new NetworkMonitorPlugin();
        network.setAppKey("app-key");
        WatchPlugin watch = new WatchPlugin();
        // Registration happens before start(config); the prints below read fields of these same
        // three instances afterwards.
        HaAdapter.getInstance().addPlugin(olympic);
        HaAdapter.getInstance().addPlugin(network);
        HaAdapter.getInstance().addPlugin(watch);
        HaAdapter.getInstance().start(config);
        // Lists every type in the plugin's sampleRules map with that rule's ratio field; an empty
        // map prints nothing.
        for (String type : olympic.sampleRules.keySet()) {
            System.out.println("olympic sample rule " + type + " " + olympic.sampleRules.get(type).ratio);
        }
        // started is read with get(), so it is an atomic flag set on the plugin instance itself.
        System.out.println("networkmonitor started=" + network.started.get() + " appKey="
                + com.alibaba.sdk.android.networkmonitor.a.b().config.appKey);
        System.out.println("watch started=" + watch.started.get() + " channel=" + com.alibaba.motu.watch.b_2.b().channel);
        // A thousand identical HA_MEM_LEAK violations make any sampling for that type visible in
        // the count. In OlympicPluginTest, a ratio of [1,0] for this type yields zero reports.
        for (int i = 0; i < 1000; i++) {
            com.taobao.monitor.olympic.plugins.a.a.c().dispatch(new Violation("HA_MEM_LEAK", "leak", null, "Activity", null));
        }
        // The second and third Violation arguments are swapped relative to the loop above, with
        // null detail and "cleartext" in the third slot.
        com.taobao.monitor.olympic.plugins.a.a.c().dispatch(
                new Violation("HA_SECURITY_GUARD", null, "cleartext", "traffic from UID 10123: host", null));
        // The reports list is not cleared in this test, so the count covers every report added
        // since the list was created.
        System.out.println("olympic reports for 1000 HA_MEM_LEAK + 1 HA_SECURITY_GUARD: "
                + com.alibaba.ha.bizerrorreporter.c_2.c().reports.size());
        // Takes the newest report; if the list is empty, the index is -1 and get throws
        // IndexOutOfBoundsException.
        com.alibaba.ha.bizerrorreporter.f.b_2 last = com.alibaba.ha.bizerrorreporter.c_2.c().reports.get(
                com.alibaba.ha.bizerrorreporter.c_2.c().reports.size() - 1);
        System.out.println("last report: code=" + last.m + " kind=" + last.b + " content=" + last.d + " ext=" + last.o);

        // 2. A StrictMode violation is converted and dispatched to a listener.
        Constructor<StrictMode.ViolationInfo> info = StrictMode.ViolationInfo.class.getDeclaredConstructor(
                android.os.strictmode.Violation.class, int.class);
        info.setAccessible(true);
        // The listener must be set before convertAndDispatch, or the converted violation has no
        // one to print it.
        ViolationDispatcher.getInstance().setListener(v -> System.out.println("violation listener got " + v.type));
        ViolationDispatcher.getInstance().convertAndDispatch(info.newInstance(new DiskReadViolation(), 0));

        // 3. A remote-log message is sent, a pull is answered, and the answer's upload runs.
        RemoteLogServer server = new RemoteLogServer();
        // Two fields on this singleton are set before any send: Boolean.TRUE and the same "app-id"
        // string used in the plugin config.
        com.alibaba.motu.tbrest.b_2.a().j = Boolean.TRUE;
        com.alibaba.motu.tbrest.b_2.a().d = "app-id";
        MessageRequest request = new MessageRequest();
        request.host = server.host();
        request.appKey = "app-key";
        request.deviceId = "device-1";
        request.publicKeyDigest = "digest";
        request.content = "hello";
        RpcMessageSender sender = new RpcMessageSender();
        // packets.get(0) reads the first packet the server received and throws if fetch delivered
        // none.
        sender.fetch(request);
        System.out.println("server got " + server.packets.get(0));
        // The try-with-resources closes the writer, so the line is on disk before the path is
        // handed to the server.
        File log = new File(app.getFilesDir(), "tlog-1.log");
        try (FileWriter w = new FileWriter(log)) {
            w.write("log line\n");
        }
        // The path is given to the server before the pull runs.
        server.requestUpload(log.getAbsolutePath());
        LogCore.getInstance().application = app;
        LogCore.getInstance().uploader = new OssLogUploader();
        // PullScheduler gets the same sender and request used above, so the pull goes to the same
        // local server.
        PullScheduler.getInstance().handler = sender;
        PullScheduler.getInstance().request = request;
        PullTask.getInstance().pullAndListen();
        // The answer is read straight after pullAndListen returns; a null answer would throw on
        // .content.
        String answer = PullScheduler.getInstance().answer.content;
        System.out.println("pull answered " + answer);
        CommandMessage command = new CommandMessage();
        // The pull answer's text becomes the command payload, so ApplyTokenReplyTask acts on
        // whatever the server replied.
        command.payload = answer;
        new ApplyTokenReplyTask().execute(command);
        // results is a static field on UploadFileTask, not state of the task instance created
        // above.
        System.out.println("upload results " + UploadFileTask.results);
        // Each stored object is a byte array, decoded here with the platform default charset.
        for (String key : server.objects.keySet()) {
            System.out.println("server stored " + key + ": " + new String(server.objects.get(key)));
        }

        // 4. An MVP presenter is attached to its fragment view and detached with it. The activity
        // coming to the front also makes the pull task's lifecycle listener pull again.
        int packets = server.packets.size();
        // setup() drives the activity through create, start and resume, bringing it to the
        // foreground.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        System.out.println("foreground pull reached the server: " + server.packets.subList(packets, server.packets.size()));
        DemoFragment fragment = new DemoFragment();
        // commitNow runs the transaction synchronously, so the presenter is already attached when
        // the next line reads it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "demo").commitNow();
        System.out.println("presenter view after attach: " + fragment.demo.view);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        System.out.println("presenter view after detach: " + fragment.demo.view);
        server.stop();
    }

    /**
     * Keeps the view it was given, so the prints can show attach setting it and detach clearing it
     * to null.
     */
    public static class DemoPresenter implements Presenter<MvpView> {
        MvpView view;

        @Override
        public void attachView(MvpView view) { this.view = view; }

        @Override
        public void detachView() { view = null; }
    }

    public static class DemoFragment extends MvpFragment<DemoPresenter> {
        /**
         * Built once with the fragment and returned from createPresenter, so the test can inspect
         * the presenter the fragment uses through this field.
         */
        final DemoPresenter demo = new DemoPresenter();

        @Override
        protected int getLayoutId() { return android.R.layout.simple_list_item_1; }

        @Override
        protected DemoPresenter createPresenter() { return demo; }

        @Override
        protected void initData() {}

        /**
         * The cast holds only because the layout's root view is a TextView.
         */
        @Override
        protected void initView() { ((TextView) getCachedView()).setText("demo"); }

        @Override
        protected void initListener() {}
    }
}
