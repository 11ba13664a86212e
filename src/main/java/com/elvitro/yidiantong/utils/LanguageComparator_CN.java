/*
 * Orders strings with a Collator for Locale.CHINA, so Chinese text sorts by that locale's
 * collation rules rather than by raw code units.
 */
package com.elvitro.yidiantong.utils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 中文按拼音排序
 */
public class LanguageComparator_CN implements Comparator<String> {

    private Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(String lhs, String rhs) {
        return collator.compare(lhs, rhs);
    }

}
