// Stand-in for the DialMyApp SDK's DummyResponseParser (SDK present only in part): an answer whose content
// doesn't matter, only that it came (its text, never null).
package org.fenberex.dialmyapp.rest;

public class DummyResponseParser extends AbstractStringResponseParser<Object> {
    @Override
    public Object parseResponseText(CommonHttpResponse response) {
        return response.getText();
    }
}
