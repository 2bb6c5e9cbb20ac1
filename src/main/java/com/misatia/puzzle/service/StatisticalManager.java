package com.misatia.puzzle.service;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Chronometer;
import android.widget.TextView;

import com.misatia.puzzle.model.SolvedPuzzle;
import com.misatia.puzzle.model.Statistical;

import java.util.List;

/**
 * Tracks moves and elapsed time of the current game and keeps a per-level top-ten ranking in the
 * database. Collaborators are set through setters, and the database helper must be set before a
 * game ends.
 */
public class StatisticalManager {

	private static final String TAG = StatisticalManager.class.getSimpleName();

	private List<Statistical> ranking;
	private String rankingLevel;

	private Statistical statistical;
	private DatabaseHelper dataBaseHelper;

	private Chronometer chronometer;
	private long timeWhenStopped;

	private TextView moves;

	/**
	 * Update the statistical.
	 * 
	 * @param lastStatistical
	 * @throws Exception
	 */
	public void update(Statistical lastStatistical) throws Exception {
		dataBaseHelper.updateStatistical(lastStatistical);
	}

	/**
	 * Insert the statistical.
	 * 
	 * @param lastStatistical
	 * @throws Exception
	 */
	public void insert(Statistical lastStatistical) throws Exception {
		dataBaseHelper.addStatistical(lastStatistical);
	}

	/**
	 * Initialize the statisticals of the current game.
	 */
	public void initGameStatics() {
		// A new object replaces the previous one, so setImageResourceId must be called after this,
		// not before.
		statistical = new Statistical();
		statistical.setMoves(0);
		statistical.setElapsedTime(0l);
		if (chronometer != null) {
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.start();
		}
		if (moves != null) {
			moves.setText("" + 0);
		}
	}

	/**
	 * Finalize the statisitcals of the current game.
	 */
	public void endGameStatics() {
		if (chronometer != null) {
			// Elapsed time is measured from the chronometer base, so time spent paused is excluded
			// once resumeChronometer has shifted the base.
			statistical.setElapsedTime(SystemClock.elapsedRealtime() - chronometer.getBase());
			chronometer.stop();
		}
		statistical.setDificultyLevel(getRankingLevel());
		try {
			// Inserting first lets the new result compete in the reloaded ranking.
			insert(statistical);
			setRanking(dataBaseHelper.loadStatistical(getRankingLevel()));
			// The ranking is sorted best first, so the last entry is the worst. Only one entry is
			// removed, which keeps ten when each finished game adds one. The in-memory ranking
			// still holds the removed entry.
			if (getRanking().size() > 10) {
				Statistical statisticalToDelete = getRanking().get(getRanking().size() - 1);
				dataBaseHelper.removeStatistical(statisticalToDelete);
			}
		}
		catch (Exception e) {
			Log.e(TAG, "Error al insertar en el ranking debido a [" + e.toString() + "]");
		}
		try {
			// A separate try records the solved puzzle even when the ranking update fails.
			SolvedPuzzle solvedPuzzleToInsert = new SolvedPuzzle();
			solvedPuzzleToInsert.setImageResourceId(getStatistical().getImageResourceId());
			solvedPuzzleToInsert.setDificultyLevel(getRankingLevel());
			dataBaseHelper.addSolvedPuzzle(solvedPuzzleToInsert);
		}
		catch (Exception e) {
			Log.e(TAG, "Error al insertar en el ranking debido a [" + e.toString() + "]");
		}
	}

	/**
	 * Update the statisticals of the current game.
	 */
	public void updateGameStatics(int moves) {
		// moves is a delta added to the running total, not the new total.
		statistical.setMoves(statistical.getMoves() + moves);
		if (chronometer != null) {
			statistical.setElapsedTime(SystemClock.elapsedRealtime() - chronometer.getBase());
		}
		if (this.moves != null) {
			this.moves.setText("" + statistical.getMoves());
		}
	}

	/**
	 * Reset the statistical.
	 */
	public void resetGameStatics() {
		// Keeps the same object, so its image resource id survives a reset, unlike
		// initGameStatics.
		statistical.setMoves(0);
		statistical.setElapsedTime(0l);
		if (chronometer != null) {
			chronometer.stop();
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.start();
		}
		if (moves != null) {
			moves.setText("" + 0);
		}
	}
	
	/**
	 * Pause the clock.
	 */
	public void pauseChronometer() {
		// Stores a negative offset: base 1000 and now 6000 give -5000. There is no null check, so
		// the chronometer must be set.
		timeWhenStopped = chronometer.getBase() - SystemClock.elapsedRealtime();
		chronometer.stop();
	}

	/**
	 * Resume the clock.
	 */
	public void resumeChronometer() {
		// Restores the offset: now 9000 with -5000 gives base 4000, so the display shows the same
		// 5 seconds.
		chronometer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
		chronometer.start();
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("[");
		// The ranking must be loaded first; entries are concatenated without separators.
		for (Statistical st : getRanking()) {
			strBuff.append(st.toString());
		}
		strBuff.append("]");
		return strBuff.toString();
	}

	/**
	 * @return the ranking
	 */
	public List<Statistical> getRanking() {
		return ranking;
	}

	/**
	 * @param ranking
	 *            the ranking to set
	 */
	public void setRanking(List<Statistical> ranking) {
		this.ranking = ranking;
	}

	/**
	 * @return the statistical
	 */
	public Statistical getStatistical() {
		return statistical;
	}

	/**
	 * @param statistical
	 *            the statistical to set
	 */
	public void setStatistical(Statistical statistical) {
		this.statistical = statistical;
	}

	/**
	 * @param chronometer
	 *            the chronometer to set
	 */
	public void setChronometer(Chronometer chronometer) {
		this.chronometer = chronometer;
	}

	/**
	 * @return the chronometer
	 */
	public Chronometer getChronometer() {
		return chronometer;
	}

	/**
	 * @param moves
	 *            the moves to set
	 */
	public void setMoves(TextView moves) {
		this.moves = moves;
	}

	/**
	 * @return the moves
	 */
	public TextView getMoves() {
		return moves;
	}

	/**
	 * @param rankingLevel
	 *            the rankingLevel to set
	 */
	public void setRankingLevel(String rankingLevel) {
		this.rankingLevel = rankingLevel;
	}

	/**
	 * @return the rankingLevel
	 */
	public String getRankingLevel() {
		return rankingLevel;
	}

	/**
	 * @param dataBaseHelper
	 *            the dataBaseHelper to set
	 */
	public void setDataBaseHelper(DatabaseHelper dataBaseHelper) {
		this.dataBaseHelper = dataBaseHelper;
	}

	/**
	 * @return the dataBaseHelper
	 */
	public DatabaseHelper getDataBaseHelper() {
		return dataBaseHelper;
	}

	public void setImageResourceId(int imageResourceId) {
		// statistical must exist, so initGameStatics or setStatistical has to run first.
		statistical.setImageResourceId(imageResourceId);

	}
}
