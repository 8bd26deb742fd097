/*
 * Static helpers shared by the channel code: cached app and device identifiers, a UTC timestamp
 * string, and builders for Handler messages. Each send method puts string fields in a map on
 * Message.obj and tags msg.what by event: 1000 init, 2000 login, 3000 purchase, 4000 validate,
 * 5000 confirm. The receiving Handler must switch on these codes and read the matching map keys.
 * The caches are plain static fields with no locking.
 */
package com.zenbevio.channel.sdk.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;

public class Utils {
    /**
     * Null means not yet known, so each getter retries its lookup while its field is still null.
     */
    private static String packageName = null;
    private static String appName = null;
    private static String IMEI = null;
    private static String serialNumber = null;

    public static String getUTCTime() {
        //格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(new SimpleTimeZone(2, "UTC"));
        // A new formatter is built on every call, so threads never share one SimpleDateFormat
        // instance. The output has the shape yyyy-MM-ddTHH:mm:ssZ, with T and Z as literal
        // characters.
        return sdf.format(new Date());
    }

    public static String getAppName(Context context) {
        if (appName == null) {
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                int stringID = applicationInfo.labelRes;
                // A labelRes of 0 means there is no string resource, so the raw label is used. If
                // that label is also null, the exception is swallowed and appName stays null for a
                // retry.
                if (stringID == 0) {
                    appName = applicationInfo.nonLocalizedLabel.toString();
                } else {
                    appName = context.getString(stringID);
                }
            } catch (Exception ex) {

            }
        }
        return appName;
    }

    public static String getPackageName(Context context) {
        if (packageName == null) {
            try {
                packageName = context.getPackageName();
                // Substituting "UNKNOWN" makes a null package name cached like any other value.
                if (packageName == null) {
                    packageName = "UNKNOWN";
                }
            } catch (Exception ex) {

            }
        }
        return packageName;
    }

    public static String getIMEI(Context context) {
        if (IMEI == null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A missing phone permission or telephony service throws here. The exception is
                // swallowed and IMEI stays null, so the next call tries again.
                IMEI = telephonyManager.getDeviceId();
            } catch (Exception ex) {

            }
        }
        return IMEI;
    }

    public static String getSerialNumber() {
        if (serialNumber == null) {
            String serial = "UNKNOWN";
            try {
                // The hidden SystemProperties.get(key, default) is reached through reflection.
                // Unlike the other getters, a failure still caches "UNKNOWN" and is never retried.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                serial = (String) get.invoke(c, "ro.serialno", "unknown");
            } catch (Exception ex) {

            }
            serialNumber = serial;
        }
        return serialNumber;
    }

    /**
     * The result must be non-null, because toString is called on it.
     */
    public static void sendInitMessage(Handler handler, String channel, Integer result, String message) {
        Message msg = new Message();
        msg.what = 1000;
        Map<String, String> data = new HashMap<String, String>();
        data.put("CHANNEL", channel);
        data.put("RESULT", result.toString());
        data.put("MESSAGE", message);

        msg.obj = data;
        // The map is read on the Handler's own thread when the message is dispatched.
        handler.sendMessage(msg);
    }

    public static void sendLoginMessage(Handler handler, String channel, Integer result, String uid, String token) {
        Message msg = new Message();
        msg.what = 2000;
        Map<String, String> data = new HashMap<String, String>();
        data.put("CHANNEL", channel);
        data.put("RESULT", result.toString());
        data.put("UID", uid);
        data.put("TOKEN", token);

        msg.obj = data;
        handler.sendMessage(msg);
    }

    public static void sendPurchaseMessage(Handler handler, Integer result, String orderID, String message) {
        Message msg = new Message();
        msg.what = 3000;
        Map<String, String> data = new HashMap<String, String>();
        data.put("RESULT", result.toString());
        data.put("MESSAGE", message);
        data.put("ORDERID", orderID);

        msg.obj = data;
        handler.sendMessage(msg);
    }

    public static void sendValidateMessage(Handler handler, Integer result, String orderID, String signData, String signature) {
        Message msg = new Message();
        msg.what = 4000;
        Map<String, String> data = new HashMap<String, String>();
        data.put("RESULT", result.toString());
        data.put("ORDERID", orderID);
        data.put("SIGN_DATA", signData);
        data.put("SIGNATURE", signature);

        msg.obj = data;
        handler.sendMessage(msg);
    }

    public static void sendConfirmMessage(Handler handler, Integer result, String orderID) {
        Message msg = new Message();
        msg.what = 5000;
        Map<String, String> data = new HashMap<String, String>();
        data.put("RESULT", result.toString());
        data.put("ORDERID", orderID);
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
