package br.com.torlalin.cleanversion.login.v2.login.loading;

/**
 * Told when an animation started through GIFUtil has played its last loop.
 */
public interface AnimationCallbackListener {
    void onAnimationEnd();
}
