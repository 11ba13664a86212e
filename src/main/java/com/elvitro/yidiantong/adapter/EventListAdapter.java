package com.elvitro.yidiantong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.helper.BitmapHelper;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {

    private ArrayList<String> imageArrayList;
    private ArrayList<String> titalTextList;
    private ArrayList<String> detailsTextList;
    private Context context;
    private View view;
    private float x;
    private float ux;

    public EventListAdapter(ArrayList<String> imageArrayList,
                            ArrayList<String> titalTextList, ArrayList<String> detailsTextList,
                            Context context) {
        super();
        this.imageArrayList = imageArrayList;
        this.titalTextList = titalTextList;
        this.detailsTextList = detailsTextList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titalTextList.size();
    }

    @Override
    public Object getItem(int position) {
        return titalTextList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.event_detail_list, null);
            viewHolder.mpicture_item = (ImageView) view.findViewById(R.id.mpicture_item);
            viewHolder.item_text_tital = (TextView) view.findViewById(R.id.item_text_tital);
            viewHolder.item_text_details = (TextView) view.findViewById(R.id.item_text_details);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            if (imageArrayList.size() > 0) {
                BitmapHelper.getUtils().display(viewHolder.mpicture_item, imageArrayList.get(position));
            }
            viewHolder.item_text_tital.setText(titalTextList.get(position));
            viewHolder.item_text_details.setText(detailsTextList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    static final class ViewHolder {
        ImageView mpicture_item;
        TextView item_text_tital;
        TextView item_text_details;
    }

}
