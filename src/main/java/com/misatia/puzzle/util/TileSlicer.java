package com.misatia.puzzle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.misatia.puzzle.model.Slice;
import com.misatia.puzzle.view.TileView;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Cuts a square image into gridSize² cells with the bottom-right cell as the blank. It shuffles
 * the tiles by legal blank moves and hands them out one by one.
 */
public class TileSlicer {

	private static final String TAG = TileSlicer.class.getSimpleName();

	private Bitmap original;
	private List<Slice> slices;
	private int gridSize;
	private int lastSliceServed;
	private int tileSize;
	private Context context;
	private boolean gridEnabled;
	
	private List<Integer> sliceOrder;

	/**
	 * Default constructor.
	 * 
	 * @param original
	 * @param gridSize
	 * @param context
	 * @param gridEnabled
	 */
	public TileSlicer(Bitmap original, int gridSize, Context context, boolean gridEnabled) {
		this.original = original;
		this.gridSize = gridSize;
		// Integer division drops leftover pixels: width 301 with gridSize 3 gives 100-pixel tiles.
		// The image must be at least gridSize × tileSize high, or createBitmap throws.
		tileSize = original.getWidth() / gridSize;
		this.context = context;
		this.gridEnabled = gridEnabled;
		slices = new LinkedList<Slice>();
		sliceOriginal();
	}

	/**
	 * Slice the original image.
	 * 
	 */
	private void sliceOriginal() {
		lastSliceServed = 0;
		int position = 0;
		for (int rowI = 0; rowI < gridSize; rowI++) {
			for (int colI = 0; colI < gridSize; colI++) {
				// The bottom-right cell is left out because it becomes the blank, so slices hold
				// gridSize² - 1 pieces with positions 0 to gridSize² - 2.
				if (rowI == gridSize - 1 && colI == gridSize - 1) {
					continue;
				}
				int x = colI * tileSize;
				int y = rowI * tileSize;

				Bitmap bitmap = Bitmap.createBitmap(original, x, y, tileSize, tileSize);
				Canvas canvas = new Canvas(bitmap);

				if (isGridEnabled()) {
					Paint paint = new Paint();
					paint.setColor(Color.parseColor("#fbfdff"));
					// tileSize - 1 is the last pixel index, so the four lines trace the tile's
					// border.
					int lastPixel = tileSize - 1;
					canvas.drawLine(0, 0, 0, lastPixel, paint);
					canvas.drawLine(0, lastPixel, lastPixel, lastPixel, paint);
					canvas.drawLine(lastPixel, lastPixel, lastPixel, 0, paint);
					canvas.drawLine(lastPixel, 0, 0, 0, paint);
					paint.setTextSize(tileSize / 4);
					paint.setTextAlign(Paint.Align.LEFT);
					// The number is drawn 1-based at the bottom-left, with its baseline on the
					// last pixel row.
					canvas.drawText("" + (position + 1), 0, lastPixel, paint);
				}
				Slice slice = new Slice(bitmap, position);
				slices.add(slice);
				position++;
			}
		}
		// Dropped once slicing is done; only the tiles are kept.
		original = null;
	}
	
	/**
	 * Randomize slices.
	 */
	public void randomizeSlices() {
		// Appends the blank at index gridSize² - 1, where the shuffle starts it. This expects the
		// list as sliced, without a blank already in it.
		slices.add(null);
		// Cleared so getTile hands out slot indices in order.
		sliceOrder = null;
    ordenar();
	}
	
  private void ordenar() {
    int posicionDelCasilleroEnBlanco = slices.size() - 1;
    int maximaCantidadDeIteraciones = 10;
    boolean elCasilleroEnBlancoEstaAlFinal = false;
    boolean estaBienMezclado = false;

    // The condition is checked only after each batch of ten moves, so the state after the tenth
    // move decides. The loop ends with the blank back in the last cell and fewer than half the
    // pieces in place. Because only legal neighbour swaps are used, the result is always solvable.
    while (elCasilleroEnBlancoEstaAlFinal == false || estaBienMezclado == false) {
      for (int iteraciones = 0; iteraciones < maximaCantidadDeIteraciones; iteraciones ++) {

        // Tratar de mover el casillero en blanco.
        int deltaMovimiento = 0;

        // Borde superior.
        if (esBordeSuperior(posicionDelCasilleroEnBlanco)) {
          // Uno de los movimientos posibles.
          if (esEsquinaSuperiorIzquierda(posicionDelCasilleroEnBlanco)) {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{1, gridSize});
          } else if (esEsquinaSuperiorDerecha(posicionDelCasilleroEnBlanco)) {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{-1, gridSize});
          } else {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{-1, 1, gridSize});
          }
          // Each delta keeps the blank on the board: ±1 moves along the row, and ±gridSize moves
          // across rows.
          cambiarPiezas(posicionDelCasilleroEnBlanco, posicionDelCasilleroEnBlanco + deltaMovimiento);
          posicionDelCasilleroEnBlanco += deltaMovimiento;
        }
        // Borde inferior.
        else if (esBordeInferior(posicionDelCasilleroEnBlanco)) {
          // Uno de los movimientos posibles.
          if (esEsquinaInferiorIzquierda(posicionDelCasilleroEnBlanco)) {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{gridSize * -1, 1});
          } else if (esEsquinaInferiorDerecha(posicionDelCasilleroEnBlanco)) {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{gridSize * -1, -1});
          } else {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{-1, 1, gridSize * -1});
          }
          cambiarPiezas(posicionDelCasilleroEnBlanco, posicionDelCasilleroEnBlanco + deltaMovimiento);
          posicionDelCasilleroEnBlanco += deltaMovimiento;
        }
        // Borde izquierdo.
        else if (esBordeIzquierdo(posicionDelCasilleroEnBlanco)) {
          // Uno de los movimientos posibles.
          if (esEsquinaSuperiorIzquierda(posicionDelCasilleroEnBlanco)) {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{1, gridSize});
          } else if (esEsquinaInferiorIzquierda(posicionDelCasilleroEnBlanco)) {
            // The bottom-left corner reaches this branch because esBordeInferior excludes it.
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{gridSize * -1, 1});
          } else {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{gridSize * -1, 1, gridSize});
          }
          cambiarPiezas(posicionDelCasilleroEnBlanco, posicionDelCasilleroEnBlanco + deltaMovimiento);
          posicionDelCasilleroEnBlanco += deltaMovimiento;
        }
        // Borde derecho.
        else if (esBordeDerecho(posicionDelCasilleroEnBlanco)) {
          // Uno de los movimientos posibles.
          if (esEsquinaSuperiorDerecha(posicionDelCasilleroEnBlanco)) {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{-1, gridSize});
          } else if (esEsquinaInferiorDerecha(posicionDelCasilleroEnBlanco)) {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{gridSize * -1, -1});
          } else {
            deltaMovimiento = obtenerDeltaMovimiento(new int[]{-1, gridSize * -1, gridSize});
          }
          cambiarPiezas(posicionDelCasilleroEnBlanco, posicionDelCasilleroEnBlanco + deltaMovimiento);
          posicionDelCasilleroEnBlanco += deltaMovimiento;
        } else {
          // Uno de esos 4 movimientos.
          deltaMovimiento = obtenerDeltaMovimiento(new int[]{-1, gridSize * -1, 1, gridSize});
          cambiarPiezas(posicionDelCasilleroEnBlanco, posicionDelCasilleroEnBlanco + deltaMovimiento);
          posicionDelCasilleroEnBlanco += deltaMovimiento;
        }

        // The blank must end in the last cell, matching the solved layout.
        elCasilleroEnBlancoEstaAlFinal = (posicionDelCasilleroEnBlanco == slices.size() - 1);

        estaBienMezclado = estaSuficientementeDesordenado();
      }
    }
  }

  /**
   * ¿Esta la posición en el borde superior?
   *
   * @param posicion
   */
  private boolean esBordeSuperior(int posicion) {
    // Positions are row-major: the row is posicion / gridSize and the column is posicion %
    // gridSize.
    return (posicion < gridSize);
  }

  /**
   * ¿Esta la posición en la esquina superior izquierda?
   *
   * @param posicion
   */
  private boolean esEsquinaSuperiorIzquierda(int posicion) {
    return (posicion == 0);
  }

  /**
   * ¿Esta la posición en la esquina superior derecha?
   *
   * @param posicion
   */
  private boolean esEsquinaSuperiorDerecha(int posicion) {
    return (posicion == gridSize - 1);
  }

  /**
   * ¿Esta la posición en el borde inferior?
   *
   * @param posicion
   */
  private boolean esBordeInferior(int posicion) {
    // The strict lower bound excludes the bottom-left corner, so for gridSize 3 only 7 and 8
    // match.
    return (gridSize * (gridSize - 1) < posicion && posicion < gridSize * gridSize);
  }

  /**
   * ¿Esta la posición en la esquina inferior izquierda?
   *
   * @param posicion
   */
  private boolean esEsquinaInferiorIzquierda(int posicion) {
    return (posicion == gridSize * (gridSize - 1));
  }

  /**
   * ¿Esta la posición en la esquina inferior derecha?
   *
   * @param posicion
   */
  private boolean esEsquinaInferiorDerecha(int posicion) {
    return (posicion == gridSize * gridSize - 1);
  }

  /**
   * ¿Esta la posición en el borde izquierdo?
   *
   * @param posicion
   */
  private boolean esBordeIzquierdo(int posicion) {
    return (posicion % gridSize == 0);
  }

  /**
   * ¿Esta la posición en el borde derecho?
   *
   * @param posicion
   */
  private boolean esBordeDerecho(int posicion) {
    return (posicion % gridSize == gridSize - 1);
  }

  /**
   * Obtiene un elemento del arreglo "los posibles deltaMovimiento" en forma aleatoria/
   *
   * @param deltas
   * @return
   */
  private int obtenerDeltaMovimiento(int[] deltas) {
    Random r = new Random();
    int indice = r.nextInt(deltas.length);
    return deltas[indice];
  }

  /**
   * Cambia un casillero del tablero con otro.
   *
   * @param posicionOrigen
   * @param posicionDestino
   */
  private void cambiarPiezas(int posicionOrigen, int posicionDestino) {
    Slice sliceOrigen = slices.get(posicionOrigen);
    Slice sliceDestino = slices.get(posicionDestino);
    slices.set(posicionOrigen, sliceDestino);
    slices.set(posicionDestino, sliceOrigen);
  }

  /**
   * The board is shuffled enough when fewer than half of its cells hold
   * a piece in its final position.
   */
  private boolean estaSuficientementeDesordenado() {
    // For gridSize 3 the limit is 9 / 2 = 4, so at most 3 pieces may sit in place; the blank never
    // counts.
    int maximaCantidadDePiezasEnSuPosicionFinalPermitida = (gridSize * gridSize) / 2;
    int cantidadDePiezasEnSuPosicionFinal = 0;
    for (int i = 0; i < slices.size(); i++) {
      Slice slice = slices.get(i);
      if (slice != null && slice.getPosition() == i) {
        cantidadDePiezasEnSuPosicionFinal++;
      }
    }
    return cantidadDePiezasEnSuPosicionFinal < maximaCantidadDePiezasEnSuPosicionFinalPermitida;
  }


  /**
   * Debug view, for example [1,0,null,] with a trailing comma.
   */
  private String getSlicePositionToShow() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (Slice slice :slices) {
			if (slice != null) {
				buffer.append(slice.getPosition());
			} else {
				buffer.append("null");
			}
			buffer.append(",");
		}
		buffer.append("]");
		
		return buffer.toString();
	}
	
	/**
	 * Set the order of the slices.
	 * @param order
	 */
	public void setSliceOrder(List<Integer> order) {
		// Each entry indexes the current list, and out-of-range entries become the blank. With 8
		// pieces, entry 8 yields null.
		List<Slice> newSlices = new LinkedList<Slice>();
		for (int o : order) {
			if (o < slices.size()) {
				newSlices.add(slices.get(o));
				
			} else {
				newSlices.add(null);
			}
		}
		
		// Kept so that getTile reports order entries as indices.
		sliceOrder = order;
		slices = newSlices;
	}

	/**
	 * Retrieve the next tile.
	 * 
	 * @return the next tile, or null if there are none left.
	 */
	public TileView getTile() {
		TileView tile = null;

		if (slices.size() > 0) {
			int originalIndex = 0;
			if (sliceOrder == null) {
				// The counter is not reset here; it restarts only when the image is sliced, in the
				// constructor.
				originalIndex = lastSliceServed++;
			} else {
				originalIndex = sliceOrder.get(lastSliceServed++);
			}
			tile = new TileView(context, originalIndex);
			
			// A null head marks the blank tile, which keeps the slot index as its original index.
			if (slices.get(0) == null) {
				tile.setEmpty(true);
			}
			Slice slice = slices.remove(0);
			if (slice != null) {
				tile.setImageBitmap(slice.getImage());
				// Non-blank tiles replace the slot index with the piece's home position.
				tile.setOriginalIndex(slice.getPosition());
			}
		}
		// Null once every slice has been handed out.
		return tile;
	}

	/**
	 * @param gridEnabled
	 *            the gridEnabled to set
	 */
	public void setGridEnabled(boolean gridEnabled) {
		this.gridEnabled = gridEnabled;
	}

	/**
	 * @return the gridEnabled
	 */
	public boolean isGridEnabled() {
		return gridEnabled;
	}

}
