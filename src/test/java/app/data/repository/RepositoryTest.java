/*
 * Exercises the repository that the application component builds, through real repository calls
 * and use cases, using the server, login, run and await helpers it inherits from AppTest. The call
 * helper gives each call a two-slot array and starts an asynchronous call whose callback fills it.
 * It then waits until slot 1 is set. Tests check that a stored session carries over to a new
 * repository, that cases page and read back, that a refused token renewal signs the user out, and
 * that an offline case is kept and later uploaded.
 */
package app.data.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.galnomex.sos.AppTest;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.cases.CacheCases;
import com.galnomex.sos.domain.cases.GetAllOfflineCases;
import com.galnomex.sos.domain.login.Login;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import api.ApiResult;
import app.caseentity.AttachmentEntity;
import app.caseentity.CaseCreateMultiSNEntity;
import app.caseentity.CaseDeviceEntity;
import app.caseentity.CaseFullMultiSNEntity;
import app.feature.flags.SosPreferences;
import model.CaseList;
import model.CaseSummary;
import repository.RepositoryFactory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The repository the application builds, against the stand-in server: session, cases, a refused token, offline cases. */
public class RepositoryTest extends AppTest {

    private static DataRepository repo() {
        return SosApplication.getInstance().getComponent();
    }

    /** Starts a repository call and waits for its answer: [0] the item or list, [1] the result. */
    private static Object[] call(Consumer<Object[]> start) {
        Object[] out = new Object[2];
        start.accept(out);
        // Waits on slot 1 only. Callbacks that deliver data must set slot 1 as well, which is why
        // the list and detail lambdas assign o[1] = o[0] = value.
        await(() -> out[1] != null);
        return out;
    }

    private static List<String> ids(Object caseList) {
        // Unchecked cast: callers pass the data slot filled by getFilteredCases.
        return ((CaseList<CaseSummary>) caseList).getItems().stream().map(CaseSummary::getId).toList();
    }

    private static CaseCreateMultiSNEntity newCase(String id, List<AttachmentEntity> attachments) {
        return new CaseCreateMultiSNEntity(id, List.of(new CaseDeviceEntity(null, "pg-1", "String inverters", "28136001", "102", null, null, 2)),
                "Roof " + id, "", "Trips at noon", "240.100201", false, attachments, "2024-05-02T10:00:00+0000");
    }

    @Test
    public void theSessionOutlivesTheRepository() {
        login(1);
        // Built anew from the application instead of taken from the component, so the login can
        // reach it only through stored state.
        DataRepository fresh = RepositoryFactory.INSTANCE.create(app());
        assertEquals("c-2", fresh.getAuthenticationHandler().getAuthentication().loadUser().getSelectedCompany().getId());
        // the new repository sends the stored token
        assertTrue(((ApiResult) call(o -> fresh.getCompanies((l, r) -> o[1] = r))[1]).isSuccessful());
    }

    @Test
    public void casesComePageByPageAndACreatedCaseReadsBack() {
        login(0);
        // With no cursor argument, the first page holds five cases in id order.
        assertEquals(List.of("SC-0101", "SC-0102", "SC-0103", "SC-0104", "SC-0105"),
                ids(call(o -> repo().getFilteredCases(null, false, null, null, null, null, null, null, (l, r) -> o[1] = o[0] = l))[0]));
        // Passing the last id of the first page, SC-0105, as the sixth argument continues after
        // it. Only the first two ids are compared.
        assertEquals(List.of("SC-0106", "SC-0107"),
                ids(call(o -> repo().getFilteredCases(null, false, null, null, null, "SC-0105", null, null, (l, r) -> o[1] = o[0] = l))[0]).subList(0, 2));

        // After creation, the result's message is the new case id, which the detail lookup then
        // uses.
        String id = ((ApiResult) call(o -> repo().postCaseMultiSNSupport(newCase("new", new ArrayList<>()), r -> o[1] = r))[1]).getMessage();
        CaseFullMultiSNEntity c = (CaseFullMultiSNEntity) call(o -> repo().getCaseDetail(id, (d, r) -> o[1] = o[0] = d))[0];
        assertEquals("Roof new", c.getCaseTitle());
        assertEquals("28136001", c.getCaseItems().get(0).getSerialNumber());
    }

    /** The app renews its token by reloading the account; a 401 there ends the session and opens the login. */
    @Test
    public void aRefusedTokenEndsTheSession() {
        // A zero lifetime makes the token issued at login already expired. The refresh below must
        // then renew it, and that renewal is refused.
        server.tokenLifetime = Duration.ZERO;
        assertTrue(run(new Login(), new Login.RequestValues(USER, PASSWORD)).ok);
        server.tokenLifetime = Duration.ofHours(1);
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        SosApplication.getInstance().getLifecycleObserver().performRefresh();
        // Polls until the refusal handling has started an activity. Only then are the session
        // checks meaningful.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertFalse(repo().getAuthenticationHandler().getAuthentication().hasStoredUser());
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anOfflineCaseIsKeptUntilTheNetworkIsBack() throws Exception {
        login(0);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so connectivity can be restored later. Setting the active network to null makes the
        // device look offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        File photo = new File(app().getCacheDir(), "photo.txt");
        Files.writeString(photo.toPath(), "noon");
        List<AttachmentEntity> attachments = List.of(new AttachmentEntity("a-1", "photo.txt", Uri.fromFile(photo), "text/plain", null, false, null, photo.getPath()));
        // kept only with offline availability on
        assertFalse(((ApiResult) call(o -> repo().postCaseMultiSNSupport(newCase("off", attachments), r -> o[1] = r))[1]).isSuccessful());
        // Reset in finally so the flag does not leak into later tests if an assertion fails.
        SosPreferences.Companion.setOfflineAvailable(true);
        try {
            assertTrue(((ApiResult) call(o -> repo().postCaseMultiSNSupport(newCase("off", attachments), r -> o[1] = r))[1]).isSuccessful());
            assertEquals(1, run(new GetAllOfflineCases(), new GetAllOfflineCases.GetAllOfflineCasesRequest()).value.offlineCases.size());

            shadowOf(cm).setActiveNetworkInfo(online);
            // With the network back, caching cases uploads the stored offline case. The progress
            // callback is ignored.
            assertTrue(run(new CacheCases(), new CacheCases.CacheCasesRequest((id, code) -> {})).ok);
            // The test treats deletion of the local attachment copy as the sign that the upload
            // finished.
            await(() -> !photo.exists());
            assertTrue(run(new GetAllOfflineCases(), new GetAllOfflineCases.GetAllOfflineCasesRequest()).value.offlineCases.isEmpty());
            JsonObject uploaded = null;
            // Finds the uploaded case among the server's stored cases by its title, then follows
            // its first attachment id to the stored file record.
            for (JsonElement e : server.db.getAsJsonArray("cases")) if (e.toString().contains("Roof off")) uploaded = e.getAsJsonObject();
            String file = uploaded.getAsJsonArray("attachments").get(0).getAsString();
            assertEquals("photo.txt", server.db.getAsJsonObject("files").getAsJsonObject(file).get("fileName").getAsString());
        } finally {
            SosPreferences.Companion.setOfflineAvailable(false);
        }
    }
}
