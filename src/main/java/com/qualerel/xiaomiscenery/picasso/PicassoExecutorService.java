/*
 * Runs queued jobs on a thread pool whose size follows the current network connection. The
 * constructor starts with three core threads and three maximum threads, an unbounded queue, and
 * threads from Utils.PicassoThreadFactory. adjustThreadCount maps a NetworkInfo to a thread count,
 * and setThreadCount applies that count to both the core size and the maximum size.
 */
package com.qualerel.xiaomiscenery.picasso;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class PicassoExecutorService extends ThreadPoolExecutor {
    private static final int DEFAULT_THREAD_COUNT = 3;

    PicassoExecutorService() {
        // Core and maximum sizes are equal and the queue has no bound, so the pool does not grow
        // past the core size on its own. Extra jobs wait in the queue, and the zero keep-alive
        // applies only to threads above the core size.
        super(DEFAULT_THREAD_COUNT, DEFAULT_THREAD_COUNT, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new Utils.PicassoThreadFactory());
    }

    void adjustThreadCount(NetworkInfo info) {
        // A null or disconnected network falls back to three threads.
        if (info == null || !info.isConnectedOrConnecting()) {
            setThreadCount(DEFAULT_THREAD_COUNT);
            return;
        }
        switch (info.getType()) {
            // Wi-Fi, WiMAX and Ethernet get eight threads.
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                setThreadCount(8);
                break;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile links go by radio subtype. LTE, HSPA+ and eHRPD get six threads, UMTS,
                // CDMA and the EVDO variants get four, and GPRS and EDGE get two.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        setThreadCount(6);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        setThreadCount(4);
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        setThreadCount(2);
                        break;
                    default:
                        setThreadCount(DEFAULT_THREAD_COUNT);
                }
                break;
            // Any other connection type, like any mobile subtype not listed above, gets three
            // threads.
            default:
                setThreadCount(DEFAULT_THREAD_COUNT);
        }
    }

    /**
     * Keeps the core and maximum sizes equal, so the pool stays fixed at the new count.
     */
    private void setThreadCount(int threadCount) {
        setCorePoolSize(threadCount);
        setMaximumPoolSize(threadCount);
    }
}
