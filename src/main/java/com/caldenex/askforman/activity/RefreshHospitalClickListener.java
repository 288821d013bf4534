/*
 * Click handler that restarts locating nearby hospitals when the network is available, first
 * switching the views from the empty state to the loading hint. Without a network it shows a
 * centered toast and changes nothing else.
 */
package com.caldenex.askforman.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class RefreshHospitalClickListener
  implements View.OnClickListener
{
  final NearbyHospital hospital;

  RefreshHospitalClickListener(NearbyHospital paramNearbyHospital)
  {
    this.hospital = paramNearbyHospital;
  }

  public final void onClick(View view)
  {
    boolean bool = NearbyHospital.isNetworkAvailable(this.hospital);
    if (bool)
    {
      this.hospital.progressBar.setVisibility(View.GONE);
      this.hospital.locateIcon.setVisibility(View.VISIBLE);
      this.hospital.emptyView.setVisibility(View.GONE);
      this.hospital.loadingHint.setVisibility(View.VISIBLE);
      this.hospital.startLocating();
      return;
    }
    // The same message resource is used by RetryHospitalClickListener.
    String message = this.hospital.getString(2131296651);
    Toast toast = Toast.makeText(this.hospital.getApplicationContext(), message, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
