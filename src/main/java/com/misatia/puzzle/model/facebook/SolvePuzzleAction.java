/*
 * Typed Open Graph action for a solved puzzle, with string note, level and move fields plus a
 * website link object.
 */
package com.misatia.puzzle.model.facebook;

import com.facebook.model.OpenGraphAction;

public interface SolvePuzzleAction extends OpenGraphAction {
  String getNota();
  void setNota(String nota);
  
  String getLevel();
  void setLevel(String level);
  
  String getMoves();
  void setMoves(String moves);
  
  public LinkObject getWebsite();
  public void setWebsite(LinkObject website);
}
