/*
 * Process-wide, lazily created holder for the LaunchInteractorProxy; getLaunchInteractor returns
 * null until setLaunchInteractor has been called, and the protected constructor and fields let a
 * subclass supply the instance.
 */
package br.com.torlalin.cleanversion.launch;

public class LaunchInteractorHolder {

    protected static LaunchInteractorHolder instance;
    protected LaunchInteractorProxy interactorProxy;

    public static LaunchInteractorHolder getInstance() {
        if (instance == null) {
            instance = new LaunchInteractorHolder();
        }
        return instance;
    }

    public LaunchInteractorProxy getLaunchInteractor() {
        return interactorProxy;
    }

    public void setLaunchInteractor(LaunchInteractorProxy interactor) {
        this.interactorProxy = interactor;
    }

    protected LaunchInteractorHolder() { }

}
