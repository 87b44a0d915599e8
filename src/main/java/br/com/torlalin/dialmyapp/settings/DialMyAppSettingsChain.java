/*
 * Base chain link with no step of its own. startSetup forwards to the next link; when none is set,
 * it reports completion to the delegate, so an unlinked instance finishes at once.
 */
package br.com.torlalin.dialmyapp.settings;

public class DialMyAppSettingsChain implements DialMyAppSettings {

    private DialMyAppSettings next;
    protected DialMyAppSettingsDelegate delegate;

    public DialMyAppSettingsChain(DialMyAppSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void startSetup() {
        if (next != null) {
            next.startSetup();
        } else {
            delegate.settingsFinished();
        }
    }

    @Override
    public void setNext(DialMyAppSettings settings) {
        this.next = settings;
    }
}
