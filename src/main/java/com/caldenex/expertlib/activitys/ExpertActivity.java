/*
 * Lists experts for one search scope, chosen by the int "flag" extra: a province and city, a
 * hospital, a department, or an illness when the flag is 3. onCreate reads the launch extras, adds
 * a footer with a "more" button, progress bar and count text, and binds one adapter to one loader.
 * For flags other than 3, ExpertPager backs DoctorListAdapter and ExpertActivityQueryTask fetches
 * rows, either for a HospitalInfo parcel or through loadData. With flag 3, IllnessExpertListLoader
 * backs the illness ExpertListAdapter and IllnessExpertListLoadTask fetches rows. Tapping a row
 * opens ExpertDetailActivity with that expert's id.
 */
package com.caldenex.expertlib.activitys;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.R;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.doc.data.DepartmentLoader;
import com.caldenex.expertlib.doc.data.IllnessExpertListLoader;
import com.caldenex.expertlib.doc.data.ExpertPager;
import com.caldenex.expertlib.doc.model.HospitalInfo;
import com.caldenex.expertlib.ill.adapter.DoctorListAdapter;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class ExpertActivity extends ListActivity implements View.OnClickListener {
	/**
	 * Filled from the "province" and "city" extras, or taken from the HospitalInfo parcel when one
	 * is passed.
	 */
	public String province = "";
	public String city = "";
	public String hospitalName = "";
	public long hospitalId = 0;
	public long departmentId = 0;
	public String departmentName = "";
	public boolean isLoading = false;
	public DoctorListAdapter expertListAdapter = null;
	public ExpertPager hospitalListSource = null;
	public DepartmentLoader departmentListSource = null;
	/**
	 * Query task for flags other than 3. It is created in onCreate and replaced by a new object
	 * before each reload.
	 */
	public ExpertActivityQueryTask listTask = null;
	private final int FLAG_PROVINCE = 0;
	private final int FLAG_HOSPITAL = 1;
	private final int FLAG_DEPARTMENT = 2;
	/**
	 * Values 0 to 2 have constants. Value 3 has none and switches every path to the illness
	 * loader, IllnessExpertListLoader and IllnessExpertListLoadTask.
	 */
	private int flag = FLAG_PROVINCE;
	View loadingView = null;
	boolean hasMore = false;
	protected View footerView = null;
	Button moreButton = null;
	ProgressBar progressBar = null;
	TextView footerCountText;
	LinearLayout headerLayout;
	boolean hasHospitalExtra = false;
	boolean hasDepartmentExtra = false;
	RelativeLayout hospitalButtonLayout;
	private HospitalInfo hospitalInfo;
	/**
	 * Set when a HospitalInfo parcel arrives. A reload then repeats that hospital query instead of
	 * going through loadData.
	 */
	private boolean fromHospitalInfo = false;
	
	String savedProvince;
	String savedCity;
	long illId;//疾病id
	String illName;//疾病name
	IllnessExpertListLoader docListModel;//医生
	com.caldenex.expertlib.ill.adapter.ExpertListAdapter illExpertAdapter;//疾病专家列表
	
	/**
	 * Rebinds the adapter to the pager, clears hasMore and starts listTask with a mode string and
	 * its arguments, chosen by flag. listTask must be a task that has not run yet, which onCreate
	 * and the reload branch of onClick provide. For flag 3 nothing is started here.
	 */
	private void loadData() {
		if (hospitalListSource != null) {
			expertListAdapter.setData(hospitalListSource);
		}
		hasMore = false;
		switch (flag) {
		case FLAG_PROVINCE:
			// If city equals province, "" is sent as the third argument instead of repeating the
			// same name.
			if (city.equals(province))
				listTask.execute("province", province, "");
			else
				listTask.execute("province", province, city);
			break;
		case FLAG_HOSPITAL:
			listTask.execute("hospital", String.valueOf(hospitalId));
			break;
		case FLAG_DEPARTMENT:
			listTask.execute("depart", String.valueOf(hospitalId),
					String.valueOf(departmentId));
			break;
		// Flag 3 and unknown values start no task here. The illness path is run from onCreate and
		// onClick.
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.more_button) {
			// The button is hidden and disabled while the page loads, so a second tap cannot start
			// another "more" task at the same time.
			moreButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			footerCountText.setVisibility(View.VISIBLE);
			if(flag==3)
				new IllnessExpertListLoadTask(this).execute("more");
			else
				new ExpertActivityQueryTask(this).execute("more");
			moreButton.setEnabled(false);
		} else if(v.getId() == R.id.reload_layout){
			loadingView.setVisibility(View.VISIBLE);
			if(flag==3)
				new IllnessExpertListLoadTask(this).execute("");
			else{
				// The reload button and every footer part are hidden again before the new query
				// starts.
				hospitalButtonLayout.setEnabled(false);
				hospitalButtonLayout.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				footerCountText.setVisibility(View.GONE);
				// A new task object is used here, so the one already started in onCreate is never
				// run a second time.
				listTask = new ExpertActivityQueryTask(this);
				if(fromHospitalInfo){
					listTask.execute("hospital",""+hospitalInfo.getId());
				}else{
					loadData();
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_expertlist);
		ActivityHelper.setup(this);
		new ViewTextSetter(this, R.id.header_title, R.string.expert_list_title);
		new FinishOnClick(this, R.id.back_button);
		loadingView = this.findViewById(R.id.loading_view);
		headerLayout = (LinearLayout) this.findViewById(R.id.header_layout);
		hospitalButtonLayout = (RelativeLayout)this.findViewById(R.id.reload_layout);
		hospitalButtonLayout.setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		// A missing "flag" defaults to 0, the province scope. Extras must be present, because
		// bundle is used without a null check.
		flag = bundle.getInt("flag", 0);
		province = bundle.getString("province");
		city = bundle.getString("city");
		hospitalId = bundle.getLong("hospitalID", 0);
		// The department id arrives as a string. For example "42" gives departmentId 42, while a
		// null or empty value leaves it at 0.
		String t_id = bundle.getString("department");
		if (t_id != null && !t_id.equals("")) {
			departmentId = Long.parseLong(t_id);
		}
		hospitalName = bundle.getString("hospitalname");
		departmentName = bundle.getString("departmentname");
		savedProvince = bundle.getString("sProvince");
		savedCity = bundle.getString("sCity");
		
		illId = bundle.getLong("illID");//疾病id
		illName = bundle.getString("illName");//疾病name
		
		footerView = getLayoutInflater().inflate(R.layout.list_footer, null);

		// The footer is added before setAdapter, which older platform versions require. The false
		// argument makes the footer unselectable, so taps on it never reach onListItemClick.
		if (this.getListView().getFooterViewsCount() == 0)
			this.getListView().addFooterView(footerView, null, false);
		moreButton = (Button) footerView.findViewById(R.id.more_button);
		progressBar = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		footerCountText = (TextView) footerView.findViewById(R.id.footer_text);
		// All three footer parts start hidden. The tasks decide when they appear.
		progressBar.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		footerCountText.setVisibility(View.GONE);
		moreButton.setOnClickListener(this);
		if(flag==3){
			docListModel = new IllnessExpertListLoader(this);
			illExpertAdapter = new com.caldenex.expertlib.ill.adapter.ExpertListAdapter(this);
			
			illExpertAdapter.setData(docListModel);
			this.getListView().setAdapter(illExpertAdapter);
			new IllnessExpertListLoadTask(this).execute("");//开始根据疾病词条加载专家数据
		}
		else{
			hospitalListSource = new ExpertPager(this);
			expertListAdapter = new DoctorListAdapter(this, hospitalListSource);

			// The adapter already received the pager in its constructor. This call binds the same
			// pager again.
			expertListAdapter.setData(hospitalListSource);
			this.getListView().setAdapter(expertListAdapter);
			if (listTask == null && flag != 3) {
				listTask = new ExpertActivityQueryTask(this);
			}
			
			// A HospitalInfo parcel takes precedence: its province, city, name and id replace the
			// values read from the extras.
			hospitalInfo = getIntent().getParcelableExtra("hospital");
			if(hospitalInfo!=null&&flag!=3){
				fromHospitalInfo = true;
				
				province = hospitalInfo.getProvince();
				city = hospitalInfo.getCity();
				hospitalName = hospitalInfo.getName();
				hospitalId = hospitalInfo.getId();
					
				loadingView.setVisibility(View.VISIBLE);
				listTask.execute("hospital",""+hospitalInfo.getId());
				
				// Alongside the hospital query, ExpertActivityLoadTask is started with the same
				// activity.
				new ExpertActivityLoadTask(this).execute("");
			}
			
			if (!fromHospitalInfo&&flag != 3) {
				loadData();
			}
		}
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(ExpertActivity.this, ExpertDetailActivity.class);
		Bundle bundle = new Bundle();
		if(flag==3){
			bundle.putLong("docId", docListModel.getId(position));
		}else{
			bundle.putLong("docId", hospitalListSource.getExpertId(position));
		}
		
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// StatService pause and resume calls come in pairs, so each visible period of this screen
		// is counted by Baidu Mobile Statistics.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
