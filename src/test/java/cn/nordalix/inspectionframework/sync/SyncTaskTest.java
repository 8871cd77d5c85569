/*
 * Robolectric tests of SyncTask's lifecycle through StepSync, a subclass whose hooks record
 * retries and restarts instead of doing work. Each test starts, retries, finishes, stops or
 * resumes the sync. It reads the Bundles published on the result subject, under the keys BEGIN,
 * END and ERROR, and checks the state flags. setUp subscribes before any call so no bundle is
 * missed, and tearDown unsubscribes and releases the sync.
 */
package cn.nordalix.inspectionframework.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.inspectionframework.sync.util.SyncException;
import rx.Subscription;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class SyncTaskTest {

    /** A sync whose steps are driven by the test. */
    static class StepSync extends SyncTask {
        /**
         * A thread-safe list, because the test awaits the retries with a timeout and they can
         * arrive from another thread.
         */
        final List<String> retries = new CopyOnWriteArrayList<>();
        /**
         * Counts down once per retry; the first test waits for three.
         */
        final CountDownLatch retried = new CountDownLatch(3);
        /**
         * Counts resumes, since restartSync is what resumeSync calls.
         */
        int restarts;

        @Override
        protected void onRetry(int taskId, int count) {
            // Entries read "taskId#count", e.g. "6#2" for the second retry of step 6.
            retries.add(taskId + "#" + count);
            retried.countDown();
        }

        @Override
        protected void onHeartbeatTimeout() {
        }

        @Override
        protected void restartSync() {
            restarts++;
            startSync();
        }
    }

    private StepSync sync;
    /**
     * Bundles in arrival order; last() reads the newest.
     */
    private final List<Bundle> published = new ArrayList<>();
    private Subscription subscription;

    @Before
    public void setUp() {
        sync = new StepSync();
        subscription = sync.getResultSubject().subscribe(new Action1<Bundle>() {
            @Override
            public void call(Bundle bundle) {
                published.add(bundle);
            }
        });
    }

    @After
    public void tearDown() {
        subscription.unsubscribe();
        sync.release();
    }

    private Bundle last() {
        return published.get(published.size() - 1);
    }

    @Test
    public void aStepIsRetriedThreeTimesThenTheSyncFailsWithItsPort() throws Exception {
        sync.startSync();
        assertTrue(published.get(0).getBoolean("BEGIN"));

        HttpException error = new HttpException("H103", "http://server/x", "");
        for (int i = 0; i < 3; i++) {
            sync.retryOnError(6, error);
        }
        // Waits up to five seconds; containsAll does not depend on the order of the retries.
        assertTrue(sync.retried.await(5, TimeUnit.SECONDS));
        assertTrue(sync.retries.containsAll(java.util.Arrays.asList("6#1", "6#2", "6#3")));
        assertTrue(sync.isRunning());

        // The fourth error on step 6 is one more than the three retries, so the run fails with
        // E206 and port 6 and stops.
        sync.retryOnError(6, error);

        SyncException failure = (SyncException) last().getSerializable("ERROR");
        assertEquals("E206", failure.getCode());
        assertEquals(Integer.valueOf(6), failure.getPortId());
        assertFalse(sync.isRunning());
        assertTrue(sync.isFinished());
        // errors after the end are ignored
        int count = published.size();
        // A later error on another step publishes nothing.
        sync.retryOnError(7, error);
        assertEquals(count, published.size());
    }

    @Test
    public void retryCountsStartAgainWithEachRun() {
        sync.startSync();
        // One error, then success: END is published, and the sync is no longer running but still
        // active.
        sync.retryOnError(2, new RuntimeException());
        sync.finishSuccess();
        assertTrue(last().getBoolean("END"));
        assertFalse(sync.isRunning());
        assertTrue(sync.isActive());

        sync.startSync();
        // The new run starts counting from zero, so three errors still stay within the retries.
        sync.retryOnError(2, new RuntimeException());
        sync.retryOnError(2, new RuntimeException());
        sync.retryOnError(2, new RuntimeException());
        // a fourth error of this run would have ended it
        assertTrue(sync.isRunning());
    }

    @Test
    public void stopPausesTheRunAndResumeStartsItAgain() {
        sync.startSync();

        // stop publishes END and leaves the sync paused and inactive.
        sync.stop();

        assertTrue(last().getBoolean("END"));
        assertTrue(sync.isPaused());
        assertFalse(sync.isActive());
        assertFalse(sync.isRunning());

        // resumeSync calls restartSync once, which starts a new run and publishes BEGIN.
        sync.resumeSync();

        assertEquals(1, sync.restarts);
        assertTrue(sync.isRunning());
        assertFalse(sync.isPaused());
        assertTrue(sync.isActive());
        assertTrue(last().getBoolean("BEGIN"));
        // nothing to resume once running again
        sync.resumeSync();
        assertEquals(1, sync.restarts);
    }

    @Test
    public void stoppingAnIdleSyncPublishesNothing() {
        // Cancelling a sync that never started publishes nothing and does not pause it.
        sync.cancel();

        assertTrue(published.isEmpty());
        assertFalse(sync.isPaused());
    }
}
