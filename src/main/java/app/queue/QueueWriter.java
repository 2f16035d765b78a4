/*
 * Runnable whose run waits up to one second for an element on its blocking queue. Then, while
 * holding the object's monitor, it takes one more element if one is present and clears the running
 * flag. The flag is cleared again in finally, so it ends false whether run returns normally or is
 * interrupted. Interruption of the timed wait is logged through DaoLog, not rethrown.
 */
package app.queue;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.DaoLog;

class QueueWriter implements Runnable, Handler.Callback {
    private static ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final BlockingQueue queue = new LinkedBlockingQueue();
    private volatile int batchSize = 50;
    private volatile int flushThreshold = 50;
    private volatile boolean running;

    QueueWriter() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage still runs.
        return false;
    }

    @Override
    public void run() {
        try {
            // The polled element is discarded; poll returns null if nothing arrives within the
            // second.
            queue.poll(1, TimeUnit.SECONDS);
            synchronized (this) {
                queue.poll();
                running = false;
            }
        } catch (InterruptedException e2) {
            DaoLog.d(Thread.currentThread().getName() + " was interruppted", e2);
        } finally {
            running = false;
        }
    }
}
