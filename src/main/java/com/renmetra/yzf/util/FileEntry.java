/*
 * Pairs a file path with an int type; both are set only in the constructor and read through the
 * two getters.
 */
package com.renmetra.yzf.util;

/**
 * 一个生成好的文件：路径和类型，由 ZipUtils.zipImagesToBus 通过 EventBus 发出
 */
public class FileEntry {

    private String path;
    private int type;

    public FileEntry(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
