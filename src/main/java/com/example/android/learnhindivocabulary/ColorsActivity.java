/*
 * Shows a list of color vocabulary entries and plays each entry's audio clip when it is tapped,
 * alongside an adaptive banner ad. onCreate sets up the banner, builds the PhraseItem list,
 * attaches it through a VocabAdapter and installs a click handler. That handler releases any
 * current clip, requests transient audio focus and starts a new MediaPlayer only if focus is
 * granted. The shared player field is cleared by releasePlayer, which is reached from completion,
 * permanent focus loss, each new tap and onStop.
 */
package com.example.android.learnhindivocabulary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.devstudios.learnarabicfrombangla.R;

import vocab.PhraseItem;
import vocab.VocabAdapter;

import java.util.ArrayList;

import ads.AdEventListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

public class ColorsActivity extends Activity {
    /**
     * Active clip or null; it is assigned only in the click handler and set to null only in
     * releasePlayer.
     */
    MediaPlayer player;
    private AudioManager audioManager;
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Width in dp is pixels divided by density, truncated: 720 px at density 2.0 gives 360.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics adDisplayMetrics = new DisplayMetrics();
        display.getMetrics(adDisplayMetrics);
        float widthPixels = adDisplayMetrics.widthPixels;
        float density = adDisplayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A fresh request and size are built on each call. adView must already exist, which onCreate
     * ensures by calling this only after creating and attaching it.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    // This listener pauses, resumes or releases the {@link MediaPlayer}
    // when the audio focus changes
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both kinds of transient loss are handled the same way, pausing instead of lowering
            // the volume. The rewind means that regaining focus replays the clip from the start.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //Pause playback and reset player to the start of the file..
                player.pause();
                player.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Start playback
                player.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback clean up resources
                releasePlayer();

            }
        }
    };

    /**
     * Releasing on completion returns focus right after each clip rather than at the next tap or
     * onStop.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releasePlayer();
        }

    };


    //clean up media player by releasing its resources
    private void releasePlayer() {
        // The guard makes repeated calls, for example completion followed by onStop, do nothing
        // after the first.
        if (player != null) {
            player.release();
            player = null;
            // Uses the same listener instance that was passed to requestAudioFocus, so the request
            // is matched.
            audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.listview_layout);

        // Frame from listview_layout that receives the banner view built below.
        adContainer = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);

        loadAd();
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hidden with GONE so a failed ad takes no layout space; onAdLoaded makes it
                // visible on success.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });


        // Create and setup the AudioManager to request audio focus
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Final so the click handler can capture it; entries are read back by the tapped row's
        // position.
        final ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();


        phrases.add(new PhraseItem(R.drawable.colors, "রঙ", "al'alwan", "الألوان", R.raw.color));
        phrases.add(new PhraseItem(R.drawable.black, "কালো রঙ", "aswad", "أسود", R.raw.black));
        phrases.add(new PhraseItem(R.drawable.blue, "নীল", "azraq", "أزرق", R.raw.blue));
        phrases.add(new PhraseItem(R.drawable.brown, "বাদামী রং", "bunaa", "بنى", R.raw.brown));
        phrases.add(new PhraseItem(R.drawable.green, "সবুজ রং", "akhdir", "أخضر", R.raw.green));
        phrases.add(new PhraseItem(R.drawable.orange, "কমলা রঙ", "lawn brtqaly", "لون برتقالي", R.raw.orangecolor));
        phrases.add(new PhraseItem(R.drawable.pink, "গোলাপী রং", "zahri", "زهري", R.raw.pink));
        phrases.add(new PhraseItem(R.drawable.purple, "রক্তবর্ণ", "arijwani", "أرجواني ", R.raw.purple));

        phrases.add(new PhraseItem(R.drawable.red, "লাল", "ahmar", "أحمر", R.raw.red));
        phrases.add(new PhraseItem(R.drawable.white, "সাদা", "abyad", "أبيض", R.raw.white));
        phrases.add(new PhraseItem(R.drawable.yellow, "হলুদ", "al'asfar", "الأصفر", R.raw.yellow));
        phrases.add(new PhraseItem(R.drawable.violet, "বেগুনী", "albnfasiji", "البنفسجي", R.raw.violet));
        phrases.add(new PhraseItem(R.drawable.silver, "রূপালী", "allawn alfidiyu", "اللون الفضي", R.raw.silver));
        phrases.add(new PhraseItem(R.drawable.gold, "সুবর্ণ রঙ", "allawn aldhahabiu", "اللون الذهبي ", R.raw.golden));
        phrases.add(new PhraseItem(R.drawable.gray, "ধূসর", "rmady", "رمادي", R.raw.brown1));

        // The hex color is parsed to an ARGB int with full alpha and handed to the adapter.
        VocabAdapter adapter = new VocabAdapter(this, phrases, Color.parseColor("#190033"));

        ListView listView = findViewById(R.id.Listview1);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Releasing first keeps a single player alive and drops the previous clip's focus
                // before asking for focus again.
                releasePlayer();
                PhraseItem phraseObj = phrases.get(position);

                // Request audio focus for playback
                int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Without granted focus, the tap plays nothing.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // create() returns a prepared player, which is why start() is called with no
                    // separate prepare step.
                    player = MediaPlayer.create(ColorsActivity.this, phraseObj.getAudioResourceId());
                    //start the audio file
                    player.start();

                    player.setOnCompletionListener(completionListener);
                }
            }
        });
    }


    //when activity is stopped, stop the audio file and release audio file resources
    @Override
    protected void onStop() {
        super.onStop();
        // Stops audio and returns focus when the screen is no longer visible; nothing happens if
        // no clip is playing.
        releasePlayer();
    }
}
