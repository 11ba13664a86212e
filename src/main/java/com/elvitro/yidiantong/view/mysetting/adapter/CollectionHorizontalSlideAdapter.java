/*
 * Backs a list of collected items where each row is a HorizontalScrollView. Swiping left far
 * enough scrolls the row to its right-hand part, where the delete button is, and an optional
 * checkbox sits in the row. getView fills the image, title and details from three parallel lists
 * by position. It puts the row's ViewHolder on the delete button and the checkbox, so one shared
 * listener of each kind can find its row. The touch listener tracks at most one open row in
 * mScrollView, and the next touch-down anywhere closes it. The delete listener animates the row,
 * then removes that index from all three lists and refreshes.
 */
package com.elvitro.yidiantong.view.mysetting.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.view.mysetting.activity.MyCollictActivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的收藏item adapter
 */
public class CollectionHorizontalSlideAdapter extends BaseAdapter {
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor and used to size the parts of every
     * row.
     */
    private int mScreenWidth;
    private ViewHolder holder;
    /*
     * 选中状态集合  false是未选中 true是选中
     */
    public static List<Boolean> statusList = new ArrayList<Boolean>();
    private LayoutParams mParams;
    private LayoutParams mParams1;// 图标的布局参数
    private LayoutParams mParams2;// 文字的布局参数
    private LayoutParams mParams3;

    //图片,标题,详情集合
    private ArrayList<String> imageArrayList;
    private ArrayList<String> titalTextList;
    private ArrayList<String> detailsTextList;

    private DeleteButtonOnclickImpl mDelOnclickImpl;// 删除按钮的监听器
    private ScrollViewScrollImpl mScrollImpl;// scrollView滑动监听

    private CloosesStatus cloosesStatus;// 点击标记事件

    // 表示某一项被拉开
    // 隐藏删除按钮和 显示标签是互斥的
    public HorizontalScrollView mScrollView;

    // 设置滚动锁，防止滑动之间的冲突
    public boolean mLockOnTouch = false;
    public boolean chooseFlag = false;
    public boolean showClearAll = false;

    /**
     * The context must be an Activity, because it is cast to reach the window manager.
     * titalTextList sets the row count, so imageArrayList and detailsTextList need at least as many entries.
     */
    public CollectionHorizontalSlideAdapter(ArrayList<String> imageArrayList, ArrayList<String> titalTextList, ArrayList<String> detailsTextList, Context context) {
        this.imageArrayList = imageArrayList;
        this.titalTextList = titalTextList;
        this.detailsTextList = detailsTextList;
        this.context = context;
        //实例化侧拉功能的实体类
        WindowManager wManager = ((Activity) context).getWindowManager();
        Display display = wManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Icon and text widths are fractions of this value. For a 1080-pixel screen, mParams1 is
        // 1080 / 6 = 180 and mParams2 is 1080 * 5 / 6 = 900. Multiplying before dividing keeps the
        // integer result from losing the 5/6 share.
        mScreenWidth = metrics.widthPixels;// 手机屏幕的宽度
        mParams = new LayoutParams(mScreenWidth, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mParams1 = new LayoutParams(mScreenWidth / 6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mParams2 = new LayoutParams(mScreenWidth * 5 / 6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mParams3 = new LayoutParams(mScreenWidth, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // One instance of each listener serves every row; each finds its row through the tag on
        // the view it receives.
        mDelOnclickImpl = new DeleteButtonOnclickImpl();
        mScrollImpl = new ScrollViewScrollImpl();
        cloosesStatus = new CloosesStatus();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new ViewHolder();
        // Only a newly inflated row is wired up here: its child views are found, sized and given
        // listeners. The filled holder then replaces the empty placeholder tag. A recycled row
        // skips this block and reuses the holder already on its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_slide_listview2, null);
            convertView.setTag(new ViewHolder());
            // The inflated root is itself the HorizontalScrollView, so it is cast directly rather
            // than looked up by id.
            holder.scrollView = (HorizontalScrollView) convertView;
            holder.mpicture_item = (ImageView) convertView.findViewById(R.id.mpicture_item);
            holder.item_text_tital = (TextView) convertView.findViewById(R.id.item_text_tital);
            holder.item_text_details = (TextView) convertView.findViewById(R.id.item_text_details);
            holder.deleteButton = (Button) convertView.findViewById(R.id.item_delete);
            holder.choose_cb = (CheckBox) convertView.findViewById(R.id.choose_cb);

            // The 1/6 icon plus the 5/6 text columns add up to exactly one screen width, so
            // anything further right in the row is reached only by scrolling.
            holder.item_text_tital.setLayoutParams(mParams2);
            holder.item_text_details.setLayoutParams(mParams2);
            holder.mpicture_item.setLayoutParams(mParams1);
            // 绑定监听器
            holder.scrollView.setOnTouchListener(mScrollImpl);
            holder.deleteButton.setOnClickListener(mDelOnclickImpl);
            holder.choose_cb.setOnCheckedChangeListener(cloosesStatus);
            // Checkbox visibility is read from MyCollictActivity.mshow only when a row is first
            // created. A recycled row keeps the visibility it got then.
            if(MyCollictActivity.mshow){
            	holder.choose_cb.setVisibility(View.VISIBLE);
            }else{
            	holder.choose_cb.setVisibility(View.GONE);
            }
            convertView.setTag(holder);// 这是scrollView
        }
        holder = (ViewHolder) convertView.getTag();
        //根据position设置相关信息
        BitmapUtils mBitmap = new BitmapUtils(context);
        // A new BitmapUtils is made on every bind. imageArrayList and detailsTextList are read at
        // the same index as the title.
        mBitmap.display(holder.mpicture_item, imageArrayList.get(position));
        holder.item_text_tital.setText(titalTextList.get(position));
        holder.item_text_details.setText(detailsTextList.get(position));
        // 设置标记为
        holder.mposition = position;
        holder.deleteButton.setTag(holder);
        holder.choose_cb.setTag(holder);
        // 初始化滚动
        holder.scrollView.scrollTo(0, 0);
        return convertView;
    }

    /**
     * @param view      哪个scrollView
     * @param parameter 方向
     */
    public void scrollView(final HorizontalScrollView view, final int parameter) {
        view.post(new Runnable() {
            public void run() {
                view.pageScroll(parameter);
            }
        });
    }

    private static class ViewHolder {
        private LinearLayout hor_continer;
        private ImageView mpicture_item;
        private TextView item_text_tital;
        private TextView item_text_details;
        private Button deleteButton;
        private HorizontalScrollView scrollView;
        private CheckBox choose_cb;
        private int mposition;// 位置
    }

    private class ScrollViewScrollImpl implements OnTouchListener {

        /**
         * X position of the last accepted down event. It is shared by all rows because the
         * listener instance is shared.
         */
        private float startX = 0;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // If a row is already open, this down event only closes it. Returning true
                    // consumes the event, so the touched row does not start a scroll of its own.
                    if (mScrollView != null) {
                        // 如果已经打开了删除按钮 ，将事件交给onclick监听器，并锁定滚动状态
                        scrollView(mScrollView, HorizontalScrollView.FOCUS_LEFT);
                        mScrollView = null;
                        mLockOnTouch = true;
                        return true;
                    }
                    startX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:// 手指松开 触发
                    HorizontalScrollView mscrollView = (HorizontalScrollView) v;
                    float endX = event.getX();
                    // Example: a down event at x=300 and an up event at x=240 give 300 > 290, so
                    // the row opens. An up event at x=260 gives 300 > 310, which is false, so the
                    // row pages back left.
                    if (startX > endX + 50) {// 开始触屏的x坐标 比结束触屏的x坐标大50个像素以上 触发删除按钮
                        startX = 0;
                        scrollView(mscrollView, HorizontalScrollView.FOCUS_RIGHT);
                        mScrollView = mscrollView;
                    } else {
                        scrollView(mscrollView, HorizontalScrollView.FOCUS_LEFT);
                    }
                    break;

            }
            // Returning false lets the HorizontalScrollView process the same events itself, so the
            // finger still drags the row.
            return false;
        }
    }

    private class DeleteButtonOnclickImpl implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag was set in getView to the holder of the row that owns this button.
            final ViewHolder holder = (ViewHolder) v.getTag();
            //删除动画
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_item_delete);
            holder.scrollView.startAnimation(anim);
            anim.setAnimationListener(new AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                // The row is removed by position from all three lists together.
                public void onAnimationEnd(Animation animation) {
                    // 增加动画后删除
                    imageArrayList.remove(holder.mposition);
                    titalTextList.remove(holder.mposition);
                    detailsTextList.remove(holder.mposition);
                    // The refresh rebinds the visible rows, so each row's stored mposition again
                    // matches the shortened lists.
                    notifyDataSetChanged();
                }
            });
            // The toast appears at click time, before the animation ends, and shows the zero-based
            // index, so the first row reads 删除第0项.
            Toast.makeText(context, "删除第" + holder.mposition + "项", Toast.LENGTH_SHORT).show();
        }

    }

    // 勾选状态变化时切换背景图,默认是false没点击显示此图
    private class CloosesStatus implements OnCheckedChangeListener {

        @SuppressWarnings("deprecation")
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The holder comes from the checkbox tag. A checked box gets the
            // information_item_unchoose image and an unchecked box gets information_item_choose.
            ViewHolder holder = (ViewHolder) buttonView.getTag();
            if (isChecked) {
                holder.choose_cb.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.information_item_unchoose));
            } else {
                holder.choose_cb.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.information_item_choose));
                if (statusList != null) {
                }

            }
        }


    }

}
