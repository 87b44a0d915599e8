/*
 * Holds the application context and the device whitelist as static state. init must run first: it
 * stores the application context, then parses the raw JSON whitelist resource with Gson. Until
 * then, getAppContext and getWhiteList return null.
 */
package br.com.torlalin.troubleshooting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import br.com.torlalin.troubleshooting.whitelist.Device;
import br.com.torlalin.troubleshooting.whitelist.Devices;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class TroubleshootingContext {
  @SuppressLint("StaticFieldLeak")
  private static Context context;

  private static List<Device> whiteList;

  private TroubleshootingContext() {
  }

  public static void init(Context context) {
    // Keeping the application context rather than the one passed in stops an activity from being
    // held by this static field.
    TroubleshootingContext.context = context.getApplicationContext();
    initializeWhitelist();
  }

  public static Context getAppContext() {
    return context;
  }

  private static void initializeWhitelist() {
    InputStream rawResource = getAppContext().getResources().openRawResource(R.raw.healing_whitelist);
    try {
      InputStreamReader inputStreamReader = new InputStreamReader(rawResource, "UTF-8");
      whiteList = new Gson().fromJson(inputStreamReader, Devices.class).getDevices();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      Log.e(TroubleshootingContext.class.getSimpleName(), "Error trying to parse whitelist");
    } finally {
      try {
        // Closed in finally so the raw resource is released whether parsing succeeds or throws.
        rawResource.close();
      } catch (IOException e) {
        Log.e(TroubleshootingContext.class.getSimpleName(), "Error closing whitelist resource", e);
      }
    }
  }

  public static List<Device> getWhiteList() {
    return whiteList;
  }
  
}
