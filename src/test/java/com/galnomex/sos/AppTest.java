package com.galnomex.sos;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galnomex.sos.domain.login.Login;
import com.galnomex.sos.domain.profile.GetAccount;
import com.galnomex.sos.domain.select_company.GetCompanies;
import com.galnomex.sos.domain.select_company.SelectCompany;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app against the stand-in back end (stubs/): a fresh server for each test class on the port the
 * base-URL strings name. Use cases and HTTP calls run on real threads, their answers on the main looper,
 * which {@link #await} idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String USER = "installer@example.com";
    protected static final String PASSWORD = "stand-in-2024";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The host's part that Robolectric leaves out: the system creates each provider the manifest declares as the app starts. */
    @Before
    public void createProviders() throws Exception {
        // each test's app has new file folders: FileProvider would keep the folders of the first one in the process
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        for (ProviderInfo provider : app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a use case through the app's handler and waits for its answer: the response, or the error's. */
    protected static <Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> Answer<P> run(UseCase<Q, P> useCase, Q request) {
        Answer<P> answer = new Answer<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        UseCaseHandler.getInstance().execute(useCase, request, new UseCase.UseCaseCallback<P>() {
            @Override
            public void onSuccess(P response) {
                answer.ok = true;
                answer.value = response;
                done.set(true);
            }

            @Override
            public void onError(P response) {
                answer.value = response;
                done.set(true);
            }
        });
        await(done::get);
        return answer;
    }

    /** Logs in as the seeded user and selects the company at the given index, through the app's own use cases. */
    protected static void login(int company) {
        if (!run(new Login(), new Login.RequestValues(USER, PASSWORD)).ok) fail("login refused");
        GetCompanies.ResponseValues companies = run(new GetCompanies(), new GetCompanies.RequestValues()).value;
        if (!run(new SelectCompany(), new SelectCompany.RequestValues(companies.companies.get(company))).ok) fail("company refused");
        run(new GetAccount(), new GetAccount.RequestVales());
    }

    /** Taps a view and idles the main looper: ButterKnife drops a second tap until the looper has run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the view sits in its window (x, y), the window laid out as a 1080 x 1920 display would. */
    protected static int[] placeInWindow(View view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** Where the view's top sits in its window, laid out as {@link #placeInWindow} does. */
    protected static int topInWindow(View view) {
        return placeInWindow(view)[1];
    }

    /** Whether the view spans its window's width from the start, the window laid out as {@link #placeInWindow} does. */
    protected static boolean spansWindowWidth(View view) {
        return placeInWindow(view)[0] == 0 && view.getWidth() == 1080;
    }

    /** The shown text view under v with this text, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The next activity any screen started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static final class Answer<P> {
        public boolean ok;
        public P value;
    }
}
