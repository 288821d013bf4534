package com.caldenex.ask.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view for JokeAdapter. bind must run for every position, because it resets enabled state,
 * icons and click listeners each time.
 */
public class JokeAdapter$JokeView extends LinearLayout {

    TextView contentView;
    ImageView imageView;
    Button supportButton, opposeButton, commentButton;
    TextView authorView, timeView;
    final JokeAdapter adapter;


    public JokeAdapter$JokeView(JokeAdapter jokeAdapter, Context context)
    {
        super(context);
        adapter = jokeAdapter;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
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
        if(imageUrl != null && !imageUrl.equals(""))
        {
            imageView.setVisibility(0);
            adapter.imageLoader.a(imageUrl, imageView, adapter.displayOptions);
            // Set only when an image exists; without one, the view is GONE (8), and a GONE view
            // gets no clicks, so an old listener can't fire.
            imageView.setOnClickListener(new ReplyClickListener(this, imageUrl));
        } else
        {
            imageView.setVisibility(8);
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
        // upVoted and downVoted act as flags: any value above 0 counts as voted. Bounds are set to
        // the minimum size because setCompoundDrawables draws nothing without them.
        if(upVoted > 0)
        {
            Drawable drawable = getResources().getDrawable(0x7f02008b);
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
        // The listeners capture position, current count and id, so they are rebuilt on each bind
        // to match the row now shown.
        supportButton.setOnClickListener(new UpVoteClickListener(this, position, upCount, id));
        opposeButton.setOnClickListener(new DownVoteClickListener(this, position, downCount, id));
        commentButton.setOnClickListener(new ActionClickListener(this, position, commentCount, id));
    }
}
