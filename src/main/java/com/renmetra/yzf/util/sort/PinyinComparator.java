package com.renmetra.yzf.util.sort;

import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao;

import java.util.Comparator;

/**
 * Orders members by index letter, "#" last, then by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<MemberDao> {

    @Override
    public int compare(MemberDao o1, MemberDao o2) {
        String a1 = o1.getAlpha() == null ? "#" : o1.getAlpha();
        String a2 = o2.getAlpha() == null ? "#" : o2.getAlpha();
        if (!a1.equals(a2)) {
            if ("#".equals(a1)) {
                return 1;
            }
            if ("#".equals(a2)) {
                return -1;
            }
            return a1.compareTo(a2);
        }
        return pinyin(o1).compareTo(pinyin(o2));
    }

    private String pinyin(MemberDao member) {
        String name = member.getUserName();
        return name == null ? "" : PinyinHelper.getInstance().getPinyin(name);
    }
}
