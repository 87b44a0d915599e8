/*
 * Keeps two screen address strings, one for a home screen and one for a new login screen, in a
 * single shared instance. init() creates that instance on its first call under a lock, and the
 * setters return it so calls can be chained, as in
 * init().setHomeAddress(a).setNewLoginActivityAddress(b).
 */
package br.com.torlalin.troubleshooting.injectors;

public class InjectAppScreensRoute{

  private String homeActivityAddress;
  private String newLoginActivityAddress;

  private static InjectAppScreensRoute instance;
  private static final Object MUTEX = new Object();

  private InjectAppScreensRoute() {
  }

  public static InjectAppScreensRoute init() {
    synchronized (MUTEX) {
      if (instance == null) {
        instance = new InjectAppScreensRoute();
      }
      return instance;
    }
  }

  public InjectAppScreensRoute setHomeAddress(String home) {
    this.homeActivityAddress = home;
    return this;
  }

  public String getHomeAddress() {
    return this.homeActivityAddress;
  }

  public InjectAppScreensRoute setNewLoginActivityAddress(String newLogin) {
    this.newLoginActivityAddress = newLogin;
    return this;
  }

  public String getNewLoginActivityAddress() {
    return this.newLoginActivityAddress;
  }
}
