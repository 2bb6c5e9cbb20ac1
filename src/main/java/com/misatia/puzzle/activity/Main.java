/*
 * Runs the puzzle game's main menu screen. It builds the layout, reads the sound, music,
 * background and launch-counter settings from the "puzzlesharedpreferences" store, and wires four
 * menu buttons plus a top bar with star, heart, sound and music controls. Picking a menu entry
 * stores the choice, plays a click and starts slide-out animations; when the animation that
 * carries this activity's listener ends, the chosen screen is launched. The slide-in animation
 * runs on create and again on every resume, and it re-enables the buttons when it ends. In the
 * free build, ads are loaded and the back key may show an ad before the app closes.
 */
package com.misatia.puzzle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.misatia.ac.market.Market;
import com.misatia.ac.util.AdvertisementUtils;
import com.misatia.ac.util.ApplicationUtils;
import com.misatia.ac.util.WidgetUtils;
import com.misatia.ac.view.CustomInflater;
import com.misatia.ac.widgets.AdDialog;
import com.misatia.puzzle.R;
import com.misatia.puzzle.fragments.FacebookDialogFragment;
import com.misatia.puzzle.fragments.FacebookDialogFragment.OnFacebookFragmentDialogListener;
import com.misatia.puzzle.fragments.FacebookFragment;
import com.misatia.puzzle.model.Sound;
import com.misatia.puzzle.service.ResourceService;
import com.misatia.puzzle.util.Music;
import com.google.analytics.tracking.android.EasyTracker;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

/**
 * Acts as its own listener for three things: changes to the preference store, the menu animations,
 * and the Facebook login dialog callbacks.
 */
public class Main extends FragmentActivity implements
		OnSharedPreferenceChangeListener, AnimationListener,OnFacebookFragmentDialogListener {

	private static final String TAG = Main.class.getSimpleName();
	
	/**
	 * Values for animationType, which tell onAnimationEnd whether the slide-in or the slide-out
	 * phase finished, since this one listener serves both.
	 */
	private static final int MAIN_IN_ANIMATION = 0;
	private static final int MAIN_OUT_ANIMATION = 1;

	/**
	 * Option codes stored in optionSelected by executeOptionSelected and read in onAnimationEnd to
	 * pick the next screen; the initial 0 matches no case, so nothing is launched.
	 */
	private static final int NEW_GAME_SELECTED = 1;
	private static final int GAME_OPTIONS_SELECTED = 2;
	private static final int VIEW_RANKING_SELECTED = 3;
	private static final int MORE_GAMES_SELECTED = 4;

	/**
	 * Preference key of the launch counter that decides when the Facebook dialog appears.
	 */
	final String FB_DIALOG_FREQUENCY="fb_dialog_frequency";
	
	private View containerMain;
	private View newGameButton;
	private View optionsButton;
	private View staticsButton;
	private View moreAppsButton;

	// Animations
	private Animation slideLeftInAnimation;
	private Animation slideRightInAnimation;
	private Animation topToBottomAnimation;
	private Animation bottomToTopAnimation;

	// Animations
	private Animation slideLeftOutAnimation;
	private Animation slideRightOutAnimation;

	/**
	 * Set by addInAnimation and addOutAnimation; read in onAnimationEnd.
	 */
	private int animationType;
	private int optionSelected = 0;
	/**
	 * Launch counter loaded from FB_DIALOG_FREQUENCY; initFacebookFragment compares it to the
	 * threshold resource.
	 */
	private int fbdialogVisualized;

	// Sounds
	private Music music;
	private Sound buttonSoundEffect;
	/**
	 * Copies of the stored settings, refreshed by onSharedPreferenceChanged; soundEnabled gates
	 * playButtonSoundEffect.
	 */
	private boolean soundEnabled;
	private boolean musicEnabled;

	// *******************************************
	// Top Buttons

	private ImageButton starButton;
	private ImageButton heartButton;
	private CheckBox soundButton;
	private CheckBox musicButton;

	private View optionsButtonBar;

	
	private FacebookFragment facebookFragment;

	/**
	 * Stays null in the paid build or when the interstitial content string is empty;
	 * showInterstitial checks for that.
	 */
	private MMInterstitial interstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Zero enter and exit transitions, so the window animation does not overlap the custom
		// slide-in that init starts.
		overridePendingTransition(0, 0);
		setContentView(R.layout.main_doblebanner);

		CustomInflater.inflateInBody(this, R.layout.main);
		WidgetUtils.applyFonts(findViewById(R.id.main_buttons), "kids.ttf");
		// Must run after the layout is inflated, because init looks up every view with
		// findViewById.
		init(savedInstanceState);

		this.newGameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Main.this.executeOptionSelected(NEW_GAME_SELECTED);
			}
		});

		this.optionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Main.this.executeOptionSelected(GAME_OPTIONS_SELECTED);
			}
		});

		this.staticsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Main.this.executeOptionSelected(VIEW_RANKING_SELECTED);
				// The event values 3 and 4 sent here match the option codes.
				EasyTracker.getTracker().sendEvent("options", "ranking",
						"click", 3L);
			}
		});

		final Activity main = this;
		// Unlike the other three buttons, this one opens the store page at once, with no
		// out-animation.
		this.moreAppsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent("options", "moreApps",
						"click", 4L);
				Market.goToMoreApps(main);
			}
		});

		Intent intent = getIntent();
		Uri uri = intent.getData();
		EasyTracker.getInstance().setContext(this);
		// The utm_source parameter wins over referrer. For example, "?utm_source=x" sets the
		// campaign to the URI path, and "?referrer=abc" alone sets the referrer to "abc"; a URI
		// with neither changes nothing.
		if (uri != null) {
			if (uri.getQueryParameter("utm_source") != null) {
				EasyTracker.getTracker().setCampaign(uri.getPath());
			} else if (uri.getQueryParameter("referrer") != null) {
				EasyTracker.getTracker().setReferrer(
						uri.getQueryParameter("referrer"));
			}
		}
		if (ApplicationUtils.getBoolean(this, R.bool.isFreeVersion)) {
			initAds();
		}
		// Lets the hardware volume keys control the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	private void initAds() {
		AdvertisementUtils.tapfortapInitialize(this);
		MMSDK.initialize(this);
		AdvertisementUtils.createAdMobBanner(this,(FrameLayout)findViewById(R.id.bottomBanner));
		String interstitialAdContentUrl = this.getString(R.string.banner_interstitial_ad);
		// The interstitial is created only when banner_interstitial_ad is non-empty, while its
		// placement id comes from the separate banner_interstitial_id string.
		if(interstitialAdContentUrl!=null && !interstitialAdContentUrl.equals("")){

			interstitialAd = new MMInterstitial(this);
			MMRequest interstitialAdRequest = new MMRequest();
			interstitialAd.setMMRequest(interstitialAdRequest);
			interstitialAd.setApid(this.getString(R.string.banner_interstitial_id));
			interstitialAd.fetch();
			// All callbacks are empty; showInterstitial polls isAdAvailable instead of reacting to
			// load events.
			interstitialAd.setListener(new RequestListener() {
			
				@Override
				public void requestFailed(MMAd ad, MMException exception) { }
				
				@Override
				public void requestCompleted(MMAd ad) {

				}
				
				@Override
				public void onSingleTap(MMAd ad) { }
				
				@Override
				public void MMAdRequestIsCaching(MMAd ad) {

				}
				
				@Override
				public void MMAdOverlayLaunched(MMAd ad) { }
				
				@Override
				public void MMAdOverlayClosed(MMAd ad) { }
			});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getInstance().setContext(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * Only records the choice and starts the exit animations; the screen is launched later in
	 * onAnimationEnd, once slideRightOutAnimation finishes.
	 */
	private void executeOptionSelected(int option) {
		this.optionSelected = option;
		playButtonSoundEffect();
		addOutAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first start this restarts the animation init already began. On return from a launched
		// screen, it makes the buttons hidden by hideButtons visible again and re-enables them
		// when it ends.
		addInAnimation();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in initPreferences, so the preference store no longer calls
		// back into a destroyed activity.
		getSharedPreferences("puzzlesharedpreferences", MODE_PRIVATE)
				.unregisterOnSharedPreferenceChangeListener(this);
		// The sound pool lives as long as the screen, whichever way it ends.
		if (music != null) {
			music.closeSoundPool();
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}

	@Override
	public void onBackPressed() {
		// The paid build always closes normally; the free build lets showInterstitial decide
		// whether to close.
		if (ApplicationUtils.getBoolean(this, R.bool.isFreeVersion)) {
			showInterstitial();
		}else{
			super.onBackPressed();
		}
	}

	private void showInterstitial() {
		// A loaded interstitial is displayed and the activity is then closed. Otherwise the
		// AdDialog path closes the activity unless the dialog reports it was shown.
		if (interstitialAd != null && interstitialAd.isAdAvailable()) {
			interstitialAd.display();
			super.onBackPressed();
		}else{
			try{
				// showAdsRate is parsed as an int; a non-numeric value throws, and the catch below
				// then closes the activity.
				AdDialog ad = AdDialog.getInstance(this, Integer.parseInt(this.getString(R.string.showAdsRate))).setupFromStrings();
				if(!ad.showMe())super.onBackPressed();						
			}catch (Exception e) {
				Log.e(TAG, e.toString());
				super.onBackPressed();	
			}
		}
	}

	/**
	 * Order matters: views first, because commits made later fire onSharedPreferenceChanged, which
	 * touches soundButton; preferences before the button bar, which reads soundEnabled; and before
	 * the Facebook setup, which reads fbdialogVisualized.
	 */
	private void init(Bundle savedInstanceState) {
		initMainMenu();
		initPreferences();
		initOptionsButtonBar();
		initMusic();
		this.addInAnimation();
		initFacebookFragment(savedInstanceState);
	}
	
	
	
	private void initFacebookFragment(Bundle savedInstanceState) {
		// With a threshold N of 3: the key is missing, so the counter is 3 and the dialog shows,
		// then 1 is stored. Later launches store 2 and then 3, and the fourth launch shows it
		// again, so the dialog appears on launches 1, 4, 7 and so on.
		if(this.fbdialogVisualized==this.getResources().getInteger(R.integer.facebook_dialog_times_visualized)){
			this.showFacebookDialog();
			this.changeIntOption(this.FB_DIALOG_FREQUENCY, 1);
		}else{
			this.changeIntOption(this.FB_DIALOG_FREQUENCY, ++this.fbdialogVisualized);
		}
		// After recreation the fragment manager restores the fragment, so it is looked up rather
		// than added a second time.
		if (savedInstanceState == null) {
			// Add the Facebook fragment.
			facebookFragment = new FacebookFragment();
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, facebookFragment).commit();
		} else {
			// Obtain a reference to the existing fragment.
			facebookFragment = (FacebookFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
		}
		// The application context, not this activity, is handed to the fragment.
		facebookFragment.setContext(this.getApplicationContext());
	}
	
	
	private void showFacebookDialog() {
		if (hasInternetConection()) {
			FacebookDialogFragment newFragment = FacebookDialogFragment
					.newInstance();
			// The dialog appears only when a network is up and the fragment reports no open
			// session.
			if (newFragment.isSessionClosed())
				newFragment.show(getSupportFragmentManager(), "dialog");
		}
	}

	private boolean hasInternetConection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection still being set up also counts as available.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private void initMainMenu() {
		this.containerMain = findViewById(R.id.container_main);
		this.newGameButton = findViewById(R.id.newGameButton);
		this.optionsButton = findViewById(R.id.optionsButton);
		this.staticsButton = findViewById(R.id.staticsButton);
		this.moreAppsButton = findViewById(R.id.moreAppsButton);
		this.optionsButtonBar = findViewById(R.id.main_options_button_bar);
		this.starButton = (ImageButton) findViewById(R.id.main_options_button_bar_star_button);
		this.heartButton = (ImageButton) findViewById(R.id.main_options_button_bar_heart_button);
		this.soundButton = (CheckBox) findViewById(R.id.main_options_button_bar_sound_button);
		this.musicButton = (CheckBox) findViewById(R.id.main_options_button_bar_music_button);
	}

	private void initPreferences() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"puzzlesharedpreferences", MODE_PRIVATE);
		// Commits from changeBooleanOption and changeIntOption reach onSharedPreferenceChanged
		// through this registration.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
		this.soundEnabled = sharedPreferences
				.getBoolean(
						getString(R.string.game_options_sound_enabled), getResources().getBoolean(R.bool.sound_default));
		this.musicEnabled = sharedPreferences
				.getBoolean(
						getString(R.string.game_options_music_enabled), getResources().getBoolean(R.bool.music_default));
		
		// The default equals the threshold, so a first launch with no stored counter shows the
		// dialog.
		this.fbdialogVisualized = sharedPreferences
				.getInt(
						FB_DIALOG_FREQUENCY, getResources().getInteger(R.integer.facebook_dialog_times_visualized));
		
		this.setBackGround(sharedPreferences);
	}

	private void setBackGround(SharedPreferences sharedPreferences){
		try {
			// Uses the stored background id, or else the default image looked up by name; any
			// failure is logged and the current background is kept.
			final int backGroundResourceId = sharedPreferences
					.getInt(getString(R.string.game_options_background_resource_id),
							ResourceService
									.loadImageByName(this,
											getString(R.string.background_default)));
			((RelativeLayout) findViewById(R.id.main_layout))
					.setBackgroundResource(backGroundResourceId);
		} catch (Exception e) {
			Log.e(TAG, "No se pudo setear el background por ["+e.toString()+"]");
		}
	}
	
	private void initOptionsButtonBar() {
		// The checkboxes start from the loaded settings.
		this.soundButton.setChecked(this.soundEnabled);
		this.musicButton.setChecked(this.musicEnabled);

		this.starButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playButtonSoundEffect();
				Market.goToApplication(view.getContext());
			}
		});

		// Returning true consumes the long press, so the click action does not also run.
		this.starButton.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				Toast.makeText(view.getContext(),
						getString(R.string.main_tooltip_more_apps),
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});

		this.soundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The click plays before the setting is written. Unchecking sound therefore still
				// clicks, because soundEnabled is true at that moment, while checking it plays
				// nothing.
				playButtonSoundEffect();
				changeSoundOption(Main.this.soundButton.isChecked());
			}
		});

		this.soundButton.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				Toast.makeText(view.getContext(),
						getString(R.string.main_tooltip_sound_on_off),
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});

		this.musicButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playButtonSoundEffect();
				changeMusicOption(Main.this.musicButton.isChecked());
			}
		});

		this.musicButton.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				Toast.makeText(view.getContext(),
						getString(R.string.main_tooltip_music_on_off),
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});

		this.heartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playButtonSoundEffect();
				// Same network test as hasInternetConection.
				ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isConnectedOrConnecting()) {
					// facebookFragment is assigned in initFacebookFragment; if it is null, the
					// like is only logged.
					if (Main.this.facebookFragment != null) {
						Main.this.facebookFragment.handleLike();
					} else {
						Log.e(TAG, "No se pudo realizar el Like.");

					}
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.facebook_error_network_connexion_fail),
							Toast.LENGTH_LONG).show();
				}

			}
		});

		this.heartButton.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				Toast.makeText(view.getContext(),
						getString(R.string.main_tooltip_like),
						Toast.LENGTH_SHORT).show();
				return true;

			}
		});
	}

	private void changeSoundOption(boolean value) {
		changeBooleanOption(
				getString(R.string.game_options_sound_enabled), value);
	}

	private void changeMusicOption(boolean value) {
		changeBooleanOption(
				getString(R.string.game_options_music_enabled), value);
	}

	private void changeBooleanOption(String id, boolean value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"puzzlesharedpreferences", MODE_PRIVATE);
		if (sharedPreferences != null) {
			Editor editor = sharedPreferences.edit();
			editor.putBoolean(id, value);
			try {
				// commit writes synchronously, and the registered listener then refreshes
				// soundEnabled or musicEnabled; a failure is only logged.
				editor.commit();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
	}
	
	private void changeIntOption(String id, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"puzzlesharedpreferences", MODE_PRIVATE);
		if (sharedPreferences != null) {
			Editor editor = sharedPreferences.edit();
			editor.putInt(id, value);
			try {
				// The counter write from initFacebookFragment also fires the listener, which
				// re-reads fbdialogVisualized.
				editor.commit();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
	}

	private void initMusic() {
		// The null check keeps a single sound pool for each instance; onDestroy closes it.
		if (this.music == null) {
			this.music = new Music();
			this.buttonSoundEffect = new Sound(
					ResourceService.loadRawByName(this,
							getString(R.string.menu_sound_default)), false);
			music.openSoundPool();
			music.addSoundToSoundPool(getApplicationContext(),
					this.buttonSoundEffect);
		}
	}

	private void playButtonSoundEffect() {
		// Silent before initMusic has run or when sound is off.
		if (this.music != null && this.soundEnabled) {
			this.music.playSound(getApplicationContext(),
					this.buttonSoundEffect);
		}
	}

	/**
	 * Carga las animaciones de entrada y las ejecuta.
	 */
	private void addInAnimation() {
		// Called first because hideButtons left the buttons invisible after the previous exit
		// animation.
		showButtons();
		this.topToBottomAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_top_to_bottom_in);

		this.slideLeftInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_in);
		this.slideRightInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);

		this.bottomToTopAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_up);

		this.containerMain.startAnimation(this.topToBottomAnimation);

		// One slideLeftInAnimation instance drives two buttons, and one slideRightInAnimation
		// instance drives the other two.
		this.newGameButton.startAnimation(this.slideLeftInAnimation);
		this.optionsButton.startAnimation(this.slideRightInAnimation);
		this.staticsButton.startAnimation(this.slideLeftInAnimation);
		this.moreAppsButton.startAnimation(this.slideRightInAnimation);

		this.optionsButtonBar = findViewById(R.id.main_options_button_bar);
		this.optionsButtonBar.startAnimation(this.bottomToTopAnimation);

		this.starButton.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake_1));
		this.heartButton.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake_2));

		this.animationType = MAIN_IN_ANIMATION;

		// Only slideLeftInAnimation reports to this listener: its start disables the buttons and,
		// with animationType set to MAIN_IN_ANIMATION, its end enables them. Fresh instances are
		// loaded on each call.
		this.slideLeftInAnimation.setAnimationListener(this);
	}

	/**
	 * Carga las animaciones de salida y las ejecuta.
	 */
	private void addOutAnimation() {
		this.slideLeftOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		this.slideRightOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		Animation mainOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.slide_top_to_bottom_out);

		// Set before any exit animation starts, so onAnimationEnd takes the launch branch.
		this.animationType = MAIN_OUT_ANIMATION;

		// slideRightOutAnimation is the one whose end launches the chosen screen; the left-out
		// animation has no listener.
		this.slideRightOutAnimation.setAnimationListener(this);

		this.newGameButton.startAnimation(this.slideLeftOutAnimation);
		this.optionsButton.startAnimation(this.slideRightOutAnimation);
		this.staticsButton.startAnimation(this.slideLeftOutAnimation);
		this.moreAppsButton.startAnimation(this.slideRightOutAnimation);

		View bottomBar = findViewById(R.id.main_options_button_bar);
		// The bottom bar leaves with the top-to-bottom animation; containerMain gets no exit
		// animation.
		bottomBar.startAnimation(mainOutAnimation);
	}

	/**
	 * showButtons reverses this at the next addInAnimation.
	 */
	private void hideButtons() {
		this.newGameButton.setVisibility(View.INVISIBLE);
		this.optionsButton.setVisibility(View.INVISIBLE);
		this.staticsButton.setVisibility(View.INVISIBLE);
		this.moreAppsButton.setVisibility(View.INVISIBLE);
		this.optionsButtonBar.setVisibility(View.INVISIBLE);
	}

	private void showButtons() {
		this.newGameButton.setVisibility(View.VISIBLE);
		this.optionsButton.setVisibility(View.VISIBLE);
		this.staticsButton.setVisibility(View.VISIBLE);
		this.moreAppsButton.setVisibility(View.VISIBLE);
		this.optionsButtonBar.setVisibility(View.VISIBLE);
	}

	private void enableButtons() {
		this.newGameButton.setEnabled(true);
		this.optionsButton.setEnabled(true);
		this.staticsButton.setEnabled(true);
		this.moreAppsButton.setEnabled(true);

		this.starButton.setEnabled(true);
		this.soundButton.setEnabled(true);
		this.musicButton.setEnabled(true);
		this.heartButton.setEnabled(true);
	}

	/**
	 * Keeps a second tap from overwriting optionSelected or restarting animations mid-transition;
	 * only the end of a slide-in calls enableButtons.
	 */
	private void disableButtons() {
		this.newGameButton.setEnabled(false);
		this.optionsButton.setEnabled(false);
		this.staticsButton.setEnabled(false);
		this.moreAppsButton.setEnabled(false);

		this.starButton.setEnabled(false);
		this.soundButton.setEnabled(false);
		this.musicButton.setEnabled(false);
		this.heartButton.setEnabled(false);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPrefs,
			String key) {
		// The key is ignored: every tracked value, including the background, is re-read on any
		// change, and any failure is logged with the background message.
		try {
			this.setBackGround(sharedPrefs);
			this.soundEnabled = sharedPrefs.getBoolean(
					getString(R.string.game_options_sound_enabled), getResources().getBoolean(R.bool.sound_default));
			this.musicEnabled = sharedPrefs.getBoolean(
					getString(R.string.game_options_music_enabled), getResources().getBoolean(R.bool.music_default));
			this.fbdialogVisualized = sharedPrefs.getInt(
					FB_DIALOG_FREQUENCY, getResources().getInteger(R.integer.facebook_dialog_times_visualized));

			this.soundButton.setChecked(this.soundEnabled);
			this.musicButton.setChecked(this.musicEnabled);
		} catch (Exception e) {
			Log.e(TAG, "No se pudo setear el background por ["+e.toString()+"]");
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		switch (this.animationType) {
		case MAIN_IN_ANIMATION:
			this.enableButtons();
			break;
		// The buttons are hidden before the next screen starts. With an unmatched optionSelected,
		// nothing starts and the buttons stay hidden and disabled until the next onResume.
		case MAIN_OUT_ANIMATION:
			this.hideButtons();
			Intent i;
			switch (this.optionSelected) {
			case Main.NEW_GAME_SELECTED:
				i = new Intent(
						getApplicationContext(),
						LevelSelection.class);
				startActivity(i);
				break;
			case Main.GAME_OPTIONS_SELECTED:
				i = new Intent(
						getApplicationContext(), Options.class);
				startActivity(i);
				break;
			case Main.VIEW_RANKING_SELECTED:
				i = new Intent(getApplicationContext(), Ranking.class);
				startActivity(i);
				break;
			// Code 4 only shows a short toast and launches nothing.
			case Main.MORE_GAMES_SELECTED:
				Toast.makeText(getApplicationContext(),
						"opcion no implementada", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Fires at the start of whichever animation carries the listener, that is slideLeftIn or
		// slideRightOut.
		this.disableButtons();

	}
	@Override
	public void onSessionOpened() {
		// Confirms a login made from the dialog this screen shows.
		String message = getString(R.string.facebook_popup_fragment_dialog_loggin_ok_from_main);
		Toast.makeText(
				getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
		
	}

	@Override
	public void onButtonCancelPressed() {
	}
	
	@Override
	public void onSessionClosed() {
	}
	
	

}
