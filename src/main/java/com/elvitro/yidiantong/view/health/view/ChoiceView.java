/*
 * A list row with a name label and a radio button. It implements Checkable so that a list in
 * choice mode can set and read its checked state, and every Checkable call is passed straight to
 * the radio button.
 */
package com.elvitro.yidiantong.view.health.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvitro.yidiantong.R;

public class ChoiceView extends FrameLayout implements Checkable {
	private boolean checkFlag = false;
	private RadioButton choice;
	private TextView tv_name;

	public ChoiceView(Context context) {
		super(context);
		View.inflate(context, R.layout.dic_item,this);
		tv_name = (TextView) this.findViewById(R.id.tv_name);
		choice = (RadioButton) this.findViewById(R.id.choice);
	}

	public void setText(String text){
		tv_name.setText(text);
	}

	public void setChecked(boolean checked) {
		choice.setChecked(checked);
	}

	public boolean isChecked() {
		return choice.isChecked();
	}

	public void toggle() {
		choice.toggle();
	}
}
