/*
 * Type for the data applicability responses, with the same fields as PickExtraResponse.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

public class PickExtraInternetResponse extends PickExtraResponse {
}
