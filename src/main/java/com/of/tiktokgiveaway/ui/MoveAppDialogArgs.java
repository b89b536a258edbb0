/*
 * Reads the move-app dialog's argument back out of the Bundle written under "data". The private
 * constructor leaves fromBundle as the only way in. fromBundle throws on a missing or null value,
 * so getData never returns null.
 */
package com.of.tiktokgiveaway.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.of.tiktokgiveaway.data.entity.status.MoveApp;

/**
 * Holds the required "data" argument of the move-app dialog.
 */
public class MoveAppDialogArgs implements NavArgs {
  private final MoveApp data;

  private MoveAppDialogArgs(@NonNull MoveApp data) {
    this.data = data;
  }

  @NonNull
  public static MoveAppDialogArgs fromBundle(@NonNull Bundle bundle) {
    // The app's class loader lets the Bundle unparcel MoveApp when it arrives in parceled form.
    bundle.setClassLoader(MoveAppDialogArgs.class.getClassLoader());
    MoveApp data = bundle.getParcelable("data");
    // A missing key and a stored null both reach here as null and fail the same way.
    if (data == null) {
      throw new IllegalArgumentException("Required argument \"data\" is missing or null.");
    }
    return new MoveAppDialogArgs(data);
  }

  @NonNull
  public MoveApp getData() {
    return data;
  }
}
