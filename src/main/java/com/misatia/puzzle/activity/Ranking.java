/*
 * Shows the stored puzzle results for three difficulties as a table with one tab per difficulty.
 * onCreate loads all three lists from the database helper once and builds the easy tab. It then
 * wires the buttons, reads the shared preferences and starts the slide-in animations. Tab clicks
 * rebuild the table from the cached lists, and a confirmed reset clears the database, reloads the
 * lists and returns to the easy tab. Back starts a slide-out animation whose end finishes the
 * activity, with animationPlaying blocking a second start meanwhile. A preference listener
 * registered at creation and removed in onDestroy keeps the background in sync.
 */
package com.misatia.puzzle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.misatia.ac.market.Market;
import com.misatia.ac.util.AdvertisementUtils;
import com.misatia.ac.util.ApplicationUtils;
import com.misatia.ac.util.WidgetUtils;
import com.misatia.ac.view.CustomInflater;
import com.misatia.ac.view.MenuManager;
import com.misatia.puzzle.R;
import com.misatia.puzzle.application.PApplication;
import com.misatia.puzzle.fragments.ConfirmationDialogFragment;
import com.misatia.puzzle.model.Sound;
import com.misatia.puzzle.model.Statistical;
import com.misatia.puzzle.service.DatabaseHelper;
import com.misatia.puzzle.service.ResourceService;
import com.misatia.puzzle.util.Music;
import com.google.analytics.tracking.android.EasyTracker;

import java.sql.SQLException;
import java.util.List;

public class Ranking extends FragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Animation.AnimationListener, ConfirmationDialogFragment.OnConfirmationDialogFragmentListener{

    private static final String TAG = Ranking.class.getSimpleName();
    /**
     * The three labels serve both as the keys passed to loadStatistical and as the tab selectors
     * compared case-insensitively in buildRankingView.
     */
    public static final String RANKING_EASY_LABEL = "easy";
    public static final String RANKING_MEDIUM_LABEL = "medium";
    public static final String RANKING_HARD_LABEL = "hard";

    /**
     * Each list stays null until populateRanking succeeds, and buildRankingView treats null like
     * an empty list.
     */
    private List<Statistical> easyData;
    private List<Statistical> mediumData;
    private List<Statistical> hardData;
	private View rankingButtonBar;
	private View rankingView;
	private View containerRanking;	
	private View rankingData;
	private View rankingLevelSelection;
	private Button easyLevelButton;
	private Button mediumLevelButton;
	private Button hardLevelButton;
	private LinearLayout emptyLayout;
	private LinearLayout levelBlockedLayout;
    private Button buyButton;
    private Button tryButton;
	
	private Sound buttonSoundEffect;
	private Music music;
	
	private static final int RANKING_IN_ANIMATION = 0;
	private static final int RANKING_OUT_ANIMATION = 1;
	/**
	 * Holds RANKING_IN_ANIMATION or RANKING_OUT_ANIMATION so that onAnimationEnd knows which
	 * sequence finished.
	 */
	private int animationType;
	/**
	 * Set by onAnimationStart and cleared by onAnimationEnd; onBackPressed checks it so that a
	 * second back press during the slide-out does not start another one.
	 */
	private boolean animationPlaying;
	private boolean soundEnabled;
	
	/**
	 * The difficulty of the last tab built, sent by the try button as an extra to PuzzleSelection.
	 */
	private int difficultLevelSelected;
	private MenuManager menuManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The fade transition here pairs with the one applied after super.onBackPressed in
		// onAnimationEnd.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		setContentView(R.layout.main_doblebanner);
        CustomInflater.inflateInBody(this, R.layout.ranking);

        WidgetUtils.applyFonts(findViewById(R.id.ranking_button_bar), "kids.ttf");

        // The order of these calls matters. populateRanking fills the lists that buildRankingView
        // reads, and buildRankingView assigns emptyLayout. initButtons assigns containerRanking
        // and rankingButtonBar. addInAnimation then animates all three.
        populateRanking();
		buildRankingView(RANKING_EASY_LABEL);
		initButtons();
		// initPreferences runs before initMusic, so soundEnabled is known before any click can
		// play a sound; playButtonSoundEffect also does nothing while music is null.
		initPreferences();
		addInAnimation();
		initMusic();
        if (ApplicationUtils.getBoolean(this, R.bool.isFreeVersion)) {
            AdvertisementUtils.createAdMobBanner(this, (FrameLayout)findViewById(R.id.bottomBanner));
        }
        // Makes the hardware volume keys adjust the music stream, which the sound pool plays on.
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
	
	/**
	 * Back is ignored while an animation plays. Otherwise it only starts the slide-out; the
	 * activity finishes in onAnimationEnd.
	 */
	@Override
	public void onBackPressed() {
		playButtonSoundEffect();
		if(!animationPlaying) {
			addOutAnimation();
		}
	}

	/**
	 * Whichever way the screen ends (back, try), the listener registered in initPreferences is
	 * removed and the sound pool closed.
	 */
	@Override
	protected void onDestroy() {
		getSharedPreferences("puzzlesharedpreferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		if(music != null) {
			music.closeSoundPool();
		}
		super.onDestroy();
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected relies on this field, so the menu must be created before any item
        // can be selected.
        menuManager = new MenuManager(this);
        return menuManager.createBasicMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        return menuManager.onOptionsItemSelected(item);
	}
	
	/**
	 * Looks up the views that the animation and enable/hide helpers use, makes them visible, and
	 * attaches click handlers to every button.
	 */
	private void initButtons(){
		containerRanking = findViewById(R.id.container_ranking);
       	rankingView = findViewById(R.id.ranking_list_layout);
    	rankingButtonBar = findViewById(R.id.ranking_button_bar);
       	rankingData = findViewById(R.id.ranking_data);
    	rankingLevelSelection = findViewById(R.id.ranking_level_selection_button_bar);
    	
    	/* Setea la visibilidad a todos los elementos visibles */
    	rankingView.setVisibility(View.VISIBLE);
    	rankingButtonBar.setVisibility(View.VISIBLE);
    	rankingData.setVisibility(View.VISIBLE);
    	rankingLevelSelection.setVisibility(View.VISIBLE);
    	
    	/* Inicializa los botones */
    	easyLevelButton = (Button)findViewById(R.id.ranking_level_selection_easy_button);
    	mediumLevelButton = (Button)findViewById(R.id.ranking_level_selection_medium_button);
    	hardLevelButton = (Button)findViewById(R.id.ranking_level_selection_hard_button);
    	Button moreRankingButton = (Button)findViewById(R.id.ranking_more_button);
    	final Button resetButton = (Button)findViewById(R.id.ranking_reset_button);
        tryButton = (Button)findViewById(R.id.ranking_try_button);
        buyButton = (Button)findViewById(R.id.ranking_buy_button);

        // The anonymous listeners need the activity itself for Market, since inside them this is
        // the listener.
        final Ranking ranking = this;

        WidgetUtils.applyFonts(tryButton, "JandaManateeSolid.ttf");
        WidgetUtils.applyFonts(buyButton, "JandaManateeSolid.ttf");
    	
        /* Agrega los eventos para que funcionen y hagan lo que deben */
    	moreRankingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playButtonSoundEffect();
                Market.goToMoreApps(ranking);
			}
		});

    	resetButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playButtonSoundEffect();
				
				// The dialog reports back through onConfirmationDialogButtonOkPressed or
				// onConfirmationDialogButtonCancelPressed, and only OK clears the results.
				ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.newInstance();
				confirmationDialogFragment.setDialogText(getString(R.string.ranking_popup_delete_message));
				confirmationDialogFragment.show(getSupportFragmentManager(), "confirmationDialog");
			}
		});

        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try button starts PuzzleSelection at the difficulty of the current tab and
                // finishes this activity at once with no transition, skipping the slide-out used
                // for back.
                Intent intent = new Intent(getApplicationContext(), PuzzleSelection.class);
                intent.putExtra(getString(R.string.game_options_dificulty), difficultLevelSelected);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Market market = Market.getMarket(ranking);
                market.goToMarketWithAnalytics(market.getUrl(getString(R.string.full_version_package_name)));
            }
        });
    	
    	// Selecting all three and then unselecting medium and hard leaves only the easy tab
    	// selected, matching the easy table built in onCreate.
    	selectButton(easyLevelButton);
		selectButton(mediumLevelButton);
        selectButton(hardLevelButton);
        
        unselectButton(mediumLevelButton);
        unselectButton(hardLevelButton);
        
        /* Agrega los eventos para los botones de los tabs para que funcionen y hagan lo que deben */
        easyLevelButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				playButtonSoundEffect();
				buildRankingView(RANKING_EASY_LABEL);
				selectButton(easyLevelButton);
				unselectButton(mediumLevelButton);
				unselectButton(hardLevelButton);				
			}
		});
        
        mediumLevelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playButtonSoundEffect();
				buildRankingView(RANKING_MEDIUM_LABEL);
				unselectButton(easyLevelButton);
				selectButton(mediumLevelButton);
				unselectButton(hardLevelButton);
			}
		});
        
        hardLevelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playButtonSoundEffect();
				buildRankingView(RANKING_HARD_LABEL);
				unselectButton(easyLevelButton);
				unselectButton(mediumLevelButton);
				selectButton(hardLevelButton);
			}
		});
	}
	
	/**
	 * Deselecciona un boton
	 * @param button
	 */
	private void unselectButton(Button button) {
		button.setTextAppearance(getApplicationContext(), R.style.highscoresTabTextUnselected);
		button.setBackgroundResource(R.drawable.highscores_tab_unselected);
	}
	
	/**
	 * Selecciona un boton
	 * @param button
	 */
	private void selectButton(Button button) {
		button.setTextAppearance(getApplicationContext(), R.style.highscoresTabTextSelected);
		button.setBackgroundResource(R.drawable.highscores_tab_selected);
	}
		
	/**
	 * If any load throws, including the NullPointerException that follows when getHelper returns
	 * null, the error is logged and the lists keep their earlier values. On the first load those
	 * values are null, and the empty panel is shown.
	 */
	private void populateRanking() {
        try {
            easyData = getHelper().loadStatistical(RANKING_EASY_LABEL);
            mediumData = getHelper().loadStatistical(RANKING_MEDIUM_LABEL);
            hardData = getHelper().loadStatistical(RANKING_HARD_LABEL);
        } catch(Exception e) {
            Log.e(TAG, "No se pueden cargar los datos debido a [" + e.getMessage() + "]");
        }    		    	
    }

    /**
     * Construye el ranking de acuerdo al nivel seleccionado
     * @param difficultLevel (easy, medium, hard)
     */
    private void buildRankingView(String difficultLevel) {	

        // Each call clears the table and hides both overlays first. It then shows exactly one of
        // the blocked panel, the empty panel or a header row followed by one row per result.
        TableLayout table = (TableLayout)findViewById(R.id.ranking_list_layout);
        emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
        levelBlockedLayout = (LinearLayout)findViewById(R.id.level_blocked_ranking_layout);
        List<Statistical> data = null;
        table.removeAllViews();
        emptyLayout.setVisibility(View.INVISIBLE);
        levelBlockedLayout.setVisibility(View.INVISIBLE);
        
        /* Asociar el tab seleccionado con su difficult level */
        if(difficultLevel.equalsIgnoreCase(RANKING_EASY_LABEL)) {
        	data = easyData;
        	// The levels assigned here (3, 4 and 5) are what the try button sends to PuzzleSelection.
        	difficultLevelSelected = LevelSelection.DIFICULT_LEVEL_EASY;
        }
        
        if(difficultLevel.equalsIgnoreCase(RANKING_MEDIUM_LABEL)) {
        	data = mediumData;
        	difficultLevelSelected = LevelSelection.DIFICULT_LEVEL_MEDIUM;
        }        
        
        if(difficultLevel.equalsIgnoreCase(RANKING_HARD_LABEL)) {
            // In the free version the hard tab shows only the blocked panel and returns early,
            // leaving hardData unused and difficultLevelSelected unchanged.
            if (ApplicationUtils.getBoolean(this, R.bool.isFreeVersion)) {
                levelBlockedLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                data = hardData;
                difficultLevelSelected = LevelSelection.DIFICULT_LEVEL_HARD;
            }
        }
        
        if(data == null || data.isEmpty()) {
        	/* Si los datos son nulos o vacios simplemente se muestra el panel que indica que esta vacio el ranking */
        	emptyLayout.setVisibility(View.VISIBLE);
        } else {
        	Context context = table.getContext();
        	
        	TableRow row = new TableRow(this);
        	row.setBackgroundResource(R.drawable.highscores_header_bar);
        	row.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
    
        	// Each header cell gets two text appearances; the header style, applied last, is the
        	// one that takes effect.
        	TextView tPosition = new TextView(this);
        	tPosition.setText(getString(R.string.ranking_table_header_position));
            tPosition.setTextAppearance(context, R.style.highscoresContentText);
            tPosition.setGravity(Gravity.CENTER);
            tPosition.setTextAppearance(context, R.style.highscoresHeaderText);

        	TextView tMoves = new TextView(this);
        	tMoves.setText(getString(R.string.ranking_table_header_moves));
            tMoves.setTextAppearance(context, R.style.highscoresContentText);
            tMoves.setGravity(Gravity.CENTER);
            tMoves.setPadding(0, 5 , 0, 5);
            tMoves.setTextAppearance(context, R.style.highscoresHeaderText);
    
            TextView tElapsedTime = new TextView(this);
            tElapsedTime.setText(getString(R.string.ranking_table_header_elapsedTime));
            tElapsedTime.setTextAppearance(context, R.style.highscoresContentText);
            tElapsedTime.setGravity(Gravity.CENTER);
            tElapsedTime.setPadding(0, 5 , 0, 5);
            tElapsedTime.setTextAppearance(context, R.style.highscoresHeaderText);
    
            row.addView(tPosition);
            row.addView(tMoves);
            row.addView(tElapsedTime);
            table.addView(row, new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
    
            /* Genera los elementos del listado con las puntuaciones */
            if(data == null) return;
            
            // Ranks follow the order of the list returned by loadStatistical. For example, a list
            // of three results yields a header plus rows numbered 1, 2 and 3.
            int position = 1;
            for(Statistical currenStatistic: data) {
                row = new TableRow(this);
                row.setPadding(0, 5 , 0, 5);
    
                tPosition = new TextView(this);
                tPosition.setTextAppearance(context, R.style.highscoresContentText);
                // Concatenating with an empty string converts the int rank to its decimal text.
                tPosition.setText(position + "");
                tPosition.setGravity(Gravity.CENTER);
                
                tMoves = new TextView(this);
                tMoves.setTextAppearance(context, R.style.highscoresContentText);
                tMoves.setText(currenStatistic.getMoves() + "");
                tMoves.setGravity(Gravity.CENTER);
    
                tElapsedTime = new TextView(this);
                tElapsedTime.setTextAppearance(context, R.style.highscoresContentText);
                tElapsedTime.setText(currenStatistic.getReadableElapsedTime());
                tElapsedTime.setGravity(Gravity.CENTER);
    
                row.addView(tPosition);
                row.addView(tMoves);
                row.addView(tElapsedTime);
                
                table.addView(row, new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                
                position++;
            }
        }
    }
	
	/**
	 * Resetea los resultados de la base de datos
	 */
	private void resetRanking() {
        try {
            getHelper().removeAllStatistical();
            populateRanking();
            buildRankingView(Ranking.RANKING_EASY_LABEL);
            selectButton(easyLevelButton);
            unselectButton(mediumLevelButton);
            unselectButton(hardLevelButton);
        } catch(SQLException e) {
            Log.e(TAG, e.toString());
        }
	}
	
	/**
	 * Obtiene la instancia del ayudante de Base de Datos
	 * @return DatabaseHelper
	 */
    public DatabaseHelper getHelper() {
    	// Returns null when the application object is not a PApplication, so callers must handle a
    	// null helper.
    	return (PApplication.class.isInstance(getApplication()))?((PApplication)getApplication()).getHelper():null;
    }

    /**
     * The listener registered here is removed in onDestroy under the same preferences name.
     * soundEnabled is read only once and defaults to true, because onSharedPreferenceChanged
     * refreshes only the background.
     */
    private void initPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("puzzlesharedpreferences", MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        soundEnabled = sharedPreferences.getBoolean(getString(R.string.game_options_sound_enabled), true);

        setBackGround(sharedPreferences);
    }

    private void setBackGround(SharedPreferences sharedPreferences) {
        try {
            // The stored resource id is used when present. Otherwise the id is looked up by the
            // name held in background_default. Any failure is logged and the current background is
            // kept.
            int backGroundResourceId = sharedPreferences.getInt(getString(R.string.game_options_background_resource_id), ResourceService.loadImageByName(this, getString(R.string.background_default)));
            ((RelativeLayout)findViewById(R.id.ranking_layout)).setBackgroundResource(backGroundResourceId);
        } catch(Exception e) {
            Log.e(TAG, "No se pudo setear el background por [" + e.toString() + "]");
        }
    }

    /**
     * Slides the container down and the button bar up. The empty panel is animated only when the
     * easy list is null or empty, since the easy tab is the one shown at start.
     */
    private void addInAnimation() {
    	Animation top2BottomSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_to_bottom_in);
    	Animation bottomTopSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        Animation left2RightSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        
        containerRanking.startAnimation(top2BottomSlideInAnimation);
        rankingButtonBar.startAnimation(bottomTopSlideInAnimation);        
    	if(easyData == null || easyData.isEmpty()) {
    		emptyLayout.startAnimation(top2BottomSlideInAnimation);
    	}
        animationType = RANKING_IN_ANIMATION;
        // The listener and animationType are set here for the entrance, but
        // left2RightSlideInAnimation itself is never started in this method.
        left2RightSlideInAnimation.setAnimationListener(this);
    }
    
    /**
     * The listener attached here drives the exit: onAnimationStart disables the bars and
     * onAnimationEnd finishes the activity.
     */
    private void addOutAnimation() {
    	Animation bottomTopSlideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
    	animationType = RANKING_OUT_ANIMATION;
    	bottomTopSlideOutAnimation.setAnimationListener(this);
    	rankingButtonBar.startAnimation(bottomTopSlideOutAnimation);
    }

    private void showScoreAnimation() {
    	Animation top2BottomSlideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_to_bottom_in);
        if (rankingData != null) {
            rankingData.startAnimation(top2BottomSlideInAnimation);
        }
    }
 
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		setBackGround(sharedPreferences);
	}
 
	/**
	 * The sound pool is created only once per instance, and onDestroy closes it.
	 */
	private void initMusic(){
		 	if(music == null){
				music = new Music();				
				buttonSoundEffect = new Sound(ResourceService.loadRawByName(this, getString(R.string.menu_sound_default)), false);
				music.openSoundPool();
				music.addSoundToSoundPool(getApplicationContext(), buttonSoundEffect);
			}
	 }
	
	private void playButtonSoundEffect(){		
	    if(music != null && soundEnabled) {
	    	music.playSound(getApplicationContext(), buttonSoundEffect);
	    }
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Called once the slide-out ends so that the bars do not reappear in their final position
	 * before the activity closes.
	 */
	private void hideButtons() {
        rankingButtonBar.setVisibility(View.INVISIBLE);
        rankingData.setVisibility(View.INVISIBLE);
        rankingLevelSelection.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each enable or disable call affects only the three container views, through View.setEnabled,
	 * and not their child buttons.
	 */
	private void enableButtons() {
        rankingButtonBar.setEnabled(true);
        rankingData.setEnabled(true);
        rankingLevelSelection.setEnabled(true);       
	}

	private void disableButtons() {
        rankingButtonBar.setEnabled(false);
        rankingData.setEnabled(false);
        rankingLevelSelection.setEnabled(false);
	}	
	
	@Override
	public void onAnimationRepeat(Animation animation) {}

	/**
	 * Fires for any animation carrying this listener, marking the screen busy and disabling the
	 * bars until onAnimationEnd.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		animationPlaying = true;		
		disableButtons();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		animationPlaying = false;
        switch(animationType) {
        	case RANKING_IN_ANIMATION: {
        		enableButtons();
        		break;
        	}
        	// This calls the superclass onBackPressed directly because this class's own override
        	// would only start another slide-out. The fade transition is applied after the call.
        	case RANKING_OUT_ANIMATION: {
	    		hideButtons();
	    		super.onBackPressed();
	    		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        		break;
        	}
        }
	}
	
	@Override
	public void onConfirmationDialogButtonCancelPressed() {
		playButtonSoundEffect();
	}

	@Override
	public void onConfirmationDialogButtonOkPressed() {
		// Plays the click sound before clearing, so the feedback is heard even if the reset fails
		// and only logs the error.
		playButtonSoundEffect();
		resetRanking();
	}
}
