/*
 * Callback invoked by AnimationHelper listeners when their animation ends.
 */
package br.com.torlalin.cleanversion.login.v2.views;

public interface AnimationListener {
    void onAnimationCompletion();
}
