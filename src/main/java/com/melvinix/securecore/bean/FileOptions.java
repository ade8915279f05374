/*
 * Holds one int option, 0 until setOption is called.
 */
package com.melvinix.securecore.bean;

public class FileOptions {
    private int option = 0;

    public void setOption(int i) {
        option = i;
    }

    public int getOption() {
        return option;
    }
}
