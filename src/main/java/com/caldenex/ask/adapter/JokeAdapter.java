/*
 * Displays the jokes of a JokeList as rows with text, an optional picture, vote counts and three
 * buttons. getView recycles or creates a JokeView and passes bind every field of the entry plus
 * its position. bind shows or hides the picture and writes the counts. It enables the vote buttons
 * only when no vote is recorded and picks icons from the vote flags. It then attaches new click
 * listeners to the buttons carrying position, count and id. The three listener fields stay null
 * until their setters are called.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.data.JokeList;

public final class JokeAdapter extends BaseAdapter {
	Context context;
	JokeList dataSource;

	DisplayImageOptions displayOptions;

	protected ImageLoader imageLoader;
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new PlainImageTracker();

	StringListener replyListener;
	IndexListener voteListener;
	VoteListener loadListener;

	public JokeAdapter(Context context, JokeList dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		imageLoader = ImageLoader.getInstance();
		// SimpleBitmapDisplayer puts the bitmap straight into the view with no fade effect. One
		// placeholder covers loading, an empty URI and failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(0x7f020139)
				.showImageForEmptyUri(0x7f020139).showImageOnFail(0x7f020139)
				.cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	// Shows the view and lets it float 100px upward once
	static void showFloatAnimation(JokeAdapter adapter, View view) {
		// The view is made visible before the animation starts. Since fillAfter is false, the view
		// returns to its laid-out position when the 1000 ms run ends. HideOnAnimationEndListener,
		// which gets both the adapter and the view, handles the end of the run.
		view.setVisibility(View.VISIBLE);
		Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -100.0F);
		animation.setRepeatCount(0);
		animation.setDuration(1000L);
		animation.setFillAfter(false);
		animation.setAnimationListener(new HideOnAnimationEndListener(adapter, view));
		view.startAnimation(animation);
	}

	/**
	 * Each setter replaces any earlier listener; passing null clears it.
	 */
	public void setReplyListener(StringListener aListener) {
		replyListener = aListener;
	}

	public void setVoteListener(IndexListener aListener) {
		voteListener = aListener;
	}

	public void setLoadListener(VoteListener aListener) {
		loadListener = aListener;
	}

	@Override
	public int getCount() {
		return dataSource.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JokeView newView;
		if (convertView == null) {
			newView = new JokeView(this, context);
		} else {
			newView = (JokeView) convertView;
		}
		// Every call rebinds all fields, including the position, so the buttons of a recycled row
		// refer to the entry now shown.
		newView.bind(dataSource.getContent(position), dataSource.getImageUrl(position),
				dataSource.getId(position), dataSource.getUpNum(position), dataSource.getDownNum(position),
				dataSource.getShareNum(position), position, dataSource.isUp(position), dataSource.isDown(position));
		return newView;
	}

	public static class JokeView extends LinearLayout {

	    TextView contentView;
	    ImageView imageView;
	    Button supportButton, opposeButton, commentButton;
	    TextView authorView, timeView;
	    final JokeAdapter adapter;


	    public JokeView(JokeAdapter jokeAdapter, Context context)
	    {
	        super(context);
	        adapter = jokeAdapter;
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	        // getRootView is this parentless view, so the layout inflates into the row itself.
	        View view = inflater.inflate(0x7f030072, (ViewGroup)getRootView(), true);
	        contentView = (TextView)view.findViewById(0x7f0b0025);
	        imageView = (ImageView)view.findViewById(0x7f0b0192);
	        supportButton = (Button)view.findViewById(0x7f0b023b);
	        opposeButton = (Button)view.findViewById(0x7f0b023c);
	        commentButton = (Button)view.findViewById(0x7f0b023d);
	        authorView = (TextView)view.findViewById(0x7f0b023e);
	        timeView = (TextView)view.findViewById(0x7f0b023f);
	    }

	    public final void bind(String content, String imageUrl, int id, int upCount, int downCount, int commentCount, int position, int upVoted, int downVoted)
	    {
	        // A row without a picture collapses its image view. VISIBLE is restored for recycled
	        // rows, and the image click listener is attached only when a URL exists.
	        if(imageUrl != null && !imageUrl.equals(""))
	        {
	            imageView.setVisibility(View.VISIBLE);
	            adapter.imageLoader.displayImage(imageUrl, imageView, adapter.displayOptions);
	            imageView.setOnClickListener(new ReplyClickListener(this, imageUrl));
	        } else
	        {
	            imageView.setVisibility(View.GONE);
	        }
	        contentView.setText(content);
	        supportButton.setText(String.valueOf(upCount));
	        opposeButton.setText(String.valueOf(downCount));
	        commentButton.setText(String.valueOf(commentCount));
	        // An item that was already voted on can't be voted on again
	        if(upVoted + downVoted > 0)
	        {
	            supportButton.setEnabled(false);
	            opposeButton.setEnabled(false);
	        } else
	        {
	            supportButton.setEnabled(true);
	            opposeButton.setEnabled(true);
	        }
	        // Each button's icon follows its own flag. Example: upVoted 0 and downVoted 1 give a
	        // sum of 1, so both buttons are disabled above. The support button then gets its
	        // else-branch drawable and the oppose button its first drawable.
	        if(upVoted > 0)
	        {
	            Drawable drawable = getResources().getDrawable(0x7f02008b);
	            // setCompoundDrawables draws with the bounds already on the drawable. The bounds
	            // are therefore set from its minimum size first, since a drawable with empty
	            // bounds draws nothing.
	            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	            supportButton.setCompoundDrawables(drawable, null, null, null);
	        } else
	        {
	            Drawable drawable = getResources().getDrawable(0x7f02008a);
	            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	            supportButton.setCompoundDrawables(drawable, null, null, null);
	        }
	        if(downVoted > 0)
	        {
	            Drawable drawable = getResources().getDrawable(0x7f02005e);
	            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	            opposeButton.setCompoundDrawables(drawable, null, null, null);
	        } else
	        {
	            Drawable drawable = getResources().getDrawable(0x7f02005d);
	            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	            opposeButton.setCompoundDrawables(drawable, null, null, null);
	        }
	        // Listeners created on each bind replace those from the previous entry, so a recycled
	        // row reports its current position, count and id.
	        supportButton.setOnClickListener(new UpVoteClickListener(this, position, upCount, id));
	        opposeButton.setOnClickListener(new DownVoteClickListener(this, position, downCount, id));
	        commentButton.setOnClickListener(new ActionClickListener(this, position, commentCount, id));
	    }
	}
}
