/*
 * Adapts a plain list of city names to PinyinAdapter by wrapping each name in a StringBena.
 */
package com.elvitro.yidiantong.view.mysetting.adapter;

import android.content.Context;

import com.elvitro.yidiantong.view.health.MedicalEntity.StringBena;
import com.elvitro.yidiantong.view.health.adapter.PinyinAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表按拼音首字母分组，分组和显示与 PinyinAdapter 相同
 */
public class CityPinyinAdapter extends PinyinAdapter {

    public CityPinyinAdapter(Context context, List<String> citys) {
        super(context, toNames(citys));
    }

    /**
     * It is static because it runs inside the super call, before the instance exists. It keeps the
     * input order, and a null list throws.
     */
    private static List<StringBena> toNames(List<String> citys) {
        List<StringBena> names = new ArrayList<StringBena>();
        for (String city : citys) {
            StringBena name = new StringBena();
            name.setName(city);
            names.add(name);
        }
        return names;
    }

}
