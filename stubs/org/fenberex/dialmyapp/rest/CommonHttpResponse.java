// Stand-in for the DialMyApp SDK's CommonHttpResponse (SDK present only in part): a server's answer.
package org.fenberex.dialmyapp.rest;

import java.util.List;
import java.util.Map;

public class CommonHttpResponse {
    public final Response response;
    private final int responseCode;
    private final String text;

    CommonHttpResponse(int responseCode, Map<String, List<String>> headers, String text) {
        this.responseCode = responseCode;
        this.response = new Response(headers);
        this.text = text;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** The body as text; empty when there was none. */
    public String getText() {
        return text;
    }

    /** The answer's headers. */
    public static class Response {
        private final Map<String, List<String>> headers;

        Response(Map<String, List<String>> headers) {
            this.headers = headers;
        }

        /** The first value of the header (any case), or null. */
        public String getFirstHeader(String name) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if (header.getKey() != null && header.getKey().equalsIgnoreCase(name) && !header.getValue().isEmpty()) {
                    return header.getValue().get(0);
                }
            }
            return null;
        }
    }
}
