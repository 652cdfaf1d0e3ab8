/*
 * Shows a list of fruit vocabulary entries with a banner ad above or below it, and plays the
 * recorded clip of whichever entry is tapped. onCreate sizes and loads the banner, builds a fixed
 * list of PhraseItem objects, binds it through VocabAdapter and installs the click handler. The
 * single mediaPlayer field is shared by the click handler, the completion listener, the
 * audio-focus listener and onStop. Each teardown goes through releasePlayer, which also gives
 * audio focus back, so a new tap first stops any clip still playing.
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

public class FruitsActivity extends Activity {
	/**
	 * Holds the clip now playing, or null when none is; releasePlayer sets it back to null, so it
	 * can be called any number of times.
	 */
	MediaPlayer  mediaPlayer;
    private AudioManager audioManager;


    /**
     * Reacts to other apps taking or returning the audio focus that the click handler requests.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange)
        {
            switch (focusChange) {
                // Short losses, including ones that would allow ducking, pause and rewind the
                // clip, so it restarts from the beginning when focus comes back.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(0);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    mediaPlayer.start();
                    break;
                // A permanent loss frees the player and abandons focus rather than waiting for a
                // gain.
                case AudioManager.AUDIOFOCUS_LOSS:
                    releasePlayer();
                    break;
            }
        }
    };


	
  private FrameLayout adContainer;
 
  private AdView adView;

  /**
   * Converts the screen width from pixels to density-independent units, the width that the
   * adaptive banner size is computed from.
   */
  private AdSize getAdSize() {
      Display display = getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);

      float widthPixels = outMetrics.widthPixels;
      float density = outMetrics.density;

      // For example, 1080 pixels at density 2.75 gives 392.7, which the cast truncates to 392.
      int adWidth = (int) (widthPixels / density);

      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }
  /**
   * The size must be set on the view before loadAd, since the request is made for the view as
   * configured.
   */
  private void loadAd() {
      AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
      AdSize adSize = getAdSize();
      adView.setAdSize(adSize);
      adView.loadAd(adRequest);
  }

    /**
     * Frees the player as soon as a clip ends, so that decoder and audio focus are not held
     * between taps.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releasePlayer();
        }
    };
    /**
     * The null check makes this a no-op when nothing is playing, so focus is abandoned only after
     * a player was actually created.
     */
    private void releasePlayer()
    {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);

        // Banner ad container
        this.adContainer = this.findViewById(R.id.adView);

        // adView
        this.adView = new AdView(FruitsActivity.this);
        // The unit id comes from a string resource, and the view becomes visible only once it is
        // added to the layout's container.
        this.adView.setAdUnitId(getString(R.string.listviewbannerid));
        this.adContainer.addView(this.adView);

        // Load the banner ad
        this.loadAd();


        // Set an ad listener: show the banner once loaded, hide it on failure.
        adView.setAdListener(new AdEventListener() {
            // Shows the banner only after an ad has actually arrived.
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            // Collapses the banner with GONE, so the failed ad takes no layout space.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });


        // Needed before any tap, because the click handler and releasePlayer both use it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


		  // Declared final so the anonymous click listener can read it; list positions map one to
		  // one onto adapter rows.
		  final ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();

		  
		  // Each entry gets a drawable, three strings and a raw audio resource; the audio id is
		  // what a tap plays.
		  phrases.add(new PhraseItem(R.drawable.fruits,"ফল","thamar","ثمار",R.raw.friuts));
        phrases.add(new PhraseItem(R.drawable.apple,"আপেল","tafaha","تفاحة",R.raw.apple));
        phrases.add(new PhraseItem(R.drawable.banana,"কলা","muz","موز",R.raw.banana));
        phrases.add(new PhraseItem(R.drawable.blackberry,"কালোজাম ","blak biri","بلاك بيري ",R.raw.blackberry));
        phrases.add(new PhraseItem(R.drawable.watermelon,"তরমুজ","albatikh","البطيخ",R.raw.watermelon));
        phrases.add(new PhraseItem(R.drawable.coconut,"নারিকেল","jawzat alhind","جوزة الهند",R.raw.coconut));
        phrases.add(new PhraseItem(R.drawable.custardapple,"আতা","altafaha","التفاحة",R.raw.custardapple));
        phrases.add(new PhraseItem(R.drawable.dates,"\u0996\u09b0\u09cd\u099c\u09c1\u09b0","tawarikh","تواريخ",R.raw.dates));
        phrases.add(new PhraseItem(R.drawable.grapes,"আঙ্গুর","eanab","عنب",R.raw.grapes));                          
        phrases.add(new PhraseItem(R.drawable.guava,"\u09aa\u09c7\u09af\u09bc\u09be\u09b0\u09be","jawaafa","جوافة",R.raw.guava));
        phrases.add(new PhraseItem(R.drawable.lemon,"লেবু","limun","ليمون",R.raw.lemon));                        
        phrases.add(new PhraseItem(R.drawable.mango,"আম","manju","مانجو",R.raw.mango));
        phrases.add(new PhraseItem(R.drawable.oranges,"কমলা","alburtuqaliu","البرتقالي",R.raw.orange));                        
        phrases.add(new PhraseItem(R.drawable.papaya,"পেঁপে","biabaya","بابايا",R.raw.papaya));
        phrases.add(new PhraseItem(R.drawable.pomegranates,"ডালিম","raman","رمان",R.raw.pomegranate));
        phrases.add(new PhraseItem(R.drawable.raisins,"কিশমিশ","zabib","زبيب",R.raw.raisins));
        phrases.add(new PhraseItem(R.drawable.sapota,"সপেটা","sabuwtat malufa","سبوتة مألوفة",R.raw.sapota));
        phrases.add(new PhraseItem(R.drawable.fig,"ডুমুর","tayn","تين",R.raw.fig));
        phrases.add(new PhraseItem(R.drawable.pineapple,"আনারস","ananas","أناناس",R.raw.pineapple));
        phrases.add(new PhraseItem(R.drawable.gooseberry,"আমলকী","eunb althaelab","عنب الثعلب",R.raw.gooseberry));
        phrases.add(new PhraseItem(R.drawable.sugarcane,"আখ","qasab alsukar","قصب السكر",R.raw.sugarcane));
        phrases.add(new PhraseItem(R.drawable.jujube,"বরই","eunab","عناب",R.raw.jujube));
        phrases.add(new PhraseItem(R.drawable.apricot,"খুবানি","mushamash","مشمش",R.raw.apricot));
        phrases.add(new PhraseItem(R.drawable.jackfruit,"কাঁঠাল","alkakaya","الكاكايا",R.raw.jackfruit));
        phrases.add(new PhraseItem(R.drawable.pear,"নাশপাতি","kamuthraa","كمثرى",R.raw.pear));
        phrases.add(new PhraseItem(R.drawable.cherry,"চেরি","karz","كرز",R.raw.cherry));
        phrases.add(new PhraseItem(R.drawable.sweet_lemon,"মিষ্টি লেবু","halwaa, allayumun","حلوى، الليمون",R.raw.sweetlemon));            
                                
		   
		   
		   

		   
		   
		   // The adapter receives the list and a fixed dark green colour parsed from hex.
		   VocabAdapter adapter = new VocabAdapter(FruitsActivity.this, phrases, Color.parseColor("#003300"));


	     ListView listView = findViewById(R.id.Listview1);
	     listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Stops and frees any earlier clip first, so rapid taps never leave two players
                // running.
                releasePlayer();
                // Create the item variable:
                PhraseItem item = phrases.get(position);
                // Variable for the request audiofocus result:
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // Playback starts only when focus is granted; on refusal the tap does nothing and
                // mediaPlayer stays null.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mediaPlayer = MediaPlayer.create(FruitsActivity.this, item.getAudioResourceId());
                    mediaPlayer.start();

                    // Once this is set, the clip frees itself when it finishes.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }               }
        });

  
	}
	
	 /**
	  * Releasing here stops audio when the screen is left, and gives the player and audio focus
	  * back.
	  */
	 @Override
	 protected void onStop() {
	        super.onStop();

	        // When the activity is stopped, release the media player resources.
	        releasePlayer();
	    }
}
