// Stand-in for the DialMyApp SDK's StringResponseParser (SDK present only in part): an answer read as text.
package org.fenberex.dialmyapp.rest;

public class StringResponseParser extends AbstractStringResponseParser<Object> {
    @Override
    public Object parseResponseText(CommonHttpResponse response) {
        return response.getText();
    }
}
