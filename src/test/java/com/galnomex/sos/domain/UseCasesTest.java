/*
 * Calls the app's use cases directly through AppTest.run, without any screen. It checks what each
 * one returns from the server and one refusal per family: cases, offline troubleshooting, manuals,
 * notifications, and login with company selection. Every test except the last logs in with
 * login(0) first, so the use cases work on the first company. A refusal comes back through
 * onError, so its codes are read from the answer's value while ok stays false. The troubleshooting
 * test swaps the server's list and puts it back in a finally block.
 */
package com.galnomex.sos.domain;

import com.galnomex.sos.AppTest;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.cases.CloseCase;
import com.galnomex.sos.domain.cases.GetFilteredCases;
import com.galnomex.sos.domain.login.Login;
import com.galnomex.sos.domain.profile.GetAccount;
import com.galnomex.sos.domain.select_company.SelectCompany;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import app.caseentity.CompanyEntity;
import app.feature.flags.SosPreferences;
import app.usecase.GetFilteredManualsUseCase;
import app.usecase.GetFilteredManualsV2UseCase;
import model.CaseSummary;
import model.Manual;
import model.ManualList;
import model.Notification;
import model.TroubleshootStep;
import status.GetStatusUseCase;
import usecase.GetNotificationsUseCase;
import usecase.PostNotificationReadUseCase;
import usecase.productgroup.GetProductGroupWithSerialNumber;
import usecase.sync.TroubleshootSyncUseCase;
import usecase.troubleshoot.GetTroubleshoot;

import static org.junit.Assert.*;

/** The use cases the screens call, family by family, against the stand-in server; one refusal each. */
public class UseCasesTest extends AppTest {

    /**
     * Both requests use the same instant two days ago, once in UTC and once at minus five hours.
     * Because the use case widens from and to into whole days, both find exactly SC-0101.
     */
    @Test
    public void casesAreFilteredByWholeDaysAndClosedOnce() {
        login(0);
        // the use case widens the dates to whole days: a case created at 09:00 is found from 14:20 to 14:20
        String day = LocalDate.now(ZoneOffset.UTC).minusDays(2) + "T14:20:11+00:00";
        List<CaseSummary> found = run(new GetFilteredCases(), new GetFilteredCases.GetFilteredCasesRequest(null, false, day, day, null, null, null, null))
                .value.caseList.getItems();
        assertEquals(List.of("SC-0101"), found.stream().map(CaseSummary::getId).toList());
        // west of UTC the app's dates carry a "-" offset: the same whole day is found
        String west = LocalDate.now(ZoneOffset.UTC).minusDays(2) + "T09:20:11-0500";
        assertEquals(found, run(new GetFilteredCases(), new GetFilteredCases.GetFilteredCasesRequest(null, false, west, west, null, null, null, null)).value.caseList.getItems());
        // Closing is accepted once. The second close of the same case comes back as an error with
        // 409 and the server's message.
        assertTrue(run(new CloseCase(), new CloseCase.CloseCaseRequest("SC-0101")).ok);
        Answer<CloseCase.CloseCaseResponse> again = run(new CloseCase(), new CloseCase.CloseCaseRequest("SC-0101"));
        assertEquals(409, again.value.errorCode);
        assertEquals("The case is already closed.", again.value.errorMessage);
    }

    @Test
    public void troubleshootingFallsBackToTheOfflineDatabase() {
        login(0);
        SosPreferences.Companion.setOfflineDbHashCode("");
        // The sync must succeed before the server's troubleshoots are taken away, so that the
        // device holds the downloaded database the later lookup falls back to.
        assertTrue(run(new TroubleshootSyncUseCase(), new TroubleshootSyncUseCase.TroubleshootSyncRequest()).ok);
        // A known serial number resolves to product group pg-1. An unknown one returns status 404
        // in the error answer.
        assertEquals("pg-1", run(new GetProductGroupWithSerialNumber(), new GetProductGroupWithSerialNumber.Request("28136001")).value.data.getId());
        assertEquals(404, run(new GetProductGroupWithSerialNumber(), new GetProductGroupWithSerialNumber.Request("99999999")).value.statusCode);

        // The server's list is swapped for an empty array and put back in finally, so later tests
        // in the class see it even when the assertion fails.
        JsonArray online = (JsonArray) server.db.remove("troubleshoots");
        server.db.add("troubleshoots", new JsonArray());
        try {
            // the server no longer knows state code 102: the downloaded database answers, with the steps of this company's role
            List<TroubleshootStep> steps = run(new GetTroubleshoot(), new GetTroubleshoot.Request("pg-1", "102")).value.data.getSteps();
            assertEquals(List.of("The grid voltage is above the allowed range.", "The AC cable is too thin or too long."),
                    steps.stream().map(TroubleshootStep::getCause).toList());
        } finally {
            server.db.add("troubleshoots", online);
        }
    }

    /**
     * The V2 request for pg-1, filtered by language de, returns only the one German document. The
     * list's languages are still de and en.
     */
    @Test
    public void manualsAreFilteredAndAnUnknownSerialNumberFindsNone() {
        login(0);
        ManualList german = run(new GetFilteredManualsV2UseCase(), new GetFilteredManualsV2UseCase.FilteredManualsV2Request(
                "pg-1", null, "all", null, null, null, List.of("de"), "name", 1, "en")).value.manuals;
        assertEquals(List.of("SX Installationsanleitung.pdf"), german.getDocuments().stream().map(Manual::getFileName).toList());
        assertEquals(List.of("de", "en"), german.getLanguages());
        // The older use case looks manuals up by serial number. The known number finds three
        // documents, and an unknown one finds an empty list rather than an error.
        ManualList bySerial = run(new GetFilteredManualsUseCase(), new GetFilteredManualsUseCase.FilteredManualsRequest(null, "28136001", "en")).value.manuals;
        assertEquals(3, bySerial.getDocuments().size());
        assertTrue(run(new GetFilteredManualsUseCase(), new GetFilteredManualsUseCase.FilteredManualsRequest(null, "99999999", "en"))
                .value.manuals.getDocuments().isEmpty());
    }

    /**
     * Notifications arrive in the order N-1, N-3, N-2. The unread count drops from 2 to 1 once N-1
     * is marked read, and marking the unknown N-9 returns 404.
     */
    @Test
    public void aReadNotificationLeavesTheUnreadCount() {
        login(0);
        List<Notification> all = run(new GetNotificationsUseCase(), new GetNotificationsUseCase.GetNotificationsRequest()).value.notifications;
        assertEquals(List.of("N-1", "N-3", "N-2"), all.stream().map(Notification::getId).toList());
        assertEquals(2, run(new GetStatusUseCase(), new GetStatusUseCase.GetStatusRequest()).value.status.getCount());
        assertTrue(run(new PostNotificationReadUseCase(), new PostNotificationReadUseCase.PostNotificationReadRequest("N-1")).ok);
        assertEquals(1, run(new GetStatusUseCase(), new GetStatusUseCase.GetStatusRequest()).value.status.getCount());
        assertEquals(404, run(new PostNotificationReadUseCase(), new PostNotificationReadUseCase.PostNotificationReadRequest("N-9")).value.code);
    }

    @Test
    public void aWrongPasswordAndAForeignCompanyAreRefused() {
        // Without any earlier login, the wrong password is refused with 401 and no session is
        // created.
        Answer<Login.ResponseValues> wrong = run(new Login(), new Login.RequestValues(USER, "wrong"));
        assertEquals(401, wrong.value.errorCode);
        assertNull(SosApplication.getInstance().getSession());

        login(0);
        // A company with the id c-9, which the user does not have, is refused with 404. The
        // account read afterwards still names c-1, the company login(0) chose.
        CompanyEntity foreign = new CompanyEntity("Other Ltd", 1, null, "1", false);
        foreign.setItemId("c-9");
        assertEquals(404, run(new SelectCompany(), new SelectCompany.RequestValues(foreign)).value.responseCode);
        // the selection stays the one the server accepted
        assertEquals("c-1", run(new GetAccount(), new GetAccount.RequestVales()).value.userAuthItem.getSelectedCompany().getId());
    }
}
