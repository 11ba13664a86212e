/*
 * Groups values into lists under the key KeySort computes for each, keeping keyArr and map in
 * step. keyArr holds each key once, in first-seen order, and map holds each key's list. The
 * getters take group indexes that are positions in keyArr, so those indexes change after
 * sortKeyComparator.
 */
package com.elvitro.yidiantong.view.health.help;

import com.elvitro.yidiantong.utils.KeySort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 分组列表：按 KeySort 给出的键把值分组，键按加入顺序排列(可用 sortKeyComparator 排序)
 */
public class HashList<K, V> {

    private KeySort<K, V> keySort;
    private List<K> keyArr = new ArrayList<K>();
    private HashMap<K, List<V>> map = new HashMap<K, List<V>>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    public boolean add(V value) {
        K key = keySort.getKey(value);
        List<V> list = map.get(key);
        // A new key gets its list and its place in keyArr together. With first letters as keys,
        // adding "Li", "Zhang" and "Liu" gives keys [L, Z] and group L = [Li, Liu].
        if (list == null) {
            list = new ArrayList<V>();
            map.put(key, list);
            keyArr.add(key);
        }
        return list.add(value);
    }

    // 组数
    public int size() {
        return keyArr.size();
    }

    public void sortKeyComparator(Comparator<K> comparator) {
        Collections.sort(keyArr, comparator);
    }

    // 某组的全部值
    public List<V> getValueListIndex(int keyIndex) {
        return map.get(keyArr.get(keyIndex));
    }

    public V getValueIndex(int keyIndex, int valueIndex) {
        return getValueListIndex(keyIndex).get(valueIndex);
    }

    // 键所在的组，没有则 -1
    public int indexOfKey(K key) {
        return keyArr.indexOf(key);
    }

}
