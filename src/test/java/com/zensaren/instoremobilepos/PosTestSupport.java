package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zensaren.instoremobilepos.database.TBL_POS_OPENING_DECLARATION_MST;
import com.zensaren.instoremobilepos.database.TestDb;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
    private Intent payment;

    @Before
    public void startServer() throws Exception {
        // as on a device, where leak reports are off unless StrictMode asks for them: each cursor
        // the app leaves open would print a stack trace (megabytes per sync)
        CloseGuard.setEnabled(false);
        context = TestDb.fresh();
        // as Android starts the manifest's content providers with the app (Robolectric, at their first use)
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority);
        }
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
        Login login = loginScreen(email, password);
        tap(login, R.id.btnLogin);
        if (!login.isFinishing()) {
            tap(login, R.id.btnLogin);
        }
        return next(login);
    }

    /** The Login screen, the e-mail and password typed in. */
    protected Login loginScreen(String email, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        settle();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        return login;
    }

    /** Logs the opening declaration of this POS, which the selling screens ask for before a sale. */
    protected void declareOpening() throws Exception {
        TBL_POS_OPENING_DECLARATION_MST declaration = new TBL_POS_OPENING_DECLARATION_MST(context);
        declaration.open();
        declaration.SaveToOpeningDeclarationMst("A", 0, "", "OPENING DECLARATION", "COLLECT", new ArrayList<>(), new ArrayList<>());
    }

    /** Opens the selling screen's left menu with the toolbar's navigation button: the menu's rows. */
    protected View leftMenu(Activity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) child.performClick();
        }
        settle();
        return ((DialogFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(LoadingLeftNavigationnDialogFragment.FRAGMENT_TAG)).getView();
    }

    /** Types into a field that suggests as it is typed, then takes the first suggestion. */
    protected void chooseFirstSuggestion(AutoCompleteTextView field, String text) {
        field.setText(text);
        settle();
        field.showDropDown();
        settle();
        field.setListSelection(0);
        field.performCompletion();
        settle();
    }

    /** Taps a date field and picks the day (month from 0) in the picker it opens. */
    protected void pickDate(Activity screen, int id, int year, int month, int day) {
        tap(screen, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The stand-in's lines of the cashier's temp order (the cart on the server). */
    protected List<JsonObject> cart() {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : server.store().rows("temp_order_lines")) {
            if (line.get("Order_Reference_ID").getAsString().equals(prefManager.getOrder_Ref_ID())) lines.add(line);
        }
        return lines;
    }

    /** The stand-in's newest row of a table. */
    protected JsonObject last(String table) {
        List<JsonObject> rows = server.store().rows(table);
        return rows.get(rows.size() - 1);
    }

    /** Searches the selling screen's grid for a product and taps it. */
    protected void addFromGrid(HomeActivity home, String name) {
        home.searchView.setQuery(name, false);
        settle();
        RecyclerView grid = home.findViewById(R.id.recycler_view_product_mainList);
        View product = row(home, grid, 0);
        assertEquals(name, ((TextView) product.findViewById(R.id.tvItemName)).getText().toString());
        tap(product, R.id.imgItem);
    }

    protected static Fragment fragment(HomeActivity home, Class<?> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Presses Settle: the order summary it starts. */
    protected Intent settleCart(HomeActivity home) {
        tap(home, R.id.btnSettle);
        Intent intent = summary(home);
        assertNotNull(ShadowToast.getTextOfLatestToast(), intent);
        return intent;
    }

    /** Taps Pay on the order summary: the payment screen it opens for its result. */
    protected PaymentActivity pay(OrderSummery summary) {
        tap(summary, R.id.btnPayWith);
        payment = shadowOf(summary).getNextStartedActivityForResult().intent;
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        settle();
        return pay;
    }

    /** Completes the payment: the payment screen closes and hands its result to the summary. */
    protected void complete(OrderSummery summary, PaymentActivity pay) {
        tap(pay, R.id.btnCompleteOrder);
        assertTrue(pay.isFinishing());
        shadowOf(summary).receiveResult(payment, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        settle();
    }

    /** The order summary the screen started, if any. */
    protected static Intent summary(Activity home) {
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(OrderSummery.class.getName())) return next;
        }
        return null;
    }

    protected static RecyclerView cart(Activity home) {
        return home.findViewById(R.id.recycler_view_product_cart_List);
    }

    /** The row of a list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row of a list at a position, laid out on the screen. */
    protected static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        list.scrollToPosition(position);
        layout(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
    }

    /** Lays out a dialog's window, so that its lists bind their rows. */
    protected static void layoutDialog(View dialog) {
        layoutDialog(dialog, 900);
    }

    protected static void layoutDialog(View dialog, int height) {
        View root = dialog.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, height);
    }

    /** A finger drags the list up to its end. */
    protected void drag(Activity activity, RecyclerView list) {
        layout(activity);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.getHeight() - 5, 0));
        for (int step = 1; step <= 20; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, list.getHeight() - 5 - step * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 5, 0));
        settle();
    }

    /** A key of a scanner or keyboard, pressed and let go. */
    protected void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle();
    }

    protected void tap(View parent, int id) {
        tap(parent.findViewById(id));
    }

    protected void tap(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }
}
