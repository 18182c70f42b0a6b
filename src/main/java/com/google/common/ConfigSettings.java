/*
 * Holds the build's feature switches as public static final boolean constants set from literals.
 * Only ANDROID and CLDC11 are true, and every other switch is false. Because each value is a
 * compile-time constant, javac copies it into any class that reads it, and it can drop an if body
 * whose guard is a false constant. Most switches have a private final instance field ending in an
 * underscore that copies the public value. Those copies exist only in an instance, and only code
 * inside this class can call the private constructor.
 */
package com.google.common;

/**
 * Compile-time feature configuration settings.
 */
public class ConfigSettings {
  /**
   * Changing a literal here changes only this class file. Every class that reads the constant
   * holds its own inlined copy, so all callers must be recompiled before they see the new value.
   */
  public static final boolean ANDROID = true;
  /**
   * Unlike ANDROID, this copy is not static, so it is not a constant expression and is not
   * inlined; it is set once per instance when one is constructed. The same constant-plus-copy
   * pairing repeats for most of the switches below.
   */
  private final boolean ANDROID_ = ANDROID;
  public static final boolean ANDROID_MARKET = false;
  private final boolean ANDROID_MARKET_ = ANDROID_MARKET;
  public static final boolean ANDROID_COMPASS_MODE = false;
  private final boolean ANDROID_COMPASS_MODE_ = ANDROID_COMPASS_MODE;
  public static final boolean ANT_BUILD = false;
  private final boolean ANT_BUILD_ = ANT_BUILD;
  public static final boolean AUTORUN = false;
  private final boolean AUTORUN_ = AUTORUN;
  public static final boolean BLACKBERRY = false;
  private final boolean BLACKBERRY_ = BLACKBERRY;
  public static final boolean BLACKBERRY_41 = false;
  private final boolean BLACKBERRY_41_ = BLACKBERRY_41;
  public static final boolean BLACKBERRY_42 = false;
  private final boolean BLACKBERRY_42_ = BLACKBERRY_42;
  public static final boolean BLACKBERRY_43 = false;
  private final boolean BLACKBERRY_43_ = BLACKBERRY_43;
  public static final boolean BLACKBERRY_46 = false;
  private final boolean BLACKBERRY_46_ = BLACKBERRY_46;
  public static final boolean BLACKBERRY_47 = false;
  private final boolean BLACKBERRY_47_ = BLACKBERRY_47;
  public static final boolean BLACKBERRY_NATIVE = false;
  private final boolean BLACKBERRY_NATIVE_ = BLACKBERRY_NATIVE;
  public static final boolean BLACKBERRY_NONPRODCOD = false;
  private final boolean BLACKBERRY_NONPRODCOD_ = BLACKBERRY_NONPRODCOD;
  public static final boolean BOGUS_GPS = false;
  private final boolean BOGUS_GPS_ = BOGUS_GPS;
  /**
   * BOLIDE is declared without an underscore copy, so its value exists only as the public
   * constant.
   */
  public static final boolean BOLIDE = false;
  public static final boolean CALENDAR = false;
  private final boolean CALENDAR_ = CALENDAR;
  public static final boolean CALL_SERIALLY_BROKEN = false;
  private final boolean CALL_SERIALLY_BROKEN_ = CALL_SERIALLY_BROKEN;
  /**
   * Besides ANDROID, this is the only switch set to true. Code guarded by any other switch in this
   * class is skipped at run time and may be left out by the compiler.
   */
  public static final boolean CLDC11 = true;
  private final boolean CLDC11_ = CLDC11;
  public static final boolean COVERAGE = false;
  private final boolean COVERAGE_ = COVERAGE;
  public static final boolean DANGER = false;
  private final boolean DANGER_ = DANGER;
  public static final boolean DATA_USAGE_WARNING = false;
  private final boolean DATA_USAGE_WARNING_ = DATA_USAGE_WARNING;
  /**
   * DEBUG and the DEBUG_CLICKABILITY, DEBUG_DOG_FOOD and DEBUG_QA switches are each set from their
   * own literal. Turning DEBUG on does not turn the others on.
   */
  public static final boolean DEBUG = false;
  private final boolean DEBUG_ = DEBUG;
  public static final boolean DEBUG_CLICKABILITY = false;
  private final boolean DEBUG_CLICKABILITY_ = DEBUG_CLICKABILITY;
  public static final boolean DEBUG_DOG_FOOD = false;
  private final boolean DEBUG_DOG_FOOD_ = DEBUG_DOG_FOOD;
  public static final boolean DEBUG_QA = false;
  private final boolean DEBUG_QA_ = DEBUG_QA;
  public static final boolean DOJA = false;
  private final boolean DOJA_ = DOJA;
  
  public static final boolean NAVIGATION = false;
  private final boolean NAVIGATION_ = NAVIGATION;
  
  public static final boolean EMBEDDED_BROWSER = false;
  private final boolean EMBEDDED_BROWSER_ = EMBEDDED_BROWSER;
  public static final boolean ENABLE_AUTO_LOGIN = false;
  private final boolean ENABLE_AUTO_LOGIN_ = ENABLE_AUTO_LOGIN;
  public static final boolean EXCEPTION_UPLOADING = false;
  private final boolean EXCEPTION_UPLOADING_ = EXCEPTION_UPLOADING;
  public static final boolean FEATURE_TEST = false;
  private final boolean FEATURE_TEST_ = FEATURE_TEST;
  public static final boolean FRIENDS = false;
  private final boolean FRIENDS_ = FRIENDS;
  public static final boolean GMM_SESAME = false;
  private final boolean GMM_SESAME_ = GMM_SESAME;
  public static final boolean GMM_TUTORIAL = false;
  private final boolean GMM_TUTORIAL_ = GMM_TUTORIAL;
  public static final boolean HIGH_RES = false;
  private final boolean HIGH_RES_ = HIGH_RES;
  public static final boolean HTML_DISABLE_CSS = false;
  private final boolean HTML_DISABLE_CSS_ = HTML_DISABLE_CSS;
  /** Don't allow input elements in the html Canvas NativeDisplay */
  public static final boolean HTML_DISABLE_INPUT = false;
  /**
   * The copy follows the documented constant above, so both always hold the same value.
   */
  private final boolean HTML_DISABLE_INPUT_ = HTML_DISABLE_INPUT;
  
  public static final boolean IS_CHINA_VERSION = false;
  private final boolean IS_CHINA_VERSION_ = IS_CHINA_VERSION;

  public static final boolean J2ME = false;
  private final boolean J2ME_ = J2ME;
  public static final boolean J2SE = false;
  private final boolean J2SE_ = J2SE;
  public static final boolean JSR179 = false;
  private final boolean JSR179_ = JSR179;
  public static final boolean JSR179_LANDMARK = false;
  private final boolean JSR179_LANDMARK_ = JSR179_LANDMARK;
  public static final boolean JSR211 = false;
  private final boolean JSR211_ = JSR211;
  public static final boolean JSR234 = false;
  private final boolean JSR234_ = JSR234;
  public static final boolean JSR75 = false;
  private final boolean JSR75_ = JSR75;
  public static final boolean JSR82 = false;
  private final boolean JSR82_ = JSR82;
  public static final boolean PUBLIC_UPDATES = false;
  private final boolean PUBLIC_UPDATES_ = PUBLIC_UPDATES;
  public static final boolean LAYERS = false;
  private final boolean LAYERS_ = LAYERS;
  public static final boolean LOGIN = false;
  private final boolean LOGIN_ = LOGIN;
  
  /**
  * Whether or not to log client actions
  */
  public static final boolean LOG_CLIENT_ACTIONS = false;
  /**
   * The copy is initialized from the constant, never from LOG_ENABLED.
   */
  private final boolean LOG_CLIENT_ACTIONS_ = LOG_CLIENT_ACTIONS;
  /**
  * Setting this to true will enable logging across the board.
  */
  public static final boolean LOG_ENABLED = false;
  private final boolean LOG_ENABLED_ = LOG_ENABLED;
  public static final boolean LOG_UPLOAD = false;
  private final boolean LOG_UPLOAD_ = LOG_UPLOAD;
  public static final boolean MICRO_EMULATOR_USE = false;
  private final boolean MICRO_EMULATOR_USE_ = MICRO_EMULATOR_USE;

  public static final boolean MIDP = false;
  private final boolean MIDP_ = MIDP;
  public static final boolean MIDP2 = false;
  private final boolean MIDP2_ = MIDP2;
  /**
   * MOCK_SERVICE, PROD_SERVICE and QA_SERVICE are all false here. Nothing in this class ties them
   * together, so the compiler accepts any mix of them being true.
   */
  public static final boolean MOCK_SERVICE = false;
  private final boolean MOCK_SERVICE_ = MOCK_SERVICE;
  public static final boolean MULTI_LOCALE = false;
  private final boolean MULTI_LOCALE_ = MULTI_LOCALE;
  /** Requests localized strings from the server. */
  public static final boolean MULTI_LOCALE_REMOTE = false;
  private final boolean MULTI_LOCALE_REMOTE_ = MULTI_LOCALE_REMOTE;
  public static final boolean NOKIA = false;
  private final boolean NOKIA_ = NOKIA;
  public static final boolean NOKIA60 = false;
  private final boolean NOKIA60_ = NOKIA60;
  public static final boolean NO_JAD_PROPERTIES = false;
  private final boolean NO_JAD_PROPERTIES_ = NO_JAD_PROPERTIES;
  public static final boolean NO_PNG = false;
  private final boolean NO_PNG_ = NO_PNG;
  public static final boolean PACK = false;
  private final boolean PACK_ = PACK;
  public static final boolean PERFLOG = false;
  private final boolean PERFLOG_ = PERFLOG;
  public static final boolean PHOTO_MAP = false;
  private final boolean PHOTO_MAP_ = PHOTO_MAP;
  public static final boolean PROD_SERVICE = false;
  private final boolean PROD_SERVICE_ = PROD_SERVICE;
  /** Enables profiling logs */
  public static final boolean PROFILING_LOGS_ENABLED = false;
  private final boolean PROFILING_LOGS_ENABLED_ = PROFILING_LOGS_ENABLED;
  public static final boolean QA_SERVICE = false;
  private final boolean QA_SERVICE_ = QA_SERVICE;
  public static final boolean QUALCOMM_GPS = false;
  private final boolean QUALCOMM_GPS_ = QUALCOMM_GPS;
  public static final boolean REMOTE_IMAGES = false;
  private final boolean REMOTE_IMAGES_ = REMOTE_IMAGES;
  public static final boolean SE = false;
  private final boolean SE_ = SE;
  public static final boolean SEMCLET = false;
  private final boolean SEMCLET_ = SEMCLET;
  public static final boolean SIMULATE_LATENCY = false;
  private final boolean SIMULATE_LATENCY_ = SIMULATE_LATENCY;
  public static final boolean SOFTBANK = false;
  private final boolean SOFTBANK_ = SOFTBANK;
  public static final boolean SPEECH = false;
  private final boolean SPEECH_ = SPEECH;
  /** Forces the initiation of an HTTP channel for speech recognition */
  public static final boolean SPEECH_FORCE_HTTP_CHANNEL = false;
  private final boolean SPEECH_FORCE_HTTP_CHANNEL_ = SPEECH_FORCE_HTTP_CHANNEL;
  public static final boolean STAR = false;
  private final boolean STAR_ = STAR;
  // (for phones that use stylus)
  public static final boolean STYLUS = false;
  private final boolean STYLUS_ = STYLUS;
  public static final boolean TOUCHSCREEN = false;
  private final boolean TOUCHSCREEN_ = TOUCHSCREEN;
  /**
   * UNITTEST has no underscore copy. UNITTEST_UI below is a separate literal, so turning one on
   * leaves the other unchanged.
   */
  public static final boolean UNITTEST = false;
  public static final boolean UNITTEST_UI = false;
  private final boolean UNITTEST_UI_ = UNITTEST_UI;
  public static final boolean VODAFONE = false;
  private final boolean VODAFONE_ = VODAFONE;
  public static final boolean WEB_EMULATOR = false;
  private final boolean WEB_EMULATOR_ = WEB_EMULATOR;
  public static final boolean WILLCOM = false;
  private final boolean WILLCOM_ = WILLCOM;
  
  public static final boolean WIPI = false;
  /**
   * The private copies can only be read from inside this class. Code elsewhere must read the
   * public constant, so a new switch needs its public static final declaration to be visible to
   * callers.
   */
  private final boolean WIPI_ = WIPI;

  // Not instantiable.
  private ConfigSettings() {
  }
}
