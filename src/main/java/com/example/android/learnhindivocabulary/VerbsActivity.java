/*
 * Shows a list of common verbs, each as a Bengali word, a romanised Arabic spelling, the Arabic
 * script and an audio clip, with no image per row. A banner ad is placed in the layout's
 * container. onCreate builds the ad, fills the list and sets a click listener that frees any
 * earlier clip, requests transient audio focus and plays the tapped row's clip when focus is
 * granted. The mediaPlayer field is null when nothing plays, and releasePlayer alone frees it and
 * abandons focus.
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

public class VerbsActivity extends Activity {
	/**
	 * The clip now playing, or null once releasePlayer has run.
	 */
	MediaPlayer mediaPlayer;

	private AudioManager audioManager;
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			// Short interruptions pause and rewind, so on regaining focus the verb is heard again
			// from its start.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
					|| focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				mediaPlayer.pause();
				mediaPlayer.seekTo(0);
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				mediaPlayer.start();
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				// Permanent loss frees the player and abandons focus instead of waiting to resume.
				releasePlayer();
			}
		}
	};
	/**
	 * Frees the player when the clip ends, returning focus to other apps.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			releasePlayer();
		}
	};

	private AdView adView;

	private FrameLayout adContainer;


	@SuppressWarnings("deprecation")
	private AdSize computeAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to dp for the banner width: 720 pixels at density 2.0 gives 360.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

	}


	/**
	 * Must run after adView is created, because it sets that view's size before starting the load.
	 */
	private void loadAd() {
		AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
		AdSize adSize = computeAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Does nothing without a player, so repeated calls from taps, completion and onStop are
	 * harmless.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.abandonAudioFocus(audioFocusListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setting the xml file so that the proper view appears up
		setContentView(R.layout.listview_layout);

		adContainer = findViewById(R.id.adView);

		// Created in code and added to the container that holds the id adView, so the field and
		// the container are different views.
		adView = new AdView(this);

		// Replace Ad Unit ID in strings.xml
		adView.setAdUnitId(getString(R.string.listviewbannerid));

		adContainer.addView(adView);

		loadAd();

		// Hides the banner on a failed load and shows it once an ad is loaded.
		adView.setAdListener(new AdEventListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

		});

		//receiving the audio manager for using it while playing the correct vocab
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// declaring an arraylist of PhraseItems which is used for setting the custom adapter and iniatlizing the list item
		// vocab in the specific language, in romanised pattern of arabic and its audio file
		final ArrayList<PhraseItem> phraseItems = new ArrayList<>();


		// This constructor takes no image resource: the values are the Bengali word, a romanised
		// spelling, the Arabic script and the audio resource. List order sets row order and the
		// index used by the click handler.
		phraseItems.add(new PhraseItem("ক্রিয়া", "afeal", "أفعال", R.raw.verbs));
		phraseItems.add(new PhraseItem("খাওয়া", "takul","تأكل", R.raw.eat));
		phraseItems.add(new PhraseItem("পান করা"," yashrab", "يشرب", R.raw.drink));
		phraseItems.add(new PhraseItem("কাটা","yaqtae","يقطع", R.raw.bite));
		phraseItems.add(new PhraseItem("ঘুমাতে","yanam","ينام", R.raw.sleep));
		phraseItems.add(new PhraseItem("বসা","tajlus","تجلس", R.raw.sit));
		phraseItems.add(new PhraseItem("দিতে","yuetaa","يعطى", R.raw.give));
		phraseItems.add(new PhraseItem("গ্রহণ করা","yakhudh" ,"يأخذ" ,R.raw.take));
		phraseItems.add(new PhraseItem("দাহ করা","harq","حرق", R.raw.burn));
		phraseItems.add(new PhraseItem("পদব্রজে ভ্রমণ","sayr","سير" ,R.raw.walk));
		phraseItems.add(new PhraseItem("চালান","yarkud","يركض" ,R.raw.run));
		phraseItems.add(new PhraseItem("যাওয়া","adhhab","اذهب",R.raw.go));
		phraseItems.add(new PhraseItem("আসা","tati", "تأتي",R.raw.come));
		phraseItems.add(new PhraseItem("কথা বলা","tahduth","تحدث", R.raw.speak));
		phraseItems.add(new PhraseItem("শোনা","sumie","سمع", R.raw.hear));

		phraseItems.add(new PhraseItem("দেখ","shahid","شاهد", R.raw.look));

		phraseItems.add(new PhraseItem("করা","faeal","فعل", R.raw.todo));
		phraseItems.add(new PhraseItem("মনে","yufakir","يفكر",R.raw.think));
		phraseItems.add(new PhraseItem("প্রয়োজন","turid", "تريد", R.raw.want));
		phraseItems.add(new PhraseItem("জিজ্ঞাসা করা","yatlub","يطلب", R.raw.ask));
		phraseItems.add(new PhraseItem("লেখা","aktub","اكتب", R.raw.write));
		phraseItems.add(new PhraseItem("পড়া","aqra","اقرأ", R.raw.read));
		phraseItems.add(new PhraseItem("গান করা","yaghnaa","يغنى", R.raw.sing));
		phraseItems.add(new PhraseItem("হাস্যময়","aibtisama","ابتسامة", R.raw.smile));
		phraseItems.add(new PhraseItem("কান্না","yabki", "يبكي", R.raw.cry));
		phraseItems.add(new PhraseItem("নাচ","raqs","رقص", R.raw.dance       ));

		phraseItems.add(new PhraseItem("গোসল করা","hamam","حمام",R.raw.bath));
		phraseItems.add(new PhraseItem("সাতার কাটা","sibaha","سباحة", R.raw.swim));
		phraseItems.add(new PhraseItem("জানতে","aerf", "أعرف", R.raw.know));
		phraseItems.add(new PhraseItem("আবিষ্কার","tajid", "تجد",R.raw.find));
		phraseItems.add(new PhraseItem("পাওয়া","ahsil ealaa","احصل على",R.raw.get));
		phraseItems.add(new PhraseItem("বধ","'qutil","قتل ", R.raw.kill));
		phraseItems.add(new PhraseItem("মরা","mut","موت",R.raw.die));
		phraseItems.add(new PhraseItem("কেনা","yushtaraa","يشترى",R.raw.buy));
		phraseItems.add(new PhraseItem("বিক্রি করা","yabie","يبيع",R.raw.sell));






		// creating the color for the activity
		int color = Color.parseColor("#00008b");

		//adding the PhraseItems to the instance of the adapter with context and color of the tab
		VocabAdapter adapter = new VocabAdapter(this, phraseItems, color);

		//receiving the custom made list view from our xml layout to add our list items on it
		ListView listView = findViewById(R.id.Listview1);

		// adding the adapter(as an inflater) to the created list view
		listView.setAdapter(adapter);

		// Uses position directly as an index into phraseItems, since that list also backs the
		// adapter.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// Frees the previous clip and its focus first, so taps never overlap.
				releasePlayer();

				// the item that was clicked
				PhraseItem item = phraseItems.get(position);

				int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				// Plays only when focus is granted; otherwise mediaPlayer stays null and nothing
				// is heard.
				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					mediaPlayer = MediaPlayer.create(VerbsActivity.this, item.getAudioResourceId());
					mediaPlayer.start();
					mediaPlayer.setOnCompletionListener(completionListener);
				}

			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops and frees audio when the activity leaves the screen.
		releasePlayer();
	}
}
