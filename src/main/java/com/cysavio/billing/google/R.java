package com.cysavio.billing.google;

public final class R {
  private R() {}
}
