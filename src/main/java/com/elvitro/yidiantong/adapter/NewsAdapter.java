package com.elvitro.yidiantong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

    private ArrayList<String> imgUrls;
    private ArrayList<String> titles;
    private ArrayList<String> descriptions;

    private Context context;

    private ViewHolder holder;
    private BitmapUtils bitmapUtils;

    public NewsAdapter(ArrayList<String> imgUrls, ArrayList<String> titles, ArrayList<String> descriptions, Context context) {
        this.imgUrls = imgUrls;
        this.titles = titles;
        this.descriptions = descriptions;
        this.context = context;
    }

    @Override
    public int getCount() {
        Log.e("NewsAdapter", imgUrls.size() + "");
        return imgUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_news_item, null);
            convertView.setTag(new ViewHolder());
        }

        holder = (ViewHolder) convertView.getTag();
        ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_descripition = (TextView) convertView.findViewById(R.id.tv_description);

        if (imgUrls.size() > 0) {
            BitmapHelper.getUtils().display(iv_img, imgUrls.get(position));
        }

        tv_title.setText(titles.get(position));
        tv_descripition.setText(descriptions.get(position));

        return convertView;
    }

    public class ViewHolder {
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_descripition;
    }
}
