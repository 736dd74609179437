// Replacement for the app's HTTP request layer (volley): performs the requests of the network
// queue, stores cacheable answers and posts the answer or the error to the main thread.
package com.zenmelio.photomaker.volley;

import android.os.Handler;

import com.zenmelio.photomaker.toolbox.BasicNetwork;
import com.zenmelio.photomaker.toolbox.DiskBasedCache;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread {
    public final BlockingQueue<Request<?>> networkQueue;
    public final BasicNetwork network;
    public final DiskBasedCache cache;
    public final Handler delivery;
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request<?>> networkQueue, BasicNetwork network,
                             DiskBasedCache cache, Handler delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!quit) {
            Request<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                continue;
            }
            request.addMarker("network-queue-take");
            try {
                NetworkResponse response = network.performRequest(request);
                // Every answer is stored when shouldCache is set, whatever its headers, where
                // Volley stores an answer only when parsing yields a cache entry.
                if (request.shouldCache) {
                    cache.put(request.getCacheKey(), new DiskBasedCache.Entry(response.data, response.expires));
                }
                request.postResponse(delivery, response.data);
            } catch (VolleyError error) {
                request.postError(delivery, error);
            }
        }
    }
}
