/*
 * Shows one hospital's name, address and telephone, with buttons leading to its experts, its map
 * and back. onCreate reads the hospital id and name from the launching intent, wires the three
 * buttons to onClick and then starts HospitalDetailsLoadTask. The static loadFromDatabase fills
 * the package-visible address, telephone and info fields from a local SQLite file and reports
 * whether a row was found, and toHalfWidth normalises the telephone text. The id defaults to 0
 * when the intent carries none.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

import java.io.File;

public class HospitalDetails
extends Activity
implements View.OnClickListener {
    private View backButton;
    long hospitalId;
    TextView addressView;
    private View mapButton;
    TextView telephoneView;
    private Button expertButton;
    String address;
    String info;
    String telephone;
    private TextView nameView;

    // Converts full-width characters to their half-width forms.
    static String toHalfWidth(String string) {
        char[] chars = string.toCharArray();
        int i = 0;
        while (i < chars.length) {
            char c = chars[i];
            // U+3000, the full-width ideographic space, becomes an ordinary space (32).
            if (c == '\u3000') {
                chars[i] = 32;
            } else if (chars[i] > '\uff00' && chars[i] < '\uff5f') {
                // Full-width ASCII forms U+FF01 to U+FF5E sit exactly 65248 (0xFEE0) above their
                // ASCII counterparts, so U+FF21 minus 65248 gives 0x41, 'A'. Both bounds are
                // exclusive, so U+FF00 and U+FF5F are left unchanged.
                chars[i] = (char)(chars[i] - 65248);
            }
            ++i;
        }
        return new String(chars);
    }

    // Reads the hospital's address, telephone and info from the local database.
    static boolean loadFromDatabase(HospitalDetails details, long hospitalId) {
        boolean loaded = false;
        // When the database file is absent nothing is opened, the method returns false and the
        // fields keep their previous values.
        File databasePath = details.getDatabasePath("hospital.db");
        if (databasePath.exists()) {
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
            Cursor cursor = database.rawQuery("select id,address,telephone,info from hospital where id = " + hospitalId, null);
            // Only the first matching row is read; with no matching row the method returns false.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                details.address = cursor.getString(cursor.getColumnIndex("address"));
                details.telephone = cursor.getString(cursor.getColumnIndex("telephone"));
                // Telephone text is normalised to half-width after reading; a null column value
                // is kept as null.
                if (details.telephone != null) {
                    details.telephone = HospitalDetails.toHalfWidth(details.telephone);
                }
                details.info = cursor.getString(cursor.getColumnIndex("info"));
                cursor.close();
                database.close();
                loaded = true;
            }
        }
        return loaded;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == this.expertButton) {
            // Reuses the incoming intent, so its extras such as hospitalID and hospitalname reach
            // ExpertActivity unchanged.
            Intent intent = this.getIntent();
            intent.setClass(this, ExpertActivity.class);
            this.startActivity(intent);
            return;
        }
        if (view.equals(this.backButton)) {
            this.onBackPressed();
            return;
        }
        if (view.equals(this.mapButton)) {
            Intent intent = new Intent(this, HospitalMap.class);
            // The id is sent as a string under "hospital", unlike the long "hospitalID" extra that
            // onCreate reads.
            intent.putExtra("hospital", String.valueOf(this.hospitalId));
            this.startActivity(intent);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ExpertLayout.hospital_details);
        this.hospitalId = this.getIntent().getLongExtra("hospitalID", 0);
        this.nameView = (TextView)this.findViewById(ExpertId.hospital_name);
        this.nameView.setText(this.getIntent().getStringExtra("hospitalname"));
        this.addressView = (TextView)this.findViewById(ExpertId.hospital_address);
        this.telephoneView = (TextView)this.findViewById(ExpertId.hospital_telephone);
        this.expertButton = (Button)this.findViewById(ExpertId.expert_button);
        this.expertButton.setOnClickListener(this);
        this.backButton = this.findViewById(ExpertId.back_button);
        this.backButton.setOnClickListener(this);
        this.mapButton = this.findViewById(ExpertId.map_button);
        this.mapButton.setOnClickListener(this);
        // Started only after every view field has been looked up and every button listener set.
        new HospitalDetailsLoadTask(this, (byte) 0).execute(new String[]{""});
    }

}
