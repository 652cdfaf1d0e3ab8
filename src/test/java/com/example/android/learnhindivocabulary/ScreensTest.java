/*
 * Runs the same checks once for each of the nine screens, each started through
 * LauncherTest.launch. The checks cover the row count and the second row's texts, the clip a tap
 * plays and the audio focus it asks for, how the player reacts to focus changes, completion and
 * the screen stopping, and the banner's load results. Robolectric's media player and audio manager
 * shadows take the device's place, and every MediaPlayer created during a test is collected in
 * players so its state and source can be read.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.devstudios.learnarabicfrombangla.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ads.AdRequest;
import ads.AdView;

/**
 * Each of the nine screens, started from its launcher entry: its rows, the clip a tap plays, the
 * audio focus rules the tap handler rests on, and the banner.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Prefix that turns a screen name into the fully qualified class name that LauncherTest.launch
     * matches against the launcher entries.
     */
    private static final String SCREENS = "com.example.android.learnhindivocabulary.";
    /** Each clip lasts this long under the host's media player. */
    private static final int CLIP_MS = 1000;

    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row gives the screen, its expected row count, the second row's Bangla, romanised
        // and Arabic texts, and the raw clips of the second and third rows; texts are compared
        // exactly, trailing spaces included.
        return Arrays.asList(new Object[][] {
                {"AnimalsActivity", 54, "কুকুর", "kalb", "كلب ", R.raw.dog, R.raw.cat},
                {"BirdsActivity", 28, "Ba  ", "", "ب ", R.raw.w2, R.raw.w3},
                {"BodypartsActivity", 57, "চোখ", "euyun", "عيون", R.raw.eyes, R.raw.mouth},
                {"ColorsActivity", 15, "কালো রঙ", "aswad", "أسود", R.raw.black, R.raw.blue},
                {"FruitsActivity", 27, "আপেল", "tafaha", "تفاحة", R.raw.apple, R.raw.banana},
                {"PeopleActivity", 38, "\u09ae\u09be", "Um", "\u0623\u0645", R.raw.mother, R.raw.son},
                {"SentencesActivity", 34, "বিদায়", "wadaeaan ", "وداعا", R.raw.goodbye, R.raw.goodmorning},
                {"VegetablesActivity", 39, "টমেটো", "tamatim", "طماطم", R.raw.tomato, R.raw.tamarind},
                {"VerbsActivity", 35, "খাওয়া", "takul", "تأكل", R.raw.eat, R.raw.drink},
        });
    }

    private final String screenName;
    private final int rows;
    private final String bangla;
    private final String romanised;
    private final String arabic;
    private final int secondRowClip;
    private final int thirdRowClip;

    /**
     * Every player created during the current test, in creation order, filled by the create
     * listener set in startScreen.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Activity screen;
    private ListView list;
    private AudioManager audioManager;

    public ScreensTest(String screenName, int rows, String bangla, String romanised, String arabic,
            int secondRowClip, int thirdRowClip) {
        this.screenName = screenName;
        this.rows = rows;
        this.bangla = bangla;
        this.romanised = romanised;
        this.arabic = arabic;
        this.secondRowClip = secondRowClip;
        this.thirdRowClip = thirdRowClip;
    }

    @Before
    public void startScreen() throws Exception {
        // The host's media player opens a clip only when it knows the clip's media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(CLIP_MS, 0));
        // Registered before launch so that a player made at any point, startup included, is
        // recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = LauncherTest.launch(SCREENS + screenName);
        screen = controller.get();
        list = screen.findViewById(R.id.Listview1);
        audioManager = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Builds a fresh view for the row and clicks it through the ListView, which calls the screen's
     * item click listener with that position and id as a real tap would.
     */
    private void tap(int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    private ShadowAudioManager audio() {
        return shadowOf(audioManager);
    }

    /** Taps the second row and gives the player that the tap started. */
    private MediaPlayer tapSecondRow() {
        tap(1);
        // Exactly one player must exist here, so a test that taps again first clears players.
        assertEquals(1, players.size());
        return players.get(0);
    }

    /** Points the last abandoned listener elsewhere, so that a later abandon by the screen shows. */
    private void forgetAbandonedFocus() {
        // Abandoning a new, empty listener overwrites the shadow's record; afterwards the last
        // abandoned listener matches the screen's own only if the screen abandons focus again.
        audioManager.abandonAudioFocus(focusChange -> { });
    }

    private void assertReleasedAndFocusAbandoned(MediaPlayer player) {
        assertEquals(State.END, shadowOf(player).getState());
        assertSame(audio().getLastAudioFocusRequest().listener, audio().getLastAbandonedAudioFocusListener());
    }

    @Test
    public void listsEachEntryAndPlaysTheTappedRowsClip() {
        assertEquals(rows, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(bangla, ((TextView) row.findViewById(R.id.bangla_text_view)).getText().toString());
        assertEquals(romanised, ((TextView) row.findViewById(R.id.romanised_text_view)).getText().toString());
        assertEquals(arabic, ((TextView) row.findViewById(R.id.arabic_text_view)).getText().toString());

        MediaPlayer player = tapSecondRow();

        // The tap is expected to ask for transient focus on the music stream.
        ShadowAudioManager.AudioFocusRequest request = audio().getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);
        assertEquals(secondRowClip, shadowOf(player).getSourceResId());
        assertEquals(State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void everyRowHasItsBanglaWordAndNoBanglaInTheRomanisedArabic() {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String bangla = ((TextView) row.findViewById(R.id.bangla_text_view)).getText().toString();
            String romanised = ((TextView) row.findViewById(R.id.romanised_text_view)).getText().toString();
            // The character range is the Unicode Bengali block, so any Bangla letter in the
            // romanised text fails the row.
            assertTrue("row " + i, !bangla.isEmpty() && !romanised.matches(".*[\u0980-\u09ff].*"));
        }
    }

    @Test
    public void refusedFocusPlaysNothing() {
        // With focus refused, the screen must not create any player at all.
        audio().setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        tap(1);
        assertTrue(players.isEmpty());
    }

    @Test
    public void transientLossPausesAndRewindsAndGainStartsAgain() {
        MediaPlayer player = tapSecondRow();
        AudioManager.OnAudioFocusChangeListener listener = audio().getLastAudioFocusRequest().listener;
        // Both kinds of transient loss must behave the same way; the second pass starts from the
        // restart that the first gain caused.
        for (int loss : new int[] {AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK}) {
            // Advancing the main looper by a quarter clip, 250 ms of the 1000 ms, moves the
            // playback position past zero, so the later check for zero shows a real rewind.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS / 4));
            assertTrue(player.getCurrentPosition() > 0);

            listener.onAudioFocusChange(loss);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(State.PAUSED, shadowOf(player).getState());
            assertEquals(0, player.getCurrentPosition());

            listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertEquals(State.STARTED, shadowOf(player).getState());
        }
    }

    @Test
    public void permanentLossCompletionAndStopEachReleaseThePlayerAndAbandonFocus() {
        MediaPlayer lost = tapSecondRow();
        forgetAbandonedFocus();
        audio().getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertReleasedAndFocusAbandoned(lost);

        // Cleared before each new tap so that tapSecondRow's check for exactly one player still
        // holds.
        players.clear();
        MediaPlayer completed = tapSecondRow();
        forgetAbandonedFocus();
        // Idling 1001 ms runs past the 1000 ms clip end, so the shadow player completes and the
        // screen's completion handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 1));
        assertReleasedAndFocusAbandoned(completed);

        players.clear();
        MediaPlayer stopped = tapSecondRow();
        forgetAbandonedFocus();
        // Pausing and then stopping the screen must release the playing clip and give up focus.
        controller.pause().stop();
        assertReleasedAndFocusAbandoned(stopped);
    }

    @Test
    public void aSecondTapReleasesTheFirstPlayer() {
        MediaPlayer first = tapSecondRow();
        // The third row's tap must end the first player before starting its own, which is the
        // second player recorded.
        tap(2);
        assertEquals(State.END, shadowOf(first).getState());
        MediaPlayer second = players.get(1);
        assertEquals(thirdRowClip, shadowOf(second).getSourceResId());
        assertEquals(State.STARTED, shadowOf(second).getState());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsTheBannerOnceLoadedAndHidesItWhenALoadFails() {
        // AdView posts its load result to the main looper, so idling delivers that result before
        // the banner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = screen.findViewById(R.id.adView);
        AdView banner = (AdView) container.getChildAt(0);
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Expects a banner as wide as the display in whole dp, scaled back to pixels; for example,
        // 721 px at density 2.0 gives 360.5 dp, truncated to 360 dp, which is 720 px. The
        // tolerance covers AdView rounding dp times density.
        assertEquals((int) (metrics.widthPixels / metrics.density) * metrics.density, banner.getWidth(), 0.5f);
        assertTrue(banner.getHeight() > 0);

        // An empty ad unit id makes AdView report onAdFailedToLoad, after which the screen is
        // expected to hide the banner.
        banner.setAdUnitId("");
        banner.loadAd(new AdRequest.AdRequestBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
