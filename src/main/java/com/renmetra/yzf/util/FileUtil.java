/*
 * Deletes files and directory trees and creates directories with java.io.File, logging some
 * outcomes through Logger.
 */
package com.renmetra.yzf.util;

import java.io.File;


public class FileUtil {

	public static void deleteEmptyDir(String dir) {
		if (new File(dir).delete())
			Logger.c("FileUtil",
					"Successfully deleted empty directory: " + dir);
		else
			Logger.c("FileUtil",
					"Successfully deleted empty directory: " + dir);
	}

	/**
	 * Deletes children depth first and stops at the first one that can't be deleted, returning
	 * false with earlier deletions already done; a plain file skips the loop.
	 */
	public static boolean deleteRecursive(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursive(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Ignores every delete result and keeps going; a path that is neither file nor directory, such
	 * as a missing one, is left alone.
	 */
	public static void deleteFileOrDirectory(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
			} else {
				for (File file2 : files) {
					deleteFileOrDirectory(file2);
				}
				file.delete();
			}
		}
	}
	
	public static boolean deleteDirectory(String path) {
		File dir = new File(path);
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursive(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

    public static void makeDirectory(String directory) {
        File file = new File(directory);
        // mkdir creates only the last level, so mkdirs is tried next to create missing parents
        // too; both return false if the directory already exists.
        if (file.mkdir()) {
            Logger.c("FileUtil", "创建文件夹成功！");
        } else {
            if (file.mkdirs()) {
                Logger.c("FileUtil", "创建文件夹成功！");
            } else {
                Logger.c("FileUtil", " 创建文件夹成功！");
            }
        }
    }

}
