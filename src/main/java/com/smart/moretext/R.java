package com.smart.moretext;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 0x7f0e00f1;

    private string() {
    }
  }
}
