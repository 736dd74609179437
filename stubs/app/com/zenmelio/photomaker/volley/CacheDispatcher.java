// Replacement for the app's HTTP request layer (volley): answers a request from the disk cache
// while its entry is fresh, and hands it to the network queue otherwise.
package com.zenmelio.photomaker.volley;

import android.os.Handler;

import com.zenmelio.photomaker.toolbox.DiskBasedCache;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread {
    public final BlockingQueue<Request<?>> cacheQueue;
    public final BlockingQueue<Request<?>> networkQueue;
    public final DiskBasedCache cache;
    public final Handler delivery;
    public volatile boolean quit;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
                           DiskBasedCache cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!quit) {
            Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                continue;
            }
            request.addMarker("cache-queue-take");
            DiskBasedCache.Entry entry = cache.get(request.getCacheKey());
            // Only the hard expiry is checked here, with no soft-TTL refresh, no cancel check and
            // no holding back of duplicate requests, all of which Volley's CacheDispatcher does.
            if (entry == null || entry.expires < System.currentTimeMillis()) {
                request.addMarker("cache-miss");
                networkQueue.add(request);
            } else {
                request.addMarker("cache-hit");
                request.postResponse(delivery, entry.data);
            }
        }
    }
}
