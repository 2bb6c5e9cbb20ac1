package com.misatia.puzzle.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.misatia.puzzle.R;
import com.misatia.puzzle.model.SolvedPuzzle;
import com.misatia.puzzle.model.Statistical;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

    /**
     * Database helper class used to manage the creation and upgrading of your database. This class also usually provides
     * the DAOs used by the other classes.
     */
    public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    	private static final String TAG = DatabaseHelper.class.getSimpleName();
    	
      private static final String DATABASE_NAME = "puzzle.db";
    	
      /**
       * Raising this runs onUpgrade, which drops and recreates both tables, so every stored record
       * is lost.
       */
      private static final int DATABASE_VERSION = 1;
      
      private Context context; 
      
    	private Dao<Statistical, Integer> statisticalDao;
    	
    	private Dao<SolvedPuzzle, Integer> solvedPuzzleDao;

		/**
		 * Default constructor.
		 * 
		 * @param context
		 */
      public DatabaseHelper(Context context) {
    	  // Table configuration is read from the raw ormlite_config resource and must stay in step
    	  // with the model classes.
    	  super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    	  this.context = context;
      }

      @Override
      public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
      	// A fresh database goes through the same drop-and-create path as an upgrade; the version
      	// arguments are ignored.
      	onUpgrade(database, connectionSource, DATABASE_VERSION, DATABASE_VERSION);
      }
      
  		/**
  		 * Add the {@link Statistical}.
  		 * 
  		 * @param statistical
  		 * @throws SQLException
  		 */
  		public void addStatistical(Statistical statistical) throws SQLException {
  	    getStatisticalDao().create(statistical);
  		}

  		/**
  		 * Remove the {@link Statistical}.
  		 * 
  		 * @param statistical
  		 * @throws SQLException
  		 */
  		public void removeStatistical(Statistical statistical) throws SQLException {
  	    // OrmLite deletes by the object's id, so the passed instance must carry the stored id.
  	    getStatisticalDao().delete(statistical);
  		}

  		/**
  		 * Update the {@link Statistical}.
  		 * 
  		 * @param statistical
  		 * @throws SQLException
  		 */
  		public void updateStatistical(Statistical statistical) throws SQLException {
  	    // Update also matches by id; every column is overwritten with the object's current values.
  	    getStatisticalDao().update(statistical);
  		}

  		/**
  		 * Add the {@link SolvedPuzzle}.
  		 * @param solvedPuzzleToInsert
  		 * @throws SQLException
  		 */
  		public void addSolvedPuzzle(SolvedPuzzle solvedPuzzleToInsert) throws SQLException {
    		getSolvedPuzzleDao().create(solvedPuzzleToInsert);
  		}

  		/**
  		 * Remove {@link SolvedPuzzle}.
  		 * 
  		 * @param solvedPuzzleToDelete
  		 * @throws SQLException
  		 */
  		public void removeSolvedPuzzle(SolvedPuzzle solvedPuzzleToDelete) throws SQLException {
    		getSolvedPuzzleDao().delete(solvedPuzzleToDelete);
  		}
      
  		/**
  		 * Remove all records.
  		 * @throws SQLException
  		 */
  		public void removeAll() throws SQLException {
    		// Drops and recreates both tables; table errors are logged, not thrown.
    		dropAndCreateAll(getConnectionSource());
  		}
      
  		/**
  		 * Remove all statistical records.
  		 * @throws SQLException
  		 */
  		public void removeAllStatistical() throws SQLException {
    		// Only the statistical table is rebuilt; solved puzzles are kept.
    		dropAndCreateStatistical(getConnectionSource());
  		}
  		
      @Override
      public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
    	  // Any version change discards all data; no column migration is done.
    	  dropAndCreateAll(connectionSource);
      }
      
  		/**
  		 * Drop and recreate the statistical table.
  		 */
  		private void dropAndCreateStatistical(ConnectionSource connectionSource) {
  	    try {
  	      // Passing true ignores the error when the table does not exist, as on first creation.
  	      TableUtils.dropTable(connectionSource, Statistical.class, true);
  	      TableUtils.createTableIfNotExists(connectionSource, Statistical.class);
  	    }
  	    catch (SQLException e) {
  	    		// Errors are logged and swallowed, so callers continue even if the table was left
  	    		// dropped.
  	    		logger.error(e.getMessage(), e);
  	    }
  		}
      
  		/**
  		 * Drop and recreate the statistical and solved puzzle tables.
  		 */
  		private void dropAndCreateAll(ConnectionSource connectionSource) {
  	    try {
  	      // Each table is dropped and then recreated before the next one; a failure stops the
  	      // sequence and leaves the later table untouched.
  	      TableUtils.dropTable(connectionSource, Statistical.class, true);
  	      TableUtils.createTableIfNotExists(connectionSource, Statistical.class);
  	      TableUtils.dropTable(connectionSource, SolvedPuzzle.class, true);
  	      TableUtils.createTableIfNotExists(connectionSource, SolvedPuzzle.class);
  	    }
  	    catch (SQLException e) {
  	    		logger.error(e.getMessage(), e);
  	    }
  		}
      
      /**
       * Returns the Database Access Object (DAO) for our Statistical class. It will create it or just give the cached
       * value.
     * @throws SQLException 
       */
      public Dao<Statistical, Integer> getStatisticalDao() throws SQLException {
        // Created on first use and cached for the lifetime of the helper.
        if (statisticalDao == null) {
          statisticalDao = getDao(Statistical.class);
        }
        return statisticalDao;
      }

      /**
       * Returns the Database Access Object (DAO) for our SolvedPuzzle class. It will create it or just give the cached
       * value.
     * @throws SQLException 
       */
      public Dao<SolvedPuzzle, Integer> getSolvedPuzzleDao() throws SQLException {
        if (solvedPuzzleDao == null) {
          solvedPuzzleDao = getDao(SolvedPuzzle.class);
        }
        return solvedPuzzleDao;
      }

  		/**
  		 * Load a list of {@link Statistical} order by moves and elapsed time.
  		 * 
  		 * @return list of statisticals
  		 */
  		public List<Statistical> loadStatistical() throws SQLException{
  	    // Fewest moves come first, and ties go to the shorter elapsed time. Column names must
  	    // match the stored column names.
  	    return getStatisticalDao().queryBuilder().orderBy("moves", true).orderBy("elapsedTime", true).query();
  		}
  		
  		/**
  		 * Load a list of {@link Statistical} for a difficult level ordering by moves and elapsed time.
  		 * 
  		 * @return list of statisticals
  		 */
  		public List<Statistical> loadStatistical(String dificultLevel) throws SQLException{
  	    // Same ordering, restricted to one level; the filter column is spelled dificultyLevel and
  	    // must match the stored column.
  	    return getStatisticalDao().queryBuilder().orderBy("moves", true).orderBy("elapsedTime", true).where().eq("dificultyLevel", dificultLevel).query();
  		}
  		
  		/**
  		 * Load a list of {@link SolvedPuzzle}.
  		 * 
  		 * @return list of solved Puzzles.
  		 */
  		public List<SolvedPuzzle> loadSolvedPuzzles() throws SQLException{
  	    // No ordering is applied; rows come in the database's order.
  	    return getSolvedPuzzleDao().queryBuilder().query();
  		}
  		
  		/**
  		 * Load a list of {@link SolvedPuzzle}.
  		 * 
  		 * @param dificltyLevel to be filtered.
  		 * @return list of solved Puzzles.
  		 */
  		public List<SolvedPuzzle> loadSolvedPuzzles(String dificltyLevel) throws SQLException{
	    // Filters on the same dificultyLevel column as the statistical query, with no ordering.
	    return getSolvedPuzzleDao().queryBuilder().where().eq("dificultyLevel", dificltyLevel).query();
  		}
      
    }
