/*
 * Decides from a cache file's age and SystemConfig.mNetWorkState whether a cached response under
 * Utilities.JSON_FILE_ROOT may be read or should be rewritten. Age is the current time minus the
 * file's last-modified time. The read and save checks use the five-minute limit for state 1 and
 * the one-hour limit for states 0 and 2, and allow state 3 at any age. HttpJsonAdapter calls
 * getFileCache, while ConnectivityManager calls canReadFileCache and canSaveFileCache.
 */
package com.qualerel.xiaomiscenery.helper;

import android.text.TextUtils;

import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.io.File;

public class ConfigCache {
    private static final String TAG = ConfigCache.class.getName();

    /**
     * 300000 ms is five minutes; 3600000 ms on the next line is one hour.
     */
    public static final int CONFIG_CACHE_WIFI_TIMEOUT = 300000;      //WIFI状态下缓存的超时时间
    public static final int CONFIG_CACHE_MOBILE_TIMEOUT = 3600000;   //2G、3G、4G下缓存的超时时间

    /**
     * 检查缓存文件是否可用
     *
     * @param cacheName 缓存的文件名，如：com_tc_service_API
     * @return true 文件可用； false 文件不可用
     */
    public static boolean getFileCache(String cacheName) {
        if (cacheName == null || cacheName.equals("")) return false;
        boolean bResult = false;
        File f = new File(Utilities.JSON_FILE_ROOT, cacheName);
        // Example: in state 1, a file written six minutes ago has age 360000, above 300000, so the
        // result is false. State 0 accepts any age here, and state 3 accepts any age that is not
        // negative.
        if (f.exists() && f.isFile()) {
            long age = System.currentTimeMillis() - f.lastModified();
            // 网络状态：1 使用WIFI超时时间，2 使用移动网络超时时间
            if ((SystemConfig.mNetWorkState == 0 || age >= 0) &&
                    (SystemConfig.mNetWorkState != 1 || age <= CONFIG_CACHE_WIFI_TIMEOUT) &&
                    (SystemConfig.mNetWorkState != 2 || age <= CONFIG_CACHE_MOBILE_TIMEOUT)) {
                bResult = true;
            }
        }
        return bResult;
    }

    /**
     * 是否可以缓存读接口数据
     */
    public static boolean canReadFileCache(String cacheName) {
        boolean bResult = false;
        if (!TextUtils.isEmpty(cacheName)) {
            File f = new File(Utilities.JSON_FILE_ROOT, cacheName);
            if (f.exists() && f.isFile()) {
                long age = System.currentTimeMillis() - f.lastModified();
                // State 3 reads the file whatever its age. Any state outside 0 to 3 also passes,
                // since every clause below is then true.
                if (SystemConfig.mNetWorkState == 3) {
                    bResult = true;
                } else if ((SystemConfig.mNetWorkState != 1 || age <= CONFIG_CACHE_WIFI_TIMEOUT) &&
                        (SystemConfig.mNetWorkState != 2 || age <= CONFIG_CACHE_MOBILE_TIMEOUT) &&
                        (SystemConfig.mNetWorkState != 0 || age <= CONFIG_CACHE_MOBILE_TIMEOUT)) {
                    bResult = true;
                }
            }
        }
        return bResult;
    }

    /**
     * 是否可以缓存接口
     */
    public static boolean canSaveFileCache(String cacheName) {
        boolean bResult = false;
        if (!TextUtils.isEmpty(cacheName)) {
            File f = new File(Utilities.JSON_FILE_ROOT, cacheName);
            // A missing file may always be saved. For an existing file in states 0, 1 and 2 this
            // is the exact complement of canReadFileCache: the file is either fresh enough to read
            // or stale enough to replace.
            boolean isExists = f.exists() && f.isFile();
            if (isExists) {
                long age = System.currentTimeMillis() - f.lastModified();
                if (SystemConfig.mNetWorkState == 1 && age > CONFIG_CACHE_WIFI_TIMEOUT) {
                    bResult = true;
                } else if (SystemConfig.mNetWorkState == 2 && age > CONFIG_CACHE_MOBILE_TIMEOUT) {
                    bResult = true;
                } else if (SystemConfig.mNetWorkState == 0 && age > CONFIG_CACHE_MOBILE_TIMEOUT) {
                    bResult = true;
                } else if (SystemConfig.mNetWorkState == 3) {
                    bResult = true;
                }
            } else {
                bResult = true;
            }
        }
        return bResult;
    }

}
