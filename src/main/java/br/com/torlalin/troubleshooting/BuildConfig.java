package br.com.torlalin.troubleshooting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.torlalin.troubleshooting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 319;
  public static final String VERSION_NAME = "14.1.8";
  public static final String CARRIER_NAME = "nextel";
  public static final String VALID_APN_NAME_WAP = "wap.nextel3g.net.br";
  public static final long INTERVAL_TO_TRIGGER_ALARM = 3600000L;
}
