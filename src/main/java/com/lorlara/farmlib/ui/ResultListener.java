/*
 * The callback through which EndLevelDialog hands back the player's choice; AngryFarm implements
 * it.
 */
package com.lorlara.farmlib.ui;

/** Receives the choice made in an {@link EndLevelDialog}: 0 levels, 1 retry, 2 next. */
public interface ResultListener {
  void onResult(int result);
}
