/*
 * Runs the Avenger game activity under Robolectric against a local report server and checks what
 * the SDK does through it: startup, a second launch, purchases, events, resource-backed values,
 * CPU and boot data, and each record kind the server receives. Each test starts with an empty
 * record queue, an empty call log and a freshly set-up game. closeGame resets the billing answer
 * and destroys the game if it is still alive, which frees A5Lib's static state for the next test.
 */
package com.dalbeza.avenger;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.common.PayState;
import com.brivotor.lib.common.PayType;
import com.brivotor.lib.pay.MmSmsPay;
import com.brivotor.lib.userrecord.UserRecordManager;
import com.brivotor.report.ReportServer;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvengerTest {
    /**
     * ReportServer.start returns the single server it created, so its queue is cleared before each
     * test.
     */
    private ReportServer server;
    private ActivityController<Avenger> game;

    @Before
    public void startGame() throws Exception {
        server = ReportServer.start();
        server.records.clear();
        ShadowHelper.calls.clear();
        game = Robolectric.buildActivity(Avenger.class).setup();
    }

    @After
    public void closeGame() {
        // Billing answers unpaid by default; restoring that keeps a paid answer from reaching
        // later tests.
        SMSPurchase.answerPaid(false);
        // Without this, A5Lib would still hold this game, and the next test's game would close
        // itself as a second launch.
        if (!game.get().isDestroyed()) {
            game.destroy();
        }
    }

    /** The next record of this type that reaches the server; every record has the base fields. */
    private JSONObject record(String type) throws Exception {
        // Skips records of other types and waits up to 5 seconds for each one; a null poll means
        // nothing more arrived, and the test fails.
        for (String body; (body = server.records.poll(5, TimeUnit.SECONDS)) != null; ) {
            JSONObject record = new JSONObject(body);
            if (type.equals(record.getString("type"))) {
                assertEquals("avenger", record.getString("gameId"));
                assertEquals(10003, record.getInt("version"));
                assertFalse(record.getString("userId").isEmpty());
                return record;
            }
        }
        throw new AssertionError("no " + type + " record");
    }

    private static void callHelper(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = Helper.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        method.invoke(null, args);
        // Runs whatever the call posted to the main looper, so its effects are in
        // ShadowHelper.calls before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameStartSetsUpThePayerAndRecordsAndTurnsAudioOff() throws Exception {
        assertTrue(A5Lib.A5Pay instanceof MmSmsPay);
        // The first record of the run has firstRun true, and the only engine call at start turns
        // audio off.
        assertTrue(record("firstRun").getBoolean("firstRun"));
        assertEquals(List.of("setAudio false"), ShadowHelper.calls);
    }

    @Test
    public void secondLaunchClosesItselfAndOnlyTheGamesDestroyReleasesTheRecords() {
        ActivityController<Avenger> second = Robolectric.buildActivity(Avenger.class).create();
        // A second Avenger created while the first is alive finishes itself at once.
        assertTrue(second.get().isFinishing());
        second.destroy();
        // Destroying that second launch must not release the records, because A5Lib still holds
        // the first game.
        assertNotNull(UserRecordManager.getInstance());
        game.pause().stop().destroy();
        assertNull(UserRecordManager.getInstance());
    }

    @Test
    public void purchaseEndsUnpaidUnlessTheBillingAnswersPaid() throws Exception {
        // Point 1 is bought while billing answers unpaid, then point 2 while it answers paid; the
        // engine hears false and then true.
        callHelper("Pay", new Class<?>[] {int.class}, 1);
        SMSPurchase.answerPaid(true);
        callHelper("Pay", new Class<?>[] {int.class}, 2);
        assertEquals(List.of("setAudio false", "purchaseComplete false 2", "purchaseComplete true 4"),
                ShadowHelper.calls);
    }

    @Test
    public void purchaseFailsBeforeTheBillingInitFinished() {
        List<Integer> results = new ArrayList<Integer>();
        // A payer built here has not finished its billing init, so pay answers 0 (FAILED) before
        // it returns.
        new MmSmsPay(game.get()).pay(0, (resultCode, point) -> results.add(resultCode));
        assertEquals(List.of(0), results);
    }

    @Test
    public void sendRecordReportsAnEventWithTheNameAndCode() throws Exception {
        // SendRecord takes the code and then the name; they arrive as the event's value and cvs.
        callHelper("SendRecord", new Class<?>[] {int.class, String.class}, 7, "level7");
        JSONObject event = record("event");
        assertEquals("level7", event.getString("cvs"));
        assertEquals(7, event.getInt("value"));
    }

    @Test
    public void aboutAndHelpComeFromTheResources() {
        Resources res = game.get().getResources();
        assertEquals(res.getString(R.string.a5_about_game_name), Avenger.getGameName());
        assertEquals(res.getString(R.string.a5_about_game_type), Avenger.getGameType());
        assertEquals(res.getString(R.string.a5_app_info_version), Avenger.getGameVersionName());
        assertEquals(res.getString(R.string.a5_about_company_name), Avenger.getCompanyName());
        assertEquals(res.getString(R.string.a5_about_service_call_number), Avenger.getServiceCallNumber());
        assertEquals(res.getString(R.string.a5_about_service_mail), Avenger.getServiceMail());
        assertEquals(res.getString(R.string.a5_about_disclaimer), Avenger.getDisClainmer());
        assertEquals(res.getString(R.string.a5_help_network_flow_desc), Avenger.getNetWorkFlowDesc());
    }

    @Test
    public void menuOpensTheMoreGamesPageAndExits() throws Exception {
        // True when a more-games URL resource is set; opening the image path as an asset throws if
        // that asset is absent.
        assertTrue(Avenger.getMoreGamesMenu());
        game.get().getAssets().open(Avenger.getMoreGameImage()).close();
        Avenger.moreGameAction();
        Intent page = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(game.get().getString(R.string.a5_menu_more_games_url), page.getDataString());
        Avenger.exitApp();
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void cpuDataIsArchFpuFrequencyAndCores() {
        // The value is the architecture and FPU joined by "_", then a frequency that may be empty,
        // then a core count of at least 1. For example, "arm64_v8a,,8" passes. The first argument
        // makes a failure print the value.
        assertTrue(Avenger.getCpuData(), Avenger.getCpuData().matches("[a-z0-9]+_[a-z0-9]+,\\d*,[1-9]\\d*"));
    }

    @Test
    public void bootCompletedStoresTheBootTime() {
        // Robolectric gives every instrumented class a no-argument constructor; Android does not,
        // so only a static receiver class can be created from the manifest there.
        assertTrue(Modifier.isStatic(Avenger.BootUpReceiver.class.getModifiers()));
        assertEquals("0", Avenger.getBootUpTime());
        long before = System.currentTimeMillis();
        // The manifest delivers the broadcast to the static receiver; the stored time must not be
        // earlier than the clock reading taken just before.
        game.get().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Long.parseLong(Avenger.getBootUpTime()) >= before);
        assertEquals(String.valueOf(SystemClock.elapsedRealtime()), Avenger.getBootUpToNowTime());
    }

    @Test
    public void userRecordsReachTheServerWithTheirFields() throws Exception {
        UserRecordManager records = UserRecordManager.getInstance();
        assertTrue(record("firstRun").getBoolean("firstRun"));
        records.reportFirstRun();
        assertFalse(record("firstRun").getBoolean("firstRun"));

        records.reportEvent(3, "boss", 9, true, false);
        JSONObject event = record("event");
        assertEquals(3, event.getInt("eventId"));
        assertEquals("boss", event.getString("cvs"));
        assertEquals(9, event.getInt("value"));
        assertTrue(event.getBoolean("firstEvent"));
        assertFalse(event.getBoolean("unDuplicated"));
        ConnectivityManager connectivity = (ConnectivityManager) game.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // networkType holds the raw ConnectivityManager type, and -1 once no network is active.
        assertEquals(connectivity.getActiveNetworkInfo().getType(), event.getInt("networkType"));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        records.reportEvent(3, "boss", 9, true, false);
        assertEquals(-1, record("event").getInt("networkType"));

        records.reportPayment(PayType.MM_SMS, PayState.TIMED_OUT, "point 1", "none");
        JSONObject payment = record("payment");
        assertEquals(PayType.MM_SMS.getValue(), payment.getInt("payType"));
        assertEquals(3, payment.getInt("payState"));
        assertEquals("point 1", payment.getString("payDataInfo"));
        assertEquals("none", payment.getString("others"));

        BlockingQueue<Boolean> took = new LinkedBlockingQueue<Boolean>();
        // The server answers 200, so the tags callback must receive true.
        records.reportUserTags(took::add, "shooter", "boss");
        assertEquals("[\"shooter\",\"boss\"]", record("tags").getJSONArray("tags").toString());
        assertEquals(Boolean.TRUE, took.poll(5, TimeUnit.SECONDS));

        // The lambda serves as the A5UserRecordData; its map comes back as a nested data object.
        records.reportUserData(() -> Map.of("level", "3"));
        assertEquals("3", record("userData").getJSONObject("data").getString("level"));
    }
}
