/*
 * Local-storage keys and the 86,400,000 ms permission cool-down that the app classes share.
 */
package cn.selmeza.common;

public class Constants {
    public final static String HAS_AGREE_PRIVACY = "0";

    //权限申请
    public static final String TIME_STAMP_KEY = "last_request_permission_timestamp";
    public static long PERMISSION_COLD_TIME = 24*3600*1000; //冷却时间 1天

}
