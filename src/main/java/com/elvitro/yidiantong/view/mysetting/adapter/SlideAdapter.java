/*
 * Backs a swipe-to-delete list of MessageItem rows. Each row is a SliderView wrapping the inflated
 * delete_item layout, with a ViewHolder kept as its tag. getView binds icon, title and time, and
 * wires the row's delete area. A click posts the item's collectId, then removes that position from
 * both the adapter's list and MyCollictActivity.urlList and refreshes. The static chooseMore flag
 * is shared by every instance and decides whether row checkboxes show.
 */
package com.elvitro.yidiantong.view.mysetting.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.custom.SliderView;
import com.elvitro.yidiantong.entity.MessageItem;
import com.elvitro.yidiantong.view.mysetting.activity.MyCollictActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 
 * @ClassName: SlideAdapter
 * @Description: 滑动删除适配器
 */
public class SlideAdapter extends BaseAdapter {
	private  ArrayList<MessageItem> messageItemList = null;
	private Context context;
	/**
	 * Last position passed to getView, read only by the log line in the delete handler, so after
	 * scrolling it holds whichever row was bound last.
	 */
	private int mposition;
	private String deleteId;
	public static boolean chooseMore = false;
	public SlideAdapter(ArrayList<MessageItem> messageItemList,Context context) {
		this.messageItemList = messageItemList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return messageItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mposition = position;
		// The cast holds because this adapter only ever returns SliderView instances, so every
		// recycled view is one.
		SliderView slideView = (SliderView) convertView;
		ViewHolder holder ;
		if (slideView == null) {

			View itemView = LayoutInflater.from(context).inflate(
					R.layout.delete_item, null);

			slideView = new SliderView(context);
			slideView.setContentView(itemView);

			holder = new ViewHolder(slideView);
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		final MessageItem item = messageItemList.get(position);
		// A recycled row may still be slid open or checked from the item it showed before, so both
		// are reset before binding.
		slideView.shrink();
		holder.choose_cb.setChecked(false);
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.icon, item.iconUrl);
		holder.title.setText(item.title);
		holder.time.setText(item.time);

		// Read on each bind, so a change to chooseMore shows only after the list redraws, for
		// example after notifyDataSetChanged.
		if(chooseMore){
			holder.choose_cb.setVisibility(View.VISIBLE);
		}else {
			holder.choose_cb.setVisibility(View.GONE);
		}

		holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("position",position+"  pppp  "+mposition+"  长度===  "+ MyCollictActivity.itemArrayList.size()+"内容=="+MyCollictActivity.itemArrayList.get(position).title);
				//点击删除
				deleteCollectData(position);
				// deleteCollectData has already read collectId at this index. urlList loses the
				// same index so both lists stay aligned. notifyDataSetChanged then rebinds the
				// rows, so each listener captures its new position.
				messageItemList.remove(position);
				MyCollictActivity.urlList.remove(position);
				notifyDataSetChanged();
			}
		});
		return slideView;
	}

	/**
	 * Holds the row's views, found once inside the SliderView when the row is created so rebinding
	 * skips the lookups.
	 */
	private class ViewHolder {
		public ImageView icon;
		private CheckBox choose_cb;
		public TextView title;
		public TextView time;
		public ViewGroup deleteHolder;

		ViewHolder(View view) {
			choose_cb = (CheckBox) view.findViewById(R.id.choose_cb);
			icon = (ImageView) view.findViewById(R.id.mpicture_item);
			title = (TextView) view.findViewById(R.id.item_text_tital);
			time = (TextView) view.findViewById(R.id.item_text_details);
			deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
		}
	}        /**
     * 删除我的收藏
     */
    private void deleteCollectData(int position){
        // The request is sent asynchronously and both callbacks are empty, so the local row is
        // removed whatever the server answers.
        RequestParams params = new RequestParams();
		deleteId = messageItemList.get(position).collectId;

        params.addBodyParameter("cid", deleteId);//收藏页面id
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-backend.example/m/alteration/deleteMyCollect", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                   }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                    }
                }
        );
    }
}
