/*
 * Empty type that marks a class as a view that presenters can attach.
 */
package br.com.torlalin.cleanversion.home.base;

public interface MvpView {

    /**
     * Marker interface
     *
     */
}
