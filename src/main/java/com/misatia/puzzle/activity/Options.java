/*
 * Runs the options screen: it loads stored sound, music and grid flags and a background index from
 * shared preferences into check boxes and a preview image, and writes them back when the user
 * leaves through back or the OK button. Prev/next buttons step a shared index through the loaded
 * background ids, updating both the preview and the screen background. A click sound plays on taps
 * when sound was enabled at open time. Facebook session events and lifecycle calls pass through a
 * UiLifecycleHelper. onCreate's order matters: the background ids must load before preferences
 * index them, and views must be found before the animation and visibility calls use them.
 */
package com.misatia.puzzle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.misatia.ac.util.WidgetUtils;
import com.misatia.puzzle.R;
import com.misatia.puzzle.model.Sound;
import com.misatia.puzzle.service.ResourceService;
import com.misatia.puzzle.util.Music;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Arrays;

public class Options extends FragmentActivity implements AnimationListener {
	
	/**
	 * Log tag for the background and save failures below.
	 */
	private static final String TAG = Options.class.getSimpleName();	
	/**
	 * Public, so the same preferences file name can be used outside this activity.
	 */
	public static final String SHARED_PREFERENCES_NAME = "puzzlesharedpreferences";

	private SharedPreferences preferences;
	private UiLifecycleHelper uiHelper;
	private LoginButton authButton;
	
	private View containerOptions;
	private View optionsBackGroundLayout;
	private View optionsSoundLayout;
	private View optionsMusicLayout;
	private View optionsGridLayout;
	
	private View optionBackGroundLabel;
	private View optionSoundLabel;
	private View optionMusicLabel;
	private View optionGridLabel;
	
	private Button aceptarButton;
			
	/**
	 * Drawable ids from R.array.backgrounds; backGroundIdSelected always indexes into this array,
	 * both for the preview and for what gets saved.
	 */
	private Integer []backGroundIds;
	
	private CheckBox gridOption;
	private CheckBox soundOption;
	private CheckBox musicOption;
	
	private Sound	 buttonSoundEffect;
	private Music 	 music;
	
	/**
	 * Set in onAnimationStart and cleared in onAnimationEnd; while true, onBackPressed skips
	 * saving.
	 */
	private boolean  animationPlaying;
	private boolean  soundEnabled;
	
	/**
	 * Tells onAnimationEnd which animation just finished: the in case re-enables the rows, the out
	 * case hides them and leaves the screen.
	 */
	private int  animationType;
	/**
	 * Current position in backGroundIds; starts from the stored value, moved by the prev/next
	 * buttons, and saved as-is.
	 */
	private int	 backGroundIdSelected;
	
	private static final int OPTIONS_IN_ANIMATION =  0;	
	private static final int OPTIONS_OUT_ANIMATION = 1;
	
	/**
	 * Every session state change from the Facebook SDK is routed into onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing 0, 0 turns off the system's default window transition, so only this screen's own
		// slide animation shows.
		overridePendingTransition(0, 0);
		setContentView(R.layout.options);
		
		// The custom font is applied only to the OK button.
		WidgetUtils.applyFonts(findViewById(R.id.optionsOK), "kids.ttf");
		
		initResources();
		initPreferences();
		initButtons();
		addInAnimation();
		initMusic();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initHelp();
		
		initFacebookFragment(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	/**
	 * Must run before initPreferences, which indexes the array this fills.
	 */
	private void initResources() {		
		backGroundIds = ResourceService.loadImages(this, R.array.backgrounds);
	}
	
	private void initPreferences() {
		
		preferences = getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		
		// soundEnabled is read only here, so click sounds follow the stored value rather than the
		// check box until the screen is opened again.
		soundEnabled = preferences.getBoolean(getString(R.string.game_options_sound_enabled), getResources().getBoolean(R.bool.sound_default));
		boolean music = preferences.getBoolean(getString(R.string.game_options_music_enabled), getResources().getBoolean(R.bool.music_default));
		boolean grid = preferences.getBoolean(getString(R.string.game_options_grid_enabled), getResources().getBoolean(R.bool.grid_default));
		// The stored index must be below backGroundIds.length, or the preview lookup below throws;
		// with nothing stored it starts at 0.
		backGroundIdSelected = preferences.getInt(getString(R.string.game_options_background_selected), 0);
		
		containerOptions = findViewById(R.id.container_options);
		soundOption = (CheckBox) findViewById(R.id.options_sound);
		
		if (soundOption != null) {
			soundOption.setChecked(soundEnabled);
			// Each check box gets its own listener; a click only plays the sound, and the checked
			// state is read again from the views at save time.
			soundOption.setOnClickListener(playSoundListener());
		}
		
		musicOption  = (CheckBox) findViewById(R.id.options_music);
		if (musicOption != null) {
			musicOption.setChecked(music);
			musicOption.setOnClickListener(playSoundListener());			
		}
		
		gridOption  = (CheckBox) findViewById(R.id.options_grid);
		if (gridOption != null) {
			gridOption.setChecked(grid);
			gridOption.setOnClickListener(playSoundListener());			
		}
		
		ImageView backGround = (ImageView) findViewById(R.id.options_background);
		
		if (backGround != null) {
			backGround.setImageResource(backGroundIds[backGroundIdSelected]);
		}
		
		try {			
			// The screen background uses a separately stored resource id, defaulting to the
			// drawable named by R.string.background_default. Any failure is only logged, so the
			// layout keeps the background from its XML.
			int backGroundResourceId = preferences.getInt(getString(R.string.game_options_background_resource_id),  ResourceService.loadImageByName(this, getString(R.string.background_default)));
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.options_layout);
			rl.setBackgroundResource(backGroundResourceId);
		} catch (Exception e) {			
			Log.e(TAG, "No se pudo cambiar el background por [" + e.toString()+"]");
		}
	}
	
	/**
	 * Builds a fresh listener on each call; all three check boxes share the same behavior.
	 */
	private OnClickListener playSoundListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playButtonSoundEffect();
			}
		};
	}
	
	private void initButtons() {
		
		initChangeBackgroundButtons();
		
		optionsBackGroundLayout = findViewById(R.id.options_background_layout);
		optionsSoundLayout 		= findViewById(R.id.options_sound_layout);
		optionsMusicLayout 		= findViewById(R.id.options_music_layout);
		optionsGridLayout 		= findViewById(R.id.options_grid_layout);
		
		authButton = (LoginButton) findViewById(R.id.options_fb_auth_button);
		// Asks for the user_likes and user_status read permissions when the user logs in through
		// this button.
		authButton.setReadPermissions(Arrays.asList("user_likes", "user_status"));
			
		aceptarButton = (Button) findViewById(R.id.optionsOK);
		if (aceptarButton != null) {
			aceptarButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// OK goes through the same path as the back key, so preferences are saved
					// either way.
					onBackPressed();
				}
			});
		}
		
		// Needs the four row layouts found just above, or showButtons would dereference null.
		showButtons();
	}
			
	private void initChangeBackgroundButtons() {
		ImageButton prev = (ImageButton) findViewById(R.id.options_background_prev);
		if (prev != null) {
			prev.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playButtonSoundEffect();
					ImageView imgSwitcher = (ImageView) findViewById(R.id.options_background);
					// getPrevBackgroundId moves backGroundIdSelected before this lookup, so the
					// preview and the layout background on the next lines both show the new index.
					imgSwitcher.setImageResource(backGroundIds[getPrevBackgroundId()]);
					
					try {						
						RelativeLayout rl = (RelativeLayout) findViewById(R.id.options_layout);
						// Any failure while setting the layout background is only logged; the
						// preview has already changed.
						rl.setBackgroundResource(backGroundIds[backGroundIdSelected]);
						
					} catch (Exception e) {
						Log.e(TAG, "No se pudo cambiar el background por [" + e.toString()+"]");
					}
				}
			});
		}
		
		ImageButton next = (ImageButton) findViewById(R.id.options_background_next);
		if (next != null) {
			next.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playButtonSoundEffect();
					ImageView imgSwitcher = (ImageView) findViewById(R.id.options_background);
					// Same as the prev button, stepping forward through the list.
					imgSwitcher.setImageResource(backGroundIds[getNextBackgroundId()]);
					
					try {						
						RelativeLayout rl = (RelativeLayout) findViewById(R.id.options_layout);
						rl.setBackgroundResource(backGroundIds[backGroundIdSelected]);
						
					} catch (Exception e) {
						Log.e(TAG, "No se pudo cambiar el background por [" + e.toString()+"]");
					}
				}
			});
		}
	}
	
	private void initHelp() {
		 optionBackGroundLabel = findViewById(R.id.options_background_label);
		 optionSoundLabel = findViewById(R.id.options_sound_label);
		 optionMusicLabel = findViewById(R.id.options_music_label);
		 optionGridLabel =  findViewById(R.id.options_grid_label);
		 
		 if (optionBackGroundLabel != null) {
			 optionBackGroundLabel.setOnLongClickListener(new OnLongClickListener() {				
				@Override
				public boolean onLongClick(View v) {
					Toast.makeText(v.getContext(), getString(R.string.options_background_label_tooltip), Toast.LENGTH_LONG).show();
					// Returning false leaves the long press unhandled, so the toast is the only
					// effect.
					return false;
				}
			});
		 }
		 
		 if (optionSoundLabel != null) {
			 optionSoundLabel.setOnLongClickListener(new OnLongClickListener() {				
				@Override
				public boolean onLongClick(View v) {
					Toast.makeText(v.getContext(), getString(R.string.options_sound_label_tooltip), Toast.LENGTH_LONG).show();
					return false;
				}
			});
		 }
		 
		 if (optionMusicLabel != null) {
			 optionMusicLabel.setOnLongClickListener(new OnLongClickListener() {				
				@Override
				public boolean onLongClick(View v) {
					// The music and grid hints use the short toast duration, while the background
					// and sound hints use the long one.
					Toast.makeText(v.getContext(), getString(R.string.options_music_label_tooltip), Toast.LENGTH_SHORT).show();
					return false;
				}
			});
		 }
		 
		 if (optionGridLabel != null) {
			 optionGridLabel.setOnLongClickListener(new OnLongClickListener() {				
				@Override
				public boolean onLongClick(View v) {
					Toast.makeText(v.getContext(), getString(R.string.options_grid_label_tooltip), Toast.LENGTH_SHORT).show();
					return false;
				}
			});
		 }
		 
	}
	
	private void initFacebookFragment(Bundle savedInstanceState) {
		// Must run in onCreate, since onResume, onPause, onDestroy and the other lifecycle methods
		// all call uiHelper.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);		
	}
	
	/**
	 * Steps forward and wraps: with 5 backgrounds, index 4 becomes 5, which is reset to 0.
	 */
	private int getNextBackgroundId() {		
		backGroundIdSelected++;
		
		if (backGroundIdSelected >= backGroundIds.length) {
			backGroundIdSelected = 0;
		}
		
		return  backGroundIdSelected;
	}
	
	/**
	 * Steps back and wraps: with 5 backgrounds, index 0 becomes -1, which is reset to 4.
	 */
	private int getPrevBackgroundId() {		
		backGroundIdSelected--;
		
		if (backGroundIdSelected < 0) {
			backGroundIdSelected = backGroundIds.length - 1;
		}
		
		return backGroundIdSelected;
	}
	
	private void addInAnimation() {				
		
		Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_to_bottom_in);

		// containerOptions is set in initPreferences, so this must run after it.
		containerOptions.startAnimation(inAnimation);

		animationType = OPTIONS_IN_ANIMATION;
	}
	
	private void addOutAnimation(){
				
		// The loaded animation gets this activity as its listener; animationType is set first so
		// onAnimationEnd takes the out branch.
		Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		animationType = OPTIONS_OUT_ANIMATION;
		outAnimation.setAnimationListener(this);
	}
	
	@Override
	public void onBackPressed() {
		
		playButtonSoundEffect();
		
		// Saving is skipped while an animation is running. The screen is still left at the end
		// either way; onDestroy closes the sound pool.
		if (!animationPlaying) {
			addOutAnimation();
			try {
				// A failure only logs and shows a toast; leaving the screen goes ahead anyway.
				savePrefereces();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Toast.makeText(this, getString(R.string.error_message_fail_saving_preferences), Toast.LENGTH_SHORT).show();
			}
		}
		
		super.onBackPressed();
		
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	 
	    // For scenarios where the main activity is launched and user
	    // session is not null, the session state change notification
	    // may not be triggered. Trigger it if it's open/closed.
	    Session session = Session.getActiveSession();
	    if (session != null &&
	           (session.isOpened() || session.isClosed()) ) {
	        onSessionStateChange(session, session.getState(), null);
	    }
	 
	    // Forwarded after the manual check above, so the helper handles its own resume steps as
	    // well.
	    uiHelper.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Lets the helper finish a Facebook login that returns its result to this activity.
	    uiHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
		
		String message = "";
		// Only a message longer than one character is shown, so with the branches as they are,
		// state changes display nothing.
		if (state.isOpened()) {
		} else if (state.isClosed()) {
		}
		
		if (message.length() > 1) {
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    uiHelper.onPause();
	}
	 
	@Override
	protected void onDestroy() {
	    if (music != null) {
	        music.closeSoundPool();
	    }
	    super.onDestroy();
	    // The helper is destroyed after the activity's own teardown.
	    uiHelper.onDestroy();
	}
	 
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Lets the helper keep its session data across activity recreation.
	    uiHelper.onSaveInstanceState(outState);
	}
	
	private void savePrefereces() throws Exception {
		if (preferences != null) {
			// Check boxes are looked up again here rather than taken from the fields, and any that
			// are missing are not written.
			Editor editor = preferences.edit();
			
			CheckBox sound = (CheckBox) findViewById(R.id.options_sound);
			if (sound != null) {				
				editor.putBoolean(getString(R.string.game_options_sound_enabled), sound.isChecked());
			}
			
			CheckBox music = (CheckBox) findViewById(R.id.options_music);
			if (music != null) {				
				editor.putBoolean(getString(R.string.game_options_music_enabled), music.isChecked());
			}
			
			CheckBox grid = (CheckBox) findViewById(R.id.options_grid);
			if (grid != null) {				
				editor.putBoolean(getString(R.string.game_options_grid_enabled), grid.isChecked());
			}
			
			editor.putInt(getString(R.string.game_options_background_selected), backGroundIdSelected);
			// Stores both the index and the drawable id it maps to, so initPreferences can set the
			// layout background straight from the id.
			editor.putInt(getString(R.string.game_options_background_resource_id), backGroundIds[backGroundIdSelected]);
			
			// commit writes synchronously and returns false on failure; that only shows a toast,
			// and nothing is retried.
			if (!editor.commit()) {
				Toast.makeText(getApplicationContext(), getString(R.string.error_message_fail_saving_preferences), Toast.LENGTH_SHORT).show();
			}					
		}
	}
	
	private void initMusic() {
		// Guards against building a second sound pool if this is called again while one exists.
		if (music == null) {
			music = new Music();
			
			// The click sound is a raw resource looked up by the name in
			// R.string.menu_sound_default.
			int buttonMusicId = ResourceService.loadRawByName(this, getString(R.string.menu_sound_default));
			
			buttonSoundEffect = new Sound(buttonMusicId, false);
			music.openSoundPool();	
			music.addSoundToSoundPool(getApplicationContext(), buttonSoundEffect);
		}
	}
	
	private void playButtonSoundEffect() {
		
		// No sound plays before initMusic runs or when sound was off at open time.
		if (music != null && soundEnabled) {
			music.playSound(getApplicationContext(), buttonSoundEffect);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only calls super; no layout is rebuilt here.
		super.onConfigurationChanged(newConfig);
	}
	
	private void hideButtons() {
		// INVISIBLE hides the rows but keeps their space, so the layout does not shift during the
		// exit.
		optionsBackGroundLayout.setVisibility(View.INVISIBLE);
		optionsSoundLayout.setVisibility(View.INVISIBLE);
		optionsMusicLayout.setVisibility(View.INVISIBLE);
		optionsGridLayout.setVisibility(View.INVISIBLE);
		
	}
	
	private void showButtons() {
		optionsBackGroundLayout.setVisibility(View.VISIBLE);
		optionsSoundLayout.setVisibility(View.VISIBLE);
		optionsMusicLayout.setVisibility(View.VISIBLE);
		optionsGridLayout.setVisibility(View.VISIBLE);
	}
	
	private void enableButtons() {
		// Enabling the row layouts does not change the enabled state of their child views.
		optionsBackGroundLayout.setEnabled(true);
		optionsSoundLayout.setEnabled(true);
		optionsMusicLayout.setEnabled(true);
		optionsGridLayout.setEnabled(true);
		
	}
	
	private void disableButtons() {
		optionsBackGroundLayout.setEnabled(false);
		optionsSoundLayout.setEnabled(false);
		optionsMusicLayout.setEnabled(false);
		optionsGridLayout.setEnabled(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		animationPlaying = true;
		// Rows are disabled for as long as the animation runs and are re-enabled only when the in
		// animation ends.
		disableButtons();
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		animationPlaying = false;
		
		switch (animationType) {
			case OPTIONS_IN_ANIMATION:
										enableButtons();
										break;

			case OPTIONS_OUT_ANIMATION:
										hideButtons();
										// Calls the superclass directly, so this activity's
										// onBackPressed, with its click sound and save, does not
										// run a second time.
										super.onBackPressed();
										// Turns off the system close transition, as onCreate does
										// for the opening one.
										overridePendingTransition(0, 0);
										break;
		}
	}
}
