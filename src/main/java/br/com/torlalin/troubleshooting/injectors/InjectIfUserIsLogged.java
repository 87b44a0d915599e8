/*
 * Holds one logged-in flag in a single shared instance that init() creates on its first call under
 * a lock.
 */
package br.com.torlalin.troubleshooting.injectors;

public class InjectIfUserIsLogged {

  private static InjectIfUserIsLogged instance;
  private boolean isLogged;
  private static final Object MUTEX = new Object();

  private InjectIfUserIsLogged() {
  }

  public static InjectIfUserIsLogged init() {
    synchronized (MUTEX) {
      if (instance == null) {
        instance = new InjectIfUserIsLogged();
      }
      return instance;
    }
  }

  /**
   * A null argument throws NullPointerException when it is unboxed into the primitive field.
   */
  public void setIsLogged(Boolean isLogged) {
    this.isLogged = isLogged;
  }

  public boolean isUserLogged() {
    return isLogged;
  }
}
