/*
 * Runs one sliding-puzzle game. It reads sound, music, grid and background settings from a private
 * preferences file, and difficulty and puzzle image from the launching intent, then hands them to
 * GameBoardView together with a StatisticalManager that holds the timer, move counter, ranking
 * level and database helper. Button handlers toggle music and sound, show the whole image while
 * held, reset the board or pause. Pause and exit share one ConfirmationDialogFragment callback
 * pair, with dialogFragmentDisplayed telling them apart. The winning dialog's choice, kept in
 * winningDialogOptionSelected, decides whether the activity closes once the score is published or
 * the login dialog is cancelled.
 */
package com.misatia.puzzle.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misatia.ac.util.AdvertisementUtils;
import com.misatia.ac.util.ApplicationUtils;
import com.misatia.ac.util.MediaUtils;
import com.misatia.ac.view.CustomInflater;
import com.misatia.puzzle.R;
import com.misatia.puzzle.application.PApplication;
import com.misatia.puzzle.fragments.ConfirmationDialogFragment;
import com.misatia.puzzle.fragments.FacebookDialogFragment;
import com.misatia.puzzle.fragments.FacebookFragment;
import com.misatia.puzzle.fragments.WinningDialogFragment;
import com.misatia.puzzle.model.Sound;
import com.misatia.puzzle.service.DatabaseHelper;
import com.misatia.puzzle.service.ResourceService;
import com.misatia.puzzle.service.StatisticalManager;
import com.misatia.puzzle.util.Music;
import com.misatia.puzzle.view.GameBoardView;
import com.google.analytics.tracking.android.EasyTracker;

public class Slider extends FragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener, WinningDialogFragment.OnFragmentDialogButtonClickedListener, 
				FacebookDialogFragment.OnFacebookFragmentDialogListener, ConfirmationDialogFragment.OnConfirmationDialogFragmentListener {
	private static final String TAG = Slider.class.getSimpleName();
	/**
	 * Values stored in dialogFragmentDisplayed so the shared confirmation callbacks know whether
	 * the exit or the pause dialog answered.
	 */
	private static final int SLIDER_POP_UP_DISPLAYED_EXIT = 0;
	private static final int SLIDER_POP_UP_DISPLAYED_PAUSE = 1;
	
	private GameBoardView gameBoard;
	private ImageView gameBoardImage;
	/**
	 * Scaled copy of the puzzle image, built on the first press of the show-image button and
	 * reused on later presses.
	 */
	private Bitmap gameBoardBackGroundImageCropped;
	private TextView moves;
	private Chronometer chronometer;
	private CheckBox musicButton;
	private CheckBox soundButton;
	private ImageButton showImageButton;
	private ImageButton resetBoardButton;
	private ImageButton pauseButton;
	private int backgroundResourceId;
	private int gameBoardSize;
	private int gameBoardBackgroundId;
	private boolean gameBoardGridEnabled;
	private boolean musicEnabled;
	private boolean soundEnabled;
	private Music music;
	private Sound backGroundMusic;
	private Sound buttonSoundEffect;
	private FacebookFragment facebookFragment;
	/**
	 * Set by the winning dialog callbacks: 1 is menu, 2 is restart and 3 is wallpaper. Only 1 and
	 * 3 make the login callbacks close the activity.
	 */
	private int winningDialogOptionSelected;
	private int dialogFragmentDisplayed;
	/**
	 * Together with isBackPressed, this stops onPause from opening a second pause dialog while a
	 * confirmation dialog is already up.
	 */
	private boolean isPaused;
	private boolean isBackPressed;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	    	
    	overridePendingTransition(0, 0);
    	
    	setContentView(R.layout.main_doblebanner);
    	    	
    	// The slider layout must be inflated before the steps below, because setBackGround and
    	// every findViewById call look up views from it.
    	CustomInflater.inflateInBody(this, R.layout.slider);
        
        // Must run before initButtonBar and the difficulty switch, because it fills musicEnabled,
        // soundEnabled, gameBoardSize and the board image id that they read.
        initPreferences();
        
        // Creates the Music object that the button handlers and startBackGroundMusic use, so it
        // has to come before them.
        initMusic();
                
        initButtonBar();
        
        StatisticalManager statisticalManager = new StatisticalManager();
        
        chronometer = (Chronometer) findViewById(R.id.slider_chronometer);
    	if(chronometer != null){ statisticalManager.setChronometer(chronometer); }
    	
    	moves= (TextView) findViewById(R.id.slider_move_count);
    	if(moves != null){ statisticalManager.setMoves(moves); }
    	    	
    	// Turns the board size from the intent into the ranking level name. A size matching none
    	// of the three levels leaves the ranking level unset.
    	switch (gameBoardSize) {
			case LevelSelection.DIFICULT_LEVEL_EASY:{
				statisticalManager.setRankingLevel("easy");
				break;
			}
			case LevelSelection.DIFICULT_LEVEL_MEDIUM:{
				statisticalManager.setRankingLevel("medium");
				break;
			}
			case LevelSelection.DIFICULT_LEVEL_HARD:{
				statisticalManager.setRankingLevel("hard");
				break;
			}
			default: break;
		}
    	
    	// May pass null, since getHelper returns null when the application object is not a
    	// PApplication.
    	statisticalManager.setDataBaseHelper(getHelper());
	    	        
    	gameBoard = (GameBoardView) findViewById(R.id.slider_gameboard);
    	if(gameBoard != null)
    	{
    		gameBoard.setBoardSize(gameBoardSize);
            gameBoard.setBoardBackgroundResourceId(gameBoardBackgroundId);
            gameBoard.setGridEnabled(gameBoardGridEnabled);
            gameBoard.setStatisticalManager(statisticalManager);
            // Background music starts only when the board view exists, and only if music is
            // enabled.
            startBackGroundMusic();
            
            gameBoardImage = (ImageView) findViewById(R.id.slider_gameboard_image);
            if(gameBoardImage != null)
            {
            	// Drops any earlier crop so the first press of the show-image button rebuilds it
            	// for the current board.
            	gameBoardBackGroundImageCropped = null;
            	gameBoardImage.setVisibility(View.INVISIBLE);
            }
            
            // Gives the board a reference back to this activity and sets up the board's own sounds
            // before it learns the sound setting.
            gameBoard.setSlider(this);
            gameBoard.initMusic();
            gameBoard.setSoundEnabled(soundEnabled);
    	}
    	
    	// The ad banner is created only when the isFreeVersion resource is true.
    	if(ApplicationUtils.getBoolean(this, R.bool.isFreeVersion))
        {
        	AdvertisementUtils.createAdMobBanner(this, (FrameLayout)findViewById(R.id.bottomBanner));
        }
    	
    	// Makes the hardware volume keys adjust the music stream while this screen is shown.
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
    	initFacebookFragment(savedInstanceState);
    	
    	isPaused = false;
    	isBackPressed = false;
    }
    
    private void initFacebookFragment(Bundle savedInstanceState)
    {
    	// On a fresh start the fragment is created and added under the content root. After
    	// recreation the fragment manager has restored it, so it is looked up by the same id
    	// instead of being added twice.
    	if (savedInstanceState == null) { 
    		// Add the fragment on initial activity setup
    		facebookFragment = new FacebookFragment();
    	    getSupportFragmentManager().beginTransaction().add(android.R.id.content, facebookFragment).commit();
	    } else { 
	        // Or set the fragment from restored state info
	    	facebookFragment  = (FacebookFragment)getSupportFragmentManager().findFragmentById(android.R.id.content);
	    }
    	// Runs on both paths, so a restored fragment also gets the application context.
    	facebookFragment.setContext(getApplicationContext());
    }
    
    public DatabaseHelper getHelper() {
	    if(PApplication.class.isInstance(getApplication())){
	    	return ((PApplication)getApplication()).getHelper();
	    }
	    else{
	    return null;
	    }
	  }
    
	public void onStart() {
		super.onStart();
		
		try{
			
		EasyTracker.getInstance().activityStart(this);
			// Reports the chosen puzzle by its resource entry name. Any failure here, such as a
			// bad resource id, is only logged so the game still starts.
			EasyTracker.getTracker().sendEvent("game", "puzzleSelected", getResources().getResourceEntryName(gameBoardBackgroundId), 1L);
		}catch (Exception e){
			Log.e(TAG , e.toString());
		}
		
	}

	public void onStop() {
		super.onStop();
		
		EasyTracker.getInstance().activityStop(this);
	}
    
    private void initPreferences()
    {
    	// The same file name is used by savePreferences and onDestroy, so all three work on one
    	// preference store.
    	SharedPreferences preferences = this.getSharedPreferences("puzzlesharedpreferences",
				MODE_PRIVATE);
    	// Any later change to this file reloads the background through onSharedPreferenceChanged.
    	// onDestroy unregisters this listener.
    	preferences.registerOnSharedPreferenceChangeListener(this);
    		
		soundEnabled = preferences.getBoolean(getString(R.string.game_options_sound_enabled), getResources().getBoolean(R.bool.sound_default));
    	musicEnabled = preferences.getBoolean(getString(R.string.game_options_music_enabled), getResources().getBoolean(R.bool.music_default));
    	gameBoardGridEnabled = preferences.getBoolean(getString(R.string.game_options_grid_enabled), getResources().getBoolean(R.bool.grid_default));
    	setBackGround(preferences);
    	
    	Bundle extras= getIntent().getExtras(); 
    	// Both values fall back to resource defaults when the intent has no entry for their key.
    	gameBoardSize = extras.getInt(getString(R.string.game_options_dificulty), getResources().getInteger(R.integer.dificulty_default));
    	gameBoardBackgroundId = extras.getInt(getString(R.string.game_options_board_background_resource_id), ResourceService.loadImageByName(this, getString(R.string.puzzle_default)));
    }
    
    private void setBackGround(SharedPreferences preferences)
    {
    	// The background comes from preferences, or else from the default image looked up by name.
    	// If applying it throws, the error is logged and the layout keeps its current background.
    	backgroundResourceId = preferences.getInt(getString(R.string.game_options_background_resource_id), ResourceService.loadImageByName(this, getString(R.string.background_default)));
    	
    	try{
			((RelativeLayout) findViewById(R.id.slider_layout)).setBackgroundResource(backgroundResourceId);
    	}catch(Exception e){ 
    		Log.e(TAG, "No se pudo setear el background por [" + e.toString() + "]");
    	}
    }
    
    private void initButtonBar()
    {
    	musicButton = (CheckBox) findViewById(R.id.slider_music_button);
    	if(musicButton != null)
    	{
    		musicButton.setChecked(musicEnabled);
    		musicButton.setOnClickListener(new View.OnClickListener() {
	    	    public void onClick(View v) {
	    	    	// The click flips playback based on whether music is playing, not on the
	    	    	// checkbox state. musicEnabled then gates the later start and stop calls in
	    	    	// pause and resume.
	    	    	musicEnabled = musicButton.isChecked();
		   			if( music.isPlaying() ) { music.stopMusic(); } 
		   			else { music.playMusic(getApplicationContext(), backGroundMusic); }
	    	}});
    	}
    	
    	soundButton = (CheckBox) findViewById(R.id.slider_sound_button);
    	if(soundButton != null)
    	{
    		soundButton.setChecked(soundEnabled);
    		soundButton.setOnClickListener(new View.OnClickListener() {
	    	    public void onClick(View v) {
	    	    	// The click sound plays before soundEnabled is updated. Turning sound off
	    	    	// still clicks once, and turning it on makes no sound.
	    	    	playButtonSoundEffect();
	    		    soundEnabled = soundButton.isChecked();
	       			gameBoard.setSoundEnabled(soundEnabled);
	    	}});
    	}
    	
    	showImageButton = (ImageButton) findViewById(R.id.slider_image_button);
    	if(showImageButton != null)
    	{
    		showImageButton.setOnTouchListener(new View.OnTouchListener() {
    			
    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				// On press, the board is hidden and the image is shown in its place. Example:
    				// a board rect of 600x600 with top 120 gives a 600x600 bitmap placed at
    				// topMargin 120. Returning true claims the gesture so the matching ACTION_UP
    				// reaches this listener.
    				if( event.getActionMasked() == MotionEvent.ACTION_DOWN )
    				{
    					if(gameBoardImage != null)
    					{
    						if(gameBoardBackGroundImageCropped == null)
    						{
    							RectF gameBoardRect = gameBoard.getGameboardRect();
    							// With no board rect yet, no bitmap is set, but the views below
    							// are still swapped.
    							if(gameBoardRect != null)
    							{
    								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
    								params.topMargin = (int) gameBoardRect.top;
    								gameBoardImage.setLayoutParams(params);
    								
    								Bitmap original = BitmapFactory.decodeResource(getResources(), gameBoardBackgroundId);
    								
    								gameBoardBackGroundImageCropped = Bitmap.createScaledBitmap(original, (int) gameBoardRect.width(), (int)gameBoardRect.height(), false);
    								gameBoardImage.setImageBitmap(gameBoardBackGroundImageCropped);
    							}
    						}
							gameBoardImage.setVisibility(ImageView.VISIBLE);
    						gameBoard.setVisibility(GameBoardView.INVISIBLE);
		   					showImageButton.setPressed(true);
    					}
   						return true;
       				}
    				else if( event.getActionMasked() == MotionEvent.ACTION_UP )
    				{
    					if(gameBoardImage != null)
    					{
    						gameBoardImage.setVisibility(ImageView.INVISIBLE);
    						gameBoard.setVisibility(GameBoardView.VISIBLE);
		   					showImageButton.setPressed(false);
    					}
		   				return true;
		   			}
    			return false;
    		}});
    	}
    	
    	resetBoardButton = (ImageButton) findViewById(R.id.slider_reset_button);
    	if(resetBoardButton != null){
    		resetBoardButton.setOnClickListener(new View.OnClickListener() {
	    	    public void onClick(View v) {
	    	    	playButtonSoundEffect();
	    	    	resetGameBoard();
    	}});
    	}
    	
    	pauseButton = (ImageButton) findViewById(R.id.slider_pause_button);
    	if(pauseButton != null){
    		pauseButton.setOnClickListener(new View.OnClickListener() {
	    	    public void onClick(View v) {
	    	    	pauseTheGame(v.getContext());
    	}});
    	}
    }
    
    /**
     * Shows the pause dialog, freezes the timer, stops the music and sets isPaused. The dialog's
     * OK and Cancel callbacks both end in unpauseTheGame.
     */
    private void pauseTheGame(Context context)
    {
    	Log.d(TAG, "pauseTheGame");
    	playButtonSoundEffect();
    	
    	dialogFragmentDisplayed = SLIDER_POP_UP_DISPLAYED_PAUSE;
    	ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.newInstance();
		confirmationDialogFragment.setDialogText(getString(R.string.slider_popup_pause_message));
		confirmationDialogFragment.show(getSupportFragmentManager(), "pauseDialog");
		gameBoard.getStatisticalManager().pauseChronometer();
		stopBackGroundMusic();
		isPaused = true;
    }
    
    /**
     * Reverses the timer, music and flag changes made by pauseTheGame.
     */
    private void unpauseTheGame()
    {
    	Log.d(TAG, "unPauseTheGame");
    	gameBoard.getStatisticalManager().resumeChronometer();
    	startBackGroundMusic();
    	isPaused = false;
    }
    
    @Override
    public void onBackPressed() 
    {
    	// super is not called, so Back never finishes the activity directly. It opens the exit
    	// dialog and freezes the timer while the music keeps playing.
    	playButtonSoundEffect();
    	
    	dialogFragmentDisplayed = SLIDER_POP_UP_DISPLAYED_EXIT;
    	ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.newInstance();
		confirmationDialogFragment.setDialogText(getString(R.string.slider_popup_back_message));
		confirmationDialogFragment.show(getSupportFragmentManager(), "confirmationDialog");
		gameBoard.getStatisticalManager().pauseChronometer();
		isBackPressed = true;
    }
    
    /**
     * Only the music and sound checkbox states are written here. The grid and background settings
     * are not touched. A failing commit is only logged.
     */
    private void savePreferences()
    {
    	SharedPreferences preferences = this.getSharedPreferences("puzzlesharedpreferences",
				MODE_PRIVATE);
		
		if (preferences != null) 
		{
			SharedPreferences.Editor editor = preferences.edit();

			editor.putBoolean(getString(R.string.game_options_music_enabled), musicButton.isChecked());
			editor.putBoolean(getString(R.string.game_options_sound_enabled), soundButton.isChecked());
			
			try{
				editor.commit();
			}catch(Exception e){
				Log.e(TAG , e.toString());
			}
			
		}
    }
    
    @Override
    protected void onPause()
    {
    	Log.d(TAG, "onPause");
    	// Leaving the app mid-game, for example with the Home key, opens the pause dialog so it is
    	// waiting on return. This is skipped when a pause or exit dialog is already open.
    	if(!isPaused && !isBackPressed)
    	{
    		pauseTheGame(getApplicationContext());
    	}
    	super.onPause();
    }
    
    private void stopBackGroundMusic()
    {
    	// When music is disabled, nothing is stopped here. This matches startBackGroundMusic,
    	// which never starts it in that case.
    	if(musicEnabled)
    	{
    		try{
	    		if( music.isPlaying() ) { music.stopMusic(); }
	    	}catch(Exception e){
	    		Log.e(TAG , e.toString());
	    	}
    	}    	
    }
    
    private void startBackGroundMusic()
    {
    	if(musicEnabled)
    	{
    		try{
	    		if( !music.isPlaying() ) { music.playMusic(getApplicationContext(), backGroundMusic); }
	    	}catch(Exception e){
	    		Log.e(TAG , e.toString());
	    	}
    	}
    }
    
    /**
     * Every key change, not only the background key, re-applies the background from preferences.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    	setBackGround(sharedPreferences);
    }
    
    /**
     * Builds the winner text around the current move count and shows the puzzle image in the
     * dialog.
     */
    public void buildCustomDialog()
    {    	 
    	WinningDialogFragment dialog = WinningDialogFragment.newInstance();
    	dialog.setDialogImageResourceId(gameBoardBackgroundId);
    	dialog.setDialogText(getString(R.string.slider_popup_winner_message_part1) + " " +
    			gameBoard.getStatisticalManager().getStatistical().getMoves() + " " +
    			getString(R.string.slider_popup_winner_message_part2));
		dialog.show(getSupportFragmentManager(), "winningDialog");
    }
    
    /**
     * Clears both the board layout and the timer and move statistics, so a new round starts from
     * zero.
     */
    private void resetGameBoard()
    {
    	gameBoard.resetLayout();
        gameBoard.getStatisticalManager().resetGameStatics();
    }
    
    private void initMusic() 
    {
    	// The null check makes repeat calls do nothing. Only the button effect is loaded into the
    	// sound pool; the background music is handed to playMusic when needed.
    	if(music == null)
    	{
	        music = new Music(); 
	        buttonSoundEffect = new Sound(ResourceService.loadRawByName(this,
					getString(R.string.menu_sound_default)), false);
	        backGroundMusic  = new Sound(ResourceService.loadRawByName(this,
					getString(R.string.game_music_default)), true);
	        music.openSoundPool();
	        music.addSoundToSoundPool(getApplicationContext(), buttonSoundEffect);
    	}
	}
    
    private void playButtonSoundEffect()
    {
    	if(music != null && soundEnabled)
    	{
    		music.playSound(getApplicationContext(), buttonSoundEffect);
    	}
    }
    
    @Override
    protected void onDestroy()
    {
    	// Undoes what initPreferences and initMusic set up, whichever way the game ends.
    	getSharedPreferences("puzzlesharedpreferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    	if(music != null)
    	{
    		music.closeSoundPool();
    	}
    	super.onDestroy();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }

	/**
	 * Publishes the score and asks for the activity to close once that is done.
	 */
	public void onMenuButtonPressed() {
		publishScore(true);
		winningDialogOptionSelected = 1;
	}

	/**
	 * Publishes without closing, then resets the board. Because publishScore reads the moves
	 * first, the reset does not change the published count.
	 */
	public void onRestartGameButtonPressed() {
		publishScore(false);
		resetGameBoard();
		winningDialogOptionSelected = 2;
	}

	/**
	 * A wallpaper failure only changes the toast. The score is still published and the activity
	 * closed the same way as with the menu choice.
	 */
	public void onSetAsWallPapperButtonPressed() {
		try{
			MediaUtils.setImageAsWallPaper(getApplicationContext(), gameBoardBackgroundId);
			Toast.makeText(getApplicationContext(), getString(R.string.slider_popup_winner_wallpaperSetOk), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
            Toast.makeText(getApplicationContext(), getString(R.string.slider_popup_winner_wallpaperSetFail), Toast.LENGTH_SHORT).show();
            Log.e(TAG , e.toString());
        }
		publishScore(true);
		winningDialogOptionSelected = 3;
	}
	
	/**
	 * Publishes the current score when online. If the session is already open, the score is
	 * published and the activity closed on request. If not, the login dialog is shown and
	 * onSessionOpened or onButtonCancelPressed finishes the flow. When offline, a toast is shown
	 * and closeActivity alone decides whether to close.
	 */
	private void publishScore(boolean closeActivity)
	{
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    
		if( netInfo != null && netInfo.isConnectedOrConnecting() )
		{	
			if(facebookFragment != null)
			{
				// The score is taken now: a restart zeroes the statistics before a login publishes.
				facebookFragment.setMoves( "" + gameBoard.getStatisticalManager().getStatistical().getMoves());
				facebookFragment.setLevel( gameBoard.getStatisticalManager().getRankingLevel());
		    	// The activity is not closed here. The login dialog's callbacks read
		    	// winningDialogOptionSelected to decide that later.
		    	if( !facebookFragment.isSessionOpen() )
		    	{
		    		buildLoginDialog();
		    	}
		    	else
		    	{
		    		publish();
		    		if(closeActivity){ close(); }
		    	}	
		    }
		}
		else
		{
			Toast.makeText(getApplicationContext(), getString(R.string.facebook_error_network_connexion_fail), Toast.LENGTH_SHORT).show();
            if(closeActivity){ close(); }
		}
	}
	
	private void buildLoginDialog()
	{
		FacebookDialogFragment newFragment = FacebookDialogFragment.newInstance();
	    newFragment.show(getSupportFragmentManager(), "dialog");
	}
	
	private void publish()
	{
		facebookFragment.publishResult();
	}
	
	/**
	 * Saves the toggle states first, then finishes with no exit animation, matching the zero
	 * transition set in onCreate.
	 */
	private void close()
	{
		savePreferences();
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onButtonCancelPressed() {
		// Cancelling the login closes the activity only for the menu and wallpaper choices. After
		// a restart the player stays on the new board.
		switch(winningDialogOptionSelected)
		{
			case 1: close(); break;
			case 3: close(); break;
			default: break;
		}
	}

	@Override
	public void onSessionOpened() {
		String message = getString(R.string.facebook_popup_fragment_dialog_loggin_ok_from_slider);
		Toast.makeText(getApplicationContext(), message , Toast.LENGTH_LONG).show();
        publish();
         
        switch(winningDialogOptionSelected)
		{
			case 1: close(); break;
			case 3: close(); break;
			default: break;
		}
		
	}

	@Override
	public void onSessionClosed() {}

	@Override
	public void onConfirmationDialogButtonCancelPressed() {
		playButtonSoundEffect();
		// Cancelling the exit dialog restarts the timer and ends the back state (the music was never
		// stopped), so leaving the app pauses the game again.
		// Cancelling the pause dialog undoes everything pauseTheGame did.
		switch(dialogFragmentDisplayed)
		{
			case SLIDER_POP_UP_DISPLAYED_EXIT: isBackPressed = false; gameBoard.getStatisticalManager().resumeChronometer(); break;
			case SLIDER_POP_UP_DISPLAYED_PAUSE: unpauseTheGame(); break;
			default: break; 
		}
	}

	@Override
	public void onConfirmationDialogButtonOkPressed() {
		playButtonSoundEffect();
		// Confirming exit stops the music and closes the activity. Confirming pause resumes the
		// game, the same as cancelling it.
		switch(dialogFragmentDisplayed)
		{
			case SLIDER_POP_UP_DISPLAYED_EXIT: stopBackGroundMusic(); close(); break;
			case SLIDER_POP_UP_DISPLAYED_PAUSE: unpauseTheGame(); break;
			default: break; 
		}	
	}
}
