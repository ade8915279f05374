/*
 * Sorts chat sessions newest first by their time.
 */
package com.renmetra.yzf.socketchat.chat;

import com.renmetra.yzf.socketchat.db.ChatSession;

import java.util.Comparator;

/**
 * 用于按照时间降序对聊天列表进行排序
 *
 */
public class ChatListComparator implements Comparator  {

    public int compare(Object o1, Object o2)
    {
        return compareTimeDesc((ChatSession) o1, (ChatSession) o2);
    }

    /**
     * 根据最后生成的时间降序排
     */
    public int compareTimeDesc(ChatSession o1, ChatSession o2) {
        // Comparing o2 to o1 reverses natural order, so later times sort earlier.
        return o2.getTime().compareTo(o1.getTime());
    }

}
