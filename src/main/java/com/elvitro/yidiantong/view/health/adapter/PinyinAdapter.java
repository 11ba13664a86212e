/*
 * Groups a list of names into an expandable list, one group per key in AssortPinyinList's hash
 * list, and sorts both the groups and the names inside each with LanguageComparator_CN. The
 * constructor feeds every StringBena name into the assort structure and sorts it once. All group
 * and child lookups then read from that structure by index. Group headers show the result of
 * getFirstChar on a group's first name, and getAssort exposes the same structure to callers.
 */
package com.elvitro.yidiantong.view.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.utils.LanguageComparator_CN;
import com.elvitro.yidiantong.view.health.MedicalEntity.StringBena;
import com.elvitro.yidiantong.view.health.help.AssortPinyinList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinAdapter extends BaseExpandableListAdapter {
    private AssortPinyinList assort = new AssortPinyinList();
    private LayoutInflater inflater;
    private Context context;
    private List<StringBena> strList;
    private LanguageComparator_CN cnSort = new LanguageComparator_CN();

    /**
     * Gives callers the grouped structure that backs every index this adapter uses.
     */
    public AssortPinyinList getAssort() {
        return assort;
    }

    public PinyinAdapter(Context context, List<StringBena> list) {
        this.context = context;
        strList = list;

        this.inflater = LayoutInflater.from(this.context);
        // A null list is treated as empty, giving zero groups.
        if (strList == null) {
            strList = new ArrayList<StringBena>();
        }
        sort();
    }

    /**
     * Adds each name, sorts the group keys with cnSort, then sorts each group's values. It runs
     * only from the constructor, so names added to the source list afterward are not grouped.
     */
    private void sort() {
        for (StringBena str : strList) {
            assort.getHashList().add(str.getName());
        }

        assort.getHashList().sortKeyComparator(cnSort);
        int length = assort.getHashList().size();
        for (int i = 0; i < length; i++) {
            // Group i here is the same index that getGroup and getChildrenCount use, so each
            // group's children appear in comparator order.
            Collections.sort(assort.getHashList().getValueListIndex(i), cnSort);
        }
    }

    // 获取组数量
    @Override
    public int getGroupCount() {
        return assort.getHashList().size();
    }

    // 获取某组的子项的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    // 获取某个组
    @Override
    public Object getGroup(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition);
    }

    // 获取某组的某个项
    @Override
    public String getChild(int groupPosition, final int childPosition) {
        // Returns the name at childPosition within group groupPosition in sorted order; for
        // example, (0, 0) is the first name of the first group.
        return assort.getHashList().getValueIndex(groupPosition, childPosition);
    }

    // 获取组的ID
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 获取某组中的某项的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GroupViewHolder viewHodler = null;
        // Inflates a header view and tags it with a holder only when there is no view to recycle;
        // a recycled view reuses its tag.
        if (convertView == null) {
            // 获得ViewHolder对象
            convertView = this.inflater.inflate(
                    R.layout.chat_groupmaillist_group_item, parent, false);
            viewHodler = new GroupViewHolder();
            viewHodler.groupItem = (TextView) convertView
                    .findViewById(R.id.chat_groupmaillist_groupname);
            // 为view设置标签
            convertView.setTag(viewHodler);
        } else {
            // 取出holder
            viewHodler = (GroupViewHolder) convertView.getTag();
        }

        // Header text is getFirstChar applied to the group's first name, so each group needs at
        // least one name.
        viewHodler.groupItem.setText(assort.getFirstChar(assort.getHashList()
                .getValueIndex(groupPosition, 0)));

        return convertView;

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder viewHodler = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(
                    R.layout.chat_groupmaillist_group_child, parent, false);
            viewHodler = new ChildViewHolder();
            viewHodler.childItem = (TextView) convertView
                    .findViewById(R.id.chat_groupmaillist_childname);
            viewHodler.chat_layout_view = (LinearLayout) convertView
                    .findViewById(R.id.chat_layout_view);
            // 为view设置标签
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ChildViewHolder) convertView.getTag();
        }

        // Child text is the sorted name returned by getChild.
        viewHodler.childItem.setText(getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView groupItem;
    }

    class ChildViewHolder {
        TextView childItem;
        LinearLayout chat_layout_view;
    }
}
