package com.elvitro.yidiantong.utils;

/**
 * @interface: KeySort
 * @description: java 对 list 分组 接口
 */
public interface KeySort<K, V> {
    public K getKey(V value);
}
