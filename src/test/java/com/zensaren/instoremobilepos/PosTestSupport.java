package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zensaren.instoremobilepos.database.TestDb;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import backend.StandInServer;
import dalvik.system.CloseGuard;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Shared set-up for tests that run the app's screens against the back-end stand-in (stubs/server)
 * on 127.0.0.1, on a landscape tablet screen as at a shop counter: a fresh database and
 * preferences, the stand-in on a free port with the tests' own data (pos-test-data.json: device
 * ABCD1234 in offline-invoice mode, user sample.account@example.com / demo123), and the server
 * name saved as the server-name dialog saves it. Every test that reaches the server extends this
 * class (see the static block).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public abstract class PosTestSupport {

    protected static final String EMAIL = "sample.account@example.com";
    protected static final String PASSWORD = "demo123";

    static {
        // On a device Retrofit hands its answers to the main thread; it tells a device by the VM's
        // name. Loaded under that name, it runs the app's callbacks on the main looper here too.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Field executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor");
            executor.setAccessible(true);
            if (executor.get(null) == null) {
                throw new AssertionError("Retrofit was loaded before PosTestSupport: let that test extend it");
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    protected Context context;
    protected PrefManager prefManager;
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // as on a device, where leak reports are off unless StrictMode asks for them: each cursor
        // the app leaves open would print a stack trace (megabytes per sync)
        CloseGuard.setEnabled(false);
        context = TestDb.fresh();
        prefManager = new PrefManager(context);
        server = StandInServer.start("src/test/resources/pos-test-data.json", 0);
        prefManager.setDomainUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The stand-in's row for this device (Invoice_Mode "ONLINE" / "OFFLINE", POS_Screen). */
    protected JsonObject device() {
        return server.store().rows("devices").get(0);
    }

    /**
     * Lets the app run until it is quiet: nothing left on the main thread, no call of the app's
     * Retrofit and no AsyncTask under way, and no request taken by the stand-in for 100 ms
     * (network answers and background tasks come back to the main thread).
     */
    protected void settle() {
        long deadline = System.currentTimeMillis() + 60_000;
        int seen = -2;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            int answered = server.answered();
            if (answered != seen || busy()) {
                seen = answered;
                quietSince = System.currentTimeMillis();
            } else if (answered >= 0 && System.currentTimeMillis() - quietSince > 100) {
                return;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not settle in 60 s");
    }

    /** Whether a call of the app's Retrofit (ConstantClass) or an AsyncTask is under way. */
    private static boolean busy() {
        try {
            Field field = ConstantClass.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            return retrofit != null && ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0
                    || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one started last: created, started and resumed, then settled. */
    protected <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Types into a field of the activity as a cashier does. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view of the activity. */
    protected void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    /**
     * Logs in on the Login screen as a cashier does on a new device: the first press of Login
     * checks the device (in offline-invoice mode that also syncs the local database), the second
     * logs in. Returns the screen the login opens.
     */
    protected Activity login(String email, String password) throws ClassNotFoundException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        tap(login, R.id.btnLogin);
        if (!login.isFinishing()) {
            tap(login, R.id.btnLogin);
        }
        return next(login);
    }
}
