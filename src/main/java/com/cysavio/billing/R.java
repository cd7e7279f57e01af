package com.cysavio.billing;

public final class R {
  private R() {}
}
