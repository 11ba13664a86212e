/*
 * Lists a patient's medical records, one row per record, showing diabetes type, creator, therapy
 * with medicine, and update date, and opens DetailMedicalHistoryActivity for the tapped record.
 * The constructor copies those fields from every record into parallel lists once, and getView
 * reads them by the same index. The detail screen receives the record through the static
 * MedicalPool.medicalEntity, which is set just before that screen starts.
 */
package com.elvitro.yidiantong.view.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.bean.PatientHistoryBean;
import com.elvitro.yidiantong.view.health.MedicalEntity.MedicalPool;
import com.elvitro.yidiantong.view.health.activity.DetailMedicalHistoryActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
    private static final String TAG = "HistoryListAdapter";
    private Context context;
    /**
     * Kept for the click handler, which hands over medical.get(position). The parallel lists are
     * filled from it only once, so later changes to this list don't change the row count or text.
     */
    private final List<PatientHistoryBean.MedicalEntity> medical;
    private ViewHold holder;

    public HistoryListAdapter(Context context, List<PatientHistoryBean.MedicalEntity> medical) {
        this.context = context;
        this.medical = medical;
        processData(medical);
    }

    /**
     * Parallel lists: index i in each holds a field of record i, and getCount uses the size of
     * diabetes_types.
     */
    private ArrayList<String> diabetes_types = new ArrayList<>();
    private ArrayList<String> therapys = new ArrayList<>();
    private ArrayList<String> medicines=new ArrayList<>();
    private ArrayList<String> updateDates=new ArrayList<>();
    private ArrayList<String> creaters=new ArrayList<>();

    /**
     * Maps a 1-based number string to an array entry: no = "2" returns contents[1], and an empty
     * string returns "". A non-numeric string throws NumberFormatException, and "0" gives index
     * -1.
     */
    public String getContent(String[] contents, String no) {
        String result = "";
        if (!"".equals(no)) {
            result = contents[Integer.valueOf(no)-1];
        }
        return result;
    }
    private ArrayList<String> names;

    private void processData(List<PatientHistoryBean.MedicalEntity> medical) {
        for (PatientHistoryBean.MedicalEntity medicalEntity : medical) {
            //糖尿病类型
            String diabet_type = medicalEntity.getDiabetesType();
            diabetes_types.add(diabet_type);
            Log.e(TAG, "" + diabet_type);
            //治疗方式
            String therapy = medicalEntity.getTherapy();
            therapys.add(therapy);
            Log.e(TAG, "" + therapy);
            //药品名称
            String  medicine= medicalEntity.getMedicine();
            medicines.add(medicine);
            Log.e(TAG, "" + medicine);

            //病例创建人
            String creater=medicalEntity.getCreatePerson().getName();
            creaters.add(creater);
            Log.e(TAG,"" + creater);
            //更新时间
            updateDates.add(medicalEntity.getUpdateDate());
        }
    }

    @Override
    public int getCount() {
        return diabetes_types.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.history_item, null);
            // The tag holds an empty holder whose fields are looked up again on each bind below.
            convertView.setTag(new ViewHold());
        }
        holder = (ViewHold) convertView.getTag();
        holder.disease = (TextView) convertView.findViewById(R.id.disease);
        holder.creater = (TextView) convertView.findViewById(R.id.creater);
        holder.use_medicine = (TextView) convertView.findViewById(R.id.use_medicine);
        holder.create_time = (TextView) convertView.findViewById(R.id.create_time);
        holder.check_info = (TextView) convertView.findViewById(R.id.check_info);
        holder.disease.setText(diabetes_types.get(position));
        holder.creater.setText(creaters.get(position));
        holder.use_medicine.setText(therapys.get(position)+"   "+medicines.get(position));
        holder.create_time.setText(updateDates.get(position));

        // A new listener is set on every bind, so it captures this row's final position.
        holder.check_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record goes through the static field rather than the intent, so it must be
                // set before startActivity; "compelet" is passed as true.
                MedicalPool.medicalEntity = medical.get(position);
                Intent intent = new Intent(context, DetailMedicalHistoryActivity.class);
                intent.putExtra("compelet", true);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHold {
        private TextView disease;//病种
        private TextView creater;//创建人
        private TextView use_medicine;//服用药物
        private TextView create_time;//建档时间
        private TextView check_info;//查看资料
    }
}
