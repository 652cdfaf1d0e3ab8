/*
 * Shows a scrollable list of vegetable and spice words, with an adaptive banner ad placed in a
 * container of the same layout. Each row pairs an image, a Bengali word, a romanised Arabic
 * spelling, the Arabic script and an audio clip. onCreate builds the ad, fills the list and wires
 * a click listener. A tap releases any earlier clip, asks for transient audio focus and, if it is
 * granted, plays that row's clip. The shared mediaPlayer field is null whenever nothing is
 * playing, and releasePlayer is the only place that frees it and gives focus back: on completion,
 * on permanent focus loss, before each new tap and in onStop.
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

public class VegetablesActivity extends Activity {
	/**
	 * Holds the clip now playing; releasePlayer sets it back to null, so a null test tells whether
	 * a clip is active.
	 */
	MediaPlayer mediaPlayer;

	private AudioManager audioManager;
	/**
	 * Reacts to other apps taking or returning audio focus; it is registered by the focus request
	 * in the click handler and dropped again in releasePlayer.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			// A short interruption pauses and rewinds, including one that would allow lowered
			// volume, so that on regaining focus the word plays again from its start instead of
			// mid-word.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
					|| focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				mediaPlayer.pause();
				mediaPlayer.seekTo(0);
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				mediaPlayer.start();
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				// Permanent loss frees the player and abandons focus, because playback is not
				// resumed in that case.
				releasePlayer();
			}
		}
	};
	/**
	 * Frees the player as soon as a clip ends, so it is not held between taps and focus goes back
	 * to other apps.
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

		// Converts physical pixels to dp: a 1080-pixel-wide screen at density 2.75 gives 392.7,
		// which the int cast truncates to 392.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

	}


	/**
	 * Builds an empty request, sizes the banner from the screen width and starts loading; adView
	 * must already be created, so onCreate calls this only after building it.
	 */
	private void loadAd() {
		AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
		AdSize adSize = computeAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Does nothing when no player exists, so onStop, onCompletion and each tap can all call it in
	 * any order. The player is released before the field is nulled, and focus is abandoned only
	 * when a player existed.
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

		// The banner is created in code and added inside the layout container whose id is adView,
		// so adContainer and adView are different objects despite that id.
		adView = new AdView(this);

		// Replace Ad Unit ID in strings.xml
		adView.setAdUnitId(getString(R.string.listviewbannerid));

		adContainer.addView(adView);

		loadAd();

		// Removes the banner from the layout when loading fails, so it takes no space, and shows
		// it again once an ad arrives.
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

		// Each item receives an image resource, the Bengali word, a romanised spelling, the Arabic
		// script and a raw audio resource. Insertion order is the display order, and the click
		// handler maps a row position straight to this index.
		phraseItems.add(new PhraseItem(R.drawable.vegetables, "শাকসবজি", "khadarawat","خضروات", R.raw.vegetables));
		phraseItems.add(new PhraseItem(R.drawable.tomatoe, "টমেটো", "tamatim" ,"طماطم", R.raw.tomato));
		phraseItems.add(new PhraseItem(R.drawable.tamarind, "তেঁতুল", "tamuru hindiun","تمر هندي",R.raw.tamarind));
		phraseItems.add(new PhraseItem(R.drawable.bitterguard, "করলা ", "alqire almra", "القرع المر",R.raw.bittergourd));
		phraseItems.add(new PhraseItem(R.drawable.bottleguard, "লাউ", "zujajat alqarae","زجاجة القرع",R.raw.bottlegourd));
		phraseItems.add(new PhraseItem(R.drawable.cabbage, "বাঁধাকপি ","alkarnab","الكرنب", R.raw.cabbage));
		phraseItems.add(new PhraseItem(R.drawable.cauliflower, "ফুলকপি","qarnabit" ,"قرنبيط",R.raw.cauliflower));
		phraseItems.add(new PhraseItem(R.drawable.carrot, "গাজর","juzra","جزرة", R.raw.carrot));
		phraseItems.add(new PhraseItem(R.drawable.chilli, "লঙ্কা","falifuli harin", "فلفل حار",R.raw.chilli));
		phraseItems.add(new PhraseItem(R.drawable.cucumber, "শসা","khiar","خيار", R.raw.cucumber));
		phraseItems.add(new PhraseItem(R.drawable.brinjal, "বেগুন", "albadhinjan","الباذنجان", R.raw.brinjal));
		phraseItems.add(new PhraseItem(R.drawable.ash_gourd1, "চাল কুমড়ো","alramad alqare","الرماد القرع", R.raw.ashgourd));
		phraseItems.add(new PhraseItem(R.drawable.beetroot, "বীট", "judhur alshamandar","جذور الشمندر", R.raw.beetroot));
		phraseItems.add(new PhraseItem(R.drawable.bellpepper, "কাপ্সিকুম", "alfalyfila","الفليفلة", R.raw.capsicum));
		phraseItems.add(new PhraseItem(R.drawable.coriander, "ধনিয়া", "kazbira","كزبرة", R.raw.coriander));
		phraseItems.add(new PhraseItem(R.drawable.corn, "ভূট্টা", "hubub dhara","حبوب ذرة",R.raw.corn));
		phraseItems.add(new PhraseItem(R.drawable.fenugreek_leaves, "কাসুরি মেথি","waraqat alhalba","ورقة الحلبة",R.raw.fenugreekleaf));
		phraseItems.add(new PhraseItem(R.drawable.garlic, "রসুন","thawm","ثوم", R.raw.garlic));
		phraseItems.add(new PhraseItem(R.drawable.green_chili, "কাঁচা মরিচ","alfilfil al'akhdar","الفلفل الأخضر",R.raw.greenchilli));
		phraseItems.add(new PhraseItem(R.drawable.okra, "ভেন্ডি", "bamiatan","بامية", R.raw.okra));
		phraseItems.add(new PhraseItem(R.drawable.mushroom, "মাশরুম", "fatar","فطر", R.raw.mushroom));
		phraseItems.add(new PhraseItem(R.drawable.onion, "পেঁয়াজ","bsl","بصل", R.raw.onions));
		phraseItems.add(new PhraseItem(R.drawable.peas, "মটরশুটি","bazila","بازيلاء", R.raw.peas));
		phraseItems.add(new PhraseItem(R.drawable.potato, "আলু", "albatatis","البطاطس", R.raw.potato));
		phraseItems.add(new PhraseItem(R.drawable.radish, "মূলা", "fajal","فجل", R.raw.radish));
		phraseItems.add(new PhraseItem(R.drawable.spinach, "পালং","sabanikh","سبانخ", R.raw.spinach));
		phraseItems.add(new PhraseItem(R.drawable.sweet_potato_1, "মিষ্টি আলু", "bitata hulwa","بطاطا حلوة",R.raw.sweetpotato));
		phraseItems.add(new PhraseItem(R.drawable.turmeric, "হলুদ", "alkarakum","الكركم", R.raw.turmeric));
		phraseItems.add(new PhraseItem(R.drawable.turnip, "ওলকপি","lafat naba'at","لفت نبات", R.raw.turnip));
		phraseItems.add(new PhraseItem(R.drawable.ginger, "আদা", "zanjibayl","زنجبيل", R.raw.ginger));
		phraseItems.add(new PhraseItem(R.drawable.blackpepper, "গোল মরিচ","falifuli 'aswad","فلفل اسود",R.raw.blackpepper));
		phraseItems.add(new PhraseItem(R.drawable.elaichi, "এলাচ", "huba alhal", "حب الهال",R.raw.cardamom));
		phraseItems.add(new PhraseItem(R.drawable.ridgeguard, "ঝিংগা","qarae raydij","قرع ريدج ",R.raw.ridgeguard));

		phraseItems.add(new PhraseItem(R.drawable.mint, "পুদিনা","naenae ","نعناع ",R.raw.mint));//mint




		phraseItems.add(new PhraseItem(R.drawable.clusterbeans,"ঝার শিম ","alfasulia aleunqudia","الفاصوليا العنقودية",R.raw.clusterbeans)); //clusterbeans


		phraseItems.add(new PhraseItem(R.drawable.curryleaves,"কারি পাতা","'awraq alkari","أوراق الكاري",R.raw.curryleaves));
		phraseItems.add(new PhraseItem(R.drawable.groundnut, "চীনাবাদাম ","fasataq","فستق ",R.raw.groundnut));


		phraseItems.add(new PhraseItem(R.drawable.lentils,"ডাল","eads","عدس",R.raw.lentils)); //Lentils
		phraseItems.add(new PhraseItem(R.drawable.cuminseeds,"জিরা","budhur alkumun","بذور الكمون",R.raw.cuminseeds)); //Cumin seeds




		// creating the color for the activity
		int color = Color.parseColor("#000066");

		//adding the PhraseItems to the instance of the adapter with context and color of the tab
		VocabAdapter adapter = new VocabAdapter(this, phraseItems, color);

		//receiving the custom made list view from our xml layout to add our list items on it
		ListView listView = findViewById(R.id.Listview1);

		// adding the adapter(as an inflater) to the created list view
		listView.setAdapter(adapter);

		// phraseItems is the same list handed to the adapter, so position indexes the tapped word
		// directly; it is final so this anonymous listener can read it.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// Stops and frees any clip still playing before starting another, so two taps
				// never overlap and the earlier focus is abandoned before a new request.
				releasePlayer();

				// the item that was clicked
				PhraseItem item = phraseItems.get(position);

				// Transient focus fits a single spoken word; if the request is refused, nothing
				// plays and mediaPlayer stays null.
				int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					mediaPlayer = MediaPlayer.create(VegetablesActivity.this, item.getAudioResourceId());
					mediaPlayer.start();
					// Once the clip finishes, the completion listener frees the player and focus
					// again.
					mediaPlayer.setOnCompletionListener(completionListener);
				}

			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases audio when the activity is no longer visible, so a clip does not keep playing
		// in the background.
		releasePlayer();
	}
}
