/*
 * Reformats a date that starts with year-month-day into the Chinese year/month/day form; only the
 * leading date part is parsed, so any trailing text such as a time is ignored.
 */
package com.elvitro.yidiantong.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式转换
 */
public class DateFormatHelper {

    public static  String formatDate(String knwlgDate){
        //将空格和时间截掉
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        String strDate="";
        try {
            Date date = sdf1.parse(knwlgDate);
            strDate = sdf2.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If the start of the input does not parse, the stack trace is printed and the empty
        // string is returned instead of an exception.
        return strDate;
    }
}
