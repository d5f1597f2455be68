/*
 * Shows a list of File objects by name. getCount, getItem and getItemId answer straight from the
 * list given to the constructor, with the position as the id, and getView builds each row from
 * list_item_layout. The list is held by reference, so the caller's list decides the count and the
 * order.
 */
package com.drabelor.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelor.mgrsharita.R;

import java.io.File;
import java.util.List;

/**
 * List adapter over KML files. Each row shows the file name.
 */
public class FileListAdapter extends BaseAdapter{
    Activity activity;
    List<File> files;
    private LayoutInflater inflater;
    FileListAdapter selfAdapter;
    File file;

    public FileListAdapter(Activity activity, List<File> files){
        this.activity = activity;
        // The inflater is fetched once from the activity and then used for every row.
        this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.files = files;
        this.selfAdapter = this;

    }

    @Override
    public int getCount() {return files.size();}

    @Override
    public File getItem(int position) {return files.get(position);}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View view, ViewGroup parent){

        // The passed view is not reused. Every call inflates a new row, so it belongs to this
        // position.
        View vi=this.inflater.inflate(R.layout.list_item_layout, null);
        TextView listContent = (TextView)vi.findViewById(R.id.tvListContent);
        // Only the file's name is shown, not its path, with one space before it.
        file=files.get(position);
        listContent.setText(" " + file.getName());

        return vi;
    }
}
