/*
 * Looks up resource ids by name through a package's generated R class, and reads the screen
 * density and the phone's line number.
 */
package com.brivotor.lib.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CommUtils {
    public static int getResString(String packageName, String name) {
        return getResId(packageName, "string", name);
    }

    public static int getResArray(String packageName, String name) {
        return getResId(packageName, "array", name);
    }

    /**
     * The id from the package's R, or 0 when it has none.
     */
    private static int getResId(String packageName, String type, String name) {
        try {
            // For example, name a5_help_network_flow_desc reads the static int field of that name
            // from <package>.R$string; a missing class or field gives 0.
            return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int getDPI(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getPhoneNumber(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }
}
