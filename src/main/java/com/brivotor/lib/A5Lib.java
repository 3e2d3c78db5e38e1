/*
 * Holds one game activity and one payer as static state and ties both to that activity's
 * lifecycle. onCreate stores the activity, builds and starts an MmSmsPay and sends the first-run
 * record through UserRecordManager. The other lifecycle calls forward to that payer. onDestroy
 * tears down the payer and the record manager once the held activity is destroyed. The nested
 * A5About, A5Help and A5Menu read the host app's string resources through the held activity, and
 * A5Community sends events through the record manager.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.content.Intent;

import com.brivotor.lib.common.DeviceInfo;
import com.brivotor.lib.common.NetworkInfo;
import com.brivotor.lib.pay.A5Pay;
import com.brivotor.lib.pay.MmSmsPay;
import com.brivotor.lib.userrecord.UserRecordManager;
import com.brivotor.lib.util.CommUtils;
import com.brivotor.lib.util.StrUtils;

/**
 * The SDK's entry: the game activity hands its lifecycle here, and reaches the payer, menu, about,
 * help and community parts through it.
 */
public class A5Lib {
    /**
     * Sent as eventId by A5Community.reportEmigrated.
     */
    private static final int EVENT_EMIGRATED = 1;
    /**
     * Null before onCreate and after the held game's onDestroy, which makes isNeedRestart false.
     */
    private static Activity activity = null;
    public static A5Pay A5Pay = null;

    /**
     * True while another game activity is held and not destroyed; that launch should close itself.
     */
    public static boolean isNeedRestart(Activity act) {
        return activity != null && activity != act && !activity.isDestroyed();
    }

    /**
     * Replaces the held activity, so isNeedRestart has to be checked before this runs; otherwise a
     * second launch would take the first game's place.
     */
    public static void onCreate(Activity act) {
        activity = act;
        A5Pay = new MmSmsPay(act);
        A5Pay.onCreate();
        UserRecordManager.getOrCreate(act, new DeviceInfo(act), new NetworkInfo(act)).reportFirstRun();
    }

    public static void onStart() {
        // A5Pay is null until onCreate, so every forward needs onCreate to have run.
        A5Pay.onStart();
    }

    public static void onResume() {
        A5Pay.onResume();
    }

    public static void onPause() {
        A5Pay.onPause();
    }

    public static void onStop() {
        A5Pay.onStop();
    }

    /**
     * Acts only when the held activity is the one destroyed, so a launch closed by isNeedRestart
     * leaves the running game alone.
     */
    public static void onDestroy() {
        if (activity == null || !activity.isDestroyed()) {
            return;
        }
        A5Pay.onDestroy();
        UserRecordManager.getInstance().shutdown();
        UserRecordManager.getInstance().release();
        // Cleared last, so the next launch passes isNeedRestart and can run onCreate again.
        activity = null;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        A5Pay.onActivityResult(requestCode, resultCode, intent);
    }

    private static String getString(String name) {
        // Finds the id by reflection in the R class of the activity's package, so each name must
        // exist in the host app's resources.
        return activity.getString(CommUtils.getResString(activity.getPackageName(), name));
    }

    public static class A5About {
        public static String getGameName() {
            return getString("a5_about_game_name");
        }

        public static String getGameType() {
            return getString("a5_about_game_type");
        }

        public static String getGameVersionName() {
            return getString("a5_app_info_version");
        }

        public static String getCompanyName() {
            return getString("a5_about_company_name");
        }

        public static String getServiceCallNumber() {
            return getString("a5_about_service_call_number");
        }

        public static String getServiceMail() {
            return getString("a5_about_service_mail");
        }

        public static String getDisClainmer() {
            return getString("a5_about_disclaimer");
        }
    }

    public static class A5Help {
        public static String getNetworkFlowDesc() {
            return getString("a5_help_network_flow_desc");
        }
    }

    public static class A5Menu {
        public static boolean isStartGameNeedsMusic() {
            // parseBoolean is true only for "true" in any letter case; "yes" or "" give false.
            return Boolean.parseBoolean(getString("a5_menu_start_game_needs_music"));
        }

        public static void exitGame() {
            activity.finish();
        }

        /**
         * Null when no more-games page is set.
         */
        public static com.brivotor.lib.menu.A5Menu getMoreGamesMenu() {
            String url = getString("a5_menu_more_games_url");
            // An empty URL means no menu, and the image name is then never read.
            if (StrUtils.isEmpty(url)) {
                return null;
            }
            return new com.brivotor.lib.menu.A5Menu(activity, getString("a5_menu_more_games_image"), url);
        }
    }

    public static class A5Community {
        public static void reportEmigrated(String name, int value, boolean flag) {
            // firstEvent is always false, and flag is passed as unDuplicated, in reportEvent's
            // order: id, cvs, value, firstEvent, unDuplicated.
            UserRecordManager.getInstance().reportEvent(EVENT_EMIGRATED, name, value, false, flag);
        }
    }
}
