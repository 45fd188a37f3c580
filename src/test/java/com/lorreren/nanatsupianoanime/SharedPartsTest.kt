/*
 * Covers parts several screens share: Unity Ads starting from the ads config stored under
 * PREF_ADMOB, the GameUtils lookups of ad ids and the word capitaliser, and the startAnimation
 * view extension in its run-once and repeating forms. openScreen() opens ExitActivity to bring
 * about the SDK start.
 */
package com.lorreren.nanatsupianoanime

import android.os.Looper.getMainLooper
import android.view.View
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.mvvm.main.ExitActivity
import com.lorreren.nanatsupianoanime.util.GameUtils
import com.pellaria.admob.model.FrogoMonetizeId
import com.pellaria.ui.ext.startAnimation
import com.unity3d.ads.UnityAds
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SharedPartsTest {

    /**
     * The game id comes first, then two AdMob ids and three Unity ids, which gameUtilsRules picks
     * by index.
     */
    private val config = FrogoMonetizeId("game-1", listOf("admob-0", "admob-1"), listOf("unity-0", "unity-1", "unity-2"))

    // The stand-in lives for the whole test run, as the SDK does for the app's process
    @Before
    fun setUp() { UnityAds.gameId = null }

    @After
    fun tearDown() = stopKoin()

    private fun openScreen() = Robolectric.buildActivity(ExitActivity::class.java).setup()

    @Test
    fun unityAdsStartsOnceWithTheStoredGameId() {
        prefs().edit().putString("PREF_ADMOB", Gson().toJson(config)).commit()
        openScreen()
        assertEquals("game-1", UnityAds.gameId)
        prefs().edit().putString("PREF_ADMOB", Gson().toJson(config.copy(unityGameID = "game-2"))).commit()
        openScreen()
        // A changed stored id after the first start leaves the SDK on game-1, because it starts
        // only once per process.
        assertEquals("game-1", UnityAds.gameId)
    }

    @Test
    fun unityAdsStaysOffWithoutAStoredConfig() {
        openScreen()
        assertFalse(UnityAds.isInitialized())
    }

    @Test
    fun gameUtilsRules() {
        val json = Gson().toJson(config)
        assertEquals("admob-1", GameUtils.getAdmobAdsID(json, 1))
        assertEquals("unity-2", GameUtils.getUnityAdsID(json, 2))
        // Empty JSON yields an empty id rather than throwing.
        assertEquals("", GameUtils.getAdmobAdsID("", 0))
        assertEquals("", GameUtils.getUnityAdsID("", 0))
        // Trims the ends, collapses inner spaces and capitalises each word.
        assertEquals("Blue Bird Of Night", GameUtils.wordFirstCap("  blue   bird of  night "))
    }

    // Scale of a view after each wait, the clock starting at the animation's first frame
    private fun scales(isRepeat: Boolean, vararg millis: Long): List<Float> {
        val view = View(RuntimeEnvironment.getApplication())
        view.startAnimation(isRepeat)
        // The first 20 ms lets the animation take its first frame before any measured wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
        return millis.map {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(it))
            view.scaleX
        }
    }

    @Test
    fun startAnimationRunsOnceOrForEver() {
        // Frames come as the clock moves, as on a device
        ShadowChoreographer.setPaused(true)
        val once = scales(false, 300, 1500)
        // 300 ms into the run-once animation the scale has moved; 1500 ms later it is back at 1.
        assertNotEquals(1f, once[0])
        assertEquals(1f, once[1])
        // 300 ms into its second run (Robolectric plays an endless animation twice)
        assertNotEquals(1f, scales(true, 1800)[0])
    }
}
