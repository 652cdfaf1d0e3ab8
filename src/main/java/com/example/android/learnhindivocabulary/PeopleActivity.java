/*
 * Shows a scrollable list of vocabulary entries, each with an image, three strings and an audio
 * clip, and plays the clip for a tapped row. onCreate builds a banner ad sized to the screen
 * width, fills the entry list and binds it to a ListView through VocabAdapter. A tap releases any
 * earlier player, asks for transient audio focus and creates and starts a MediaPlayer only if
 * focus is granted. The player field is shared by the click handler, the completion listener, the
 * focus listener and onStop, and all of them end playback through releasePlayer, which also gives
 * up audio focus.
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
 * Activity that holds at most one MediaPlayer at a time, because each new tap releases the old
 * player before creating a new one.
 */
public class PeopleActivity extends Activity {
	/**
	 * Player for the current clip, or null when nothing is playing; it is set only in the item
	 * click handler and cleared only in releasePlayer.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Fetched in onCreate before the list can receive taps, so the click handler and releasePlayer
	 * can use it.
	 */
	private AudioManager audioManager;
	private AdView adView;
	/**
	 * Layout frame that hosts the AdView created in onCreate.
	 */
	private FrameLayout adContainer;

	/**
	 * Handles focus changes for the transient focus requested in the click handler.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {
			// A short interruption pauses and rewinds to the start, so when focus returns the clip
			// replays from the beginning instead of from the middle.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
					|| focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				mediaPlayer.pause();
				mediaPlayer.seekTo(0);
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				// Regaining focus resumes the player that was paused above.
				mediaPlayer.start();
			}

			else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				// Permanent loss frees the player and abandons focus, the same as a finished clip.
				releasePlayer();
			}

		}
	};
	/**
	 * Converts the screen width to density-independent pixels for the adaptive banner; for
	 * example, 1080 pixels at density 2.75 gives 392.7, which the cast truncates to 392.
	 */
	private AdSize buildAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	 /**
	  * Frees the player when a clip reaches its end, which also abandons audio focus.
	  */
	 private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

	        @Override
	        public void onCompletion(MediaPlayer mp) {

	            releasePlayer();

	        }
	    };
	    /**
	     * Builds a default request, applies the size worked out from the current display width,
	     * then starts the load.
	     */
	    private void loadAd() {
			AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
			AdSize adSize = buildAdSize();
			adView.setAdSize(adSize);
			adView.loadAd(adRequest);}
	    
	    /**
	     * Repeated calls are harmless because the null check makes later calls do nothing, which
	     * lets onStop, completion, focus loss and each new tap all call it. Focus is abandoned
	     * only when a player existed.
	     */
	    private void releasePlayer() {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
				audioManager.abandonAudioFocus(audioFocusListener);
			}
		}

	/**
	 * Sets things up in this order: ad, audio manager, entry list, then the list listener. The
	 * audio manager has to exist before the listener can fire.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);
		adContainer = findViewById(R.id.adView);

		// Create an ad.
		adView = new AdView(this);
		// The unit id comes from a string resource, and the AdView is attached to its container
		// before the load begins.
		adView.setAdUnitId(getString(R.string.listviewbannerid));
		adContainer.addView(adView);
		loadAd();
		
		// Shows the banner after a successful load and collapses it on failure, so a failed ad
		// takes up no space.
		adView.setAdListener(new AdEventListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
			}

			
		});
		

		// Get AudioManager object to request audio focus
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// create arrayList for Phrase object
		final ArrayList<PhraseItem> items = new ArrayList<PhraseItem>();
		// Each entry holds a drawable, three strings and a raw audio resource. Insertion order is
		// display order, and a tapped row's position indexes straight back into this list.
		items.add(new PhraseItem(R.drawable.father, "\u09aa\u09bf\u09a4\u09be", "Ab", "\u0623\u0628",
				R.raw.father));
		items.add(new PhraseItem(R.drawable.mother, "\u09ae\u09be", "Um", "\u0623\u0645",
				R.raw.mother));
		items.add(new PhraseItem(R.drawable.son, "\u09aa\u09c1\u09a4\u09cd\u09b0", "Ibn", "\u0627\u0628\u0646",
				R.raw.son));
		items.add(new PhraseItem(R.drawable.daughter, "\u0995\u09a8\u09cd\u09af\u09be", "Ibnah", "\u0627\u0628\u0646\u0629",
				R.raw.daughter));
		items.add(new PhraseItem(R.drawable.older_brother, "\u09ad\u09be\u0987", "Akh", "\u0623\u062e",
				R.raw.brother));
		items.add(new PhraseItem(R.drawable.older_sister, "\u09ac\u09cb\u09a8", "Ukht", "\u0623\u062e\u062a",
				R.raw.sister));
		// Drawables are reused across several entries, while each entry has its own audio
		// resource.
		items.add(new PhraseItem(R.drawable.father, "\u09b8\u09cd\u09ac\u09be\u09ae\u09c0", "zawj", "\u0632\u0648\u062c",
				R.raw.husband));
		items.add(new PhraseItem(R.drawable.mother, "\u09b8\u09cd\u09a4\u09cd\u09b0\u09c0", "zawja", "\u0632\u0648\u062c\u0629",
				R.raw.wife));
		items.add(new PhraseItem(R.drawable.older_brother, "\u09aa\u09cd\u09b0\u09a4\u09bf\u09ac\u09c7\u09b6\u09c0", "jar",
				"\u062c\u0627\u0631", R.raw.neighbour));
		items.add(new PhraseItem(R.drawable.older_sister, "\u09b6\u09be\u09b2\u09c0",
				"'ukht alzawja", "\u0623\u062e\u062a \u0627\u0644\u0632\u0648\u062c\u0629", R.raw.wifessister));
		items.add(new PhraseItem(R.drawable.older_sister, "\u09a8\u09a8\u09a6", "'ukht alzawj",
				"\u0623\u062e\u062a \u0627\u0644\u0632\u0648\u062c", R.raw.husbandssister));
		items.add(new PhraseItem(R.drawable.older_brother, "\u09ac\u09b0", "earis", "\u0639\u0631\u064a\u0633",
				R.raw.bridegroom));
		items.add(new PhraseItem(R.drawable.grandfather, "\u09b6\u09cd\u09ac\u09b6\u09c1\u09b0", "hamuw",
				"\u062d\u0645\u0648", R.raw.fatherinlaw));
		items.add(new PhraseItem(R.drawable.grandmother, "\u09b6\u09cd\u09ac\u09b6\u09cd\u09b0\u09c1", "hama",
				"\u062d\u0645\u0627\u0629", R.raw.motherinlaw));
		
		items.add(new PhraseItem(R.drawable.father, "\u099c\u09be\u09ae\u09be\u0987", "aibnih qanwnyaan", "\u0627\u0628\u0646\u0647 \u0642\u0627\u0646\u0648\u0646\u064a\u0627\u064b ", R.raw.soninlaw));
		items.add(new PhraseItem(R.drawable.mother, "\u09ac\u09cc\u09ae\u09be", "aibnat bialnusab", "\u0627\u0628\u0646\u0629 \u0628\u0627\u0644\u0646\u0633\u0628 ", R.raw.daughterinlaw));
		items.add(new PhraseItem(R.drawable.children1, "\u09b6\u09bf\u09b6\u09c1", "al'atfal", "\u0627\u0644\u0623\u0637\u0641\u0627\u0644",R.raw.children));
		items.add(new PhraseItem(R.drawable.son, "\u09ac\u09cb\u09a8\u09c7\u09b0 \u099b\u09c7\u09b2\u09c7", "Ibnu Al-Ukht", "\u0625\u0628\u0646 \u0627\u0644\u0623\u062e\u062a",R.raw.sistersson));
		items.add(new PhraseItem(R.drawable.daughter, "\u09ac\u09cb\u09a8\u09c7\u09b0 \u09ae\u09c7\u09af\u09bc\u09c7", "Ibnatu Al-Ukht", "\u0625\u0628\u0646\u0629 \u0627\u0644\u0623\u062e\u062a",R.raw.sistersdaughter));
		items.add(new PhraseItem(R.drawable.son, "\u09ad\u09be\u0987\u09af\u09bc\u09c7\u09b0 \u099b\u09c7\u09b2\u09c7", "Ibnu Al-Akh", "\u0625\u0628\u0646 \u0627\u0644\u0623\u062e",R.raw.brothersson));
		items.add(new PhraseItem(R.drawable.daughter, "\u09ad\u09be\u0987\u09af\u09bc\u09c7\u09b0 \u09ae\u09c7\u09af\u09bc\u09c7", "Ibnatu Al-Akh", "\u0625\u0628\u0646\u0629 \u0627\u0644\u0623\u062e",R.raw.brothersdaughter));
		items.add(new PhraseItem(R.drawable.grandfather, "\u09a0\u09be\u0995\u09c1\u09b0\u09a6\u09be", "Jad", "\u062c\u062f",R.raw.fathersfather));
		items.add(new PhraseItem(R.drawable.grandmother, "\u09a0\u09be\u0995\u09c1\u09b0\u09ae\u09be", "Jaddah", "\u062c\u062f\u0629",R.raw.fathersmother));
		items.add(new PhraseItem(R.drawable.daughter, "\u09a8\u09be\u09a4\u09a8\u09c0", "\u1e24afeedah", "\u062d\u0641\u064a\u062f\u0629",R.raw.granddaughter));
		items.add(new PhraseItem(R.drawable.son, "\u09a8\u09be\u09a4\u09bf", "\u1e24afeed", "\u062d\u0641\u064a\u062f",R.raw.grandson));
		items.add(new PhraseItem(R.drawable.father, "\u09ae\u09be\u09ae\u09be", "Khaal", "\u062e\u0627\u0644 ",R.raw.mothersbrother));
		items.add(new PhraseItem(R.drawable.mother, "\u09ae\u09be\u09ae\u09c0", "Khaalah", "\u062e\u0627\u0644\u0629 ",R.raw.mothersbrotherswife));
		items.add(new PhraseItem(R.drawable.mother, "\u09a8\u09ac\u09ac\u09a7\u09c2", "eurusa", "\u0639\u0631\u0648\u0633\u0629 ",R.raw.bride));
		
		items.add(new PhraseItem(R.drawable.father, "\u0995\u09be\u0995\u09be", "am", "\u0639\u0645",R.raw.fathersyoungerbrother));
		items.add(new PhraseItem(R.drawable.mother, "\u099a\u09be\u099a\u09c0", "ammah", "\u0639\u0645\u0629",R.raw.fathersyoungerbrotherswife));
		items.add(new PhraseItem(R.drawable.son, "\u09ac\u09a8\u09cd\u09a7\u09c1", "sadiq", "\u0635\u062f\u064a\u0642",R.raw.friend));
		items.add(new PhraseItem(R.drawable.son, "\u099b\u09c7\u09b2\u09c7", "sibi", "\u0635\u0628\u064a",R.raw.boy));
		items.add(new PhraseItem(R.drawable.daughter, "\u09ae\u09c7\u09af\u09bc\u09c7", "fata", "\u0641\u062a\u0627\u0629",R.raw.girl));
		items.add(new PhraseItem(R.drawable.father, "\u09ae\u09be\u09a8\u09c1\u09b7", "rajul", "\u0631\u062c\u0644",R.raw.man));
		items.add(new PhraseItem(R.drawable.mother, "\u09ae\u09b9\u09bf\u09b2\u09be", "alnisa", "\u0627\u0644\u0646\u0633\u0627\u0621",R.raw.woman));

		items.add(new PhraseItem(R.drawable.people, "\u09aa\u09b0\u09bf\u09ac\u09be\u09b0", "usra", "\u0623\u0633\u0631\u0629",R.raw.family));
		items.add(new PhraseItem(R.drawable.older_brother, "\u0986\u09a4\u09cd\u09ae\u09c0\u09af\u09bc  \u09b8\u09cd\u09ac\u099c\u09a8", "aqarib", "\u0623\u0642\u0627\u0631\u0628",R.raw.relative));

		items.add(new PhraseItem(R.drawable.people, "\u099c\u09a8\u09b8\u09be\u09a7\u09be\u09b0\u09a3", "ashkhas", "\u0627\u0634\u062e\u0627\u0635",R.raw.people));

		// create adapter object
		VocabAdapter adapter = new VocabAdapter(this, items,Color.parseColor("#336600"));
		
		
		//ListView of VocabAdapter
		ListView listview = findViewById(R.id.Listview1);
		// The adapter was built from this same items list and a parsed color value, so row
		// positions match list indices.
		listview.setAdapter(adapter);
		// Each tap replaces whatever clip is already playing.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Releasing first stops the previous clip and drops its focus before the new
				// request, so quick successive taps never leave two players running.
				releasePlayer();
				// The row position indexes the same list the adapter displays.
				PhraseItem word = items.get(position);

	            // Request audio focus for playback
	            int result = audioManager.requestAudioFocus(audioFocusListener,
	                    // Use the music stream.
	                    AudioManager.STREAM_MUSIC,
	                    // Request transient focus.
	                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

	            // If focus is denied nothing plays, and mediaPlayer stays null after the release
	            // above.
	            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				mediaPlayer = MediaPlayer.create(PeopleActivity.this,
						word.getAudioResourceId());
				mediaPlayer.start();
				// The completion listener releases this player and its focus once the clip ends.
				mediaPlayer.setOnCompletionListener(completionListener);
	            }

			}
		});

	}

	/**
	 * Frees the player and audio focus when the activity is no longer visible, so playback does
	 * not continue in the background.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		releasePlayer();
	}

}
