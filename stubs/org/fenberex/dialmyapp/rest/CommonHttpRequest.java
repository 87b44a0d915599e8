// Stand-in for the DialMyApp SDK's CommonHttpRequest (SDK present only in part): one HTTP request to the
// SDK's servers. The system property backend.url, when set, points every host at the stand-in back end.
package org.fenberex.dialmyapp.rest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class CommonHttpRequest<T> {
    public enum Method {GET, POST}

    public static final int MAX_RETRIES = 3;
    /** The setting that points the SDK's hosts at another server, such as "http://127.0.0.1:8080". */
    public static final String BACKEND_URL = "backend.url";
    private static final int TIMEOUT_MILLIS = 15000;

    private final Method method;
    private final String url;
    private final AbstractStringResponseParser<T> parser;
    private final Executor executor;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String body;
    private String contentType;
    private int maxRetries = 1;

    CommonHttpRequest(Method method, String url, AbstractStringResponseParser<T> parser, Executor executor) {
        this.method = method;
        this.url = url;
        this.parser = parser;
        this.executor = executor;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(String body) {
        this.body = body;
        this.contentType = body.startsWith("{") || body.startsWith("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
    }

    /** A query parameter of a GET, a form field of a POST without body. */
    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void setJSONObject(JSONObject json) {
        this.body = json.toString();
        this.contentType = "application/json; charset=utf-8";
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = Math.max(1, maxRetries);
    }

    /** The address requested, with the GET's parameters. */
    public String getUri() {
        String query = encode(parameters);
        if (method == Method.GET && !query.isEmpty()) {
            return url + (url.contains("?") ? "&" : "?") + query;
        }
        return url;
    }

    /** One attempt; the answer whatever its code, or null when the server can't be reached. */
    public CommonHttpResponse getSyncResponse() {
        byte[] payload = null;
        String type = contentType;
        if (method == Method.POST) {
            if (body != null) {
                payload = body.getBytes(StandardCharsets.UTF_8);
            } else {
                payload = encode(parameters).getBytes(StandardCharsets.UTF_8);
                type = "application/x-www-form-urlencoded";
            }
        }
        try {
            return send(method.name(), getUri(), headers, type, payload);
        } catch (IOException e) {
            return null;
        }
    }

    /** The parsed answer of the first attempt answered with 2xx, up to the retries set; null otherwise. */
    public T runSyncTask() {
        for (int attempt = 0; attempt < maxRetries; attempt++) {
            CommonHttpResponse response = getSyncResponse();
            if (response == null || response.getResponseCode() >= 500) {
                continue;
            }
            if (response.getResponseCode() / 100 != 2) {
                return null;
            }
            try {
                return parser.parseResponseText(response);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /** Sends on the SDK's executor; nobody waits for the answer. */
    public void runJSONTask() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runSyncTask();
            }
        });
    }

    /** POSTs the file's bytes; true when the server answered 2xx. */
    public static boolean sendFileToServer(File file, String url) {
        try (InputStream in = new FileInputStream(file)) {
            CommonHttpResponse response = send("POST", url, Collections.<String, String>emptyMap(), "application/octet-stream", readAll(in));
            return response.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }

    /** GETs url into target; true when the server answered 2xx. */
    public static boolean download(String url, File target) throws IOException {
        HttpURLConnection connection = open("GET", url, Collections.<String, String>emptyMap());
        try {
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            File partial = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return partial.renameTo(target);
        } finally {
            connection.disconnect();
        }
    }

    /** url, or with backend.url set, the same path and query on that server. */
    public static String resolveUrl(String url) {
        String backend = System.getProperty(BACKEND_URL);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        return base + (uri.getRawPath() == null ? "" : uri.getRawPath()) + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    private static HttpURLConnection open(String method, String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    private static CommonHttpResponse send(String method, String url, Map<String, String> headers, String contentType, byte[] payload) throws IOException {
        HttpURLConnection connection = open(method, url, headers);
        try {
            if (payload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            Map<String, List<String>> responseHeaders = connection.getHeaderFields();
            return new CommonHttpResponse(code, responseHeaders, text);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String encode(Map<String, String> values) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> value : values.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(value.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.getValue() == null ? "" : value.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
