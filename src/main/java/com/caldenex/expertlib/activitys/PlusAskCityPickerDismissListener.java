/*
 * Runs when the city picker closes. It re-enables the address field, and unless the picker is
 * still pending it copies the picked province and city into the activity and shows them in that
 * field.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Re-enables the address field when the city picker closes.
 */
final class PlusAskCityPickerDismissListener implements DialogInterface.OnDismissListener {
    final PlusAskActivity activity;
    final CityPickerDialog config;
    
    PlusAskCityPickerDismissListener(final PlusAskActivity activity, final CityPickerDialog config) {
        this.activity = activity;
        this.config = config;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // This runs first, so the field is enabled again even when pending leaves the text as it
        // was.
        this.activity.addressEdit.setEnabled(true);
        // While the picker is pending, the previous province and city stay as they were.
        if (!this.config.pending) {
            // selectedCity and selectedArea are static, so they hold the last choice made in any
            // CityPickerDialog.
            this.activity.province = CityPickerDialog.selectedCity;
            this.activity.city = CityPickerDialog.selectedArea;
            // Show the city only once when it equals the province
            if (this.activity.city.equals(this.activity.province)) {
                // Example: province "X" and city "X" show "X"; province "A" and city "B" show
                // "AB".
                this.activity.addressEdit.setText(this.activity.province);
                return;
            }
            // Different values are joined with no separator between them.
            this.activity.addressEdit.setText(this.activity.province + this.activity.city);
        }
    }
}
