package cn.nordalix.buildingqm.biz.sync;


import java.io.IOException;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import stub.server.StubServer;

/**
 * The host side of the sync job tests. The stand-in server sits behind a forwarding proxy that the
 * app is pointed at: it notes the path of every call and answers HTTP 500 to a path a chosen number
 * of times, before or after the server has had the call, as a flaky network would. The waits end with the task sync that follows "sync all",
 * also when an earlier run in the same JVM has left the managers finished.
 */
public final class SyncJobHost {
    final List<String> paths = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, Integer> lostReplies = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();

    private SyncJobHost() {
    }

    /** Call before the app starts (@BeforeClass). */
    public static SyncJobHost start() throws IOException {
        SyncJobHost flaky = new SyncJobHost();
        String target = StubServer.start(0);
        OkHttpClient client = new OkHttpClient();
        MockWebServer proxy = new MockWebServer();
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().split("\\?")[0];
                flaky.paths.add(path);
                if (flaky.failures.getOrDefault(path, 0) > 0) {
                    flaky.failures.merge(path, -1, Integer::sum);
                    return new MockResponse().setResponseCode(500);
                }
                CountDownLatch hold = flaky.holds.get(path);
                if (hold != null) {
                    try {
                        hold.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                String type = request.getHeader("Content-Type");
                RequestBody body = HttpMethod.permitsRequestBody(request.getMethod())
                        ? RequestBody.create(type == null ? null : MediaType.parse(type), request.getBody().readByteArray()) : null;
                try (Response response = client.newCall(new Request.Builder().url(target + request.getPath())
                        .method(request.getMethod(), body).build()).execute()) {
                    if (flaky.lostReplies.getOrDefault(path, 0) > 0) {
                        flaky.lostReplies.merge(path, -1, Integer::sum);
                        return new MockResponse().setResponseCode(500);
                    }
                    return new MockResponse().setResponseCode(response.code())
                            .setHeader("Content-Type", String.valueOf(response.header("Content-Type")))
                            .setBody(new Buffer().write(response.body().bytes()));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(502);
                }
            }
        });
        proxy.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("houseqm.server", "http://127.0.0.1:" + proxy.getPort());
        return flaky;
    }

    /** The next `times` calls to path fail. */
    public void fail(String path, int times) {
        failures.put(path, times);
    }

    /** The next `times` calls to path reach the server, but their replies are lost. */
    void loseReply(String path, int times) {
        lostReplies.put(path, times);
    }

    /** Calls to path wait until the answered latch is counted down. */
    public CountDownLatch hold(String path) {
        CountDownLatch latch = new CountDownLatch(1);
        holds.put(path, latch);
        return latch;
    }

    public int count(String path) {
        int n = 0;
        for (String p : paths) {
            n += p.equals(path) ? 1 : 0;
        }
        return n;
    }
}
