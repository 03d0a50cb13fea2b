/*
 * Robolectric tests of GameJni calls and MainActivity behaviour after a start through the privacy
 * gate, as a player would launch the game. Shadows record the started intents, the permission
 * requests, the exit dialog and the vibrator. Each test gets its MainActivity from
 * startFromLauncher and then checks what one call does.
 */
package cn.selmeza.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.selmeza.ads.XmApp;
import cn.selmeza.flavors.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameJniTest {

    /** The launcher's part: the gate, Agree, then the activity that the gate asked for. */
    static MainActivity startFromLauncher() {
        PrivacyActivity gate = PrivacyGateTest.launchGate();
        gate.findViewById(R.id.privacy_btn_agree).performClick();
        Intent intent = shadowOf(gate).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The activity's list of started activities is cleared here, so a test afterwards finds
        // only the activity that its own call started.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static void answerExitDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The main looper is run until idle, so the dialog click is fully handled before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainActivityReportsItselfAndInitsAdsSdk() {
        XmApp.mAdsSdkInitSuccess = false;
        MainActivity main = startFromLauncher();
        assertSame(main, CommonApp.getApp().getMainActivity());
        assertNotNull(CommonApp.getApp().getAds());
        assertTrue(XmApp.mAdsSdkInitSuccess);
    }

    @Test
    public void permissionIsAskedAtMostOncePerDay() {
        assertNotNull(shadowOf(startFromLauncher()).getLastRequestedPermission());
        // A second start inside the cold time that the first request stamped asks nothing.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());

        // The stamp is moved back by the cold time plus 1000 ms, which puts the last request
        // outside the window, so the next start asks again.
        HFLocalStorage.setItem(Constants.TIME_STAMP_KEY, String.valueOf(System.currentTimeMillis() - Constants.PERMISSION_COLD_TIME - 1000));
        assertNotNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
    }

    @Test
    public void exitConfirmedBy10001FinishesGame() {
        MainActivity main = startFromLauncher();
        GameJni.exitGame();
        // Exit answers EXIT_CONFIRM, which is 10001.
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithOtherExitCodeKeepsGameRunning() {
        MainActivity main = startFromLauncher();
        main.onBackPressed();
        // Cancel answers EXIT_CANCEL, which is 10002.
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareLinkOpensTextChooser() {
        MainActivity main = startFromLauncher();
        GameJni.shareLink("Invite", "Play");
        // A chooser intent carries the real send intent in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Play", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vibrateRunsVibrator() {
        MainActivity main = startFromLauncher();
        GameJni.vibrate(120);
        assertEquals(120, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void queriesAnswerApplicationIdAndFlavor() {
        startFromLauncher();
        // These are the application id and the flavor name of the XiaoMi build that the tests run
        // against.
        assertEquals("cn.selmeza.newlinkgame.mi", GameJni.getPackageName());
        assertEquals("XiaoMi", GameJni.getFlavor());
    }

    @Test
    public void jumpMoreGameDoesNothing() {
        MainActivity main = startFromLauncher();
        GameJni.jumpMoreGame();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
