/*
 * List adapter that builds one row for each entry of a CommentList: the author photo, name,
 * content, reply and creation time. It keeps a small cache of built rows keyed by list position.
 * setDataSet swaps the data and empties that cache, so rows are built again from the new list. A
 * click on a row's header goes through ItemClickListener to the PositionListener set by
 * setListener. Photos load through the shared ImageLoader with one set of display options, and the
 * results are reported to ImageLoadListener.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.R;
import com.caldenex.newslibforman.list.CommentList;

import java.util.Vector;

public final class BeautyListAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	PositionListener listener;
	protected ImageLoader loader;
    DisplayImageOptions displayOptions;
    /**
     * positions and views are parallel vectors: the row built for positions[k] is views[k].
     * getView adds to both and removes from both at the same index, which keeps them in step.
     */
    Vector positions;
    Vector views;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener;
    private CommentList dataSet;
	
    public BeautyListAdapter(Context context1)
    {
        loadListener = new ImageLoadListener(this, (byte) 0);
        positions = new Vector();
        views = new Vector();
        context = context1;
        LayoutInflater layoutinflater = (LayoutInflater)context1.getSystemService("layout_inflater");
        inflater = layoutinflater;
        loader = ImageLoader.getInstance();
        // A single drawable resource is shown while loading, for an empty URI and on failure.
        // Loaded images are cached both in memory and on disk.
        displayOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(2130837652).showImageForEmptyUri(2130837652).showImageOnFail(2130837652).cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void setListener(PositionListener listener)
    {
        this.listener = listener;
    }

    public final void setDataSet(CommentList dataList)
    {
    	this.dataSet = dataList;
    	positions.clear();
    	views.clear();
    }

    public int getCount()
    {
        // Before the first setDataSet call the data set is null, so the list reports zero rows and
        // getView is never asked for one.
        CommentList paged_list = dataSet;
        if(paged_list == null)
            return 0;
        else
            return paged_list.getCount();
    }

    /**
     * Rows read the data set directly, so no item object or stable id is exposed.
     */
    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
    	
        ViewHolder viewholder;
        if(!positions.contains(Integer.valueOf(i)))
        {
            // Oldest entries are evicted first. With 11 rows cached, a new position drops the
            // earliest pair and then adds one, so the cache never holds more than 11 rows.
            if(positions.size() > 10)
            {
                positions.remove(0);
                views.remove(0);
            }
            viewholder = new ViewHolder(this);
            // The convertView argument is ignored: any position not in the cache gets a freshly
            // inflated row.
            viewholder.footerView = inflater.inflate(2130903093, null);
            viewholder.imageView = (ImageView)viewholder.footerView.findViewById(R.id.author_photo);
            viewholder.titleView = (TextView)viewholder.footerView.findViewById(R.id.author_name);
            viewholder.subtitleView = (TextView)viewholder.footerView.findViewById(R.id.reply_comment);
            viewholder.timeView = (TextView)viewholder.footerView.findViewById(R.id.reply_statics);
            viewholder.statusView = (TextView)viewholder.footerView.findViewById(R.id.reply_info);
            viewholder.headerView = viewholder.footerView.findViewById(R.id.header);
            viewholder.headerView.setOnClickListener(new ItemClickListener(this, i));
            String s1 = dataSet.getUserPhoto(i);
            String s = s1;
            // A null photo URL becomes an empty string, so the loader shows its empty-URI
            // placeholder.
            if(s1 == null)
                s = "";
            loader.displayImage(s, viewholder.imageView, displayOptions, loadListener);
            viewholder.titleView.setText(dataSet.getUserName(i));
            viewholder.subtitleView.setText(dataSet.getContent(i));
            viewholder.timeView.setText(dataSet.getReply(i));
            viewholder.statusView.setText(dataSet.getCreateTime(i));
            views.add(viewholder);
            positions.add(Integer.valueOf(i));
        } else
        {
            // A cached position returns its earlier row as built. Data is bound only when a row is
            // first created, which is why setDataSet clears the cache.
            viewholder = (ViewHolder)views.get(positions.indexOf(Integer.valueOf(i)));
        }
        return viewholder.footerView;
    }

}
