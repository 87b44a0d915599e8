/*
 * Buttons on a bill notification, each carrying the text that the analytics event name embeds.
 */
package br.com.torlalin.cleanversion.home.helper;

public enum BillNotificationAction {

  VIEW_BUTTON("ViewButton"), DISMISS_BUTTON("DismissButton");

  private final String action;

  BillNotificationAction(final String action) {
    this.action = action;
  }

  /**
   * @return the action
   */
  public String getAction() {
    return action;
  }
}
