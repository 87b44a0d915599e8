package br.com.torlalin.cleanversion.extrapackages.source.model;

/**
 * Type for the typed applicability responses, with the same fields as PickExtraResponse.
 */
public class PickExtraPackagesResponse extends PickExtraResponse {
}
