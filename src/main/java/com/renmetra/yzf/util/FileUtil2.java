/*
 * Converts between files and Base64 text with the Android Base64 codec, copying through 1024-byte
 * buffers in both directions. writeBase64ToFile decodes a string, writes the bytes to a file and
 * reports success as a boolean. readFileAsBase64 loads a whole file into memory and returns its
 * encoding, or null when the file can't be opened or read.
 */
package com.renmetra.yzf.util;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil2 {

    /**
     * base64字符串解码后写入文件
     * @param imgStr         base64字符串
     * @param file           存放到本地的文件
     * @return 是否写入成功
     */
    public static boolean writeBase64ToFile(String imgStr,File file) {


        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        try {
            // Base64解码
            byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT);
            // 写入文件
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            bis = new BufferedInputStream(bais);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);

            byte[] buff = new byte[1024];
            // Copies until read signals the end of the decoded data with -1.
            int len=bis.read(buff);
            while (len != -1) {
                bos.write(buff,0,len);
                len=bis.read(buff);
            }
            bos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                //将高层流关闭
                bos.close();
                // Close failures are printed and swallowed, so the caller still gets the true or
                // false already chosen by the try or catch.
                fos.close();
                bis.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static String readFileAsBase64(File file){
        FileInputStream fis=null;
        BufferedInputStream bis=null;
        ByteArrayOutputStream baos=null;
        BufferedOutputStream bos=null;

        try{
            fis=new FileInputStream(file);
            bis=new BufferedInputStream(fis);

            baos=new ByteArrayOutputStream();
            bos=new BufferedOutputStream(baos);

            byte[] buff=new byte[1024];
            int len;

            len=bis.read(buff);
            while(len!=-1){
                bos.write(buff,0,len);
                len=bis.read(buff);
            }

            // Flush pushes bytes still held in the BufferedOutputStream into baos; without it,
            // toByteArray could miss the tail of the file.
            bos.flush();
            // DEFAULT flags wrap lines every 76 characters and end with a newline. trim removes
            // only that outer whitespace, so a 3-byte file gives exactly 4 characters, while
            // longer output keeps its inner line breaks.
            return android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT).trim();

        }catch (FileNotFoundException e){
            e.printStackTrace();

            return null;
        }catch (IOException e){
            e.printStackTrace();

            return null;
        }finally {

            try {
                if (fis != null) fis.close();
                if (bis != null) bis.close();
                if (baos != null) baos.close();
                if (bos != null) bos.close();
            }catch (IOException e){
                e.printStackTrace();
            }

        }
    }
}
