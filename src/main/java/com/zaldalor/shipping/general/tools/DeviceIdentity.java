package com.zaldalor.shipping.general.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.MessageDigest;

public class DeviceIdentity {
    public static String getDeviceNameBase() {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }
    /**
     * The MD5 hash of this serial and device ID text is the hardware ID; changing this format
     * changes every device's ID.
     */
    public static String getDeviceIDInput(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return String.format("%s %s", Build.SERIAL, TelephonyMgr.getDeviceId());
    }
    public static String getDeviceHWId(Context context) {
        String hw_id_md5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            // getBytes() uses the platform default charset, and each digest byte becomes two
            // upper-case hex digits, so the result is 32 characters long.
            for (byte b :md.digest(getDeviceIDInput(context).getBytes())) {
                sb.append(String.format("%02X", b));
            }
            hw_id_md5 = sb.toString();
        } catch (Exception ex) {
            Log.e("ARL_DEVICE_IDENTITY", "Can't getOrDefault HW ID", ex);
        }

        return hw_id_md5;
    }

}
