/*
 * Robolectric tests of the privacy gate that guards the game's start. launchGate starts the gate
 * the way the launcher would and waits out its delays. The tests then press the gate's buttons and
 * check the stored consent, the popup's visibility and the next activity the gate starts.
 * GameJniTest reuses launchGate to reach MainActivity.
 */
package cn.selmeza.common;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.selmeza.ads.XmApp;
import cn.selmeza.flavors.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {

    /** Launches the gate as Android's launcher does and waits out its delays. */
    static PrivacyActivity launchGate() {
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // 500 ms of main-looper time is passed, so the gate's delayed steps have run before a test
        // looks at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return gate;
    }

    static int popupVisibility(PrivacyActivity gate) {
        return gate.findViewById(R.id.privacy_popup_content).getVisibility();
    }

    @Test
    public void appStartCreatesXmApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XmApp);
        // The app object the test environment built is the same one that CommonApp hands out.
        assertSame(RuntimeEnvironment.getApplication(), CommonApp.getApp());
    }

    @Test
    public void agreeStoresConsentAndStartsMainActivity() {
        PrivacyActivity gate = launchGate();
        assertEquals(View.VISIBLE, popupVisibility(gate));
        gate.findViewById(R.id.privacy_btn_agree).performClick();

        // Consent is stored as the string "1" under HAS_AGREE_PRIVACY.
        assertEquals("1", HFLocalStorage.getItem(Constants.HAS_AGREE_PRIVACY));
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void disagreeClosesGateAndStoresNothing() {
        PrivacyActivity gate = launchGate();
        gate.findViewById(R.id.privacy_btn_disagree).performClick();

        assertTrue(gate.isFinishing());
        assertNull(HFLocalStorage.getItem(Constants.HAS_AGREE_PRIVACY));
        // Because nothing was stored, a fresh gate shows the popup again.
        assertEquals(View.VISIBLE, popupVisibility(launchGate()));
    }

    @Test
    public void returningPlayerPassesStraightToMainActivity() {
        // The first launch stores consent, so the second launch below is a returning player.
        launchGate().findViewById(R.id.privacy_btn_agree).performClick();

        PrivacyActivity gate = launchGate();
        // A player who has already agreed never sees the popup and is sent straight on to
        // MainActivity.
        assertEquals(View.GONE, popupVisibility(gate));
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinkOpensPrivacyUrl() {
        PrivacyActivity gate = launchGate();
        gate.findViewById(R.id.privacy_btn_open).performClick();

        Intent view = shadowOf(gate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link opens whatever URL the privacy_url string resource holds.
        assertEquals(gate.getString(R.string.privacy_url), view.getDataString());
    }
}
