/*
 * Contract for views that can show and hide a loading indicator.
 */
package br.com.torlalin.cleanversion.base;

public interface BaseLoadingView {

    void showLoading();

    void hideLoading();
}
