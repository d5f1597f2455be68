package com.drabelor.mgrsharita.storage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabelor.mgrsharita.MapFragment;
import com.drabelor.mgrsharita.R;

import java.io.File;
import java.util.List;

/**
 * List adapter over KML files. Each row shows the file name with share and delete actions.
 */
public class KmlFileAdapter extends BaseAdapter{
    Activity activity;
    List<File> files;
    MapFragment mapFragment;
    private LayoutInflater inflater;
    KmlFileAdapter selfAdapter;
    File file;

    public KmlFileAdapter(Activity activity, List<File> files){
        this.activity = activity;
        this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.files = files;
        this.selfAdapter = this;
        // Looked up by the tag "mapFragment". This is null when no fragment with that tag is
        // attached yet.
        this.mapFragment=(MapFragment)this.activity.getFragmentManager().findFragmentByTag("mapFragment");

    }

    @Override
    public int getCount() {return files.size();}

    @Override
    public File getItem(int position) {return files.get(position);}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View view, ViewGroup parent){

        // The passed view is not reused. Every call inflates a new row, so its tag and listeners
        // belong to this position.
        View vi=this.inflater.inflate(R.layout.list_item_layout, null);
        TextView listContent = (TextView)vi.findViewById(R.id.tvListContent);
        TextView shareKml = (TextView)vi.findViewById(R.id.tvShareKml);
        TextView deleteKml = (TextView)vi.findViewById(R.id.tvDeleteKml);
        deleteKml.setTag(position);
        // The file field is overwritten on every getView call. Listeners read it when clicked, not
        // its value at bind time.
        file=files.get(position);
        listContent.setText(" " + file.getName());

        shareKml.setOnClickListener(new ShareClickListener(this));
        deleteKml.setOnClickListener(new DeleteClickListener(this));

        return vi;
    }
}
