/*
 * Robolectric tests of the HTTP client against MockWebServer. Each test queues canned responses,
 * calls a one-method Retrofit interface through HttpClientImpl, and checks how the response
 * envelope becomes data or an HttpException with a code. setUp starts a new server and points both
 * a new client and the RetrofitClient singleton at it, and tearDown shuts the server down. Error
 * codes are read from the exception's private code field by reflection.
 */
package cn.nordalix.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.nordalix.framework.http.response.BaseBizResponse;
import cn.nordalix.framework.http.response.HttpResponse;
import cn.nordalix.framework.http.util.HttpException;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    /**
     * The payload parsed from the envelope's data field; text is filled from JSON.
     */
    public static class Greeting extends BaseBizResponse {
        String text;
    }

    interface GreetingApi {
        /**
         * The leading slash makes the path resolve against the server root.
         */
        @GET("/greeting")
        Call<HttpResponse<Greeting>> greeting();
    }

    /**
     * Gives download a directory that is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    private HttpClient client;
    private GreetingApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        String url = server.url("/").toString();
        client = new HttpClientImpl(url);
        // The client is a process-wide singleton: point it at this test's server.
        RetrofitClient.getInstance(url).setBaseUrl(url);
        api = client.create(GreetingApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queued responses are served in order, one per request.
     */
    private void answer(int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
    }

    @Test
    public void resultZeroHandsOverTheData() {
        // Result 0 means success; execute returns the data object without its envelope.
        answer(200, "{\"result\":0,\"message\":\"ok\",\"data\":{\"text\":\"hello\"}}");

        Greeting greeting = client.execute(api.greeting());

        assertEquals("hello", greeting.text);
    }

    @Test
    public void aClientMadeForAnotherBaseUrlCallsThatServer() throws Exception {
        // A second server, so the call can only succeed if the new client really uses its own base
        // URL.
        MockWebServer other = new MockWebServer();
        other.enqueue(new MockResponse().setBody("{\"result\":0,\"message\":\"\",\"data\":{\"text\":\"there\"}}"));
        HttpClient there = new HttpClientImpl(other.url("/").toString());

        assertEquals("there", there.execute(there.create(GreetingApi.class).greeting()).text);
        // The client reports the same base URL it was built with.
        assertEquals(other.url("/").toString(), there.getBaseUrl());
        other.shutdown();
    }

    @Test
    public void nonZeroResultIsH100WithTheServerMessageAndNon2xxIsH103() {
        // Two answers are queued: the first call gets the result-1 body, the second gets the HTTP
        // 500.
        answer(200, "{\"result\":1,\"message\":\"invalid token\",\"data\":{}}");
        answer(500, "oops");

        try {
            client.execute(api.greeting());
            fail();
        } catch (HttpException e) {
            // A non-zero result becomes H100, with the server's message as both the message shown
            // to the user and the wrapped exception's message.
            assertEquals("H100", codeOf(e));
            assertEquals("invalid token", e.getShowErrorMsg());
            assertEquals("invalid token", e.getException().getMessage());
        }
        try {
            client.execute(api.greeting());
            fail();
        } catch (HttpException e) {
            // A non-2xx status becomes H103, and the exception keeps the URL of the failed
            // request.
            assertEquals("H103", codeOf(e));
            assertTrue(e.getUrl().endsWith("/greeting"));
        }
    }

    @Test
    public void asyncCallDeliversOnTheMainThreadAndCompletes() {
        answer(200, "{\"result\":0,\"message\":\"\",\"data\":{\"text\":\"hi\"}}");
        final List<Object> events = new ArrayList<>();

        // Three callbacks record the value, an error or completion in the order they arrive.
        client.executeAsync(api.greeting(), Schedulers.immediate()).subscribe(new Action1<Greeting>() {
            @Override
            public void call(Greeting greeting) {
                events.add(greeting.text);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                events.add(throwable);
            }
        }, new Action0() {
            @Override
            public void call() {
                events.add("completed");
            }
        });
        // the answer is handed over through the main looper
        assertTrue(events.isEmpty());
        // Runs what was queued on the main looper, which delivers the answer.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two events: the value, then completion, and no error.
        assertEquals(2, events.size());
        assertEquals("hi", events.get(0));
        assertEquals("completed", events.get(1));
    }

    @Test
    public void downloadWritesTheFileAndAnEmptyPathIsH104() throws Exception {
        // The body is written to the file byte for byte.
        answer(200, "plan bytes");
        // The target sits in a folder that does not exist yet, and the passing test shows that
        // download creates it.
        File target = new File(folder.getRoot(), "plans/a.png");

        String diskPath = client.download(server.url("/files/a").toString(), target.getPath()).getDiskPath();

        // getDiskPath returns the absolute path of the written file.
        assertEquals(target.getAbsolutePath(), diskPath);
        assertEquals("plan bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        try {
            // An empty target path is rejected with H104.
            client.download(server.url("/files/a").toString(), "");
            fail();
        } catch (HttpException e) {
            assertEquals("H104", codeOf(e));
        }
    }

    private static String codeOf(HttpException e) {
        return ReflectionHelpers.getField(e, "code");
    }
}
