package com.qualerel.xiaomiscenery.base;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

/**
 * Description 公共方法抽取
 *
 */
public class Utils {

    /**
     *
     * @param length
     *            进度条总数
     * @param over
     *            进度条完成度
     * @param vLoading
     *            进度条控件
     * @param handler
     *            句柄
     */
    public static void changeProgress(int length, int over, ProgressBar vLoading, Handler handler) {
        // Computed in double so integer division does not truncate to 0, e.g. over 3, length 4
        // gives 75; length 0 gives a non-number that casts to 0 or Integer.MAX_VALUE.
        int progress = (int) ((double) over / length * 100);
        Message mes = Message.obtain();
        // The percentage travels in what and the target bar in obj; the handler has to read both.
        mes.what = progress;
        mes.obj = vLoading;
        handler.sendMessage(mes);
    }
}
