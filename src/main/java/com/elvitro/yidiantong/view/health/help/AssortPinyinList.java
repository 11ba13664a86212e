/*
 * Sorts names into groups keyed by the upper-case first letter of their first character, with "#"
 * for anything else; hashList files each added name under the key getFirstChar gives it. ASCII
 * characters are checked directly. Any other character is encoded as GB2312, and its two-byte code
 * is looked up in the range table.
 */
package com.elvitro.yidiantong.view.health.help;

import com.elvitro.yidiantong.utils.KeySort;

import java.nio.charset.Charset;

/**
 * 按拼音首字母(A-Z，其余为 #)给名字分组
 */
public class AssortPinyinList {

    // GB2312 一级汉字按拼音排列，下表为各首字母第一个字的编码，最后一项为一级汉字的结束
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * There is one letter per range: 23 letters against 24 bounds, so GB_BOUNDS[i + 1] in the loop
     * never runs past the table.
     */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private HashList<String, String> hashList = new HashList<String, String>(new KeySort<String, String>() {
        @Override
        public String getKey(String value) {
            return getFirstChar(value);
        }
    });

    public HashList<String, String> getHashList() {
        return hashList;
    }

    /**
     * 名字第一个字的拼音首字母(大写)，不是字母或一级汉字时为 "#"
     */
    public String getFirstChar(String value) {
        if (value == null || value.length() == 0) {
            return "#";
        }
        char c = value.charAt(0);
        // On the ASCII path, 'b' becomes "B", while '3' or '-' gives "#".
        if (c < 0x80) {
            c = Character.toUpperCase(c);
            return (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // A result that isn't two bytes long, or a code outside every range, falls through to "#".
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

}
