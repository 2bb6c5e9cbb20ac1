package com.misatia.puzzle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.misatia.ac.market.Market;
import com.misatia.ac.util.AdvertisementUtils;
import com.misatia.ac.util.ApplicationUtils;
import com.misatia.ac.util.WidgetUtils;
import com.misatia.ac.view.CustomInflater;
import com.misatia.puzzle.R;
import com.misatia.puzzle.application.PApplication;
import com.misatia.puzzle.fragments.ConfirmationDialogFragment;
import com.misatia.puzzle.model.Sound;
import com.misatia.puzzle.service.DatabaseHelper;
import com.misatia.puzzle.service.ResourceService;
import com.misatia.puzzle.util.Music;
import com.google.analytics.tracking.android.EasyTracker;

public class LevelSelection extends FragmentActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, Animation.AnimationListener,
		ConfirmationDialogFragment.OnConfirmationDialogFragmentListener {

	// Tag de la clase
	private static final String TAG = LevelSelection.class.getSimpleName();

	// Constantes referidas al nivel de dificultad seleccionado
	public static final int DIFICULT_LEVEL_EASY = 3;
	/**
	 * getDificultLevel maps these values to "easy", "medium" and "hard".
	 */
	public static final int DIFICULT_LEVEL_MEDIUM = 4;
	public static final int DIFICULT_LEVEL_HARD = 5;

	// Tipo de animacion que se esta ejecutando
	private static final int LEVEL_SELECTION_IN_ANIMATION = 0;
	private static final int LEVEL_SELECTION_OUT_ANIMATION = 1;
	private static final int LEVEL_SELECTION_BACK_ANIMATION = 2;

	// Indica si el sonido de los botones esta habilitado
	private boolean soundEnabled;

	// Referencia a la musica
	private Music music;
	private Sound buttonSoundEffect;
	private Sound disabledButtonSoundEffect;

	// Se guarda el nivel de dificultad seleccionado
	private int dificultLevelSelected;

	// Objetos del layout
	private View easyButton;
	private View hardButton;
	private View mediumButton;

	// Indica si hay una animacion corriendo
	private boolean animationPlaying;

	// Indica el tipo de animacion que se esta ejecutando
	private int animationType;

	/**
	 * Lets the dialog callbacks pass this activity to Market.getMarket.
	 */
	private final Activity activity = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Zero transitions leave the entrance to the button slide animations.
		overridePendingTransition(0, 0);

		// Seteo el layout principal con los banners
		setContentView(R.layout.main_doblebanner);

		// Inflo el contenido del body con el nuesto layout
		CustomInflater.inflateInBody(this, R.layout.level_selection);

		// Aplico la letra en el layout del menu
		WidgetUtils.applyFonts(
				findViewById(R.id.level_selection_button_layout),
				"kids.ttf");

		init();

		// Agrego el banner de admob.
		if (ApplicationUtils.getBoolean(this, R.bool.isFreeVersion))
			AdvertisementUtils.createAdMobBanner(this,
					(FrameLayout) findViewById(R.id.bottomBanner));

		// Volume keys then adjust the music stream while this screen is shown.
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
		// Also runs on first launch, right after init has already started the in animation.
		super.onResume();

		// Activo las animaciones del la selección del nivel
		addInAnimation();
	}

	@Override
	protected void onDestroy() {
		// Must name the same file as initPreferences so the listener registered there is removed.
		SharedPreferences prefs = this.getSharedPreferences(
				"puzzlesharedpreferences",
				Context.MODE_PRIVATE);
		prefs.unregisterOnSharedPreferenceChangeListener(this);

		// Cierro los recursos de sonido
		if (music != null) {
			music.closeSoundPool();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The sound plays even when an animation is running and the press is otherwise ignored;
		// the actual back navigation happens in onAnimationEnd.
		playButtonSoundEffect();

		// Si no hay una animación corriendo lanzo el evento
		if (!animationPlaying) {
			// Lanzo la animación
			addOutAnimation(LEVEL_SELECTION_BACK_ANIMATION);
		}
	}

	/**
	 * Inicializa los elementos de pantalla y activa los listeners.
	 * 
	 */
	private void init() {
		// Inicializo los botones del menu
		initMenu();

		// Inicializo las preferencias
		initPreferences();

		// Activo las animaciones del la selección del nivel
		addInAnimation();

		// Activo la musica
		initMusic();
	}

	/**
	 * Inicializa el menu del juego y agrega los listeners para los botones.
	 * 
	 */
	private void initMenu() {
		// Obtengo las referencias a los botones
		easyButton = findViewById(R.id.easyButton);
		mediumButton = findViewById(R.id.mediumButton);
		hardButton = findViewById(R.id.hardButton);

		// Seteo el listener del boton new game
		if (easyButton != null) {
			easyButton.setOnClickListener(initNewGameListener(
					DIFICULT_LEVEL_EASY, "easy"));
		}

		// Seteo el listener del boton new game
		if (mediumButton != null) {
			mediumButton.setOnClickListener(initNewGameListener(
					DIFICULT_LEVEL_MEDIUM, "medium"));
		}

		// Seteo el listener del boton new game
		if (hardButton != null) {
			// Si es la version paga no hay problema, se deja seguir normalmente
			// y se habilita el boton de hard, sino se agrega el boton de hard
			// pero no hace nada.
			boolean esVersionPaga = ApplicationUtils.getBoolean(this,
					R.bool.isFreeVersion) ? false : true;

			if (esVersionPaga) {
				hardButton.setOnClickListener(initNewGameListener(
						DIFICULT_LEVEL_HARD, "hard"));
			} else {
				// In the free version hard never starts a game; it plays the blocked sound and
				// offers the full version.
				hardButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						playDisabledButtonSoundEffect();

						// Muestro el dialogo para comprar la version completa
						buildCustomDialog();
					}
				});
			}
		}
	}

	/**
	 * Retorna el nivel de dificultad seleccionado en un String.
	 * 
	 * @param level
	 * @return
	 */
	public static String getDificultLevel(int level) {
		// Any value other than the three levels yields "easy".
		String label = "easy";

		switch (level) {
		case LevelSelection.DIFICULT_LEVEL_HARD:
			label = "hard";
			break;
		case LevelSelection.DIFICULT_LEVEL_MEDIUM:
			label = "medium";
			break;
		case LevelSelection.DIFICULT_LEVEL_EASY:
			label = "easy";
			break;
		default:
			break;
		}

		return label;
	}

	/**
	 * Retorna un view.OnClickListener correspondiente al dificultLevel
	 * pasado como parametro sobre el view al que se le aplica.
	 * 
	 * @param dificultLevel
	 * @param label
	 * @return
	 */
	private View.OnClickListener initNewGameListener(final int dificultLevel,
			final String label) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				playButtonSoundEffect();
				// Must be stored before the out animation, since onAnimationEnd passes it to
				// PuzzleSelection.
				dificultLevelSelected = dificultLevel;

				// Agregar el evento para GA
				EasyTracker.getInstance();
				// The label matches what getDificultLevel returns for the same level; the event
				// value is always 1.
				EasyTracker.getTracker().sendEvent("level", "select", label, 1L);
				Log.i(TAG, "evento GA sendevent registrado");

				// Lanzo la animación
				addOutAnimation(LEVEL_SELECTION_OUT_ANIMATION);
			}
		};
	}

	/**
	 * Recupera las preferencias seteadas en las configuraciones y actualiza
	 * valores internos correspondientes a las mismas.
	 * 
	 */
	private void initPreferences() {
		// Escucho los cambios en el archivo de configuracion
		SharedPreferences prefs = this.getSharedPreferences(
				"puzzlesharedpreferences",
				Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);

		soundEnabled = prefs.getBoolean(
				getString(R.string.game_options_sound_enabled), true);

		setBackGround(prefs);
	}

	/**
	 * Setea el background del menu.
	 * 
	 * @param prefs
	 */
	private void setBackGround(SharedPreferences prefs) {
		try {
			// The pref falls back to the default background resource; any failure, including a
			// missing layout, is only logged and the background stays as it was.
			int backGroundResourceId = prefs
					.getInt(getString(R.string.game_options_background_resource_id),
							ResourceService.loadImageByName(LevelSelection.this,
									getString(R.string.background_default)));
			RelativeLayout background = (RelativeLayout) findViewById(R.id.level_selection_layout);
			background.setBackgroundResource(backGroundResourceId);
		} catch (Exception e) {
			Log.e(TAG,
					"No se pudo setear el background por [" + e.toString() + "]");
		}
	}

	/**
	 * Agrega las animaciones de entrada del menu.
	 * 
	 */
	private void addInAnimation() {
		Animation leftIn = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_in);
		Animation rightIn = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);

		// Set before starting, because onAnimationEnd reads it to decide what to do.
		animationType = LEVEL_SELECTION_IN_ANIMATION;

		// Only leftIn gets the listener; easyButton and hardButton share it, so the right slide
		// reports nothing.
		leftIn.setAnimationListener(this);

		// Lanzo la animación
		easyButton.startAnimation(leftIn);
		mediumButton.startAnimation(rightIn);
		hardButton.startAnimation(leftIn);
	}

	/**
	 * Agrega las animaciones de salida del menu en base al tipo de animacion
	 * pasado por parametro.
	 * 
	 * @param animationType
	 * 
	 */
	private void addOutAnimation(int animationType) {
		Animation leftOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		Animation rightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		this.animationType = animationType;

		// Only rightOut, run by mediumButton alone, reports start and end, and its end is what
		// moves to the next screen or goes back.
		rightOut.setAnimationListener(this);

		// Lanzo la animación
		easyButton.startAnimation(leftOut);
		mediumButton.startAnimation(rightOut);
		hardButton.startAnimation(leftOut);
	}

	/**
	 * Inicializa la musica y los sonidos del menu.
	 * 
	 */
	private void initMusic() {
		// Recupero la musica del menu
		if (music == null) {
			// Creo el objeto que se encargara de manejar la musica
			music = new Music();

			// Creo el objeto que contiene el sonido de los botones
			buttonSoundEffect = new Sound(ResourceService.loadRawByName(
					LevelSelection.this,
					getString(R.string.menu_sound_default)), false);
			// Sounds are created and pooled once; music is non-null afterwards, so later calls
			// skip this.
			disabledButtonSoundEffect = new Sound(ResourceService
					.loadRawByName(LevelSelection.this,
							getString(R.string.menu_sound_blocked)), false);

			// Abro la pool de sonidos
			music.openSoundPool();

			// Agrego el sonido a la pool
			music.addSoundToSoundPool(getApplicationContext(),
					buttonSoundEffect);
			music.addSoundToSoundPool(getApplicationContext(),
					disabledButtonSoundEffect);
		}
	}

	/**
	 * Ejecuta el sonido del los botones del menu.
	 * 
	 */
	private void playButtonSoundEffect() {
		// Silent when sound is disabled in preferences or the music object was never created.
		if (music != null && soundEnabled) {
			// Ejecuto el sonido
			music.playSound(getApplicationContext(), buttonSoundEffect);
		}
	}

	/**
	 * Ejecuta el sonido de los botones bloqueados del menu.
	 * 
	 */
	private void playDisabledButtonSoundEffect() {
		if (music != null && soundEnabled) {
			// Ejecuto el sonido
			music.playSound(getApplicationContext(), disabledButtonSoundEffect);
		}
	}

	/**
	 * Listener para cuando actualizo un parametro.
	 * 
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Any key change reloads only the background; soundEnabled keeps the value read in
		// initPreferences.
		setBackGround(sharedPreferences);
	}

	/**
	 * Se ejecuta cuando cambia la configuracion.
	 * 
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Esconde los botones.
	 * 
	 */
	private void hideButtons() {
		easyButton.setVisibility(View.INVISIBLE);
		mediumButton.setVisibility(View.INVISIBLE);
		hardButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Muestra los botones.
	 * 
	 */
	private void showButtons() {
		easyButton.setVisibility(View.VISIBLE);
		mediumButton.setVisibility(View.VISIBLE);
		hardButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Habilita los botones.
	 * 
	 */
	private void enableButtons() {
		easyButton.setEnabled(true);
		mediumButton.setEnabled(true);
		hardButton.setEnabled(true);
	}

	/**
	 * Deshabilita los botones.
	 * 
	 */
	private void disableButtons() {
		easyButton.setEnabled(false);
		mediumButton.setEnabled(false);
		hardButton.setEnabled(false);
	}

	/**
	 * Para cuando se repite una animación...
	 *
	 * @param animation
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		// Nada
	}

	/**
	 * Para cuando comienza una animación.
	 *
	 * @param animation
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		// Seteo el valor de animation playing para las veces que este en on
		animationPlaying = true;

		// Deshabilito todos los botones
		disableButtons();
	}

	/**
	 * Ejecuta los recursos correspondientes al tipo de animación que se ejecuto. 
	 *
	 * @param animation
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// Paro la animacion
		animationPlaying = false;

		// animationType holds the kind set by the last add*Animation call, so this acts on the
		// most recent animation.
		switch (animationType) {
		case LEVEL_SELECTION_IN_ANIMATION: {
			// Se termino de mostrar el menú
			enableButtons();
			break;
		}
		case LEVEL_SELECTION_OUT_ANIMATION: {
			// Se termino de esconder el menu
			hideButtons();

			// Hago el intent que me lleva a la otra pantala
			final Intent intent = new Intent(getApplicationContext(),
					PuzzleSelection.class);

			intent.putExtra(
					getString(R.string.game_options_dificulty),
					dificultLevelSelected);

			// Paso directamente a la activity del puzle
			startActivity(intent);

			// Finishing keeps this screen off the back stack; the zero transition right after
			// suppresses the default window animation, since the buttons animate themselves.
			finish();
			overridePendingTransition(0, 0);
			break;
		}
		case LEVEL_SELECTION_BACK_ANIMATION: {
			// Se termino de esconder el menu
			hideButtons();

			// Vuelvo a la activity anterior
			super.onBackPressed();

			// Suppresses the default window animation for the back navigation, as on the forward
			// path.
			overridePendingTransition(0, 0);
			break;
		}
		default:
			break;
		}
	}

	// Obtiene un HelperDB para el ORM
	public DatabaseHelper getHelper() {
		// Returns null when the Application is not a PApplication.
		return PApplication.class.isInstance(getApplication()) ?
				((PApplication) getApplication()).getHelper() :
					null;
	}

	/**
	 * Metodo para construir un dialogo propio.
	 */
	private void buildCustomDialog() {
		//Cargo el dialogo con el mensaje para comprar la version completa
		ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.newInstance();
		confirmationDialogFragment.setDialogText(getString( R.string.level_selection_hard_level_unavailable));
		confirmationDialogFragment.show(getSupportFragmentManager(), "buyConfirmationDialog");
	}

	@Override
	public void onConfirmationDialogButtonCancelPressed() {
		playButtonSoundEffect();
	}

	@Override
	public void onConfirmationDialogButtonOkPressed() {
		playButtonSoundEffect();
		
		Market market = Market.getMarket(activity);
		String url = market.getUrl(getString(R.string.full_version_package_name));

		market.goToMarketWithAnalytics(url);
	}
}
