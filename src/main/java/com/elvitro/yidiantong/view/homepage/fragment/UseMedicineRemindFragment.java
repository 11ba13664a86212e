/*
 * Lists the user's daily medicine reminders and lets the user add, edit, delete and switch each
 * one on or off. All reminders live in one UseMedAlarmBean, which is saved as JSON under the
 * preference key "use_med_times" and read back in initData. Every change follows the same steps:
 * update the bean, pass all records and the shared alarmList to PushUtils.startAlarms, save the
 * JSON and refresh the list. A record holds four time slots, picked on four wheels in a dialog
 * that write into the scratch array useMedTimes; the dialog's confirm button copies that array
 * into the record.
 */
package com.elvitro.yidiantong.view.homepage.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.bean.UseMedAlarmBean;
import com.elvitro.yidiantong.custom.CycleWheelView;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.PushUtils;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 用药提醒 (MedicineRemindActivity 的"用药时间"标签, UseMedicineRemindActivity 也显示它)
 */
public class UseMedicineRemindFragment extends Fragment implements View.OnClickListener{

    private static final String TAG = "UseMedicineRemind";
    private TextView add_buy_remind;
    private ListView lv_use_medicine;
    /**
     * Scratch copy of the four slots being edited in the open dialog. showDialog loads it, and
     * each wheel listener overwrites one slot.
     */
    private String[] useMedTimes = new String[4];
    /**
     * Indexed by the number of used slots (0 to 4), so index 0 is an empty string and a record
     * with three used slots reads entry 3.
     */
    private static String[] count_str = {"","一","二","三","四"};
    private UseMedAlarmBean useMedAlarmBean;
    private MyAdapter mAdapter;
    /**
     * Filled from the saved records in initData and passed to every PushUtils.startAlarms call; it
     * stays empty when nothing was saved.
     */
    private ArrayList<String> alarmList = new ArrayList<>();
    /**
     * Defaults for a new record: three set times and an unused fourth slot. They have no leading
     * zero, so they match the wheel labels built in customWheel.
     */
    private static final String[] useMedTimes_reset = {"8:30","12:00","18:00","无"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_use_medicine_remind, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before initData, which may make the list visible.
        lv_use_medicine = (ListView) view.findViewById(R.id.lv_use_medicine);

        // initData must run first, because it creates mAdapter, which initView attaches to the
        // list.
        initData();
        initView();
    }

    private void initData() {
        String json = SharedPreferencesUtils.getStringData(getActivity().getApplicationContext(), "use_med_times", "");
        // With nothing saved, the bean starts with an empty record list and the list keeps the
        // visibility set in its layout.
        if (TextUtils.isEmpty(json)){
            useMedAlarmBean = new UseMedAlarmBean();
            useMedAlarmBean.records = new ArrayList<>();

            mAdapter = new MyAdapter();
        }else {
            lv_use_medicine.setVisibility(View.VISIBLE);

            useMedAlarmBean  = FastJsonUtil.json2Bean(json, UseMedAlarmBean.class);
            PushUtils.getAlarmList(alarmList, useMedAlarmBean.records);//已设置的闹钟,改动时先取消

            mAdapter = new MyAdapter();
        }
    }

    private void initView() {
        // getView() is only set after onCreateView returns, which is why this lookup happens in
        // onViewCreated.
        add_buy_remind = (TextView) getView().findViewById(R.id.add_buy_remind);
        lv_use_medicine.setAdapter(mAdapter);

        add_buy_remind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_buy_remind://添加按钮
                showDialog(true,null);
                break;
        }
    }

    /**
     * 弹出设置用药时间的对话框
     */

    private void showDialog(final boolean isAdd, final UseMedAlarmBean.Record record) {
        // Adding starts from the defaults and editing starts from the record's own times. Both
        // copy exactly four entries, so record.times must hold at least four.
        if(isAdd){
            System.arraycopy(useMedTimes_reset,0,useMedTimes,0,4);
            for (int i = 0; i < useMedTimes.length; i++) {
                Log.e("add",useMedTimes[i]);
            }
        }else{//如果是更新,就更新数据
            System.arraycopy(record.times,0,useMedTimes,0,4);
            for (int i = 0; i < useMedTimes.length; i++) {
                Log.e("update",useMedTimes[i]);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog alertDialog = builder.create();
        builder.setTitle("请设置用药时间");
        builder.setIcon(R.mipmap.logo);

        // The wheels are built after useMedTimes was loaded above, so each wheel opens on the
        // current value of its slot.
        View outerView = View.inflate(getActivity().getApplicationContext(), R.layout.dialog_set_usemed, null);
        setupWheel(outerView);
        builder.setView(outerView);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(isAdd){//如果是添加,就添加数据
                    UseMedAlarmBean.Record record = new UseMedAlarmBean.Record();
                    useMedAlarmBean.records.add(record);
                    // The record is added before its id is set, so the id equals the new list
                    // size: adding to a list of two gives id 3.
                    record.id=useMedAlarmBean.records.size();
                    // A new array, so the record does not share storage with useMedTimes, which
                    // later dialogs overwrite.
                    record.times = new String[4];
                    System.arraycopy(useMedTimes,0,record.times,0,4);
                    Log.e("test",record.toString());
                    Log.e("test",useMedAlarmBean.toString());
                }else{//如果是更新,就更新数据
                    // Editing writes into the record's own array and switches the reminder on
                    // again.
                    System.arraycopy(useMedTimes,0,record.times,0,4);
                    record.isOpen = true;
                }
                // Runs after the bean has changed, so PushUtils gets the new or edited record;
                // then the whole bean is saved and the list is redrawn.
                PushUtils.startAlarms(getActivity().getApplicationContext(), alarmList, useMedAlarmBean.records);
                Log.e("UseMed", FastJsonUtil.bean2Json(useMedAlarmBean));
                //保存到本地
                SharedPreferencesUtils.saveStringData(getActivity().getApplicationContext(),
                        "use_med_times", FastJsonUtil.bean2Json(useMedAlarmBean));
                mAdapter.notifyDataSetChanged();
                // Shows the list once a record exists, which covers the case where initData
                // started with nothing saved.
                if (useMedAlarmBean.records.size()>0){
                    lv_use_medicine.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        builder.show();
    }

    private void setupWheel(View outerView) {
        // There is one wheel per slot. Only the first wheel leaves out the "无" label, so slot 0
        // always holds a real time.
        CycleWheelView cycleWheelView0 = (CycleWheelView) outerView.findViewById(R.id.cycleWheelView);
        customWheel(cycleWheelView0, useMedTimes[0],true);
        cycleWheelView0.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Each listener writes its wheel's selected label into the matching slot of
                // useMedTimes.
                useMedTimes[0] = label;
            }
        });

        CycleWheelView cycleWheelView1 = (CycleWheelView) outerView.findViewById(R.id.cycleWheelView1);
        customWheel(cycleWheelView1,useMedTimes[1],false);
        cycleWheelView1.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                useMedTimes[1] = label;
            }
        });

        CycleWheelView cycleWheelView2 = (CycleWheelView) outerView.findViewById(R.id.cycleWheelView2);
        customWheel(cycleWheelView2, useMedTimes[2],false);
        cycleWheelView2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                useMedTimes[2] = label;
            }
        });

        CycleWheelView cycleWheelView3 = (CycleWheelView) outerView.findViewById(R.id.cycleWheelView3);
        customWheel(cycleWheelView3, useMedTimes[3],false);
        cycleWheelView3.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                useMedTimes[3] = label;
            }
        });
    }

    /**
     * Other wheels get "无" as label 0, which gives 48 labels instead of 47.
     */
    private void customWheel(CycleWheelView cycleWheelView, String useMedTime,boolean isFirst) {
        List<String> labels = new ArrayList<>();
        if (!isFirst) {
            labels.add("无");
        }
        // Builds 47 half-hour labels from 1:00 to 24:00. For example, i=0 gives hour 1 and "1:00",
        // i=1 gives "1:30", and i=46 gives hour 24 and "24:00". Hours have no leading zero, and
        // there is no 0:xx label.
        for (int i = 0; i < 47; i++) {
            int hour = (i / 2) + 1;
            if (i % 2 == 0) {
                labels.add(hour + ":00");
            } else {
                labels.add(hour + ":30");
            }
        }
        cycleWheelView.setLabels(labels);
        try {
            // setWheelSize throws a checked CycleWheelViewException, which is only printed here.
            cycleWheelView.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView.setCycleEnable(true);
        // indexOf finds the current label: "12:00" is index 22 on the first wheel and 23 on the
        // others. A value missing from the list gives -1.
        cycleWheelView.setSelection(labels.indexOf(useMedTime));
        cycleWheelView.setAlphaGradual(0.6f);
        cycleWheelView.setDivider(Color.GRAY, 2);
        cycleWheelView.setSolid(Color.TRANSPARENT, Color.TRANSPARENT);
        cycleWheelView.setLabelColor(Color.GRAY);
        cycleWheelView.setLabelSelectColor(Color.BLACK);
    }

    @Deprecated
    private void closePush(String[] times) {
        // For each slot other than "无", splits the time into hour and minute and cancels the
        // matching push task.
        for (int i = 0; i < times.length; i++) {
            if(!times[i].equals("无")){
                int[] time = getTime(times[i]);
                PushUtils.cancelPushTask(getActivity().getApplicationContext(), time[0], time[1],0,20);
            }
        }
    }

    @Deprecated
    private void startPush(String[] times) {
        // Walks the slots the same way as closePush, but schedules a daily push for each used slot
        // instead.
        for (int i = 0; i < times.length; i++) {
            if(!times[i].equals("无")){
                int[] time = getTime(times[i]);
                PushUtils.pushOnEachDay(getActivity().getApplicationContext(), "该吃药了", time[0], time[1],0,20);
            }
        }
    }

    @Deprecated
    public static int[] getTime(String time_str) {
        // Splits an "H:MM" label into hour and minute, so "8:30" gives {8, 30}; null or empty
        // input returns null. Input without ":" or with non-digits makes the split indexing or
        // Integer.parseInt throw, so the callers skip "无" first.
        int[] is = null;
        if (!TextUtils.isEmpty(time_str)) {
            String[] strings = time_str.split(":");
            is = new int[]{Integer.parseInt(strings[0]), Integer.parseInt(strings[1])};
        }
        return is;
    }

    /**
     * Rows come straight from useMedAlarmBean.records, so changes to the bean appear after
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter{

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getCount() {
            return useMedAlarmBean.records.size();
        }

        @Override
        public UseMedAlarmBean.Record getItem(int position) {
            return useMedAlarmBean.records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final UseMedAlarmBean.Record record = getItem(position);
            String[] times = record.times;
            int id = record.id;
            boolean isOpen = record.isOpen;
            //1.统计次数和时间
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // Counts the used slots and joins their times, each after two spaces:
            // {"8:30","12:00","18:00","无"} gives count 3 and "  8:30  12:00  18:00".
            for (int i = 0; i < times.length; i++) {
                if(!times[i].equals("无")){
                    sb.append("  "+times[i]);
                    count++;
                }
            }

            //2.得到布局
            View view = View.inflate(getActivity().getApplicationContext(), R.layout.item_usemed, null);
            //长按事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press asks for confirmation before deleting.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setIcon(R.mipmap.logo);
                    builder.setView(R.layout.dialog_delete_content);
                    builder.create();
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Removes by object, so the row's own record is the one removed;
                            // startAlarms then gets only the remaining records.
                            useMedAlarmBean.records.remove(record);
                            PushUtils.startAlarms(getActivity().getApplicationContext(), alarmList, useMedAlarmBean.records);
                            // With no records left, the list is hidden and the saved key is
                            // removed, so a later initData starts from a new empty bean.
                            if (useMedAlarmBean.records.size() == 0){
                                lv_use_medicine.setVisibility(View.GONE);
                            }
                            notifyDataSetChanged();
                            if (useMedAlarmBean.records.size() == 0) {
                                SharedPreferencesUtils.removeStringData(getActivity().getApplicationContext(), "use_med_times");
                            } else {//如果还有，保存
                                SharedPreferencesUtils.saveStringData(getActivity().getApplicationContext(),
                                        "use_med_times", FastJsonUtil.bean2Json(useMedAlarmBean));
                            }

                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                    // Returning true consumes the long press, so the row's click handler does not
                    // also open the edit dialog.
                    return true;
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the same dialog in edit mode for this record.
                    showDialog(false,record);
                }
            });
            //3.TextView findViewById
            TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
            TextView tv_times = (TextView) view.findViewById(R.id.tv_times);
            ToggleButton tb_toggle = (ToggleButton) view.findViewById(R.id.tb_toggle);
            //4.赋值
            tv_count.setText("一日"+count_str[count] + "次");
            tv_times.setText(sb.toString());
            // Set before the listener is attached, so filling the row does not trigger startAlarms
            // or a save.
            tb_toggle.setChecked(isOpen);
            //开关逻辑
            tb_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only this record's flag changes, but the whole record list goes to
                    // startAlarms again and the whole bean is saved.
                    record.isOpen = isChecked;
                    PushUtils.startAlarms(getActivity().getApplicationContext(), alarmList, useMedAlarmBean.records);
                    //更新本地数据
                    SharedPreferencesUtils.saveStringData(getActivity().getApplicationContext(),
                            "use_med_times", FastJsonUtil.bean2Json(useMedAlarmBean));
                }
            });
            //5.返回布局
            return view;

        }
    }

}
