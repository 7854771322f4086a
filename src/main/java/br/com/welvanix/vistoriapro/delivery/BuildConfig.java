package br.com.welvanix.vistoriapro.delivery;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.welvanix.vistoriapro.delivery";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.5.5.1";
  public static final int VERSION_CODE = 130;
}
