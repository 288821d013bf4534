/*
 * Runs the new-reply check and keeps the count from its reply. The count is 0 until a load parses
 * a number.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.ask.api.CheckNewReplyRequest;

public final class CountTask extends CheckNewReplyRequest
{
    int value;
    
    public CountTask(Context context)
    {
        super(context);
        value = 0;
    }
    
    public final int getReplyCount()
    {
        return value;
    }
    
    public final boolean load()
    {
        if(!checkNewReply())
            return false;
        Object obj = getData();
        // An empty reply leaves the count unchanged and still succeeds. A non-numeric reply
        // returns false.
        if(!obj.equals(""))
            try
            {
                value = Integer.parseInt(obj.toString());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                return false;
            }
        return true;
    }
}
