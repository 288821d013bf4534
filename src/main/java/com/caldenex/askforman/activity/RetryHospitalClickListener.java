/*
 * Click handler that calls startLocating on NearbyHospital when the network is available and
 * leaves the views as they are, unlike RefreshHospitalClickListener; otherwise it shows a centered
 * toast.
 */
package com.caldenex.askforman.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class RetryHospitalClickListener
  implements View.OnClickListener
{
  final NearbyHospital hospital;

  RetryHospitalClickListener(NearbyHospital paramNearbyHospital)
  {
    this.hospital = paramNearbyHospital;
  }

  public final void onClick(View view)
  {
    boolean bool = NearbyHospital.isNetworkAvailable(this.hospital);
    if (bool)
    {
      this.hospital.startLocating();
      return;
    }
    String str = this.hospital.getString(2131296651);
    Toast localToast = Toast.makeText(this.hospital.getApplicationContext(), str, Toast.LENGTH_SHORT);
    localToast.setGravity(Gravity.CENTER, 0, 0);
    localToast.show();
  }
}
