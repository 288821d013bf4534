/*
 * List adapter for a question detail screen: position 0 is the question itself, and positions 1..n
 * map to answers 0..n-1 of a QuestionDetail, each drawn as a doctor row or a reply row. getView
 * inflates and tags a view holder for each row type, then binds text, images, buttons and
 * listeners from the data source. The host activity sets the data source and SendListener, and
 * drives the sending and progress indicators through setSelectedIndex and setLoadingState; getView
 * captures the selected row's bars and time view for the getters. The listener classes in this
 * package read and write the package-private fields directly.
 */
package com.caldenex.asklib.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.asklib.DrawableIds;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.doc.QuestionDetail;

import java.util.ArrayList;
import java.util.List;

public final class QuestionDetailAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	QuestionDetail dataSource;
	/**
	 * The activity's reply panel, looked up once in the constructor; AskClickListener shows it and
	 * uses its window token to hide the keyboard.
	 */
	View headerView;
	/**
	 * ResendConfirmListener calls onSend on this when the user confirms a resend.
	 */
	SendListener listener;
	
	/**
	 * Filled from the tapped doctor row by AskClickListener, or through the setters below.
	 */
	String questionId = "";
	String docId = "";
	String docName = "";
	int answerStatus = 0;
	int flag = 0;
	
	//加载图片用
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * One listener instance serves every image load in this adapter.
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener = new ImageDisplayListener();
	private DisplayImageOptions replyImageOptions;
	private DisplayImageOptions doctorImageOptions;
	
	//控制动态显示进度条
	int selectedIndex = -1;
	/**
	 * Set only by setLoadingState and read in getView for the selected reply row: loadingShown
	 * shows the sending bar and time, and progressShown shows the answer bar.
	 */
	private boolean loadingShown = false;
	private boolean progressShown = false;
	private ProgressBar answerProgress;
	private ProgressBar replyProgress;
	private ImageView actionIcon;
	private TextView timeView;
	
	/**
	 * Codes returned by getItemViewType; the list requires them to lie in 0..getViewTypeCount()-1,
	 * that is 0 to 2.
	 */
	public final int typeDoctor = 0;
	final int typeReply = 1;
	final int typeQuestion = 2;
		
	/**
	 * Returns answerProgress, the sending bar captured from the selected reply row; it is null
	 * until that row is drawn with loading shown, and null again after a reply row is drawn while
	 * no row is selected.
	 */
	public ProgressBar getReplyProgressBar(){
		return answerProgress;
	}
			
	/**
	 * Takes a list position and clears the good count of answer index-1.
	 */
	public void selectItem(int index){
		dataSource.clearGoodCount(index-1);
	}
	
	public void setListener(SendListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Needs the activity whose layout holds the reply panel, because headerView is looked up
	 * there. Both option sets cache in memory and on disk and show one default drawable while
	 * loading, for an empty URI and on failure.
	 */
	public QuestionDetailAdapter(Activity aActivity){
		context = aActivity;
		inflater = (LayoutInflater)aActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		headerView = aActivity.findViewById(IdResources.replyPanel);

    	doctorImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(DrawableIds.doctorDefault)
		.showImageForEmptyUri(DrawableIds.doctorDefault)
		.showImageOnFail(DrawableIds.doctorDefault)
		.cacheInMemory(true).cacheOnDisk(true)
		.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
		.build();
    	
    	replyImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(DrawableIds.replyDefault)
		.showImageForEmptyUri(DrawableIds.replyDefault)
		.showImageOnFail(DrawableIds.replyDefault)
		.cacheInMemory(true).cacheOnDisk(true)
		.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
		.build();

	}
	
	public void setDataSource(QuestionDetail aSource){
		dataSource = aSource;	
	}
		
	/**
	 * Stores path as the picture of answer selectedIndex-1, so setSelectedIndex must first receive
	 * that row's list position.
	 */
	public void sendReply(String path){
		dataSource.setPicture(selectedIndex-1, path);
	}

	/**
	 * Only records the flags; the rows show the change the next time getView binds them, for
	 * example after notifyDataSetChanged.
	 */
	public void setLoadingState(boolean aFlag, boolean aShowLoading){
		loadingShown = aFlag;
		String state = "" + aFlag;
		progressShown = aShowLoading;

	}

	/**
	 * Returns replyProgress, the selected reply row's answer bar as captured in getView.
	 */
	public ProgressBar getAnswerProgressBar(){
		return replyProgress;

	}

	/**
	 * Takes a list position, not an answer index; -1 means no row is selected, and getView then
	 * hides the indicators and clears the captured views.
	 */
	public void setSelectedIndex(int aIndex){
		selectedIndex = aIndex;
	}

	public void setQuestionId(String aId){
		questionId = aId;
	}

	
	/**
	 * Null unless the selected row was last drawn with loading shown.
	 */
	public TextView getTimeView(){
		return timeView;
	}

    public void setAnswerStatus(int aStatus){
	answerStatus = aStatus;
    }

    public void setDocId(String aId){
	docId = aId ;
    }

    public String getQuestionId(){
	return questionId;
    }

    public void setFlag(int aFlag){
	flag = aFlag;
    }

    public void setDocName(String aName){
	docName = aName;
    }

    public String getDocId(){
	return docId;
    }

    public String getDocName(){
	return docName;
    }

    public int getAnswerStatus(){
	return answerStatus;
    }
	

	@Override
	public int getCount() {
		// One extra row for the question header; for example, 3 answers give 4 rows.
		return dataSource.getAnswerCount()+1;
	}

	@Override
	public Object getItem(int arg0) {
		// Rows read the data source directly, so no item object is returned.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getItemViewType(int arg0) {
		if(arg0 == 0){
			return typeQuestion;
		}
		
		if(dataSource.getHospital(arg0-1).equals("doctor")){
			return typeDoctor;		
		}
		
		return typeReply;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		// Works in three passes that each switch on the row type: inflate a new holder and tag it
		// or fetch the tagged one, then bind the data. The list hands back a recycled view only
		// for the same type, so the cast from the tag matches.
		View localView = arg1;
		DoctorViewHolder docHolder = null;
		ReplyViewHolder repHolder = null;
		QuestionViewHolder queHolder = null;
		
		if(localView == null){
			switch(getItemViewType(arg0)){
			case typeDoctor:
			{
				docHolder = new DoctorViewHolder(this);
				localView = inflater.inflate(LayoutIds.doctorItem, null);
				docHolder.avatarView = (ImageView)localView.findViewById(IdResources.avatarView);
				docHolder.contentEdit = (EditText)localView.findViewById(IdResources.contentText);
				docHolder.nameView = (TextView)localView.findViewById(IdResources.subText);        			        
				docHolder.askButton = (Button)localView.findViewById(IdResources.askButton);        	        
				docHolder.actionImage = (ImageView)localView.findViewById(IdResources.actionImage);
				localView.setTag(docHolder);     				
			}
			break;
			case typeReply:
			{
				repHolder = new ReplyViewHolder(this);
				localView = inflater.inflate(LayoutIds.replyItem, null);
				repHolder.answerBar = (ProgressBar)localView.findViewById(IdResources.answerBar);
				repHolder.sendingBar = (ProgressBar)localView.findViewById(IdResources.sendingBar);
				repHolder.timeText = (TextView)localView.findViewById(IdResources.timeText);
				repHolder.replyEdit = (EditText)localView.findViewById(IdResources.contentText);
				repHolder.statusText = (TextView)localView.findViewById(IdResources.subText);
				repHolder.image1 = (ImageView)localView.findViewById(IdResources.image1);  
				repHolder.image2 = (ImageView)localView.findViewById(IdResources.image2);
				repHolder.image3 = (ImageView)localView.findViewById(IdResources.image3); 				
                repHolder.resendIcon = (ImageView)localView.findViewById(IdResources.resendIcon);          
				localView.setTag(repHolder);      				
			}
			break;
			case typeQuestion:
			{	        							
				queHolder = new QuestionViewHolder(this);			 				
				localView = inflater.inflate(LayoutIds.questionItem, null);				
				queHolder.questionEdit = (EditText)localView.findViewById(IdResources.contentText);				
				queHolder.questionTime = (TextView)localView.findViewById(IdResources.subText);				
				localView.setTag(queHolder);
			}
			break;
			}
		}
		else{
			switch(getItemViewType(arg0)){
			case typeDoctor:
			{
				docHolder = (DoctorViewHolder)localView.getTag();
			}
			break;
			case typeReply:
			{
				repHolder = (ReplyViewHolder)localView.getTag();
			}
			break;
			case typeQuestion:
			{
				queHolder = (QuestionViewHolder)localView.getTag();
			}
			break;
			}			
		}
		
		switch(getItemViewType(arg0)){
		case typeDoctor:
		{
			// A good count of 1 makes the avatar visible; any other value leaves its visibility as
			// it is.
			if(dataSource.getGoodCount(arg0-1) == 1){
				docHolder.avatarView.setVisibility(View.VISIBLE);
			}
			
			// A null or empty nickname hides the text; otherwise the text is shown and a long
			// press offers to copy exactly what was set.
			if( (dataSource.getNickname(arg0 - 1)==null)|| (dataSource.getNickname(arg0-1).equals("")))
			{
				docHolder.contentEdit.setVisibility(View.GONE);
			}
			else{
				docHolder.contentEdit.setVisibility(View.VISIBLE);
				docHolder.contentEdit.setText(dataSource.getNickname(arg0 - 1));
				String text = docHolder.contentEdit.getText().toString();			
				docHolder.contentEdit.setOnLongClickListener(new ReplyLongClickListener(this,text));

			}
			docHolder.nameView.setText(dataSource.getJob(arg0-1));
			
			// The ask button is made visible only while the question has not expired, but its
			// listener is attached either way.
			if(!dataSource.checkExpired()){
				docHolder.askButton.setVisibility(View.VISIBLE);
			}
			docHolder.askButton.setOnClickListener(new AskClickListener(this,arg0));	
			
			// The image becomes clickable only when the photo value is non-empty, yet it always
			// loads the pictures value, and the default drawable covers an empty or failing URI.
			if(!dataSource.getPhoto(arg0-1).equals("")){
				docHolder.actionImage.setOnClickListener(new DoctorAvatarClickListener(this,arg0));
			}
			
			imageLoader.displayImage(dataSource.getPictures(arg0-1), docHolder.actionImage, doctorImageOptions, displayListener);			 	
		}
		break;
		case typeReply:
		{					
			// Every optional view is hidden first because reply rows are recycled; the steps below
			// turn on only what this answer needs.
			repHolder.resendIcon.setVisibility(View.GONE);
			repHolder.image1.setVisibility(View.GONE);
			repHolder.image2.setVisibility(View.GONE);
			repHolder.image3.setVisibility(View.GONE);		
			repHolder.answerBar.setVisibility(View.GONE);
			repHolder.sendingBar.setVisibility(View.GONE);
			repHolder.timeText.setVisibility(View.GONE);

			final int state = dataSource.getState(arg0-1);

			if((arg0-1) < dataSource.getAnswerCount())
			{
				dataSource.isAccepted(arg0 - 1);			
			}	

			// For the selected row, loading shown displays the sending bar and time and captures
			// them together with the answer bar; otherwise progress shown displays the answer bar
			// and captures it. The resend icon is captured in both cases.
			if(arg0 == selectedIndex){
				if(loadingShown && repHolder.sendingBar != null && repHolder.timeText != null){
					repHolder.sendingBar.setVisibility(View.VISIBLE);
					repHolder.timeText.setVisibility(View.VISIBLE);
					answerProgress = repHolder.sendingBar;
					timeView = repHolder.timeText;
					replyProgress = repHolder.answerBar;
				}
				else if(progressShown){
					if(repHolder.answerBar.getVisibility() == View.GONE){
					repHolder.answerBar.setVisibility(View.VISIBLE);	
					replyProgress = repHolder.answerBar;
					}
				}
				actionIcon = repHolder.resendIcon;	
			}
			else if(selectedIndex == -1){
				if(repHolder.sendingBar != null &&repHolder.sendingBar.getVisibility() == View.VISIBLE){
					repHolder.sendingBar.setVisibility(View.GONE);
					if(repHolder.timeText != null && repHolder.timeText.getVisibility() == View.VISIBLE){
					repHolder.timeText.setVisibility(View.GONE);
					}
					if(repHolder.answerBar != null && repHolder.answerBar.getVisibility() == View.VISIBLE){
						repHolder.answerBar.setVisibility(View.GONE);
						}
				}	
				answerProgress = null;
				timeView = null; 
				replyProgress = null;
				actionIcon = null;
			}
			
			final ImageView icon = repHolder.resendIcon;
			// A new listener is bound on every bind, so it carries this row's position and icon
			// even in a recycled view.
			repHolder.resendIcon.setOnClickListener(new ResendClickListener(this, icon,arg0));
									
			new ArrayList<String>();
			final List list = dataSource.getPictureList(arg0-1);
			
			// State 1 shows the resend icon and decodes the first picture as a local file when its
			// path is non-empty; every other state hides the icon and shows up to three pictures.
			if(state == 1){									
				repHolder.resendIcon.setVisibility(View.VISIBLE);
				if(list != null && list.size() > 0){			
					try{
						String path = (String) list.get(0);
						if(!path.equals(""))
						{							
							repHolder.image1.setVisibility(View.VISIBLE);	
							Bitmap bitmap = BitmapFactory.decodeFile((String) list.get(0));								
							repHolder.image1.setImageBitmap(bitmap);
						}
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			else{						
				String show = ""+loadingShown;
				if(list != null && list.size() > 0){					
					repHolder.image1.setVisibility(View.VISIBLE);
					// Paths starting with /sdcard/ are decoded directly from the file; any other
					// value goes through the image loader with the reply defaults.
					if(((String) list.get(0)).startsWith("/sdcard/"))
					{
							Bitmap bitmap = BitmapFactory.decodeFile((String) list.get(0));
							repHolder.image1.setImageBitmap(bitmap);
					}
					else{
							imageLoader.displayImage((String) list.get(0),repHolder.image1,replyImageOptions,displayListener);
					}
											
					// The second and third pictures always go through the image loader; entries
					// after the third are not shown.
					if(list.size() > 1){
						repHolder.image2.setVisibility(View.VISIBLE);
						imageLoader.displayImage((String) list.get(1),repHolder.image2,replyImageOptions,displayListener);
					}		
					if(list.size() > 2){
						repHolder.image3.setVisibility(View.VISIBLE);
						imageLoader.displayImage((String) list.get(2),repHolder.image3,replyImageOptions,displayListener);								
					}	
				}
				repHolder.resendIcon.setVisibility(View.GONE);
			}											
			
		// Same nickname rule as doctor rows; the copy listener below takes whatever text the edit
		// holds after this step.
		if( (dataSource.getNickname(arg0 - 1)==null)|| (dataSource.getNickname(arg0-1).equals("")))
			{
				repHolder.replyEdit.setVisibility(View.GONE);
			}
					else{
						repHolder.replyEdit.setVisibility(View.VISIBLE);
						repHolder.replyEdit.setText(dataSource.getNickname(arg0 - 1));
					}
			final String text = repHolder.replyEdit.getText().toString();
			repHolder.replyEdit.setOnLongClickListener(new QuestionLongClickListener(this,text));
	
					repHolder.statusText.setText(dataSource.getJob(arg0-1));
		}
		break;
		case typeQuestion:
		{
			// The header row shows the question detail and its creation time, and a long press
			// offers to copy the detail.
			queHolder.questionEdit.setText(dataSource.getDetail());
			queHolder.questionTime.setText(dataSource.getQuestionCreateTime());
			String text = queHolder.questionEdit.getText().toString();
			queHolder.questionEdit.setOnLongClickListener(new AnswerLongClickListener(this,text));
		}
		break;
		}
		return localView;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct type codes, 0 to 2.
		return 3;
	}
	
	public int getFlag() {
		return flag;
	}
		
}
