/*
 * Static helpers for SDK settings and keys. Two methods build day-stamped key strings from fixed
 * prefixes. Every other method reads or writes one entry in the private "ad_sp" SharedPreferences
 * file, so all flags, the url, the key, logging and per-type ad values share that single store.
 * Each getter returns false or an empty string until the matching setter has run. Setters use
 * apply(), so a later read in the same process sees the new value at once, while the disk write
 * finishes in the background.
 */
package com.bytedance.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;

public class SpUtils {
    public static String interfaceVersion = "1.5";
    private static String serviceKey = "domain@Galaxy@Poly@Service@";
    private static String serviceJsonKey = "domain@Galaxy@Json@Poly@Resource@";


    /*
    过滤表info的key
     */
    public static String getKey() {
        // A new formatter on every call means no SimpleDateFormat instance is shared between
        // threads. The pattern uses the default time zone, so the suffix changes at local midnight
        // and the key differs from one day to the next.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return serviceKey + format.format(System.currentTimeMillis());
    }

    /*
    过滤表json的key
     */
    public static String getJsonKey() {
        // Same day-stamped scheme as getKey(), but with the separate json prefix, so the two keys
        // never collide on the same day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return serviceJsonKey + format.format(System.currentTimeMillis());
    }

   /*
   读取点击开关状态
    */
    public static boolean getClickSetting(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        return sp.getBoolean("clickSetting", false);
    }
/*
    保存点击状态
     */

    public static void setClickSetting(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor  spEdit =sp.edit();
        spEdit.putBoolean("clickSetting",value);
        spEdit.apply();
    }

    public static boolean getIsAppInstall(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        // This flag only ever becomes true through setAppInstall; nothing in this class resets it
        // to false.
        return sp.getBoolean("installStatus", false);
    }

    public static void setAppInstall(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor  spEdit =sp.edit();
        spEdit.putBoolean("installStatus",true);
        spEdit.apply();
    }
    /**
     * 获取url
     *
     */
    public static String getUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no url has been stored, so callers should test
        // for emptiness.
        return sp.getString("url", "");
    }

    /**
     * 设置url
     *
     */
    public static void setUrl(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit =sp.edit();
        spEdit.putString("url",value);
        spEdit.apply();
    }


    /**
     * 获取key
     *
     */
    public static String getKey(Context context) {
        // This key comes only from what setKey stored. It is unrelated to the date-derived value
        // that the no-argument getKey() returns.
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        return sp.getString("key", "");
    }

    /**
     * 设置key
     *
     */
    public static void setKey(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit =sp.edit();
        spEdit.putString("key",value);
        spEdit.apply();
    }

    /**
     * 获取是否显示log日志
     */
    public static boolean getLog(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        return sp.getBoolean("log", false);
    }

    /**
     * 设置是否显示log日志
     */
    public static void setLog(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit =sp.edit();
        spEdit.putBoolean("log",value);
        spEdit.apply();
    }




    // 存储广告id
    public static void setAdvertId(Context context, String advertType, String value) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit =sp.edit();
        // The raw advertType string is the preference key. A type equal to a name used elsewhere
        // in this file, such as "url", "key", "log" or "isOpen", would overwrite that entry.
        spEdit.putString(advertType,value);
        spEdit.apply();
    }

    //获取广告id
    public static String getAdvertId(Context context, String advertType) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        return sp.getString(advertType, "");
    }
    // 存储广告方向
    public static void setAdvertOrientation(Context context, String advertType, String value) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit =sp.edit();
        // A suffix keeps orientation apart from the id of the same type: for advertType "banner"
        // the id lives under "banner" and the orientation under "bannerOrientation".
        spEdit.putString(advertType+"Orientation",value);
        spEdit.apply();
    }
    //获取广告方向
    public static String getAdvertOrientation(Context context, String advertType) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        return sp.getString(advertType+"Orientation", "");
    }


    /*
    设置广告开关
     */
    public static void setAdvertStatus(Context context,boolean isOpen) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp",Context.MODE_PRIVATE);
        SharedPreferences.Editor  spEdit =sp.edit();
        spEdit.putBoolean("isOpen",isOpen);
        spEdit.apply();
    }

    /*
    获取广告开关
     */
    public static boolean getAdvertStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        // The ad switch defaults to closed when setAdvertStatus has never been called.
        return sp.getBoolean("isOpen", false);
    }

    public static void setInit(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor  spEdit =sp.edit();
        // Like the install flag, isInit can only be set to true here and is never cleared by this
        // class.
        spEdit.putBoolean("isInit",true);
        spEdit.apply();
    }
    public static boolean getInit(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ad_sp", Context.MODE_PRIVATE);
        return sp.getBoolean("isInit", false);
    }
}
