/*
 * Callback pair run when the notification's right or left button is pressed.
 */
package br.com.torlalin.cleanversion.notification;

public interface NotificationAction {
    void rightAction();
    void leftAction();
}
