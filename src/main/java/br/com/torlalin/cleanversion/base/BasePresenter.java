/*
 * Contract for presenters, which begin their work through a single start call.
 */
package br.com.torlalin.cleanversion.base;

public interface BasePresenter {

    void start();
}
