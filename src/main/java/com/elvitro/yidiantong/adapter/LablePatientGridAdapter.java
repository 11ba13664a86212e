package com.elvitro.yidiantong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.elvitro.yidiantong.R;

import java.util.List;

/**
 * 标签Adapter
 *
 */
public class LablePatientGridAdapter extends BaseAdapter {

    private List<String> mListData = null; // 数据源

    private ViewHold viewhold = null;


    private int selectPos = -1;

    private Context context;

    public LablePatientGridAdapter(List<String> data, Context c) {
        mListData = data;
        this.context = c;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    public void setSelectPos(int postion) {
        selectPos = postion;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // 使用ViewHold模式缓存convertView,减少findViewById的次数，加快速度。
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_text, null);
            viewhold = new ViewHold();
            viewhold.item_comment_tag = (RadioButton) convertView.findViewById(R.id.item_comment_tag);
            convertView.setTag(viewhold);
        } else {
            // 取出ViewHold
            viewhold = (ViewHold) convertView.getTag();
        }

        viewhold.item_comment_tag.setText(mListData.get(position));
        if (position == 0) {
            viewhold.item_comment_tag.setBackground(viewhold.item_comment_tag.getResources().getDrawable(R.drawable.medicine_remind_shape));
            viewhold.item_comment_tag.setTextColor(viewhold.item_comment_tag.getResources().getColor(R.color.text_color));
        }

        if (selectPos == position) {
            viewhold.item_comment_tag.setChecked(true);
        } else {

            viewhold.item_comment_tag.setChecked(false);
        }


        return convertView;
    }

    class ViewHold {
        RadioButton item_comment_tag;

    }

}
