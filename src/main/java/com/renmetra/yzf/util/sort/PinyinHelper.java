package com.renmetra.yzf.util.sort;

import com.renmetra.yzf.util.pinyin.PinyinUtil;

/**
 * Pinyin of a name, for the index letters and the order of the member list.
 */
public class PinyinHelper {
    private static PinyinHelper instance;

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String getPinyin(String text) {
        return PinyinUtil.toPinyin(text);
    }
}
