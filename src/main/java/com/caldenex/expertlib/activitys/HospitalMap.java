/*
 * Shows one hospital, looked up by the intent's "hospital" id, on a Baidu map and plans public
 * transit to it from the user's position. onCreate wires the views, reverse geocodes any cached
 * position and asks for a live location. onLocationChanged caches the first fix and reverse
 * geocodes it. onGetAddrResult stores the province and city, and that city name feeds the transit
 * search. onGetTransitRouteResult turns each plan into matching step, icon-type, point and summary
 * lists that TransitRouteAdapter reads. The step field tracks the screen (0 map, 1 plan list, 2
 * one plan drawn on the map): the next button raises it, and goBack, also bound to the back key,
 * lowers it.
 */
package com.caldenex.expertlib.activitys;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKLine;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKStep;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.ArrayIds;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.doc.city.HospitalDatabase;
import com.caldenex.expertlib.doc.model.HospitalInfo;

import java.util.LinkedList;
import java.util.List;

public class HospitalMap extends MapActivity implements View.OnClickListener, LocationListener, MKSearchListener {

    // 悬浮层UI
    static View infoView = null;
    /**
     * These popup views and infoView are static and are reassigned by every onCreate, so
     * showHospitalInfo always acts on the views of the most recently created instance.
     */
    static TextView infoName = null;
    static TextView infoAddress = null;
    static TextView infoLevel = null;
    static TextView infoExtra = null;
    static View closeView = null;
    /**
     * These hold the raw names from the last reverse geocode, with suffixes kept. The city is
     * passed to transitSearch, so a search made before any address result uses the initial value.
     */
    public String province = "";
    public String city = "";

    ExpandableListView routeList = null;
    HospitalInfo hospital;
    private TextView headerText;
    // 获取位置与城市
	private SharedPreferences prefs;
	/**
	 * Indexed by hospital level minus one, so level 1 reads entry 0.
	 */
	private String[] levelNames;
	private View routeToolbar;
	View routeContainer;
	View mapContainer;

	// 百度mapapi封装的管理类
	private BMapManager mapManager;

	// UI
	private TextView titleText;

	// 中心标志
	HospitalMapTitledOverlay titledOverlay = null;

	// 病患标志
	HospitalMapPointOverlay pointOverlay = null;

	boolean addressLoaded = false;
	boolean haveLocation = false;
	/**
	 * The user position is held in degrees. The cache and every GeoPoint use microdegrees, lat *
	 * 1E6 truncated to int, so 39.5 becomes 39500000.
	 */
	double lat = 0.0;
	double lng = 0.0;

	// 地图控制器和view
	MapController mapController = null;
	MapView mapView = null;
	/**
	 * Read once in onCreate to choose which location provider to enable.
	 */
	private boolean useGps = false;

	private String routeTitle;
	/**
	 * Screen level: 0 is the map, 1 is the plan list, 2 is one plan drawn on the map.
	 * showTransitList and the next button raise it, and goBack acts on the current level and then
	 * lowers it by one.
	 */
	int step = 0;
	private View loadingView = null;
	// 自己定位显示工具
	com.baidu.mapapi.MyLocationOverlay myLocationOverlay = null;

		
	// 地图搜索
    MKSearch search = null;

	// 路径规划 路线列表
	RouteOverlay routeOverlay = null;
    TransitOverlay transitOverlay = null;
	/**
	 * Cached after the first successful transit search, so later taps on the transit button reopen
	 * the list without searching again. The adapter's group count comes from it.
	 */
	MKTransitRouteResult transitResult = null;
    /**
     * Indexed by plan, with one list per plan holding one row text per step. Each plan's list is
     * kept the same length and order as its entries in planTypes and planPoints, and
     * TransitRouteAdapter reads these lists by group and child position.
     */
    List planSteps = new LinkedList();
    /**
     * The codes match RouteChildView.setIcon: 3 is the start, 2 a walk, 4 the end, and ride rows
     * use the line's own type.
     */
    List planTypes = new LinkedList(); // 描述路径的类型
    /**
     * One string per plan, made of the line titles joined by " > ".
     */
    List planSummaries = new LinkedList();
    /**
     * Geo points per row. Element 0 of each plan is the search start, which the next button
     * animates to.
     */
    List planPoints = new LinkedList();
    /**
     * shownPlan is the plan currently drawn by transitOverlay, and selectedPlan is the last group
     * tapped in the list. A value of -1 means none.
     */
    int shownPlan = -1;
    int selectedPlan = -1;
    
    MKDrivingRouteResult drivingResult = null;
    MKWalkingRouteResult walkingResult = null;
    /**
     * Filled by the driving and walking callbacks: a total-distance row, then the step texts of
     * the first route.
     */
    List drivingSteps = new LinkedList();
    List walkingSteps = new LinkedList();

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

    @Override
    public void onClick(View v) {
        // The bottom buttons, the info panel button and the back and next buttons all dispatch
        // here by view id.
        int id = v.getId();
		if (id == ExpertId.myPositionButton)
		{
			// 我的位置
			StatService.onEvent(this, "myPosClick", "");
			GeoPoint pt = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
			// Switches to the map pane and hides both info overlays before animating to the cached
			// user position.
			routeContainer.setVisibility(View.GONE);
			mapContainer.setVisibility(View.VISIBLE);
			mapView.getController().animateTo(pt);
			infoView.setVisibility(View.GONE);
			closeView.setVisibility(View.GONE);
		}
		else if (id == ExpertId.hospitalPositionButton)
		{
			// 医院位置
			StatService.onEvent(this, "hospitalPosClick", "");
			centerOnHospital();
		}
		else if (id == ExpertId.transitButton)
		{
			// 路径
			StatService.onEvent(this, "pathTransitClick", "");
			// A cached result skips the network search. Otherwise the result arrives in
			// onGetTransitRouteResult, which hides loadingView and opens the list.
			if (transitResult != null)
			{
				showTransitList();
			}
			else
			{
				MKPlanNode start = new MKPlanNode();
				start.pt = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
				MKPlanNode end = new MKPlanNode();
				end.pt = new GeoPoint((int) (hospital.getLatitude() * 1E6), (int) (hospital.getLongitude() * 1E6));
				// The search runs within the city name stored by the last reverse geocode, from
				// the user's point to the hospital's point.
				search.transitSearch(city, start, end);
				loadingView.setVisibility(View.VISIBLE);
			}
		}
		else if (id == ExpertId.infoPanelButton)
		{
			// 关闭信息框
			closeView.setVisibility(View.GONE);
		}
		else if (id == ExpertId.backButton)
		{
			// 回退
			goBack();
		}
		else if (id == ExpertId.nextButton)
		{
			// 查看路径
			if (step == 1)
			{
				// Moves to level 2, so the next press of either next or back returns to the list.
				step++;
				// The transit overlay is rebuilt when a different plan was picked or none is shown;
				// reopening the shown plan keeps the existing overlay.
				if (shownPlan != selectedPlan || transitOverlay == null)
				{
					if (transitOverlay != null)
					{
						mapView.getOverlays().remove(transitOverlay);
						transitOverlay = null;
					}
		            transitOverlay = new TransitOverlay(this, mapView);
		            transitOverlay.setData(transitResult.getPlan(selectedPlan));
		            mapView.getOverlays().add(transitOverlay);
		            mapView.invalidate();
		            shownPlan = selectedPlan;
				}
				
				// Element 0 of the plan's points is the search start, so the map centres on the
				// user rather than the hospital.
				GeoPoint mypos = (GeoPoint)((List)planPoints.get(selectedPlan)).get(0);
				mapView.getController().animateTo(mypos);
				routeContainer.setVisibility(View.GONE);
				mapContainer.setVisibility(View.VISIBLE);
			}
			else if (step == 2)
			{
				goBack();
			}
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(ExpertLayout.hospitalMap); // 链接布局文件

	    // The intent extra "hospital" carries the id. The rest of onCreate dereferences hospital,
	    // so the id has to resolve.
	    hospital = HospitalDatabase.findById(this.getIntent().getStringExtra("hospital"));
	    
	    // 获取位置与城市名称的缓存类
		prefs = getSharedPreferences("location", MODE_PRIVATE);
		
	    // 检测网络连接
	    NetworkChecker nc = new NetworkChecker(this);
	    // Only shows a warning; the setup below continues without a network.
	    if (!nc.isNetworkAvailable())
	    {
	    	// 没有任何的网络连接，不联网不能定位
	    	new AlertDialog.Builder(this).setTitle(getString(StringRes.noNetworkTitle))
	    		.setMessage(getString(StringRes.noNetworkMessage))
	    		.setPositiveButton(getString(StringRes.confirm), null)
	    		.show();
	    }
	    
		// The shared manager from ActivityHelper feeds initMapActivity, this class's MKSearch and
		// the location calls at the end of onCreate.
		mapManager = ActivityHelper.getMapManager();
		super.initMapActivity(mapManager);
		
		search = new MKSearch();
		// Registers this activity as the listener, so every search result lands in the onGet
		// callbacks below.
		search.init(mapManager, this);

		{
			// 初始化地图
			mapView = (MapView) findViewById(ExpertId.mapView);
			mapView.setBuiltInZoomControls(false);
			myLocationOverlay = new com.baidu.mapapi.MyLocationOverlay(this, mapView);
			List os = mapView.getOverlays();
			// Location overlay setup is skipped if the view returns no overlay list.
			if (os != null) {
				os.add(myLocationOverlay);
				myLocationOverlay.enableMyLocation();
				myLocationOverlay.enableCompass();
			}
			mapController = mapView.getController();
			if (mapController != null) {
				mapController.setZoom(14);
			}
		}

        loadingView = findViewById(ExpertId.loadingView);

		headerText = (TextView)findViewById(ExpertId.headerText);
		headerText.setText(hospital.getName());
		findViewById(ExpertId.backButton).setOnClickListener(this);
		
		// nextButton is the field declared near the end of the class. It stays hidden until a plan
		// group is tapped.
		nextButton = findViewById(ExpertId.nextButton);
		nextButton.setOnClickListener(this);
		nextButton.setVisibility(View.INVISIBLE);

		// 路径列表
		routeList = (ExpandableListView)findViewById(ExpertId.routeList);
		// Null removes the default expand arrow; RouteGroupView draws its own arrow through
		// setExpanded.
		routeList.setGroupIndicator(null);
        
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(displaysMetrics);
        
        int width = displaysMetrics.widthPixels;
        float density = displaysMetrics.density;
        
        // The bounds lie 70dp to 10dp in from the right edge. For example, a width of 1080 at
        // density 3 gives a left of 870 and a right of 1050.
        int left = width - (int) (70 * density + 0.5f);
        int right = width - (int) (density * 10 + 0.5f);
        routeList.setIndicatorBounds(left, right);
        
        routeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                // Returning false lets the list toggle the group as usual, so one tap both selects
                // and expands a plan.
                selectedPlan = groupPosition;
                nextButton.setVisibility(View.VISIBLE);

                return false;
            }
        });
        
        routeList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing any group hides next again.
                nextButton.setVisibility(View.INVISIBLE);
            }
        });

        routeList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
                // Row 0 is my position, so step row i draws route i-1; my position, rows past the
                // plan's routes (the hospital) and zero-length walking legs have nothing to draw, so
                // the click is left unconsumed.
                if (--childPosition < 0 || childPosition >= transitResult.getPlan(groupPosition).getNumRoute() || transitResult.getPlan(groupPosition).getRoute(childPosition).getDistance() ==0) return false;
                // Only one route is drawn at a time: the whole-plan overlay is dropped and any
                // earlier single-route overlay removed before the new one is added.
                if (transitOverlay != null)
                {
                    mapView.getOverlays().remove(transitOverlay);
                    transitOverlay = null;
                }
                if (routeOverlay != null)
                {
                    mapView.getOverlays().remove(routeOverlay);
                }
                routeContainer.setVisibility(View.GONE);
                mapContainer.setVisibility(View.VISIBLE);
                
                routeOverlay = new RouteOverlay(HospitalMap.this, mapView);
                routeOverlay.setData(transitResult.getPlan(groupPosition).getRoute(childPosition));
                mapView.getOverlays().add(routeOverlay);
                mapView.invalidate();
                
                // Centres on the point where this leg starts.
                GeoPoint mypos = transitResult.getPlan(groupPosition).getRoute(childPosition).getStart();
                mapView.getController().animateTo(mypos);
                
                return false;
            }
        });

        routeToolbar = findViewById(ExpertId.routeToolbar);
        routeToolbar.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Acts only while a whole plan is drawn: it clears that drawing and returns to the
                // hospital.
                if (transitOverlay != null) {
                    mapView.getOverlays().remove(transitOverlay);
                    transitOverlay = null;
                    // 医院位置
                    centerOnHospital();
                }
                
            }
        });
        
        routeContainer = findViewById(ExpertId.routeContainer);
        mapContainer = findViewById(ExpertId.mapContainer);

		// 标题
		titleText = (TextView) findViewById(ExpertId.titleText);
		titleText.setText(hospital.getName());
		
		// 底部按钮点击事件
		Button myposButton = (Button) findViewById(ExpertId.myPositionButton);
		Button hospitalButton = (Button) findViewById(ExpertId.hospitalPositionButton);
		Button trafficButton = (Button) findViewById(ExpertId.transitButton);
		
		myposButton.setOnClickListener(this);
		hospitalButton.setOnClickListener(this);
		trafficButton.setOnClickListener(this);

		// 信息框关闭按钮
		closeView = findViewById(ExpertId.infoPanel);
		closeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				closeView.setVisibility(View.GONE);
			}
		});

		// 信息框内容
		TextView hospitalCode = (TextView)findViewById(ExpertId.infoPanelText);
		hospitalCode.setText(hospital.getCode());
		
		Button okButton = (Button) findViewById(ExpertId.infoPanelButton);
		okButton.setOnClickListener(this);

		// 医院级别
		levelNames = getResources().getStringArray(ArrayIds.hospitalLevels);
		
		// 信息框
		infoView = getLayoutInflater().inflate(ExpertLayout.hospitalInfoPopup, null);
		// Added with no geo point; showHospitalInfo later re-lays it out at the hospital's
		// coordinates.
		this.mapView.addView(infoView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
				51)); // 左上对齐

		infoView.setVisibility(View.GONE);
		infoView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				infoView.setVisibility(View.GONE);
			}
		});

		// 信息框内容
		infoName = (TextView) infoView.findViewById(ExpertId.infoName);
		infoAddress = (TextView) infoView.findViewById(ExpertId.infoAddress);
		infoLevel = (TextView) infoView.findViewById(ExpertId.infoLevel);
		infoExtra = (TextView) infoView.findViewById(ExpertId.infoExtra);

		infoName.setText(hospital.getName());
		infoAddress.setText(hospital.getAddress());
		// Levels are 1-based. A level outside 1 to levelNames.length throws here.
		infoLevel.setText(levelNames[hospital.getLevel() - 1]);
		infoExtra.setText(StringRes.hospitalInfoHint);

		// 直接开始显示
		this.centerOnHospital();

		// 检查是否已经获取了位置
		haveLocation = prefs.getBoolean("bHaveGetLocation", true);
		if (haveLocation) {
			// Cached values are microdegrees. These int locals shadow the fields, hence this.lat
			// and this.lng for the degree copies.
			int lat = prefs.getInt("dLat", 0);
			int lng = prefs.getInt("dLng", 0);
			this.lat = lat / 1E6;
			this.lng = lng / 1E6;
	        //手动发起一次请求
	        GeoPoint gp = new GeoPoint(lat,lng);
	        // Its result also arrives in onGetAddrResult, because this activity is the listener.
	        MKSearch searchAddrAtLocation = new MKSearch();
	        searchAddrAtLocation.init(mapManager, this);
	        searchAddrAtLocation.reverseGeocode(gp);
		}

		// 设置地理位置监听器
		mapManager.getLocationManager().requestLocationUpdates(this);
		mapManager.start();

		// 设置是否启用gps
		if (useGps)
			mapManager.getLocationManager().enableProvider(0); // GPS
		else
			mapManager.getLocationManager().enableProvider(1); // 网络

		// 初始化交通工具名称
		routeTitle = this.getResources().getString(StringRes.transitTitle);
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int errorCode) {
        // On an error or no result nothing changes, and loadingView keeps its state.
        if (errorCode == 0 && res != null) {
            // 获得省份，城市，街道
            String province = res.addressComponents.province;
            String city = res.addressComponents.city;
            String district = res.addressComponents.district;

            addressLoaded = true;
            System.out.println(city);
            String t_city;
            String t_province;
            // When the province and city names match, the district without its district suffix is
            // stored as the city. Otherwise the city is stored without its city suffix.
            if (province.equals(city)) {
                t_city = district.replace(getString(StringRes.districtSuffix), "");
                t_province = province;
            } else {
                t_city = city.replace(getString(StringRes.citySuffix), "");
                t_province = province;
            }
            // 保存获取到的城市名称
            SharedPreferences.Editor editor = prefs.edit();
            // Persisted in the "location" preferences, while the fields below keep the unstripped
            // names.
            editor.putBoolean("bHaveGetCity", true);
            editor.putString("sProvince", t_province);
            editor.putString("sCity", t_city);
            editor.commit();
            // 关闭提示
            
            loadingView.setVisibility(View.GONE);

            String newProvince = res.addressComponents.province;
            String newCity = res.addressComponents.city;
            // 如果原城市与新城市不相等
            if (!newCity.equals(this.city)) {
                this.city = newCity;
                this.province = newProvince;

                Drawable drawable = getResources().getDrawable(ConsultConstants.locationMarker);
                // Setting the bounds to the intrinsic size gives the marker an area to draw in; a
                // Drawable with empty bounds draws nothing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                // 城市标志类
                this.titledOverlay = new HospitalMapTitledOverlay(this, drawable);
                this.mapView.getOverlays().add(this.titledOverlay);

                // 病患标志类
                this.pointOverlay = new HospitalMapPointOverlay(this, drawable);
                
                MKPlanNode start = new MKPlanNode();
                start.pt = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
                MKPlanNode end = new MKPlanNode();
                end.pt = new GeoPoint((int) (hospital.getLatitude() * 1E6), (int) (hospital.getLongitude() * 1E6));
            }
        }
	}
	
	@Override
	// 定位变化
	public void onLocationChanged(Location location) {
		
		// Null fixes are ignored, and updates stay registered.
		if (location != null) {
			GeoPoint gp = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
			// 停止定位更新
			mapManager.getLocationManager().removeUpdates(this);
			double nLat = location.getLatitude();
			double nLng = location.getLongitude();

			// 判断坐标是否变化
			if (nLat != lat || nLng != lng) {
				int nLat1 = (int) (location.getLatitude() * 1E6);
				int nLng1 = (int) (location.getLongitude() * 1E6);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("bHaveGetLocation", true);
				// Stored as microdegree ints, the same form onCreate reads back and divides by
				// 1E6.
				editor.putInt("dLat", nLat1);
				editor.putInt("dLng", nLng1);
				editor.commit();
				lat = nLat;
				lng = nLng;

				MKSearch search = new MKSearch();
				search.init(mapManager, this);
				search.reverseGeocode(gp);

			}
		}

	}

	@Override
	protected void onPause() {
		
		// The overlays and the manager stop before super.onPause. onResume restarts the manager
		// first, then the overlays.
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass(); // 关闭指南针
	
		mapManager.stop();
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		mapManager.start();
		myLocationOverlay.enableMyLocation();
		myLocationOverlay.enableCompass();
		super.onResume();
		StatService.onResume(this);
	}

	private void centerOnHospital()
	{
		// Shows the map pane and animates to the hospital without changing step or headerText.
		GeoPoint pt = new GeoPoint(
				(int) (hospital.getLatitude() * 1E6),
				(int) (hospital.getLongitude() * 1E6));
		routeContainer.setVisibility(View.GONE);
		mapContainer.setVisibility(View.VISIBLE);
		mapView.getController().animateTo(pt);
	}

	// 在医院位置显示信息框
	static void showHospitalInfo(HospitalMap map)
	{
		// Static and taking the activity as a parameter; it moves the static infoView to the
		// hospital's point and makes it visible.
		GeoPoint pt = new GeoPoint(
				(int) (map.hospital.getLatitude() * 1E6),
				(int) (map.hospital.getLongitude() * 1E6));
		map.mapView.updateViewLayout(infoView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, pt, 81)); // 底部居中
		infoView.setVisibility(View.VISIBLE);
	}

	private void showTransitList()
	{
		System.out.println(routeTitle);
		headerText.setText(routeTitle);
		// A fresh adapter is set on every call, because the adapter keeps no observers and
		// notifyDataSetChanged alone would not refresh the list.
		TransitRouteAdapter adapter = new TransitRouteAdapter(this,this);
		routeList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mapContainer.setVisibility(View.GONE);
		routeContainer.setVisibility(View.VISIBLE);

		routeToolbar.setVisibility(View.GONE);
		infoView.setVisibility(View.GONE);
		closeView.setVisibility(View.GONE);

		// Raises step from 0 to 1; every call adds one.
		step++;
	}

	@Override
	public void onGetPoiResult(MKPoiResult poiResult, int flag, int error)
	{
        
	}
    
    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult res, int error)
    {
        System.out.println("onGetTransitRouteResult");
        // Loading is hidden whether or not the search succeeded.
        loadingView.setVisibility(View.GONE);
        if (error == 0 && res != null)
        {
            // All four lists are cleared together, so plan indexes stay aligned with
            // transitResult.
            planSteps.clear();
            planSummaries.clear();
            planPoints.clear();
            planTypes.clear();
            for (int i=0; i<res.getNumPlan(); i++)
            {
                MKTransitRoutePlan p = res.getPlan(i);
                List steps = new LinkedList();
                List types = new LinkedList();
                List points = new LinkedList();
                String summary = "";
                // Row 0 of each plan is the start, typed 3 for the start icon.
                steps.add("我的位置");
                points.add(res.getStart().pt);
                types.add(Integer.valueOf(3));
                int j=0;
                // Every route except the last is the walk to line j; the last route is handled
                // after the loop. For example, routes r0 to r2 with lines L0 and L1 give the rows
                // start, walk r0, ride L0, walk r1, ride L1, walk r2 and the hospital, leaving out
                // zero-length walks.
                for (; j<p.getNumRoute()-1; j++)
                {
                    MKRoute r = p.getRoute(j);
                    MKLine l = p.getLine(j);
                    if (r.getDistance() != 0) 
                    {
                        String s = 
                                "向" + direction(r.getStart(), r.getEnd())
                                + "步行" + r.getDistance() + "米," + "到达" + l.getGetOnStop().name;
                        // Each branch adds to points, steps and types together, keeping the three
                        // lists the same length.
                        points.add(l.getGetOnStop().pt);
                        steps.add(s);
                        types.add(Integer.valueOf(2)); // 步行
                    }
                    
                    // Text from the first "(" onward is dropped and a title without one is kept whole,
                    // e.g. "1路(A-B)" becomes "1路"; two lines give a summary like "1路 > 2路".
                    int idx = l.getTitle().indexOf("(");
                    if (idx < 0) idx = l.getTitle().length();
                    String s = 
                            "乘坐" + l.getTitle().substring(0, idx)
                            + "经过" + l.getNumViaStops() + "站，"
                            + "到达" + l.getGetOffStop().name + "站";
                    points.add(l.getGetOffStop().pt);
                    steps.add(s);
                    // Ride rows carry the line's own type code; RouteChildView.setIcon shows the
                    // transit icon for codes 0 and 1.
                    types.add(Integer.valueOf(l.getType()));
                    summary += l.getTitle().substring(0, idx);
                    // The separator depends on the line count, not the route count.
                    if (j<p.getNumLines()-1) summary += " > ";
                }

                

                // After the loop, j equals getNumRoute() - 1, which is the final walk to the
                // destination.
                if ((p.getRoute(j)).getDistance() != 0) 
                {
                    int k = j;
                    String s = 
                            "向" + direction(p.getRoute(k).getStart(), p.getRoute(k).getEnd())
                            +"步行" + p.getRoute(k).getDistance() + "米," + "到达终点";
                    // The point is where this final walk begins.
                    points.add(p.getRoute(k).getStart());
                    steps.add(s);
                    types.add(Integer.valueOf(2));
                }
                // The last row is the search end, labelled with the hospital name and typed 4.
                points.add(res.getEnd().pt);
                steps.add(hospital.getName());
                types.add(Integer.valueOf(4));
                planSteps.add(steps);
                planSummaries.add(summary);
                planPoints.add(points);
                planTypes.add(types);
            }
            // Assigned after the lists are built, so the adapter's group count agrees with them.
            transitResult = res;
            showTransitList();
        } 
        else
        {
            Toast.makeText(this, getString(StringRes.routeNotFound), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error)
    {
        if (error == 0 && res != null)
        {
            // Only the first plan and its first route are kept: a total-distance line, then the
            // text of each step.
            drivingSteps.clear();
            if (res.getNumPlan() > 0)
            {
                MKRoutePlan plan = res.getPlan(0);
                drivingSteps.add(getString(StringRes.totalDistancePrefix) + plan.getDistance() + getString(StringRes.distanceUnit));
                if (plan.getNumRoutes() > 0)
                {
                    MKRoute route = plan.getRoute(0);
                    route.toString();
                    for (int j = 0; j < route.getNumSteps(); j++) 
                    {
                        MKStep step = route.getStep(j);
                        String content = "step: " + j + ":"
                                + step.getContent();
                        drivingSteps.add(step.getContent());
                    }
                }

            }
            drivingResult = res;
        }
        else
        {
            Toast.makeText(this, getString(StringRes.routeNotFound), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error)
    {
        if (error == 0 && res != null)
        {
            // Built the same way as the driving result: a total-distance row, then the step texts
            // of the first route.
            walkingSteps.clear();
            if (res.getNumPlan() > 0)
            {
                MKRoutePlan plan = res.getPlan(0);
                walkingSteps.add(getString(StringRes.totalDistancePrefix) + plan.getDistance() + getString(StringRes.distanceUnit));
                if (plan.getNumRoutes() > 0)
                {
                    MKRoute route = plan.getRoute(0);
                    route.toString();
                    for (int j = 0; j < route.getNumSteps(); j++) 
                    {
                        MKStep step = route.getStep(j);
                        String content = "step: " + j + ":"
                                + step.getContent();
                        walkingSteps.add(step.getContent());
                    }
                }
            }
            walkingResult = res;
        }
        else
        {
            Toast.makeText(this, getString(StringRes.routeNotFound), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError)
	{
	}

    private View nextButton;

	/**
	 * Deltas are in microdegrees, and a zero delta is bumped to 1 to avoid dividing by zero and to
	 * pick a quadrant. Returns 偏北/偏南 within 15° of north or south, 偏东/偏西 within 15° of east or
	 * west, and a diagonal such as 东北 between, e.g. lon 1000, lat 100 gives atan(0.1) ≈ 6°, so 偏东;
	 * lat 1000 gives 45°, so 东北.
	 */
	private static String direction(GeoPoint g1, GeoPoint g2) {
		int lon = g2.getLongitudeE6() - g1.getLongitudeE6();
		int lat = g2.getLatitudeE6() - g1.getLatitudeE6();
		if (lon == 0)
			lon += 1;
		if (lat == 0)
			lat += 1;
		
		String s = "";

		// 15 degrees in radians, about 0.262. It is the half-width of each cardinal sector.
		double arc = Math.PI * 15 / 180;

		// With zero deltas bumped to 1, lon > 0 means east and any other value west, and the sign
		// of lat picks north or south.
		if (lon > 0) {
			if (lat > 0) {
				// tt is the angle off the east-west axis, from 0 to π/2. Above π/4 the leg leans
				// toward north-south.
				double tt = Math.atan(Math.abs((lat * 1.0) / lon)); // 按比例计算
				if (tt > Math.PI / 4) {
					if (tt > Math.PI / 2 - arc)
						s += "" + "偏北";
					else
						s += "" + "东北";
				} else {
					if (tt < arc)
						s += "" + "偏东";
					else
						s += "" + "东北";
				}
			} else {
				double tt = Math.atan(Math.abs((lat * 1.0) / lon)); // 按比例计算
				if (tt > Math.PI / 4) {
					if (tt > Math.PI / 2 - arc)
						s += "" + "偏南";
					else
						s += "" + "东南";
				} else {
					if (tt < arc)
						s += "" + "偏东";
					else
						s += "" + "东南";
				}
			}
		} else {
			if (lat > 0) {
				double tt = Math.atan(Math.abs((lat * 1.0) / lon)); // 按比例计算
				if (tt > Math.PI / 4) {
					if (tt > Math.PI / 2 - arc)
						s += "" + "偏北";
					else
						s += "" + "西北";
				} else {
					if (tt < arc)
						s += "" + "偏西";
					else
						s += "" + "西北";
				}
			} else {
				double tt = Math.atan(Math.abs((lat * 1.0) / lon)); // 按比例计算
				if (tt > Math.PI / 4) {
					if (tt > Math.PI / 2 - arc)
						s += "" + "偏南";
					else
						s += "" + "西南";
				} else {
					if (tt < arc)
						s += "" + "偏西";
					else
						s += "" + "西南";
				}
			}
		}

		return s;
	}

	@Override
	public void onGetPoiDetailSearchResult(int sug, int arg1) {
	}

	@Override
	public void onGetRGCShareUrlResult(String url, int error) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult sug, int iError) 
	{
	}
	
	// 数字字符拼接，用于根据序号替换汉字
	String [] chineseNumbers = {"一","二","三","四","五","六","七","八","九","十",};

	/**
	 * Covers 0 to 99, e.g. 0 → 零, 3 → 三, 12 → 十二, 25 → 二十五. The adapter passes the plan's 1-based
	 * number.
	 */
	static String toChineseNumber(HospitalMap map, int value)
	{
		String s = "";
		if (value == 0)
			s = "零";
		else
		{
			// For the tens digit, 1 writes just 十, while a larger digit writes that digit and then
			// 十. For example, 30 gives 三十, and a units digit of 0 adds nothing.
			int wei = value/10;
			if (wei>0){
				if (wei>1) s += map.chineseNumbers[wei-1];
				s += map.chineseNumbers[9];
				int ge = value % 10;
				if (ge>0) s+=map.chineseNumbers[ge-1];
			} else {
				s += map.chineseNumbers[value-1];
			}
		}
		return s;
	}

	private void goBack()
	{
		// Acts for the current level, then decrements step after the switch.
		switch (step) {
		// From the map, the activity closes and step drops to -1.
		case 0: // 地图 => 关闭
			this.onBackPressed();
			this.finish();
			break;
		// Clears any drawn plan, restores the hospital title and the toolbar, and returns to the
		// map at level 0.
		case 1: // 路径列表 => 地图
			if (transitOverlay != null)
			{
				mapView.getOverlays().remove(transitOverlay);
				transitOverlay = null;
			}
			headerText.setText(hospital.getName());
			routeContainer.setVisibility(View.GONE);
			mapContainer.setVisibility(View.VISIBLE);
			routeToolbar.setVisibility(View.VISIBLE);
			centerOnHospital();
			break;
		// Back from a drawn plan to the list. The plan overlay stays until the list is left or
		// another plan or leg is drawn.
		case 2: // 具体路径 => 路径列表
			mapContainer.setVisibility(View.GONE);
			routeContainer.setVisibility(View.VISIBLE);
			break;
		}
		step--;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the activity closes only through goBack at level 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
