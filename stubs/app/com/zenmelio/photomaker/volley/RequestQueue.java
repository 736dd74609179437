// Replacement for the app's HTTP request layer (volley): the queues, the dispatcher slots and the
// main-thread delivery that the app's own code wires together.
package com.zenmelio.photomaker.volley;

import android.os.Handler;
import android.os.Looper;

import com.zenmelio.photomaker.toolbox.BasicNetwork;
import com.zenmelio.photomaker.toolbox.DiskBasedCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * There is no start, stop or add here, where Volley's RequestQueue starts its own dispatchers and
 * routes requests to them.
 */
public class RequestQueue {
    public static final int NETWORK_THREADS = 4;

    public final DiskBasedCache cache;
    public final BasicNetwork network;
    public final Handler delivery = new Handler(Looper.getMainLooper());
    public final BlockingQueue<Request<?>> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();
    public final Set<Request<?>> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public CacheDispatcher cacheDispatcher;
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[NETWORK_THREADS];

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }
}
