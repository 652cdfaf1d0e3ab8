/*
 * Shows a list of Bangla phrases paired with Arabic transliteration and script, plays each
 * phrase's recorded clip when its row is tapped, and hosts a width-adaptive banner ad. The
 * mediaPlayer field is the shared playback state: it is non-null only while a clip is loaded. A
 * tap releases any earlier clip, requests transient audio focus and only then creates and starts a
 * player. Clip completion, permanent focus loss and onStop all go through releasePlayer, which
 * frees the player and hands audio focus back.
 */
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

public class SentencesActivity extends Activity{

    MediaPlayer mediaPlayer;

    private AudioManager audioManager;

    private FrameLayout adContainer;// it will hold the banner ad
    private AdView adView;// this variable will be used for banner ad...

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // On a short focus loss the clip is paused and rewound, so a later AUDIOFOCUS_GAIN
            // replays it from the beginning rather than from mid-phrase.
            if(focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }else if(focusChange==AudioManager.AUDIOFOCUS_GAIN){
                mediaPlayer.start();
            }else if(focusChange==AudioManager.AUDIOFOCUS_LOSS){
                // A permanent loss gives no later gain callback to resume on, so the player is
                // freed and focus abandoned instead of being held paused.
                releasePlayer();
            }
        }
    };

    //function for ad size
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The ad size is asked for in density-independent pixels. For example, 1080 px wide at
        // density 2.75 gives 392.7, and the int cast truncates that to 392.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the ad size for the screen width in dp
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //function for initialise the ad.
    private void loadAd() {
        // Create the ad request
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        // Set the ad size
        AdSize adSize = createAdSize();
        // The size is set on the view before the request is loaded into it.
        adView.setAdSize(adSize);
        // Load the ad request into the adView
        adView.loadAd(adRequest);
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releasePlayer();
        }
    };

    /**
     * The field is set to null after release, so the null check makes repeated calls harmless.
     * That matters when completion and then onStop both call this. Focus is abandoned only when a
     * player existed.
     */
    private void releasePlayer(){
        if(mediaPlayer!=null){
            mediaPlayer.release();

            mediaPlayer=null;

            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        // Listview banner ad implementation
        adContainer = findViewById(R.id.adView);

        // The ad view is built in code and added into the layout's container. Its unit id comes
        // from a string resource.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();

        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad is hidden so it takes no space in the layout.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // The audio manager must be set before any tap, because both the click listener and
        // releasePlayer use it.
        audioManager= (AudioManager) getSystemService(AUDIO_SERVICE);

        // The list is final so the anonymous click listener can read it. The adapter shows this
        // same list, so a clicked row's position indexes the matching PhraseItem. Each item's last
        // argument is the raw audio resource played for it.
        final ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();

        phrases.add(new PhraseItem("হাই / হ্যালো","marhabaan","مرحبا",R.raw.hi));
        phrases.add(new PhraseItem("বিদায়","wadaeaan ","وداعا",R.raw.goodbye));
        phrases.add(new PhraseItem("সুপ্রভাত","sabah alkhayr","صباح الخير",R.raw.goodmorning));
        phrases.add(new PhraseItem("শুভ সন্ধ্যা","masa' alkhayr","مساء الخير",R.raw.goodevening));
        phrases.add(new PhraseItem("শুভ রাত্রি","tusbih ealaa khayr","تصبح على خير",R.raw.goodnight));
        phrases.add(new PhraseItem("আপনি স্বাগত জানাই","'ahlaan bik ","أهلا بك",R.raw.welcome));
        phrases.add(new PhraseItem("আপনি কেমন আছেন ?","kayf halik ","كيف حالك",R.raw.howareyou));
        phrases.add(new PhraseItem("আমি ভালো আছি","'ana bikhayr","أنا بخير",R.raw.iamfine));
        phrases.add(new PhraseItem("ভাল","jayid","جيد",R.raw.good));
        phrases.add(new PhraseItem("ধন্যবাদ","shukraan","شكرا",R.raw.thankyou));
        phrases.add(new PhraseItem("কি হচ্ছে","ma aldhy yajri ?","ما الذي يجري",R.raw.whatisgoingon));
        phrases.add(new PhraseItem("আমি কি সাহায্য করতে পারি","hal yumkinuni almusaeada","هل يمكنني المساعدة",R.raw.canihelp));
        phrases.add(new PhraseItem("এক মিনিট","lahzat wahidat min fadlik","لحظة واحدة من فضلك",R.raw.onemomentplease));
        phrases.add(new PhraseItem("আমাকে যেতে দাও","daeni 'adhhab","دعني أذهب",R.raw.letmego));
        phrases.add(new PhraseItem("আমি বাজারে যেতে হবে","yjb 'an 'adhhab 'iilaa alsuwq","يجب أن أذهب إلى السوق",R.raw.ihavetogotothemarket));
        phrases.add(new PhraseItem("পরে এসো","taeal bed alwaqt alakhar","تعال بعض الوقت الآخر",R.raw.comesomeothertime));
        phrases.add(new PhraseItem("শীঘ্রই ফিরে এসো","eawad qaribanaan","عود قريبا",R.raw.comebacksoon));
        phrases.add(new PhraseItem("কিভাবে আমি এটি করতে পারব","kayf yumkinuni 'an 'afeal hdha","كيف يمكنني أن أفعل هذا",R.raw.howcanidothis));
        phrases.add(new PhraseItem("আপনার নাম কি","ma aismak","ما اسمك",R.raw.whatisyourname));
        phrases.add(new PhraseItem("আমার নাম রাজ","aismi raj","اسمي راج",R.raw.mynameisraj));
        phrases.add(new PhraseItem("তুমি কোথা থেকে আসছো","min ayi balad 'ant","من أي بلد أنت",R.raw.whereareyoufrom));
        phrases.add(new PhraseItem("আমি লন্ডন থেকে এসেছি","'ana min landan","أنا من لندن",R.raw.iamfromlondon));
        phrases.add(new PhraseItem("আপনি কি করেন","madha taemal","ماذا تعمل",R.raw.whatdoyoudo));
        phrases.add(new PhraseItem("আমি একজন শিক্ষক","'iinaa muealam","انا معلم",R.raw.iamateacher));
        phrases.add(new PhraseItem("আপনি কোথায় যাচ্ছেন","'iilaa 'ayn tadhhab","إلى أين تذهب",R.raw.whereareyougoing));
        phrases.add(new PhraseItem("আমি বাড়ি যাচ্ছি","'ana dhahib 'iilaa albayt","أنا ذاهب إلى البيت",R.raw.iamgoingtohome));
        phrases.add(new PhraseItem("রাজ আসছে","raj qadim","راج قادم",R.raw.rajiscoming));
        phrases.add(new PhraseItem("রাজ যাচ্ছে","raj hu aldhahab","راج هو الذهاب",R.raw.rajisgoing));
        phrases.add(new PhraseItem("যেখানে হোটেল","'ayn hu alfunduq","أين هو الفندق",R.raw.whereishotel));
        phrases.add(new PhraseItem("আমার পানি দরকার","'ahtaj 'iilaa alma'","أحتاج إلى الماء",R.raw.ineedwater));
        phrases.add(new PhraseItem("আমি ক্ষুধার্ত","'iinani jayie 'ana jawean","إنني جائع أنا جوعان",R.raw.iamhungry));
        phrases.add(new PhraseItem("আমি তৃষ্ণার্ত","'ana 'asheur bialeatsh","أنا أشعر بالعطش",R.raw.iamthirsty));
        phrases.add(new PhraseItem("মূল্য কি ","ma hu alsier","ما هو السعر",R.raw.whatisitsprice));
        phrases.add(new PhraseItem("আমি শৌচাগারে যেতে চাই","'ahtaj lildhahab 'iilaa almirhad","أحتاج للذهاب إلى المرحاض",R.raw.ineedtogototoilet));


        // "#333300" parses to an opaque colour int, because a six-digit form gets full alpha. It
        // is passed to the adapter along with the phrases.
        VocabAdapter adapter= new VocabAdapter(this,phrases,Color.parseColor("#333300"));
        ListView listView= findViewById(R.id.Listview1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Releasing first stops any clip still playing, so quick successive taps never
                // overlap two players. It also leaves mediaPlayer null if focus is then refused.
                releasePlayer();

                PhraseItem word = phrases.get(position);

                // The transient gain request pairs with the abandon call in releasePlayer, so
                // focus is held only while a clip plays.
                int result=audioManager.requestAudioFocus(audioFocusListener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // When focus is not granted, nothing is created and the tap plays no sound.
                if(result==AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    mediaPlayer = MediaPlayer.create(SentencesActivity.this,word.getAudioResourceId());
                    mediaPlayer.start();

                    // Once the clip ends, the completion listener releases the player and focus.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here stops playback and returns focus once the screen is no longer visible.
        releasePlayer();
    }
}
