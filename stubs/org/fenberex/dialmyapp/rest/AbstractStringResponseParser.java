// Stand-in for the DialMyApp SDK's AbstractStringResponseParser (SDK present only in part): turns an answer's text into a value.
package org.fenberex.dialmyapp.rest;

import org.json.JSONException;

public abstract class AbstractStringResponseParser<T> {
    public abstract T parseResponseText(CommonHttpResponse response) throws JSONException;
}
