/*
 * Plain holder of calendar settings: a current Calendar, a maximum selectable count, the selected
 * month and an offset, each with a getter and setter. It applies no checks, and its only defaults
 * are zero.
 */
package com.qualerel.xiaomiscenery.calendarview;

import java.util.Calendar;

/**
 * 有效期日历
 */
public class CalendarForYXQReqData {
    private Calendar curCal;// 当前日历
    private int iMaxSel = 0;// 最大可选数
    private int iSelMonth;// 当前选择月份
    private int iOffset = 0;// 偏移量

    public Calendar getCurCal() {
        return curCal;
    }

    public void setCurCal(Calendar curCal) {
        this.curCal = curCal;
    }

    public int getiOffset() {
        return iOffset;
    }

    public void setiOffset(int iOffset) {
        this.iOffset = iOffset;
    }

    public int getiMaxSel() {
        return iMaxSel;
    }

    public void setiMaxSel(int iMaxSel) {
        this.iMaxSel = iMaxSel;
    }

    public int getiSelMonth() {
        return iSelMonth;
    }

    public void setiSelMonth(int iSelMonth) {
        this.iSelMonth = iSelMonth;
    }
}
