/*
 * Screen where the player picks a puzzle image from a gallery before starting a game. onCreate
 * builds the layout and runs init, which loads three image resource arrays, wires the play button,
 * reads the sound and background preferences and the difficulty passed in the launching intent,
 * fills the gallery adapter with the solved puzzles from the database, starts the slide-in
 * animation and opens the sound pool. The activity is the listener for its own animations.
 * onAnimationStart sets animationPlaying and disables the views. onAnimationEnd reads the shared
 * animationType field to decide whether to re-enable the views, open Slider with the chosen image
 * and difficulty, or return to LevelSelection.
 */
package com.misatia.puzzle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.misatia.ac.util.AdvertisementUtils;
import com.misatia.ac.util.ApplicationUtils;
import com.misatia.ac.util.WidgetUtils;
import com.misatia.ac.view.CustomInflater;
import com.misatia.puzzle.R;
import com.misatia.puzzle.adapter.CustomImageAdapter;
import com.misatia.puzzle.model.SolvedPuzzle;
import com.misatia.puzzle.model.Sound;
import com.misatia.puzzle.service.DatabaseHelper;
import com.misatia.puzzle.service.ResourceService;
import com.misatia.puzzle.util.Music;
import com.google.analytics.tracking.android.EasyTracker;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PuzzleSelection extends OrmLiteBaseActivity<DatabaseHelper> implements OnSharedPreferenceChangeListener, AnimationListener {

	private static final String TAG = PuzzleSelection.class.getSimpleName();
	
	/**
	 * getDificultLevel maps these values to labels, and the value held in dificultLevelSelected is
	 * forwarded unchanged to Slider.
	 */
	public static final int DIFICULT_LEVEL_EASY = 3;
	public static final int DIFICULT_LEVEL_MEDIUM = 4;
	public static final int DIFICULT_LEVEL_HARD = 5;
	
	/**
	 * One of these codes is stored in animationType so that onAnimationEnd knows which transition
	 * has just finished.
	 */
	private static final int PUZZLE_SELECTION_IN_ANIMATION = 0; 
	private static final int PUZZLE_SELECTION_OUT_ANIMATION = 1; 
	private static final int PUZZLE_SELECTION_BACK_ANIMATION = 2; 
	
	/**
	 * Written by addInAnimation and addOutAnimation and read in onAnimationEnd, so the code set
	 * last decides what happens when a listened animation ends.
	 */
	private int animationType;

	private int dificultLevelSelected;

	/**
	 * Gallery position used directly as an index into imagesIds when the game starts, and it
	 * starts at 0 to match gallery.setSelection(0).
	 */
	private int puzzleImageSelected;
	private CustomImageAdapter imageAdapter;
	private Integer[] tmIds;
	private Integer[] imagesIds;
	private Integer[] tmBWIds;
	private View galleryLayout;

//Preferences
	private boolean soundEnabled;
	
//Animation
	private boolean animationPlaying;
	
//Sound
	private Music music;
	private View playButton;
	private Sound disabledButtonSoundEffect;
	private Sound buttonSoundEffect;
	private List<SolvedPuzzle> solvedPuzzles;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Suppresses the window transition, so the slide animations started in addInAnimation are
	    // the only motion the user sees.
	    overridePendingTransition(0, 0); //no animation by default
		setContentView(R.layout.main_doblebanner);
		
	    // Inflates the selection content into the body of the double-banner layout; applyFonts and
	    // init look up views inside it, so it must come first.
	    CustomInflater.inflateInBody(this, R.layout.puzzle_selection);
	    
		WidgetUtils.applyFonts(findViewById(R.id.puzzle_selection_layout) , "kids.ttf");
		
		init();

		// The banner is created only when the resource flag marks a free build.
		if(ApplicationUtils.getBoolean(this, R.bool.isFreeVersion)){
			AdvertisementUtils.createAdMobBanner(this, (FrameLayout)findViewById(R.id.bottomBanner));
		}
	
		// While this screen is shown, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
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
	
	@Override
	protected void onResume() {
		super.onResume();
		// Replays the slide-in each time the activity comes back to the foreground, which also
		// resets animationType to the in code.
		addInAnimation();
	}
	
	@Override
	protected void onDestroy() {
		// Uses the same preferences file that initPreferences registered with, so the listener
		// registration is undone here.
		SharedPreferences settings = getSharedPreferences("puzzlesharedpreferences", Context.MODE_PRIVATE);
		settings.unregisterOnSharedPreferenceChangeListener(this);
		if (music != null) {
			music.closeSoundPool();
		}
		super.onDestroy();
	}
	
	/**
	 * The click sound plays even while an animation runs, but the exit is ignored until it ends.
	 * The sound pool is closed in onDestroy, whichever way the screen is left.
	 */
	@Override
	public void onBackPressed() {
		playButtonSoundEffect();
		if(!animationPlaying){
			addOutAnimation(PUZZLE_SELECTION_BACK_ANIMATION);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * Order matters: initMenu must set playButton before addInAnimation animates it, and
	 * initSolvedPuzzles hands the adapter the arrays that initResources loaded.
	 */
	private void init(){
		initResources();
		initMenu();
		initPreferences();
		initSolvedPuzzles();
		addInAnimation();
		initMusic();
	}

	private void initResources() {
		imagesIds = ResourceService.loadImages(this, R.array.images);
		tmIds = ResourceService.loadImages(this, R.array.thumbs);
		tmBWIds = ResourceService.loadImages(this, R.array.thumbsBW);
	}
	
	/**
	 * If loading throws, the error is only logged, solvedPuzzles stays an empty list, the gallery
	 * gets no adapter or listener, and puzzleImageSelected keeps its value of 0.
	 */
	private void initSolvedPuzzles(){
		solvedPuzzles = new ArrayList<SolvedPuzzle>();
		try {
			solvedPuzzles = getHelper().loadSolvedPuzzles();
			Gallery gallery = (Gallery) findViewById(R.id.level_selection_gallery);
			imageAdapter = new CustomImageAdapter(this);
			imageAdapter.setmImageThumbsIds(tmIds);
			imageAdapter.setmImageThumbsBWIds(tmBWIds);
			imageAdapter.setmImageIds(imagesIds);
			imageAdapter.setSolvedPuzzles(solvedPuzzles);
			imageAdapter.setActivity(this);
			gallery.setAdapter(imageAdapter);
			gallery.setSelection(0);
			
			gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Stores the position for onAnimationEnd and tells the adapter which item to
					// mark as selected.
					puzzleImageSelected = position;
					imageAdapter.setSelectItem(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

	private void initMenu(){
		playButton = findViewById(R.id.puzzle_selection_play_button);
		playButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks are ignored while any animation runs, and unlike the back key, no click
				// sound is played here.
				if(!animationPlaying){
					addOutAnimation(PUZZLE_SELECTION_OUT_ANIMATION);
				}
			}
		});
	}
	
	private void initPreferences() {
		SharedPreferences settings = getSharedPreferences("puzzlesharedpreferences", Context.MODE_PRIVATE);
		settings.registerOnSharedPreferenceChangeListener(this);
        // Falls back to the boolean resource default when the key has never been saved.
        soundEnabled = settings.getBoolean(getString(R.string.game_options_sound_enabled), getResources().getBoolean(R.bool.sound_default));		
        
		Bundle extras = getIntent().getExtras();
		// Expects the launching intent to carry extras; when the difficulty key is absent, the
		// integer resource default is used.
		dificultLevelSelected = extras.getInt(getString(R.string.game_options_dificulty) , getResources().getInteger(R.integer.dificulty_default));
        
		setBackGround(settings);
	}
	
	private void setBackGround(SharedPreferences settings) {
		try {
			// Java evaluates the default argument first, so the default background is looked up by
			// name on every call even when a saved id exists; on failure the layout keeps its
			// current background.
			int backGroundResourceId = settings.getInt(getString(R.string.game_options_background_resource_id), ResourceService.loadImageByName(this, getString(R.string.background_default)));
	        ((RelativeLayout)findViewById(R.id.puzzle_selection_layout)).setBackgroundResource(backGroundResourceId);
		} catch (Exception e) {
			Log.e(TAG, "No se pudo setear el background por [" + e.toString() + "]");
		}
	}
	
	/**
	 * Only the gallery animation has this activity as its listener, so the views are re-enabled
	 * when the gallery slide ends, whatever the button animation is doing.
	 */
	private void addInAnimation(){
		Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		Animation playButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		inAnimation.setStartOffset(0);
		animationType = PUZZLE_SELECTION_IN_ANIMATION;
		inAnimation.setAnimationListener(this);
		galleryLayout = findViewById(R.id.puzzle_selection_gallery_layout);
		if(galleryLayout!=null){
			galleryLayout.startAnimation(inAnimation);
		}
		playButton.startAnimation(playButtonInAnimation);
	}
	
	/**
	 * The parameter shadows the field, so the explicit this assignment is what lets onAnimationEnd
	 * choose between the play path and the back path.
	 */
	private void addOutAnimation(int animationType){
		Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		Animation playButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		this.animationType = animationType;
		outAnimation.setAnimationListener(this);
		galleryLayout.startAnimation(outAnimation);
		playButton.startAnimation(playButtonOutAnimation);
	}

	private void initMusic() {
		// The null check keeps the sound pool from being opened and loaded more than once; both
		// effects are resolved by their raw resource names.
		if(music==null){
			music = new Music();
			int menuSoundResourceId = ResourceService.loadRawByName(this, getString(R.string.menu_sound_default));
			buttonSoundEffect = new Sound(menuSoundResourceId, false);
			
			int blockedMenuSoundResourceId = ResourceService.loadRawByName(this, getString(R.string.menu_sound_blocked));
			disabledButtonSoundEffect = new Sound(blockedMenuSoundResourceId, false);
			
			music.openSoundPool();
			music.addSoundToSoundPool(getApplicationContext(), buttonSoundEffect);
			music.addSoundToSoundPool(getApplicationContext(), disabledButtonSoundEffect);
		}
	}
	
	private void playButtonSoundEffect(){
		if(music!=null && soundEnabled){
			music.playSound(getApplicationContext(), buttonSoundEffect);
		}
	}
	
	private void playDisabledButtonSoundEffect(){
		// Plays the blocked-button effect under the same conditions as the normal click sound.
		if(music!=null && soundEnabled){
			music.playSound(getApplicationContext(), disabledButtonSoundEffect);
		}
	}
	
	/**
	 * Any value outside 3 to 5 keeps the initial label, so for example 7 returns "easy".
	 */
	public static String getDificultLevel(int dificultyLevel){
		String dificultLevel = "easy";
		switch(dificultyLevel){
			case DIFICULT_LEVEL_EASY : 
				dificultLevel = "easy";
				break;
			case DIFICULT_LEVEL_MEDIUM : 
				dificultLevel = "medium";
				break;
			case DIFICULT_LEVEL_HARD : 
				dificultLevel = "hard";
				break;
		}
		return dificultLevel;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences settings, String key) {
		// A change to any key reapplies the background, including keys unrelated to it.
		setBackGround(settings);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	private void hideButtons(){
		playButton.setVisibility(View.INVISIBLE);
		// The container and the button both stay invisible until the next activity takes over.
		galleryLayout.setVisibility(View.INVISIBLE);
	}
	
	private void showButtons(){
		playButton.setVisibility(View.VISIBLE);
		galleryLayout.setVisibility(View.VISIBLE);
	}
	
	private void enableButtons(){
		playButton.setEnabled(true);
		galleryLayout.setEnabled(true);
	}
	
	private void disableButtons(){
		playButton.setEnabled(false);
		galleryLayout.setEnabled(false);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Example: a play click sets animationType to 1, so when the gallery slide ends the views
		// are hidden, Slider receives the difficulty and imagesIds[puzzleImageSelected], this
		// activity finishes, and the exit transition is suppressed.
		animationPlaying = false;
		switch (animationType) {
		case PUZZLE_SELECTION_IN_ANIMATION:
			enableButtons();
			break;
		case PUZZLE_SELECTION_OUT_ANIMATION:
			hideButtons();
			Intent sliderIntent = new Intent(getApplicationContext(), Slider.class);
			sliderIntent.putExtra(getString(R.string.game_options_dificulty) , dificultLevelSelected);
			sliderIntent.putExtra(getString(R.string.game_options_board_background_resource_id) , imagesIds[puzzleImageSelected]);
			startActivity(sliderIntent);
			finish();
			overridePendingTransition(0, 0);
			break;
		case PUZZLE_SELECTION_BACK_ANIMATION:
			hideButtons();
			Intent levelSelectionIntent = new Intent(getApplicationContext(), LevelSelection.class);
			startActivity(levelSelectionIntent);
			finish();
			overridePendingTransition(0, 0);
			break;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Disabling both views means taps that arrive during a slide do nothing.
		animationPlaying = true;
		disableButtons();
	}

}
