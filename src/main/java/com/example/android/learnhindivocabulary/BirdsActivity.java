package com.example.android.learnhindivocabulary;

import android.app.Activity;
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

/**
 * Lists letters with their names and plays each letter's audio clip on tap, with an adaptive
 * banner ad in the adView container.
 */
public class BirdsActivity extends Activity {

    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Creates a request for a new banner ad, sizes the banner to the screen width and loads it.
     */
    private void loadBanner() {
        // Requests a banner ad.
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();

        AdSize adSize = createAdSize();
        // The size is set before loadAd so that the request uses this screen's width.
        adView.setAdSize(adSize);

        // Loads a banner ad.
        adView.loadAd(adRequest);
    }

    /**
     * Determines the size of the banner to request. Adjusts the size according to the screen width
     * of the device.
     *
     * @return the desired AdSize.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units for the adaptive banner. For example, 720
        // px at density 2.0 gives 360, and the cast drops any fraction.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private AudioManager audioManager;
    /**
     * Holds the clip currently playing, and is null whenever no clip is playing.
     */
    MediaPlayer mediaPlayer;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // On a short loss of focus, playback pauses and rewinds, so that regaining focus
            // replays the clip from its start.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss releases the player and abandons focus.
                releaseMediaPlayer();
            }
        }
    };


    /**
     * Releasing on completion gives the audio focus back as soon as the clip ends.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        adContainer = findViewById(R.id.adView);

        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adContainer.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

        // A loaded ad is shown. A failed ad is set to GONE, so the container takes no space.
        adView.setAdListener(new AdEventListener() {

            @Override
            public void onAdLoaded() {
                // Show the banner once an ad has loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                adView.setVisibility(View.GONE);
            }
        });

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // These entries use the four-argument constructor, with no image resource and an empty
        // second argument. The list order is the on-screen order, and each last argument is the
        // clip a tap plays.
        final ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();
        phrases.add(new PhraseItem("Alif  ", "", "أ", R.raw.w1));
        phrases.add(new PhraseItem("Ba  ", "", "ب ", R.raw.w2));
        phrases.add(new PhraseItem("Ta ", "", "ت", R.raw.w3));
        phrases.add(new PhraseItem("Tha ", "", "ث", R.raw.w4));
        phrases.add(new PhraseItem("Jeem  ", "", "ج", R.raw.w5));
        phrases.add(new PhraseItem("Hha  ", "", "ح", R.raw.w6));
        phrases.add(new PhraseItem("Kha ", "", "خ", R.raw.w7));
        phrases.add(new PhraseItem("Dal  ", "", "د", R.raw.w8));
        phrases.add(new PhraseItem("Dhal  ", "", "ذ", R.raw.w9));
        phrases.add(new PhraseItem("Ra ", "", "ر", R.raw.w10));
        phrases.add(new PhraseItem("Zay ", "", "ز", R.raw.w13));
        phrases.add(new PhraseItem("Seen  ", "", "س", R.raw.w14));
        phrases.add(new PhraseItem("Sheen  ", "", "ش", R.raw.w15));
        phrases.add(new PhraseItem("Saad  ", "", "ص", R.raw.w16));
        phrases.add(new PhraseItem("Daad  ", "", "ض", R.raw.w17));
        phrases.add(new PhraseItem("Toh  ", "", "ط", R.raw.w18));
        phrases.add(new PhraseItem("Thoh  ", "", "ظ", R.raw.w19));
        phrases.add(new PhraseItem("Ayn ", "", "ع", R.raw.w20));
        phrases.add(new PhraseItem("Ghayn ", "", "غ", R.raw.w21));
        phrases.add(new PhraseItem("Fa ", "", "ف", R.raw.w22));
        phrases.add(new PhraseItem("Qaf ", "", "ق", R.raw.w23));
        phrases.add(new PhraseItem("Kaf ", "", "ك", R.raw.w49));
        phrases.add(new PhraseItem("Lam ", "", "ل", R.raw.w24));
        phrases.add(new PhraseItem("Meem ", "", "م", R.raw.w42));
        phrases.add(new PhraseItem("Noon ", "", "ن", R.raw.w25));
        phrases.add(new PhraseItem("Ha ", "", "ه", R.raw.w47));
        phrases.add(new PhraseItem("Wow  ", "", "و", R.raw.w26));
        phrases.add(new PhraseItem("Ya ", "", "ي", R.raw.w27));


        // Create a {@link VocabAdapter}, whose data source is a list of {@link PhraseItem}s. The
        // adapter knows how to create list items for each item in the list.
        VocabAdapter phraseAdapter = new VocabAdapter(this, phrases, Color.parseColor("#084908"));

        // Find the {@link ListView} object in the view hierarchy of the {@link Activity}.
        // There should be a {@link ListView} with the view ID Listview1, which is declared in the
        // listview_layout.xml layout file.
        ListView listView = findViewById(R.id.Listview1);

        // Make the {@link ListView} use the {@link VocabAdapter} we created above, so that the
        // {@link ListView} will display list items for each PhraseItem in the list.
        listView.setAdapter(phraseAdapter);

        // Set a click listener to play the audio when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //release the media player if it currently exists
                releaseMediaPlayer();

                // Get the {@link PhraseItem} object at the given position the user clicked on
                PhraseItem word = phrases.get(position);

                //Request audio focus so that our app can play the sounds

                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // When the transient focus request is refused, no player is created and nothing
                // plays.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //create and setup the mediaplayer for the audio resource associated with the current word
                    mediaPlayer = MediaPlayer.create(BirdsActivity.this, word.getAudioResourceId());
                    mediaPlayer.start();   // start the audio file

                    //setup a listener on the media player, so that we can stop or release the mediaplayer once the sound is complete
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Releasing in onStop silences any clip once the screen is hidden and returns the focus.
        super.onStop();
        //when the activity is stopped, release the media player's resources because we won't be playing any more sounds.
        releaseMediaPlayer();
    }

    /**
     * Does nothing when no player exists, so repeated calls are harmless. Focus is abandoned only
     * together with an existing player.
     */
    private void releaseMediaPlayer() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;


            //Abandon the audio focus
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
}
