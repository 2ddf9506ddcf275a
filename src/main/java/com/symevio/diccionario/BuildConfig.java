package com.symevio.diccionario;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
