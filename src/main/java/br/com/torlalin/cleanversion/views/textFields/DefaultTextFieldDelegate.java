/*
 * Callbacks a DefaultTextField sends when input fills its mask, the keyboard is dismissed, or
 * Enter is pressed.
 */
package br.com.torlalin.cleanversion.views.textFields;

public interface DefaultTextFieldDelegate {
    void textFieldDidFinishTyping(DefaultTextField sender);
    void textFieldDidDismissKeyboard(DefaultTextField sender);
    void textFieldDidPressEnterKeyboard(DefaultTextField sender);
}
