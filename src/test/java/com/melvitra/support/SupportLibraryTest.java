/*
 * Robolectric tests for two parts of the support library: the stored login and the use-case
 * dispatcher. The login test builds handlers through a helper whose mapper writes a User as its
 * bare id and reads it back. It stores a user, checks that a second handler reads it back, logs
 * out, and then checks the events its observer recorded. The use-case test runs one use case that
 * succeeds or fails on its request flag. It shows that no callback runs until the main looper is
 * idled.
 */
package com.melvitra.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvitra.support.authentication.UserAuthData;
import com.melvitra.support.authentication.UserAuthMapper;
import com.melvitra.support.authentication.UserAuthentication;
import com.melvitra.support.authentication.UserAuthenticationFactory;
import com.melvitra.support.authentication.UserAuthenticationHandler;
import com.melvitra.support.authentication.UserAuthenticationObserver;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportLibraryTest {

    /**
     * Test user whose token is its id, so the id string alone is enough to rebuild it.
     */
    static final class User implements UserAuthData {
        final String id;
        User(String id) { this.id = id; }
        @Override public String getUserId() { return id; }
        @Override public String getUserToken() { return id; }
    }

    private static UserAuthenticationHandler<User> handler() {
        // Each call makes a new handler on the Robolectric application at version 1.0. The
        // mapper's text is just the id, so fromJson with "u1" gives back User("u1").
        return UserAuthenticationFactory.of(User.class).create(RuntimeEnvironment.getApplication(), 1.0, new UserAuthMapper<User>() {
            @Override public User fromJson(double version, String json) { return new User(json); }
            @Override public String toJson(double version, User user) { return user.id; }
        });
    }

    @Test
    public void authenticationKeepsTheLoginUntilLogout() {
        UserAuthenticationHandler<User> handler = handler();
        List<String> events = new ArrayList<>();
        handler.addObserver(new UserAuthenticationObserver<User>() {
            @Override public void onUserSaved(User user) { events.add("saved " + user.id); }
            @Override public void onUserLoggedOut(boolean isUserAction) { events.add("out " + isUserAction); }
        });
        UserAuthentication<User> auth = handler.getAuthentication();
        // The later assertions count on no user being stored when the test starts.
        assertFalse(auth.hasStoredUser());

        assertTrue(auth.storeUser(new User("u1")));
        // A fresh handler, as after a restart, reads the user back from the file.
        assertEquals("u1", handler().getAuthentication().loadUser().getUserId());

        // Passing true marks the logout as the user's own, which the observer records as "out
        // true".
        assertTrue(auth.logout(true));
        assertFalse(auth.hasStoredUser());
        // A fresh handler also finds no user, so logout removed the stored copy as well as this
        // handler's view of it.
        assertFalse(handler().getAuthentication().hasStoredUser());
        // Exactly one save and one logout, in call order; loading through the other handlers added
        // nothing to this observer's list.
        assertEquals(Arrays.asList("saved u1", "out true"), events);
    }

    static final class Request implements UseCase.RequestValues {
        final boolean ok;
        Request(boolean ok) { this.ok = ok; }
    }

    static final class Response implements UseCase.ResponseValues {
        final boolean ok;
        Response(boolean ok) { this.ok = ok; }
    }

    /**
     * Answers straight away through its callback: success carrying true or error carrying false,
     * following the request flag.
     */
    static final class Echo extends UseCase<Request, Response> {
        @Override protected void executeUseCase(Request request) {
            if (request.ok) getUseCaseCallback().onSuccess(new Response(true));
            else getUseCaseCallback().onError(new Response(false));
        }
    }

    @Test
    public void useCaseHandlerDeliversResultOrErrorOnTheMainThread() throws Exception {
        List<String> got = new ArrayList<>();
        UseCase.UseCaseCallback<Response> callback = new UseCase.UseCaseCallback<Response>() {
            @Override public void onSuccess(Response response) { got.add("success " + response.ok); }
            @Override public void onError(Response response) { got.add("error " + response.ok); }
        };
        // get waits up to five seconds for each run to finish before the next one starts.
        UseCaseHandler.getInstance().execute(new Echo(), new Request(true), callback).get(5, TimeUnit.SECONDS);
        UseCaseHandler.getInstance().execute(new Echo(), new Request(false), callback).get(5, TimeUnit.SECONDS);
        // Both runs are done, yet the list is still empty, because delivery of the results is
        // queued for the main thread.
        assertTrue(got.isEmpty());

        // Running the queued main-thread work delivers both results in the order the runs were
        // made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("success true", "error false"), got);
    }
}
