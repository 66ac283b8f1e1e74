/*
 * Builds device identifiers from build properties: a readable manufacturer-and-model name, and a
 * hardware ID. The hardware ID is made by hashing the serial number together with the telephony
 * device ID using MD5.
 */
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
    public static String getDeviceIDInput(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the telephony device ID needs the phone-state permission on Android.
        return String.format("%s %s", Build.SERIAL, telephonyManager.getDeviceId());
    }
    public static String getDeviceHWId(Context context) {
        String hwIdMd5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b :md.digest(getDeviceIDInput(context).getBytes())) {
                // "%02X" pads each byte to two upper-case hex digits, so the 16-byte MD5 digest
                // becomes 32 characters.
                sb.append(String.format("%02X", b));
            }
            hwIdMd5 = sb.toString();
        } catch (Exception ex) {
            // Any failure, whether reading the identity or hashing it, is logged and leaves the
            // result null.
            Log.e("ARL_DEVICE_IDENTITY", "Can't get HW ID", ex);
        }

        return hwIdMd5;
    }

}
