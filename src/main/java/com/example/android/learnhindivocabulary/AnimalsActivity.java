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
 * Lists animal and bird words and plays a word's audio clip when its row is tapped, with an
 * adaptive banner ad shown in the adView container.
 */
public class AnimalsActivity extends Activity {
    private AdView adView;
    private FrameLayout adContainer;

    /**
     * Creates a request for a new banner ad, sizes the banner to the screen width and loads it.
     */
    private void loadBanner() {
        // Requests a banner ad.
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();

        AdSize adSize = createAdSize();
        // The size is set before loadAd so that the request uses the width computed for this
        // screen.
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

        // Converts pixels to density-independent units, which the adaptive banner size expects.
        // For example, 1080 px at density 3.0 gives 360, and 1080 px at 2.625 gives 411.43,
        // truncated to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private AudioManager audioManager;
    /**
     * Holds the clip currently playing, and is null whenever no clip is playing because
     * releaseMediaPlayer clears it.
     */
    MediaPlayer mediaPlayer;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // On a short loss of focus, playback pauses and rewinds, so that regaining focus
            // replays the word from its start.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss releases the player and gives the focus back, and nothing
                // restarts it until the next tap.
                releaseMediaPlayer();
            }
        }
    };


    /**
     * Releases the player as soon as a clip ends, so audio focus is held only while a word is
     * actually sounding.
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

        // On load the banner becomes visible. On failure it becomes GONE, so the container takes
        // no layout space.
        adView.setAdListener(new AdEventListener() {

            @Override
            public void onAdLoaded() {
                // Show the banner once an ad has loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // The error code is not used, and every failure is handled the same way.
                adView.setVisibility(View.GONE);
            }
        });

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The list is final so the click listener can read it. The same list is given to the
        // adapter, so a clicked position maps straight to its entry here.
        final ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();
        // The entries appear on screen in the order they are added here. Each entry's last
        // argument is the raw audio clip that a tap plays.
        phrases.add(new PhraseItem(R.drawable.animals, "পশু", "Hayawaanaat", " حيوانات ", R.raw.animal));
        phrases.add(new PhraseItem(R.drawable.dog, "কুকুর", "kalb", "كلب ", R.raw.dog));
        phrases.add(new PhraseItem(R.drawable.cat, "\u09ac\u09bf\u09a1\u09bc\u09be\u09b2", "qitta  ", "قطّة ", R.raw.cat));
        phrases.add(new PhraseItem(R.drawable.bear, "ভালুক", "dob", "دب", R.raw.bear));
        phrases.add(new PhraseItem(R.drawable.buffalo, "মহিষ", "jamus", "جاموس", R.raw.buffalo));
        phrases.add(new PhraseItem(R.drawable.camel, "উট", "jamal", "جمل", R.raw.camel));
        phrases.add(new PhraseItem(R.drawable.cow, "গরু /গাভী", "baqara", " بقرة ", R.raw.cow));
        phrases.add(new PhraseItem(R.drawable.donkey, "গাধা", "hamar", "حمار", R.raw.donkey));
        phrases.add(new PhraseItem(R.drawable.elephant, "হাতি", "fil", "فيل ", R.raw.elephant));
        phrases.add(new PhraseItem(R.drawable.fox, "\u09b6\u09bf\u09af\u09bc\u09be\u09b2", "thaelab", "ثعلب  ", R.raw.fox));
        phrases.add(new PhraseItem(R.drawable.crocodile, "কুম্ভীর", "tamsah", "تمساح", R.raw.crocodile));
        phrases.add(new PhraseItem(R.drawable.deer, "হরিণ", "ghazal", "غزال", R.raw.deer));
        phrases.add(new PhraseItem(R.drawable.frog, "\u09ac\u09c7\u0999", "dafadae", "ضفدع", R.raw.frog));
        phrases.add(new PhraseItem(R.drawable.goat, "ছাগল", "maeiz", "ماعز", R.raw.goat));
        phrases.add(new PhraseItem(R.drawable.horse, "\u0998\u09cb\u09a1\u09bc\u09be", "hisan", "حصان", R.raw.horse));
        phrases.add(new PhraseItem(R.drawable.lion, "সিংহ", "asada", "أسد", R.raw.lion));
        phrases.add(new PhraseItem(R.drawable.lizard, "টিকটিকি", "sahalia", "سحلية", R.raw.lizard));
        phrases.add(new PhraseItem(R.drawable.monkey, "বানর", "qarad", "قرد", R.raw.monkey));
        phrases.add(new PhraseItem(R.drawable.mosquito, "মশা", "bieud", "بعوض", R.raw.mosquito));
        phrases.add(new PhraseItem(R.drawable.rat, "ইঁদুর", "jaradh", "جرذ", R.raw.rat));
        phrases.add(new PhraseItem(R.drawable.ox, "\u09b7\u09be\u0981\u09a1\u09bc", "thur", "ثور", R.raw.ox));
        phrases.add(new PhraseItem(R.drawable.pig, "শূকর", "khinzir", "خنزير", R.raw.pig));
        phrases.add(new PhraseItem(R.drawable.rabbit, "খরগোশ", "arnab", "أرنب", R.raw.rabbit));
        phrases.add(new PhraseItem(R.drawable.sheep, "\u09ad\u09c7\u09a1\u09bc\u09be", "khuruf", "خروف", R.raw.sheep));
        phrases.add(new PhraseItem(R.drawable.snake, "সাপ", "af'aa", "أفعى ", R.raw.snake));
        phrases.add(new PhraseItem(R.drawable.scorpion, "বৃশ্চিক", "eaqarab", "عقرب", R.raw.scorpion));
        phrases.add(new PhraseItem(R.drawable.fish, "মাছ", "smak", "سمك", R.raw.fish));
        phrases.add(new PhraseItem(R.drawable.spider, "\u09ae\u09be\u0995\u09a1\u09bc\u09b8\u09be", "eankabut", "عنكبوت", R.raw.spider));
        phrases.add(new PhraseItem(R.drawable.squirrel, "\u0995\u09be\u09a0\u09ac\u09bf\u09a1\u09bc\u09be\u09b2", "sanujab", "سنجاب", R.raw.squirrel));
        phrases.add(new PhraseItem(R.drawable.tiger, "বাঘ", "namur", "نمر", R.raw.tiger));
        phrases.add(new PhraseItem(R.drawable.tortoise, "কচ্ছপ", "salihafa", "سلحفاة", R.raw.tortoise));
        phrases.add(new PhraseItem(R.drawable.wolf, "\u09a8\u09c7\u0995\u09a1\u09bc\u09c7", "dhiib", "ذئب ", R.raw.wolf));

        phrases.add(new PhraseItem(R.drawable.ant, "\u09aa\u09bf\u0981\u09aa\u09dc\u09c7", "namal", "نمل", R.raw.ant));
        phrases.add(new PhraseItem(R.drawable.housefly, "মাছি", "dhubaba", "ذبابة ", R.raw.housefly));

        phrases.add(new PhraseItem(R.drawable.swans, "পাখি", "tuyur", "طيور", R.raw.birds));
        phrases.add(new PhraseItem(R.drawable.cock, "মোরগ", "dik", "ديك", R.raw.cock));
        phrases.add(new PhraseItem(R.drawable.hen, "\u09ae\u09c1\u09b0\u0997\u09bf", "dijaja", "دجاجة", R.raw.hen));
        phrases.add(new PhraseItem(R.drawable.crow, "কাক", "ghurab", "غراب", R.raw.crow));
        phrases.add(new PhraseItem(R.drawable.cuckoo, "কোকিল", "waqawaaq", "وقواق", R.raw.cuckoo));
        phrases.add(new PhraseItem(R.drawable.pigeon, "\u09aa\u09be\u09af\u09bc\u09b0\u09be", "hamama", "حمامة", R.raw.pigeon));
        phrases.add(new PhraseItem(R.drawable.duck, "হাঁস", "bata", "بطة", R.raw.duck));
        phrases.add(new PhraseItem(R.drawable.eagle2, "ঈগল", "nasir", "نسر", R.raw.eagle));
        phrases.add(new PhraseItem(R.drawable.kingfisher, "মাছরাঙ্গা", "alrifraf tayir", "الرفراف طائر", R.raw.kingfisher));
        phrases.add(new PhraseItem(R.drawable.mynah, "\u09ae\u09df\u09a8\u09be", "zarzir tayir asiwi", "زرزير طائر آسيوي", R.raw.mynah));
        phrases.add(new PhraseItem(R.drawable.nightingale, "\u09aa\u09be\u09aa\u09bf\u09af\u09bc\u09be", "eandlib", "عندليب", R.raw.nightingale));
        phrases.add(new PhraseItem(R.drawable.ostrich, "উটপাখী", "naeama", "نعامة", R.raw.ostrich));
        phrases.add(new PhraseItem(R.drawable.owl, "পেঁচা", "bawma", "بومة", R.raw.owl));
        phrases.add(new PhraseItem(R.drawable.parrot, "তোতাপাখি", "babagha", "ببغاء", R.raw.parrot));
        phrases.add(new PhraseItem(R.drawable.peacock, "\u09ae\u09af\u09bc\u09c1\u09b0", "altaawus", "الطاووس", R.raw.peacock));
        phrases.add(new PhraseItem(R.drawable.skylark, "ভরত", "qabra", "قبرة", R.raw.skylark));
        phrases.add(new PhraseItem(R.drawable.sparrow, "\u099a\u09a1\u09bc\u09c1\u0987", "esfwr", "عصفور", R.raw.sparrow));
        phrases.add(new PhraseItem(R.drawable.swans, "রাজহাঁস", "bijea", "بجعة", R.raw.swan));
        phrases.add(new PhraseItem(R.drawable.woodpecker, "কাঠঠোকরা", "naqar alkhashb", "نقار الخشب", R.raw.woodpecker));
        phrases.add(new PhraseItem(R.drawable.crane, "সারস পাখি", "karki", "كركي ", R.raw.crane));


        // Create a {@link VocabAdapter}, whose data source is a list of {@link PhraseItem}s. The
        // adapter knows how to create list items for each item in the list.
        VocabAdapter phraseAdapter = new VocabAdapter(this, phrases, Color.parseColor("#00008b"));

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
                // Focus is requested as transient because each clip is short. When the request is
                // refused, nothing is played and no player is created.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //create and setup the mediaplayer for the audio resource associated with the current word
                    mediaPlayer = MediaPlayer.create(AnimalsActivity.this, word.getAudioResourceId());
                    // Playback starts before the completion listener is attached. A clip still
                    // ends by releasing its player, because the listener is set in the same call.
                    mediaPlayer.start();   // start the audio file

                    //setup a listener on the media player, so that we can stop or release the mediaplayer once the sound is complete
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });

    }

    @Override
    protected void onStop() {
        // Releasing in onStop stops any sound once the screen is no longer visible and returns the
        // audio focus.
        super.onStop();
        //when the activity is stopped, release the media player's resources because we won't be playing any more sounds.
        releaseMediaPlayer();
    }

    /**
     * Does nothing when no player exists, so it can be called repeatedly from a tap, clip
     * completion, focus loss or onStop. Focus is abandoned only when a player existed.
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
