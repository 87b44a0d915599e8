/*
 * Supplies a single origin string through whatever implementation is held.
 */
package br.com.torlalin.cleanversion.analytics;

public interface OriginProvider {

	String getOrigin();

}
