/*
 * Callback run when the web view screen starts; it is Serializable so it can be carried inside the
 * details model's intent extra.
 */
package br.com.torlalin.cleanversion.base.webview.model;

import java.io.Serializable;

public interface WebViewAction extends Serializable {
    void execute();
}
