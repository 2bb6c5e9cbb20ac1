package com.misatia.puzzle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.misatia.puzzle.R;
import com.misatia.puzzle.activity.Slider;
import com.misatia.puzzle.animation.FloatEvaluator;
import com.misatia.puzzle.model.Sound;
import com.misatia.puzzle.service.StatisticalManager;
import com.misatia.puzzle.util.Music;
import com.misatia.puzzle.util.TileSlicer;

import java.util.ArrayList;
import java.util.List;

/**
 * The game board: boardSize x boardSize tiles cut from the picture, with the empty tile as the
 * hole. A tap on a tile beside the hole slides it there and counts a move; when every tile is
 * home the game ends and Slider shows the winning dialog.
 */
public class GameBoardView extends ViewGroup implements View.OnClickListener {

	private static final long SLIDE_DURATION = 150;

	private int boardSize;
	private int boardBackgroundResourceId;
	private boolean gridEnabled;
	private StatisticalManager statisticalManager;
	private Slider slider;

	private Music music;
	private Sound moveSound;
	private boolean soundEnabled;

	/** The tiles by cell, row by row; null until the first layout. */
	private List<TileView> tiles;
	/** The board's square, in the parent's coordinates; null until the first layout. */
	private RectF gameboardRect;
	private int tileSize;
	private boolean solved;

	public GameBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBoardSize(int boardSize) {
		this.boardSize = boardSize;
	}

	public void setBoardBackgroundResourceId(int boardBackgroundResourceId) {
		this.boardBackgroundResourceId = boardBackgroundResourceId;
	}

	public void setGridEnabled(boolean gridEnabled) {
		this.gridEnabled = gridEnabled;
	}

	public StatisticalManager getStatisticalManager() {
		return statisticalManager;
	}

	public void setStatisticalManager(StatisticalManager statisticalManager) {
		this.statisticalManager = statisticalManager;
	}

	public void setSlider(Slider slider) {
		this.slider = slider;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	/**
	 * Loads the move sound into its own sound pool.
	 */
	public void initMusic() {
		music = new Music();
		moveSound = new Sound(R.raw.slice_move_sound, false);
		music.openSoundPool();
		music.addSoundToSoundPool(getContext(), moveSound);
	}

	public RectF getGameboardRect() {
		return gameboardRect;
	}

	/**
	 * Shuffles the same picture again.
	 */
	public void resetLayout() {
		if (gameboardRect != null) {
			shuffleTiles();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int tileSpec = MeasureSpec.makeMeasureSpec(tileSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(tileSpec, tileSpec);
		}
	}

	/**
	 * The first layout cuts the picture and starts the game.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (gameboardRect == null) {
			tileSize = Math.min(right - left, bottom - top) / boardSize;
			if (tileSize == 0) {
				return;
			}
			int side = tileSize * boardSize;
			float boardTop = top + (bottom - top - side) / 2;
			gameboardRect = new RectF(left, boardTop, left + side, boardTop + side);
			shuffleTiles();
			statisticalManager.initGameStatics();
			statisticalManager.setImageResourceId(boardBackgroundResourceId);
		}
		for (int cell = 0; cell < tiles.size(); cell++) {
			layoutTile(cell);
		}
	}

	private void shuffleTiles() {
		int side = tileSize * boardSize;
		Bitmap picture = BitmapFactory.decodeResource(getResources(), boardBackgroundResourceId);
		TileSlicer slicer = new TileSlicer(Bitmap.createScaledBitmap(picture, side, side, true),
				boardSize, getContext(), gridEnabled);
		slicer.randomizeSlices();

		removeAllViewsInLayout();
		tiles = new ArrayList<TileView>();
		int tileSpec = MeasureSpec.makeMeasureSpec(tileSize, MeasureSpec.EXACTLY);
		for (int cell = 0; cell < boardSize * boardSize; cell++) {
			TileView tile = slicer.getTile();
			tile.setOnClickListener(this);
			tiles.add(tile);
			addViewInLayout(tile, -1, new LayoutParams(tileSize, tileSize), true);
			tile.measure(tileSpec, tileSpec);
			layoutTile(cell);
		}
		solved = false;
		invalidate();
	}

	private void layoutTile(int cell) {
		int x = (int) gameboardRect.left - getLeft() + (cell % boardSize) * tileSize;
		int y = (int) gameboardRect.top - getTop() + (cell / boardSize) * tileSize;
		tiles.get(cell).layout(x, y, x + tileSize, y + tileSize);
	}

	/**
	 * Slides the tapped tile into the hole when it is beside it, in the same row or column.
	 */
	@Override
	public void onClick(View view) {
		if (solved || tiles == null) {
			return;
		}
		int cell = tiles.indexOf(view);
		int hole = 0;
		while (!tiles.get(hole).isEmpty()) {
			hole++;
		}
		int rowDistance = Math.abs(cell / boardSize - hole / boardSize);
		int columnDistance = Math.abs(cell % boardSize - hole % boardSize);
		if (rowDistance + columnDistance != 1) {
			return;
		}
		TileView tile = tiles.get(cell);
		tiles.set(cell, tiles.get(hole));
		tiles.set(hole, tile);
		layoutTile(cell);
		layoutTile(hole);
		slide(tile, (cell % boardSize - hole % boardSize) * tileSize,
				(cell / boardSize - hole / boardSize) * tileSize);

		if (soundEnabled && music != null) {
			music.playSound(getContext(), moveSound);
		}
		statisticalManager.updateGameStatics(1);

		if (isSolved()) {
			solved = true;
			statisticalManager.endGameStatics();
			slider.buildCustomDialog();
		}
	}

	/**
	 * Animates the tile from the given offset to its place.
	 */
	private void slide(final TileView tile, final float fromX, final float fromY) {
		final FloatEvaluator evaluator = new FloatEvaluator();
		tile.setTranslationX(fromX);
		tile.setTranslationY(fromY);
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(SLIDE_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = animation.getAnimatedFraction();
				tile.setTranslationX(evaluator.evaluate(fraction, fromX, 0));
				tile.setTranslationY(evaluator.evaluate(fraction, fromY, 0));
			}
		});
		animator.start();
	}

	/**
	 * @return true when every tile is at its home cell, the empty one last
	 */
	private boolean isSolved() {
		for (int cell = 0; cell < tiles.size(); cell++) {
			if (tiles.get(cell).getOriginalIndex() != cell) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (music != null) {
			music.closeSoundPool();
		}
	}
}
