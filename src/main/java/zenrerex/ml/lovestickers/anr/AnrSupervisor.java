package zenrerex.ml.lovestickers.anr;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Watchdog for the main thread. While started, a daemon thread posts a ping to the main looper
 * every 5 seconds and logs the main thread's stack when the ping is not answered within 5
 * seconds. start() and stop() may each be called any number of times.
 */
public class AnrSupervisor {

    private static final String TAG = "AnrSupervisor";
    private static final long INTERVAL_MS = 5000;

    private Thread supervisorThread;

    public AnrSupervisor() {
    }

    public synchronized void start() {
        if (supervisorThread != null) {
            return;
        }
        supervisorThread = new Thread(new Runnable() {
            @Override
            public void run() {
                supervise();
            }
        }, TAG);
        supervisorThread.setDaemon(true);
        supervisorThread.start();
    }

    public synchronized void stop() {
        if (supervisorThread == null) {
            return;
        }
        supervisorThread.interrupt();
        supervisorThread = null;
    }

    private void supervise() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            while (!Thread.currentThread().isInterrupted()) {
                final CountDownLatch answered = new CountDownLatch(1);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        answered.countDown();
                    }
                });
                if (!answered.await(INTERVAL_MS, TimeUnit.MILLISECONDS)) {
                    StringBuilder trace = new StringBuilder();
                    for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                        trace.append("\n\tat ").append(element);
                    }
                    Log.w(TAG, "Main thread did not answer within " + INTERVAL_MS + " ms" + trace);
                    // Waits for the late answer before the next ping, so one stall is reported once.
                    answered.await();
                }
                Thread.sleep(INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            // stop() was called.
        }
    }
}
