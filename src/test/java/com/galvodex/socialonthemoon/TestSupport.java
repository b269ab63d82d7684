package com.galvodex.socialonthemoon;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.galvodex.socialonthemoon.ui.MainActivity;
import com.galvodex.socialonthemoon.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Server;
import backend.Store;
import backend.User;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one server replacement per class loader, the API host setting pointing at it,
 * accounts made in its store, and waiting on the main looper for answers.
 */
public final class TestSupport {
    private static Server server;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /**
     * Called first by each test: the server, started before ApiUtil is first used so that
     * ApiUtil.HOST reads it, a new EventBus, and the phone on Wi-Fi unless the test says otherwise
     * (Robolectric's default network is mobile data, where the video pages pause and ask).
     */
    public static Server server() {
        network(ConnectivityManager.TYPE_WIFI, 0);
        // the earlier tests' screens are never destroyed: a new bus keeps them from answering this test's events
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return started();
    }

    private static synchronized Server started() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("api.host", server.url());
        }
        return server;
    }

    public static Store store() {
        return started().store();
    }

    public static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /** A fresh valid mainland phone number. */
    public static String newPhone() {
        return String.format("138%08d", phones.incrementAndGet());
    }

    /** An account stored straight into the server replacement. */
    public static User account(String phone, String password, String nickname, String gender) {
        Store store = store();
        synchronized (store) {
            User u = new User(store.nextId(), phone);
            u.setPassword(password);
            u.nickname = nickname;
            u.gender = gender;
            store.add(u);
            return u;
        }
    }

    /** Idles the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in through the app's own login screen and opens the tab host it starts; the caller has
     * cleared any earlier login (UserInfoSetting.clearUserInfo) first.
     */
    public static MainActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        type(activity, R.id.et_login_phone, phone);
        type(activity, R.id.et_login_pass, password);
        click(activity.findViewById(R.id.tv_login));
        waitUntil(activity::isFinishing);
        return next(activity, MainActivity.class);
    }

    /** Builds and starts the activity that `from` started last (named, or found by the manifest's intent filters), with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(from.getPackageManager());
        assertEquals(type.getName(), component.getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks, then idles, since ButterKnife drops a second click until a posted runnable has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
