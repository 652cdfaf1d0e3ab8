/*
 * Shows a list of body-part vocabulary entries and plays the matching audio clip when an entry is
 * tapped, alongside an adaptive banner ad. onCreate inflates the layout, creates and loads the
 * banner, fills a list of PhraseItem entries and hands it to a VocabAdapter on the ListView. A tap
 * looks up that list by position, releases any current clip, asks AudioManager for transient focus
 * and, only when focus is granted, creates and starts a MediaPlayer in the shared player field.
 * The focus listener, the completion listener and onStop all end in releasePlayer, which frees the
 * player and gives focus back.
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

/**
 * Activity that plays an audio source
 */
public class BodypartsActivity extends Activity {
    /**
     * Holds the clip currently playing, or null when none; it is assigned only in the click
     * handler and set to null only in releasePlayer.
     */
    MediaPlayer player;
    /**
     * Obtained in onCreate before the click listener is set, and used both to request focus on
     * each tap and to abandon it in releasePlayer.
     */
    private AudioManager audioManager;
    /**
     * Frame from the layout that hosts the AdView created in code.
     */
    private FrameLayout adContainer;
    /**
     * Banner built in onCreate; the ad listener switches its visibility.
     */
    private AdView adView;


    /**
     * Converts the screen width from pixels to density-independent units, because the adaptive
     * banner size is requested by width in dp. For example, 1080 px at density 2.625 gives 411.43,
     * which the int cast truncates to 411.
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
     * Builds an empty request and sizes the banner before loading. This must run after adView has
     * been created and attached, which onCreate does first.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        AdSize adSize = createAdSize();
        // The size is set before loadAd() so the request is made for the computed width.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    // This listener pauses, resumes or releases the {@link MediaPlayer}
    // when the audio focus changes
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // A transient loss pauses the clip and rewinds it to 0, so a later AUDIOFOCUS_GAIN replays
        // the clip from its start instead of resuming mid-word. A permanent loss releases the
        // player and abandons focus.
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                player.pause();
                player.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Start playback
                player.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback
                releasePlayer();

            }
        }
    };

    /**
     * Frees the player as soon as a clip finishes, so focus is returned right after each playback
     * instead of being held until the next tap or onStop.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releasePlayer();
        }

    };


    //clean up media player by releasing its resources
    private void releasePlayer() {
        // The null check makes release idempotent. It is called before every new clip, on
        // completion, on permanent focus loss and in onStop, and some of these can come after the
        // player is already gone.
        if (player != null) {
            player.release();
            // Setting the field to null marks that no clip is active; the next tap creates a fresh
            // player.
            player = null;
            // Focus is abandoned with the same listener object that requested it, which is how
            // AudioManager matches the request.
            audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must contain the adView frame and the Listview1 list that are looked up
        // below.
        setContentView(R.layout.listview_layout);

        adContainer = findViewById(R.id.adView);
        // The banner is built in code and added to the container, then sized and loaded by
        // loadAd().
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);

        loadAd();
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE removes the banner from layout, so a failed load leaves no empty space.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });


        // Create and setup the AudioManager to request audio focus
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Declared final so the anonymous click listener can read it; that listener looks up
        // entries here by the tapped row's position.
        final ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();


        // Each entry is a drawable, three strings, and the raw clip that getAudioResourceId()
        // returns on a click.
        phrases.add(new PhraseItem(R.drawable.hair, "চুল", "shaear", "شعر", R.raw.hair));
        phrases.add(new PhraseItem(R.drawable.eyes1, "চোখ", "euyun", "عيون", R.raw.eyes));
        phrases.add(new PhraseItem(R.drawable.face, "মুখ", "fum", "فم", R.raw.mouth));
        phrases.add(new PhraseItem(R.drawable.arm, "বাহু", "dhirae", "ذراع", R.raw.arm));
        phrases.add(new PhraseItem(R.drawable.teeth, "দাঁত", "asnan", "أسنان", R.raw.teeth));
        phrases.add(new PhraseItem(R.drawable.back, "কোমর", "zahar", "ظهر ", R.raw.back));
        phrases.add(new PhraseItem(R.drawable.shoulder, "কাঁধ", "kataf", "كتف", R.raw.shoulder));
        phrases.add(new PhraseItem(R.drawable.stomach, "পেট", "mueada", "معدة", R.raw.stomach));

        phrases.add(new PhraseItem(R.drawable.throat, "গলা", "halaq", "حلق", R.raw.throat));
        phrases.add(new PhraseItem(R.drawable.leg, "পা", "saq", "ساق ", R.raw.leg));
        phrases.add(new PhraseItem(R.drawable.hand, "হাত", "yd", "يد", R.raw.hand));
        phrases.add(new PhraseItem(R.drawable.nose, "নাক", "anf", "أنف", R.raw.nose));
        phrases.add(new PhraseItem(R.drawable.ear, "কান", "udhin", "إذن", R.raw.ear));
        phrases.add(new PhraseItem(R.drawable.head, "মাথা", "ras", "رأس", R.raw.head));
        phrases.add(new PhraseItem(R.drawable.face, "মুখমণ্ডল", "wajah", "وجه", R.raw.face));
        phrases.add(new PhraseItem(R.drawable.neck, "ঘাড়", "aleunq", "العنق", R.raw.neck));

        phrases.add(new PhraseItem(R.drawable.beard, "দাড়ি", "lihya", "لِحْيَة ", R.raw.beard));
        phrases.add(new PhraseItem(R.drawable.moustach, "গোঁফ", "sharib", "شارب", R.raw.moustache));
        phrases.add(new PhraseItem(R.drawable.hip, "নিতম্ব/পাছা", "warak", "ورك ", R.raw.hip));
        phrases.add(new PhraseItem(R.drawable.nails, "নখ", "zufur", "ظفر ", R.raw.nail));
        phrases.add(new PhraseItem(R.drawable.skin, "চামড়া", "bashara", "بشرة", R.raw.skin));
        phrases.add(new PhraseItem(R.drawable.fist, "মুঠো", "qabda", "قبضة", R.raw.fist));
        phrases.add(new PhraseItem(R.drawable.lips, "ঠোঁট", "shafah", "شفاه", R.raw.lips));
        phrases.add(new PhraseItem(R.drawable.blood, "রক্ত", "dam", "دم", R.raw.blood));

        phrases.add(new PhraseItem(R.drawable.brows, "ভুরু", "jabiyn", "جبين", R.raw.brow));

        phrases.add(new PhraseItem(R.drawable.elbow, "কনুই", "kue", "كوع", R.raw.elbow));
        phrases.add(new PhraseItem(R.drawable.navel, "নাভি", "sarat albatn", "سرة البطن", R.raw.navel));
        phrases.add(new PhraseItem(R.drawable.armpit, "বগল", "iibt", "إبط", R.raw.armpit));
        phrases.add(new PhraseItem(R.drawable.chin, "থুতনি", "dhaqan", "ذقن", R.raw.chin));
        phrases.add(new PhraseItem(R.drawable.cheek, "গাল", "alkhadu", "الخد", R.raw.cheek));

        phrases.add(new PhraseItem(R.drawable.ankle, "গোড়ালি", "alkahil", "الكاحل", R.raw.ankle));
        phrases.add(new PhraseItem(R.drawable.brain, "মস্তিষ্ক", "damagh", "دماغ", R.raw.brain));
        phrases.add(new PhraseItem(R.drawable.eyelid, "নেত্রপল্লব", "jafn", "جفن", R.raw.eyelid));
        phrases.add(new PhraseItem(R.drawable.tongue, "জিভ", "lisan", "لسان", R.raw.tongue));
        phrases.add(new PhraseItem(R.drawable.heart, "হৃৎপিণ্ড", "qalb", "قلب", R.raw.heart));
        phrases.add(new PhraseItem(R.drawable.toes, "পদাঙ্গুলি", "'iisbae qadam", "إصبع قدم", R.raw.toe));
        phrases.add(new PhraseItem(R.drawable.body, "শরীর", "aljism", "الجسم", R.raw.body));
        phrases.add(new PhraseItem(R.drawable.fingers, "আঙ্গুলের", "asabie", "أصابع", R.raw.fingers));


        phrases.add(new PhraseItem(R.drawable.thumb, "অঙ্গুষ্ঠ", "'iibham alyad", "إبهام اليد", R.raw.thumb));

        phrases.add(new PhraseItem(R.drawable.intestine, "অন্ত্র", "al'amea'", "الأمعاء", R.raw.intestine));
        phrases.add(new PhraseItem(R.drawable.heel, "গোড়ালি", "kaeb", "كعب", R.raw.heel));
        phrases.add(new PhraseItem(R.drawable.wrist, "কবজি", "maesim", "معصم", R.raw.wrist));

        phrases.add(new PhraseItem(R.drawable.skull, "খুলি", "jamjama", "جمجمة", R.raw.skull));
        phrases.add(new PhraseItem(R.drawable.kidneys, "বৃক্ক", "alkulaa", "الكلى", R.raw.kidney));
        phrases.add(new PhraseItem(R.drawable.knee, "হাঁটু", "alrukbatayn", "الركبتين", R.raw.knees));
        phrases.add(new PhraseItem(R.drawable.chest, "বুক", "sadar", "صدر", R.raw.chest));
        phrases.add(new PhraseItem(R.drawable.jaw, "চোয়াল", "fak", "فك", R.raw.jaw));
        phrases.add(new PhraseItem(R.drawable.thigh, "উরু", "fakhudh", "فخذ", R.raw.thigh));


        phrases.add(new PhraseItem(R.drawable.liver, "যকৃত", "kabad", "كبد", R.raw.liver));
        phrases.add(new PhraseItem(R.drawable.nostrill, "নাসারন্ধ্র", "munakhar", "منخر", R.raw.nostril));
        phrases.add(new PhraseItem(R.drawable.nerve, "শিরা", "easab", "عصب", R.raw.nerve));
        phrases.add(new PhraseItem(R.drawable.rib, "পাঁজর", "dalae", "ضلع", R.raw.rib));


        phrases.add(new PhraseItem(R.drawable.lungs, "শ্বাসযন্ত্র", "alriyatayn", "الرئتين", R.raw.lungs));
        phrases.add(new PhraseItem(R.drawable.muscle, "পেশী", "aleadalat", "العضلات", R.raw.muscles));
        phrases.add(new PhraseItem(R.drawable.spine, "মেরুদণ্ড", "aleumud alfiqriu", "العمود الفقري", R.raw.spine));
        phrases.add(new PhraseItem(R.drawable.bone, "হাড়", "eazam", "عظم", R.raw.bone));
        phrases.add(new PhraseItem(R.drawable.fingers, "করতল", "kaf", "كف", R.raw.palm));


        // The hex string is parsed into an ARGB int with full alpha and passed to the adapter
        // along with the list.
        VocabAdapter adapter = new VocabAdapter(this, phrases, Color.parseColor("#00008b"));

        // Looked up after setContentView, which must already have inflated the layout.
        ListView listView = findViewById(R.id.Listview1);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Any clip still playing is released first, which also abandons its focus. This
                // way at most one player exists, and a new tap cuts off the previous word.
                releasePlayer();
                PhraseItem phraseObj = phrases.get(position);

                // Request audio focus for playback
                int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is denied, nothing is created or played, and player stays null from the
                // release above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // MediaPlayer.create returns a player already prepared from the raw resource,
                    // so start() can follow at once.
                    player = MediaPlayer.create(BodypartsActivity.this, phraseObj.getAudioResourceId());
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
        // Releasing here stops any clip once the activity is no longer visible and returns audio
        // focus; nothing happens if no clip is active.
        releasePlayer();
    }
}
