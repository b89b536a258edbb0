/*
 * Turns the argument Bundle of the web page sheet into a typed object and rejects it when its one
 * required key is unusable.
 */
package com.of.tiktokgiveaway.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Holds the required "url" argument of the web page sheet.
 */
public class BottomSheetDialogArgs implements NavArgs {
  private final String url;

  private BottomSheetDialogArgs(@NonNull String url) {
    this.url = url;
  }

  @NonNull
  public static BottomSheetDialogArgs fromBundle(@NonNull Bundle bundle) {
    // getString returns null both for a missing key and for a value that is not a String, and both
    // end in the exception. An empty string passes.
    String url = bundle.getString("url");
    if (url == null) {
      throw new IllegalArgumentException("Required argument \"url\" is missing or null.");
    }
    return new BottomSheetDialogArgs(url);
  }

  @NonNull
  public String getUrl() {
    return url;
  }
}
