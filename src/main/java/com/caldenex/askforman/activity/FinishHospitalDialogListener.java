/*
 * Dialog button handler that finishes the NearbyHospital activity it was created with, whatever
 * button index is passed.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class FinishHospitalDialogListener
  implements DialogInterface.OnClickListener
{
  final NearbyHospital hospital;

  FinishHospitalDialogListener(NearbyHospital paramNearbyHospital)
  {
    this.hospital = paramNearbyHospital;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.hospital.finish();
  }
}
