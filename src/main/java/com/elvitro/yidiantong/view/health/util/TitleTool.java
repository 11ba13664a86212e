/*
 * A title bar built in code from three children: an image button on the left with the back icon,
 * an image button on the right and a centred title, all configured from the TitleTool XML
 * attributes. The constructor reads those attributes, creates the children, lays them out with
 * RelativeLayout rules and wires both buttons to forward clicks to one toolClickListener. Each
 * button's visibility and the title text can be changed later through the setters.
 */
package com.elvitro.yidiantong.view.health.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;

public class TitleTool extends RelativeLayout{
    private ImageButton leftButton;
    private TextView tvTitle;
    private ImageButton rightButton;
    private String title;
    private int titleTextColor;
    private float titleTextSize;
    private RelativeLayout.LayoutParams leftParams;
    private RelativeLayout.LayoutParams titleParams;
    private RelativeLayout.LayoutParams rightParams;
    private int rightImg;
    /**
     * Looked up at click time, so the listener may be set or replaced after construction. While it
     * is null, button clicks do nothing.
     */
    private toolClickListener listener;
    private boolean leftflag;
    private boolean rightflag;
    public interface toolClickListener{
        void leftClick(View v);
        void rightClick(View v);
    }
    public void setOnToolClickListener(toolClickListener listener){
        this.listener=listener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public TitleTool(Context context,AttributeSet attrs) {
        super(context,attrs);
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.TitleTool);
        // Defaults when an attribute is absent: size 20 (setTextSize reads it as sp), white text,
        // both buttons hidden and the add icon on the right. The title may stay null, which shows
        // no text.
        titleTextSize=ta.getFloat(R.styleable.TitleTool_titleTextSize,20);
        titleTextColor=ta.getColor(R.styleable.TitleTool_titleTextColor, Color.rgb(255,255,255));
        title=ta.getString(R.styleable.TitleTool_title);
        leftflag=ta.getBoolean(R.styleable.TitleTool_leftVisible,false);
        rightflag=ta.getBoolean(R.styleable.TitleTool_rightVisible,false);
        rightImg=ta.getResourceId(R.styleable.TitleTool_rightImage, R.mipmap.titletool_add);
        // The TypedArray must be recycled once all values are read, and every read above comes
        // before this call.
        ta.recycle();
        leftButton=new ImageButton(context);
        rightButton=new ImageButton(context);
        tvTitle=new TextView(context);
        leftButton.setImageResource(R.mipmap.titletool_back);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        setLeftIsvisable(leftflag);
        rightButton.setImageResource(rightImg);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        setRightIsvisable(rightflag);
        tvTitle.setTextSize(titleTextSize);
        tvTitle.setTextColor(titleTextColor);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        // Applied after super has handled the XML attributes, so this fixed blue replaces any
        // background set in the layout.
        setBackgroundColor(Color.rgb(0,144,255));
        leftParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rightParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        titleParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Each child spans the bar's full height. Left and right pin to the edges and the title
        // centres between them; it is added last, so it draws on top if it overlaps a button.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        addView(leftButton,leftParams);
        addView(rightButton,rightParams);
        addView(tvTitle,titleParams);
        leftButton.setOnClickListener(new View.OnClickListener() {//左边的事件回调
            @Override
            public void onClick(View v) {
          if(listener!=null){
              listener.leftClick(v);
          }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {//右边的事件回调
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.rightClick(v);
                }
            }
        });
    }
    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no space and does not shift the
     * centred title.
     */
    public void setLeftIsvisable(boolean flag){//左边View是否显示
        if(flag){
            leftButton.setVisibility(View.VISIBLE);
        }else{
            leftButton.setVisibility(View.GONE);
        }
    }
    public void setRightIsvisable(boolean flag){//右边View是否显示
        if(flag){
            rightButton.setVisibility(View.VISIBLE);
        }else{
            rightButton.setVisibility(View.GONE);
        }
    }
    public void setTitle(String title){//设置标题
        tvTitle.setText(title);
    }
}
