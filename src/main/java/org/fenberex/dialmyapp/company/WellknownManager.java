/*
 * Keeps a local folder of "wellknown" files in sync with the server and serves them by URL,
 * falling back to bundled assets when a file is not stored locally. A JSON map from file name to
 * hash, loaded by configure and saved to wellknown.json, is the shared state. doSend fetches the
 * server's map and posts back the entries that differ locally. It then writes each returned file
 * and notifies listeners. A read-write lock keeps getStream from reading a file while doSend or
 * the map writer is changing files.
 */
package org.fenberex.dialmyapp.company;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.GAManager;
import org.fenberex.dialmyapp.app.ValueReportingSubsystem;
import org.fenberex.dialmyapp.rest.AbstractStringResponseParser;
import org.fenberex.dialmyapp.rest.CommonHttpRequest;
import org.fenberex.dialmyapp.rest.CommonHttpResponse;
import org.fenberex.dialmyapp.rest.JsonResponseParser;
import org.fenberex.dialmyapp.userdata.ConfigurationDataManager;
import org.fenberex.dialmyapp.util.StreamUtils;

/**
 * A reporting subsystem whose payload is only the tag string; the real work is the two-request
 * exchange in doSend.
 */
public class WellknownManager extends ValueReportingSubsystem {
    public static final String CONSTANT_DATA = "wellknown";
    /**
     * 86,400,000 ms is 24 hours between update attempts unless the base class is given another
     * period.
     */
    public static final Long DEFAULT_UPDATE_PERIOD = 86400000L;
    
    @SuppressWarnings("unused")
    public final static String NAME = "WellknownManager";
    /**
     * Preferences key for the ETag of the last fully applied update, sent back as If-None-Match on
     * the next GET.
     */
    private final static String WELLKNOWN_ETAG_KEY = "WELLKNOWN_ETAG_KEY";
    private static final int HTTP_CODE_NOT_MODIFIED = 304;
    static public final String ZIP_WELLKNOWN_REGEXP = "zip://.*/wellknown_.*";
    private final File           wellknown;
    private final File           wellknownJsonFile;
    /**
     * Name-to-hash map; getUpdatedItems compares the server's map against it, and doSend adds each
     * written file's hash under the write lock.
     */
    private JSONObject           json;
    private final ReentrantReadWriteLock      lock      = new ReentrantReadWriteLock();
    private final Collection<WellknownListener>   listeners = Collections.synchronizedCollection(new ArrayList<WellknownListener>());
    /**
     * Static, so doSend runs one at a time across every instance, not just per object.
     */
    private static Object synchronizeCalls = new Object();

    public WellknownManager(Context context) {
        super(context, NAME, "<unused url>");
        // The folder is created up front so the json file and later file writes have a parent
        // directory.
        wellknown = new File(application.getConfiguration().getFilesDir(context), "wellknown");
        wellknown.mkdirs();
        wellknownJsonFile = new File(wellknown, "wellknown.json");
    }

    @Override
    protected Long getDefaultUpdatePeriod() {
        return DEFAULT_UPDATE_PERIOD;
    }

    public static boolean isWellknownZipUrl(String url){
        return url.matches(ZIP_WELLKNOWN_REGEXP);
    }


    @Override
    protected void configure() {
        super.configure();

        try {
            FileInputStream fin = new FileInputStream(wellknownJsonFile);
            json = new JSONObject(StreamUtils.getStreamContents(fin));
        } catch (Exception ex) {
            // fall back to the bundled asset
            try {
                // Only the "resources" object of the asset is kept; writing it out lets the next
                // start read the local file instead.
                json = new JSONObject(StreamUtils.getStreamContents(application.getAssets().open("platform/wellknown.json"))).getJSONObject("resources");
                writeContentToWellknownJson(json);
            } catch(Exception exRaw) {
                // With an empty map every server key counts as new, so the next update asks for
                // all files.
                json = new JSONObject();
                try {
                    writeContentToWellknownJson(json);
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    /**
     * Returns true when no update is due; returns false on no response, 304, parse errors, or an
     * empty POST reply.
     */
    @Override
    protected boolean doSend(Object object) throws Exception {
        synchronized (synchronizeCalls){
            i("Request update");

            // The force flag is cleared at once so a forced request triggers a single run.
            if (force.get() || checkIfMinUpdatePeriodPassed()) {
                force.set(false);
                // Called before any network request, so it happens even when a later step returns
                // false.
                scheduleNextUpdate(CONSTANT_DATA, System.currentTimeMillis());
                AbstractStringResponseParser<JSONObject> parser = new JsonResponseParser();
                CommonHttpRequest request = restClient.createRequestWithoutHandler(CommonHttpRequest.Method.GET, "/wellknown/update", parser, true);
                String etag  = application.getPreferences().getString(WELLKNOWN_ETAG_KEY);
                String eTagResp = null;
                i("etag in preferences=" + etag);
                if(etag != null){
                    request.addHeader("If-None-Match", etag);
                }
                CommonHttpResponse httpResponse = request.getSyncResponse();
                if(httpResponse==null){
                    return false;
                }
                if (httpResponse.response.getFirstHeader("ETag") != null) {
                    eTagResp = httpResponse.response.getFirstHeader("ETag");
                }
                i("responsecode for GET wellknown/update=" + httpResponse.getResponseCode());
                // 304 means the stored ETag still matches, so nothing is downloaded and the map
                // stays as is.
                if(httpResponse.getResponseCode() == HTTP_CODE_NOT_MODIFIED){
                    //not modified
                    return false;
                }
                JSONObject responseJSON = null;
                try{
                    responseJSON = parser.parseResponseText(httpResponse);
                } catch (JSONException e) {
                    // Parse failures are reported with the request URI and then treated like an
                    // absent response.
                    GAManager.sendErrorStatic(application, "json_parse_error", e.getMessage() +" "+ request.getUri());
                    responseJSON = null;
                } catch (NullPointerException e){
                    GAManager.sendErrorStatic(application, "json_parse_error", e.getMessage() +" "+ request.getUri());
                    responseJSON = null;
                }
                if(responseJSON == null){
                    return false;
                }
                // send to server updated item only
                JSONObject updatedItemsJSON =getUpdatedItems(responseJSON);
                i("responseJSON=" + responseJSON);
                JsonResponseParser parsPost = new JsonResponseParser();
                // The body holds only changed or new keys, and the reply maps "name@hash" keys to
                // base64 file contents.
                CommonHttpRequest postRequest = restClient.createRequestWithoutHandler(CommonHttpRequest.Method.POST, "/wellknown/update?exactly-as=true", parsPost, true);
                postRequest.setBody(updatedItemsJSON.toString());
                postRequest.setMaxRetries(CommonHttpRequest.MAX_RETRIES);
                JSONObject updatedFiles = (JSONObject) postRequest.runSyncTask();
                if (updatedFiles == null) {
                    return false;
                }
                i("Got files update: " + updatedFiles.length() + " eTag=" + eTagResp);

                boolean result = false;
                boolean failed = false;

                // Write each received file; keys are "name@hash", values are base64 contents
                for (Iterator<?> i = updatedFiles.keys(); i.hasNext(); ) {
                    // The key is split at its first '@': "img/a.png@ab12" gives name "img/a.png"
                    // and hash "ab12".
                    String sKey = (String) i.next();
                    int keyDelimiterIdx = sKey.indexOf('@');
                    String hash = sKey.substring(keyDelimiterIdx + 1);
                    String name = sKey.substring(0, keyDelimiterIdx);

                    i("Got file update: " + name);

                    try {
                        lock.writeLock().lock();

                        // The name is resolved under the wellknown folder; a name that escapes it
                        // raises an IOException, which the outer catch counts as a failed file.
                        File target = new File(wellknown, name).getAbsoluteFile();

                        try {
                            if (!isInsideWellknown(target)) {
                                throw new IOException("File name outside of wellknown folder: " + name);
                            }
                            String base64 = updatedFiles.getString(sKey);
                            byte[] data = Base64.decode(base64, Base64.DEFAULT);

                            // A directory at the target path is deleted first so a regular file
                            // can be written there.
                            if(target.exists() && target.isDirectory()){
                                target.delete();
                            }
                            target.getParentFile().mkdirs();

                            FileOutputStream fo = new FileOutputStream(target);
                            try {
                                IOUtils.copy(new ByteArrayInputStream(data), fo);
                            } finally {
                                fo.close();
                            }

                            // The hash is recorded only after the file has been fully written and
                            // closed.
                            this.json.put(name, hash);
                        } finally {
                            lock.writeLock().unlock();
                        }

                        // Listeners run after the write lock is released, so they can call
                        // getStream without blocking.
                        result |= notifyAllListeners(target, name, hash);
                    } catch (Exception e) {
                        // JSONException or IOException
                        e(e);
                        // A failure sets result, so doSend returns false, and sets failed, which
                        // blocks saving the server map and ETag below.
                        result = true;
                        failed = true;
                    }
                }
                // The server's full hash map and the new ETag are saved only when no file failed and
                // files arrived or an ETag came back.
                if(!failed && (updatedFiles.length() > 0 || !TextUtils.isEmpty(eTagResp))){
                    // store update wellknown
                    writeContentToWellknownJson(responseJSON);
                    // store last wellknown Etag
                    i("wellknown store eTag=" + eTagResp);
                    restClient.application.getPreferences().putString(WELLKNOWN_ETAG_KEY, eTagResp);
                }
                // True only when every file was written and no listener returned true.
                return !result;
            }
            // No update due yet counts as success.
            return true;
        }
    }

    // collects items whose local value differs from the server's (with the local value)
    // and items unknown locally (with an empty value)
    private JSONObject getUpdatedItems(JSONObject fromServer)
    {
        JSONObject result = new JSONObject();
        for(Iterator<?> iter = fromServer.keys(); iter.hasNext();) {
            try {
                String key = (String)iter.next();
                if (json.has(key)) {
                    if(!json.get(key).equals(fromServer.get(key))){
                        i("Updated item in wellkonwn=" + key + ":" + fromServer.get(key));
                        result.put(key, json.get(key));
                    }
                } else {
                    i("New item in wellkonwn=" + key + ":" + fromServer.get(key));
                    result.put(key, "");
                }
            } catch (JSONException e) {
                // A key that fails to read is skipped and the rest are still compared.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected Object wantToSend() {
        // A client out of scope only reschedules and reports nothing.
        if (!ConfigurationDataManager.isClientInScope(application))    {
            scheduleNextUpdate();
            return null;
        }
        return wantToSend(CONSTANT_DATA);
    }

    @Override
    protected Object wantToSend(String data) {
        return data;
    }

    /**
     * Maps a zip or http URL to a path in the wellknown folder, reads it under the read lock, and
     * falls back to the bundled asset when the file is absent.
     */
    public byte[] getStream(String url) {
        i("Get stream: " + url);
        byte[] result;
        String name;
        boolean found;

        if (isWellknownZipUrl(url)) {
            name = url.substring(url.indexOf(".zip") + 4);
        }else if (isWellknownHttpUrl(url)){
            name = url.replaceFirst("http://.*/assets", "");
        }else{
            return null;
        }

        // The read lock keeps doSend from replacing the file mid-read.
        lock.readLock().lock();

        try {
            File target = new File(wellknown, name);
            // A path outside the folder returns null with no asset fallback.
            if (!isInsideWellknown(target)) {
                return null;
            }
            found = target.exists();

            if (found) {
                try {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    FileInputStream fi = new FileInputStream(target);
                    try {
                        IOUtils.copy(fi, bo);
                    } finally {
                        fi.close();
                    }

                    result = bo.toByteArray();
                } catch (Exception e) {
                    e(e);
                    return null;
                }
            } else {
                result = null;
            }
        } finally {
            lock.readLock().unlock();
        }

        if (!found) {
            // The asset lookup rebuilds an http-style URL from the same relative name.
            return StreamUtils.getAssetAsByteArray(application, "http://anyhost/assets" + name);
        }

        return result;
    }

    public static boolean isWellknownHttpUrl(String url) {
        return url.matches("http://.*/assets.*");
    }

    /**
     * Compares canonical paths against the folder path plus a separator, so "../x" escapes and the
     * folder itself are both rejected; an IOException is treated as outside.
     */
    private boolean isInsideWellknown(File target) {
        try {
            String base = wellknown.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    
    /**
     * onFileUpdated gets the written file, its relative name and hash; returning true makes that
     * doSend report false.
     */
    public static abstract class WellknownListener {
        public abstract boolean onFileUpdated(File file, String path, String hashSum);
    }

    private boolean notifyAllListeners(File target, String name, String hash) {
        boolean result = false;

        // |= does not short-circuit, so every listener is notified even after one returns true.
        for (WellknownListener l : listeners) {
            result |= l.onFileUpdated(target, name, hash);
        }

        return result;
    }

    public void addListener(WellknownListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WellknownListener listener) {
        listeners.remove(listener);
    }

    /**
     * The write lock keeps getStream readers out while the map file is rewritten.
     */
    private void writeContentToWellknownJson(JSONObject contentJSON) throws IOException {
        lock.writeLock().lock();
        try {
            writeJsonContent(wellknownJsonFile, contentJSON);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void writeJsonContent(File targetFile, JSONObject contentJSON) throws IOException {
        // FileOutputStream truncates, so the whole file is replaced by the map's JSON text.
        FileOutputStream fo = new FileOutputStream(targetFile);
        StringReader input = new StringReader(contentJSON.toString());
        try {
            IOUtils.copy(input, fo);
        } finally {
            fo.close();
        }
    }
}
