package com.dravadex.yunduoketang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.util.Setting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Request;
import schoolserver.SchoolServer;

/**
 * Runs each test against the school server stand-in, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected SchoolServer server;
    protected Setting setting;

    @Before
    public void startServer() throws IOException {
        server = runServer();
        setting = Setting.getInstance(YunApplation.context);
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Starts the stand-in on a free port and points the app at it: ROOT_URL by its setting, and
     * the app's absolute URLs by an interceptor on the client handed to OkGo.
     */
    public static SchoolServer runServer() throws IOException {
        SchoolServer server = new SchoolServer(SchoolServer.SEED);
        int port = server.start(0);
        UrlList.ROOT_URL = "http://127.0.0.1:" + port + "/appApi/";
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }).build());
        return server;
    }

    /** Stores what the guide's bootstrap stores for company 3213: its school URL, id and token. */
    protected void bootstrap() {
        setting.setSchoolUrl("shenhai.school.example");
        setting.setCompanyId(3213);
        setting.setSchoolId(11);
        setting.setToken(server.issueToken(3213, -1));
    }

    /** Signs the user of company 3213 in, as LoginActivity stores it. */
    protected void signIn(long userId) {
        bootstrap();
        setting.setUserId(userId);
        setting.setStuId(userId);
        setting.setTokenSign(server.data.user(3213, userId).sign);
        setting.setToken(server.issueToken(3213, userId));
    }

    /**
     * The texts under the view; a list's rows are each made and bound from its adapter, so rows
     * off the screen count too.
     */
    @SuppressWarnings("unchecked")
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                texts.addAll(texts(holder.itemView));
            }
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The latest toast's text; AndroidUtilCode's ToastUtils shows it in a view of its own. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper, as replies arrive on it, until the condition holds (10 s at most). */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
