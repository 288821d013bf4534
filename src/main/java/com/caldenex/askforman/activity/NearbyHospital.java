/*
 * Shows the hospitals near the device as a list and as map markers, using Baidu map location
 * updates. onCreate finds the views, builds the map once through initMapView and starts locating
 * when a network is up. If a position was saved earlier in the "location" preferences, it also
 * fills the list from that position at once. onLocationChanged stops updates after the first
 * non-null fix, saves it in microdegrees, queries HospitalDatabase and refreshes HospitalAdapter,
 * which reads the activity's hospitals field directly. updateListVisibility then chooses between
 * the list and the empty hint. onPause and onResume switch the map manager and the location
 * overlay off and on.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mobstat.StatService;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.doc.city.HospitalDatabase;
import com.caldenex.expertlib.doc.model.HospitalInfo;
import com.caldenex.expertlib.util.ViewTextSetter;

import java.util.List;

public class NearbyHospital extends MapActivity implements android.widget.AdapterView.OnItemClickListener, LocationListener, MKSearchListener
{

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network, or any exception during the lookup, gives false. onCreate uses this to choose
     * between requesting a location and marking loading as finished at once.
     */
    static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo networkinfo;
        boolean flag;
        flag = false;
        networkinfo = null;
        try {
            ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService("connectivity");
            networkinfo = connectivitymanager.getActiveNetworkInfo();
            if(networkinfo != null && networkinfo.isConnected())
            {
                flag = true;
                return flag;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return flag;
        }
        return flag;
    }


    /**
     * Latitude and longitude start at 0.0, so any first fix other than exactly 0,0 counts as a
     * change in onLocationChanged, unless onCreate has already loaded a saved position.
     */
    public NearbyHospital()
    {
        hospitals = null;
        listView = null;
        adapter = null;
        hasLocation = false;
        latitude = 0.0D;
        longitude = 0.0D;
        locationListener = null;
        locationOverlay = null;
        mapController = null;
        mapView = null;
        hospitalOverlay = null;
        bubbleView = null;
        bubbleName = null;
        bubbleAddress = null;
        bubbleDistance = null;
        resumed = false;
        mapInitialized = false;
        initialized = false;
        loadFinished = false;
    }

    /**
     * Calls initMapView first so mapView is set whatever the call order. Each call adds one more
     * marker overlay to the map's list; earlier ones stay there.
     */
    private void addHospitalOverlay()
    {
        initMapView();
        Drawable drawable = getResources().getDrawable(2130837774);
        // A drawable from resources has empty bounds until they are set, so the marker is given
        // its intrinsic size here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        hospitalOverlay = new HospitalOverlay(this, drawable);
        if(mapView.getOverlays() != null)
            mapView.getOverlays().add(hospitalOverlay);
    }

    /**
     * Guarded by mapInitialized, so the bubble, location overlay and zoom are set up only on the
     * first call, whether that comes from onCreate or addHospitalOverlay.
     */
    private void initMapView()
    {
        if(!mapInitialized)
        {
            mapView = (MapView)findViewById(2131427546);
            mapView.setBuiltInZoomControls(false);
            bubbleView = getLayoutInflater().inflate(com.caldenex.askforman.R.layout.pop_mapuser, null);
            // -2 is WRAP_CONTENT for both sizes, and 51 is Gravity.TOP | Gravity.LEFT (48 + 3); no
            // map point is given.
            mapView.addView(bubbleView, new com.baidu.mapapi.MapView.LayoutParams(-2, -2, null, 51));
            // The bubble starts gone.
            bubbleView.setVisibility(View.GONE);
            bubbleName = (TextView)bubbleView.findViewById(2131428013);
            bubbleAddress = (TextView)bubbleView.findViewById(2131428015);
            bubbleDistance = (TextView)bubbleView.findViewById(2131428014);
            locationOverlay = new MyLocationOverlay(this, mapView);
            List list = mapView.getOverlays();
            // The location overlay is enabled only if it could actually be added to the overlay
            // list.
            if(list != null)
            {
                list.add(locationOverlay);
                locationOverlay.enableMyLocation();
                locationOverlay.enableCompass();
            }
            mapController = mapView.getController();
            if(mapController != null)
                mapController.setZoom(14);
            mapInitialized = true;
        }
    }

    /**
     * Shows the spinner in place of the locate icon until onLocationChanged swaps them back,
     * registers this activity for updates, enables providers 0 and 1, and starts the manager.
     */
    final void startLocating()
    {
        progressBar.setVisibility(View.VISIBLE);
        locateIcon.setVisibility(View.GONE);
        mapManager.getLocationManager().requestLocationUpdates(this);
        mapManager.getLocationManager().enableProvider(0);
        mapManager.getLocationManager().enableProvider(1);
        mapManager.start();
    }

    /**
     * With a non-empty list, the list container is revealed only while the detail panel is gone,
     * so an open detail panel stays in front. With no hospitals, the empty hint appears only once
     * both initialized and loadFinished are true; otherwise nothing changes. For example, with a
     * network up and no saved position, onCreate leaves hospitals null and loadFinished false, so
     * the views wait for the first fix.
     */
    private void updateListVisibility()
    {
        if(hospitals != null && hospitals.size() != 0)
        {
            if(View.GONE == detailPanel.getVisibility())
                listContainer.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            contentPanel.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else
        if(initialized && loadFinished)
        {
            contentPanel.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isRouteDisplayed()
    {
        return false;
    }

    protected void onDestroy()
    {
        // Unregisters first so the location manager no longer calls back into a destroyed
        // activity.
        mapManager.getLocationManager().removeUpdates(this);
        super.onDestroy();
    }

    /**
     * A non-zero error code leaves the preferences untouched. On success, the address parts are
     * stored under "bHaveGetCity" and related keys. When province equals city, the district with
     * one resource string removed is stored as the city. Otherwise the city with another resource
     * string removed is stored.
     */
    public void onGetAddrResult(MKAddrInfo mkaddrinfo, int i)
    {
        if(i != 0)
        {
            String.format("\u9519\u8BEF\u53F7\uFF1A%d", new Object[] {
                Integer.valueOf(i)
            });
        } else
        {
            String province = mkaddrinfo.addressComponents.province;
            String city = mkaddrinfo.addressComponents.city;
            String district = mkaddrinfo.addressComponents.district;
            String street = mkaddrinfo.addressComponents.street;
            String streetNumber = mkaddrinfo.addressComponents.streetNumber;
			String cityName = null;
            if(province.equals(city))
            {
				province = city;
				cityName = district.replace(getString(2131296375), "");
            } else
            {
                cityName = city.replace(getString(2131296376), "");
            }
            android.content.SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("bHaveGetCity", true);
            editor.putString("sProvince", province);
            editor.putString("sCity", cityName);
            editor.putString("sDistrict", district);
            editor.putString("sStreet", street);
            editor.putString("sStreetNumber", streetNumber);
            editor.commit();
        }
    }

    /**
     * Each empty callback from here on is required by MKSearchListener; only address results are
     * handled.
     */
    public void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i)
    {
    }

    public void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult, int i)
    {
    }

    public void onGetPoiDetailSearchResult(int i, int j)
    {
    }

    public void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j)
    {
    }

    public void onGetRGCShareUrlResult(String s, int i)
    {
    }

    public void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i)
    {
    }

    public void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult, int i)
    {
    }

    public void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult, int i)
    {
    }

    /**
     * The click position indexes hospitals directly, in the same order the adapter shows them. The
     * whole HospitalInfo, plus its name and id, goes to HospitalDetails as extras.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        HospitalInfo hospitalinfo = (HospitalInfo)hospitals.get(i);
        Intent intent = new Intent();
        intent.putExtra("hospital", hospitalinfo);
        intent.putExtra("hospitalname", hospitalinfo.getName());
        intent.putExtra("hospitalID", hospitalinfo.getId());
        intent.setClass(this, com.caldenex.expertlib.activitys.HospitalDetails.class);
        startActivity(intent);
    }

    /**
     * Back closes an open detail panel and restores the list and title bar; it finishes the
     * activity only when the panel is already gone. In both cases the key is consumed, and other
     * keys go to the superclass.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag;
        if(i == KeyEvent.KEYCODE_BACK)
        {
            if(View.GONE == detailPanel.getVisibility())
            {
                finish();
            } else
            {
                detailPanel.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.VISIBLE);
            }
            flag = true;
        } else
        {
            flag = super.onKeyDown(i, keyevent);
        }
        return flag;
    }

    /**
     * The spinner is hidden and loadFinished is set on every callback, null or not, so
     * updateListVisibility can show the empty hint after a failed fix.
     */
    public void onLocationChanged(Location location)
    {
        progressBar.setVisibility(View.GONE);
        locateIcon.setVisibility(View.VISIBLE);
        loadFinished = true;
        if(location != null)
        {
            // GeoPoint takes integer microdegrees; for example, 39.915 becomes 39915000.
            GeoPoint geopoint = new GeoPoint((int)(location.getLatitude() * 1000000D), (int)(location.getLongitude() * 1000000D));
            // Updates stop after the first usable fix, so a later position needs startLocating to
            // run again.
            mapManager.getLocationManager().removeUpdates(this);
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            hasLocation = true;
            // The fix is compared with the last position used, which onCreate may have loaded from
            // preferences. If they match, there is no new query and no recentering, and the list
            // already built stays.
            if(lat != latitude || lng != longitude)
            {
                // coordinates are stored in microdegrees
                int i = (int)(location.getLatitude() * 1000000D);
                int j = (int)(location.getLongitude() * 1000000D);
                android.content.SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bHaveGetLocation", true);
                editor.putInt("dLat", i);
                editor.putInt("dLng", j);
                editor.commit();
                latitude = lat;
                longitude = lng;
                // The query takes longitude first, then latitude.
                hospitals = HospitalDatabase.findNearbyHospitals(lng, lat);
                loadingHint.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // A null result skips both the dialog and the overlay, but the map is still
                // recentered. An empty result shows the dialog only while the activity is resumed.
                if(hospitals != null)
                {
                    if(hospitals.size() == 0)
                    {
                        if(resumed)
                            (new android.app.AlertDialog.Builder(this)).setMessage(2131296680).setOnCancelListener(new NearbyHospitalCancelListener(this)).setNeutralButton(2131296632, new FinishHospitalDialogListener(this)).show();
                    } else
                    {
                        addHospitalOverlay();
                    }
                }
                mapController.setCenter(geopoint);
            }
        } else
        {
            // A null fix keeps whatever list is already shown.
            Toast toast = Toast.makeText(getApplicationContext(), getString(com.caldenex.askforman.R.string.locate_failed), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Runs for both the null and the non-null branch, so the views always reflect the new
        // loadFinished state.
        updateListVisibility();
    }

    /**
     * The views used by startLocating and onLocationChanged (progressBar, locateIcon, loadingHint
     * and the adapter) are looked up before locating starts.
     */
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(com.caldenex.askforman.R.layout.activity_vip_map_hospital_list);
        listContainer = findViewById(com.caldenex.askforman.R.id.nearby_hospital_container);
        emptyView = findViewById(com.caldenex.askforman.R.id.empty_hint);
        loadingHint = findViewById(com.caldenex.askforman.R.id.loading_hint);
        if(emptyView != null)
            emptyView.setOnClickListener(new RefreshHospitalClickListener(this));
        new ViewTextSetter(this, 2131427840, com.caldenex.askforman.R.string.list_nearby_hospital);
        findViewById(com.caldenex.askforman.R.id.btn_finish).setOnClickListener(new NearbyHospitalBackClickListener(this));
        placeholderView = findViewById(com.caldenex.askforman.R.id.right_placeholder);
        placeholderView.setVisibility(View.INVISIBLE);
        contentPanel = findViewById(com.caldenex.askforman.R.id.nearby_hospital_panel);
        titleBar = findViewById(com.caldenex.askforman.R.id.nearby_hospital_title_bar);
        titleBar.setBackgroundResource(2130837944);
        contentPanel.setOnClickListener(new NearbyHospitalViewMapClickListener(this));
        MyApplication.getInstance().addActivity(this);
        levelNames = getResources().getStringArray(com.caldenex.askforman.R.array.hospital_grade);
        progressBar = (ProgressBar)findViewById(com.caldenex.askforman.R.id.locating_progressbar);
        locateIcon = (ImageView)findViewById(com.caldenex.askforman.R.id.locate_icon);
        detailPanel = findViewById(com.caldenex.askforman.R.id.hospital_detail_panel);
        locateButton = findViewById(com.caldenex.askforman.R.id.locate_button);
        locateButton.setOnClickListener(new RetryHospitalClickListener(this));
        listView = (ListView)findViewById(com.caldenex.askforman.R.id.listview_nearby_hospitals);
        listView.setVisibility(View.INVISIBLE);
        adapter = new HospitalAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        app = (MyApplication)getApplication();
        ActivityHelper.init();
        mapManager = ActivityHelper.getMapManager();
        super.initMapActivity(mapManager);
        prefs = getSharedPreferences("location", 0);
        initMapView();
        if(isNetworkAvailable(this))
            startLocating();
        else
            loadFinished = true;
        // A saved position is stored in microdegrees and divided back; for example, 31230400
        // becomes 31.2304. This lets the list and markers appear before any new fix, and GeoPoint
        // reuses the raw integers.
        hasLocation = prefs.getBoolean("bHaveGetLocation", false);
        if(hasLocation)
        {
            int i = prefs.getInt("dLat", 0);
            int j = prefs.getInt("dLng", 0);
            latitude = (double)i / 1000000D;
            longitude = (double)j / 1000000D;
            hospitals = HospitalDatabase.findNearbyHospitals(longitude, latitude);
            loadingHint.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            addHospitalOverlay();
            GeoPoint geopoint = new GeoPoint(i, j);
            mapController.setCenter(geopoint);
        }
        // Set last, so the updateListVisibility call below is the first that can show the empty
        // hint.
        initialized = true;
        updateListVisibility();
    }

    protected void onPause()
    {
        // Cleared so that onLocationChanged does not raise the empty-result dialog while the
        // activity is paused; onResume sets it again.
        resumed = false;
        locationOverlay.disableMyLocation();
        locationOverlay.disableCompass();
        mapManager.stop();
        super.onPause();
        StatService.onPause(this);
    }

    protected void onResume()
    {
        resumed = true;
        mapManager.start();
        locationOverlay.enableMyLocation();
        locationOverlay.enableCompass();
        super.onResume();
        StatService.onResume(this);
    }

    View titleBar;
    View contentPanel;
    private View placeholderView;
    View detailPanel;
    private View locateButton;
    View listContainer;
    View emptyView;
    View loadingHint;
    ProgressBar progressBar;
    ImageView locateIcon;
    BMapManager mapManager;
    String levelNames[];
    /**
     * The current result of findNearbyHospitals, shared with HospitalAdapter and onItemClick; it
     * is null until a position is known.
     */
    List hospitals;
    ListView listView;
    HospitalAdapter adapter;
    boolean hasLocation;
    /**
     * The position, in degrees, behind the current list; each fix is compared with it.
     */
    double latitude;
    double longitude;
    LocationListener locationListener;
    MyLocationOverlay locationOverlay;
    MapController mapController;
    MapView mapView;
    HospitalOverlay hospitalOverlay;
    View bubbleView;
    TextView bubbleName;
    TextView bubbleAddress;
    TextView bubbleDistance;
    private boolean resumed;
    private boolean mapInitialized;
    private boolean initialized;
    private boolean loadFinished;
    private SharedPreferences prefs;
    private MyApplication app;

    /**
     * Reads hospitals live from the activity, so replacing that field and calling
     * notifyDataSetChanged is enough to refresh the rows. The count is 0 while the field is null.
     */
    public static class HospitalAdapter extends BaseAdapter {

    	final NearbyHospital hospital;
	
        public HospitalAdapter(NearbyHospital nearbyhospital)
        {
            super();
        	hospital = nearbyhospital;
        }

        public int getCount()
        {
            int i;
            if(hospital.hospitals == null)
                i = 0;
            else
                i = hospital.hospitals.size();
            return i;
        }

        public Object getItem(int i)
        {
            // Returns the boxed position rather than a HospitalInfo; onItemClick reads the list
            // itself.
            return Integer.valueOf(i);
        }

        public long getItemId(int i)
        {
            return (long)i;
        }

        /**
         * Reuses the recycled row when one is given. It fills in the name, the distance formatted
         * to two decimals with a fixed suffix, the grade, and the address with a fixed prefix.
         */
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            Object itemView;
            if(view == null)
                itemView = ((LayoutInflater)hospital.getSystemService("layout_inflater")).inflate(com.caldenex.askforman.R.layout.nearby_hospital_list_item, null);
            else
                itemView = view;
            ((TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_name)).setText(((HospitalInfo)hospital.hospitals.get(i)).getName());
            ((TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_distance)).setText((new StringBuilder(String.valueOf(String.format("%.2f", new Object[] {
                Double.valueOf(((HospitalInfo)hospital.hospitals.get(i)).getDistance())
            })))).append("\u516C\u91CC").toString());
            TextView levelView = (TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_degree);
            TextView addressView = (TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_address);
            // Levels are 1-based: level 1 reads levelNames[0] and level 3 reads levelNames[2]. The
            // hospital_grade array must therefore cover every level in the data.
            levelView.setText(hospital.levelNames[-1 + ((HospitalInfo)hospital.hospitals.get(i)).getLevel()]);
            addressView.setText((new StringBuilder("\u5730\u5740\uFF1A")).append(((HospitalInfo)hospital.hospitals.get(i)).getAddress()).toString());
            return ((View) (itemView));
        }
    }
}
