/*
 * Drives the four response callback types through real Retrofit calls against a local
 * MockWebServer and checks the item and ApiResult each hands on. Each helper queues one canned
 * answer, builds a fresh Retrofit service on the server's URL and enqueues the call. The callback
 * pushes an {item, result} pair onto a blocking queue, and the helper waits for that pair. The
 * tests cover detail, list, status and raw bodies, each with success, HTTP error and unreadable
 * bodies.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** The callbacks under real Retrofit calls: what the use cases get for each kind of answer. */
public class ResponseCallbacksTest {

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it, so queued
     * answers do not carry over between tests.
     */
    @Rule public final MockWebServer server = new MockWebServer();

    interface Service {
        @GET("detail") Call<ApiDetailResponse2<ApiModel>> detail();
        @GET("list") Call<ApiListResponse2<ApiModel>> list();
        @GET("status") Call<ApiResponse2> status();
        @GET("raw") Call<ResponseBody> raw();
    }

    /**
     * Callbacks fire off the test thread, so results cross back through this thread-safe queue.
     */
    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();

    private Service service() {
        return new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(Service.class);
    }

    /**
     * MockWebServer replies in the order answers were queued, so each helper queues exactly one
     * answer right before making its one call.
     */
    private void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    /** Waits for the callback: {item or list, result}. */
    private Object[] next() throws InterruptedException {
        // The ten-second timeout turns a callback that never fires into a test failure instead of
        // a hang.
        Object[] r = results.poll(10, TimeUnit.SECONDS);
        if (r == null) throw new AssertionError("no callback");
        return r;
    }

    private Object[] detail(int code, String body) throws InterruptedException {
        answer(code, body);
        service().detail().enqueue(new DetailResponseCallback<ApiModel, ApiModel>((item, result) -> results.add(new Object[]{item, result})));
        return next();
    }

    private Object[] list(int code, String body) throws InterruptedException {
        answer(code, body);
        service().list().enqueue(new ListResponseCallback<ApiModel, ApiModel>((items, result) -> results.add(new Object[]{items, result})));
        return next();
    }

    private static void assertResult(Object result, boolean success, int status, String message) {
        ApiResult r = (ApiResult) result;
        assertEquals(success, r.isSuccessful());
        assertEquals(status, r.getStatusCode());
        // A null message skips this check where the text is not pinned down.
        if (message != null) assertEquals(message, r.getMessage());
    }

    @Test
    public void detailResultsForSuccessHttpErrorAndBrokenBodies() throws Exception {
        // The parsed detail object becomes the item, and the result carries the body's status code
        // of 200.
        Object[] ok = detail(200, "{\"statuscode\":200,\"detail\":{\"type\":1010,\"itemId\":\"c1\"}}");
        assertEquals("c1", ((ApiModel) ok[0]).getItemId());
        assertResult(ok[1], true, 200, null);

        Object[] notFound = detail(404, "{\"statuscode\":404,\"errormessage\":\"No case\"}");
        assertNull(notFound[0]);
        assertResult(notFound[1], false, 404, "No case");

        // An error status with an unreadable body still reports the HTTP code of 500, with an
        // empty message.
        Object[] brokenError = detail(500, "<html>");
        assertNull(brokenError[0]);
        assertResult(brokenError[1], false, 500, "");

        // A success body that can't be read fails like a lost connection.
        Object[] brokenSuccess = detail(200, "{\"detail\":");
        assertNull(brokenSuccess[0]);
        // -1 stands where an HTTP code would be, even though the server answered 200.
        assertResult(brokenSuccess[1], false, -1, null);
    }

    @Test
    public void listResultsAreTheItemsOrAnEmptyList() throws Exception {
        Object[] ok = list(200, "{\"statuscode\":200,\"overallSize\":2,\"list\":[{\"type\":1010,\"itemId\":\"a\"},{\"type\":1010,\"itemId\":\"b\"}]}");
        List<?> items = (List<?>) ok[0];
        assertEquals(2, items.size());
        assertEquals("b", ((ApiModel) items.get(1)).getItemId());
        assertResult(ok[1], true, 200, null);

        Object[] failed = list(503, "<html>");
        // A failed list call still hands on an empty, non-null list, so callers need no null
        // check.
        assertTrue(((List<?>) failed[0]).isEmpty());
        assertResult(failed[1], false, 503, "");
    }

    @Test
    public void statusAndRawResultsCarryTheServerMessage() throws Exception {
        answer(200, "{\"statuscode\":200,\"message\":\"Saved\"}");
        service().status().enqueue(new StatusResponseCallback(result -> results.add(new Object[]{null, result})));
        assertResult(next()[1], true, 200, "Saved");

        answer(400, "{\"statuscode\":400,\"errormessage\":\"Bad serial\"}");
        service().status().enqueue(new StatusResponseCallback(result -> results.add(new Object[]{null, result})));
        assertResult(next()[1], false, 400, "Bad serial");

        // The raw body is handed on unparsed, for the use case to read.
        answer(200, "[{\"id\":1}]");
        // ResultResponseCallback puts the whole body text into the result's message, byte for
        // byte.
        service().raw().enqueue(new ResultResponseCallback(result -> results.add(new Object[]{null, result})));
        assertResult(next()[1], true, 200, "[{\"id\":1}]");
    }
}
