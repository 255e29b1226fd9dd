/*
 * Plain holder for one usage row. The amounts are already formatted strings, not byte counts.
 */
package com.net.speed.indicate.Isi_utils;

/**
 * One day's usage as shown: its date and the formatted Wi-Fi, mobile and total amounts.
 */
public class HomeDataInfo {
    public String date;
    public String wifi;
    public String mobile;
    public String total;
}
