/*
 * Builds zip archives of images on a background thread. Each image path is decoded at reduced
 * size, written as a quality-70 JPEG into a work folder named from the current date, and the
 * folder is zipped into a file named from the date and time. The result is reported either through
 * an Android Handler or as an EventBus EventMessage with code 1000. A null result means the zip
 * file does not exist at the end. deleteDirectory and zipDirectory are the helpers that clear the
 * work folder and build the archive.
 */
package com.renmetra.yzf.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	/**
	 * Runs on a new thread and returns at once. It scales each image, writes it as a JPEG into a
	 * folder named by the current date, and zips that folder. It then posts what=112 to
	 * targetHandler with the zip path in obj (null if the zip could not be made) and
	 * currPageIndex in arg1.
	 */
	public static void zipImagesToHandler(final List<String> filespath,
			final int spHeight, final int spWidth, final Handler targetHandler, final int currPageIndex) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// 设置保存目录
				File tpFileDir = new File(AppConstants.DZF_DIRECTORY);
				// The root folder is created only when external storage is mounted. Otherwise the
				// work folder below cannot be created, the image writes fail inside their catch
				// blocks, no zip is produced, and the receiver gets null.
				if (!tpFileDir.exists()) {
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						tpFileDir.mkdir();
					} else {
						ToastUtil2.logDebugTagged("zip utils ", "\u6839\u76ee\u5f55\u83b7\u53d6\u5931\u8d25");
					}
				}

				Date now = new Date();
				String tpName = DateUtil.compactDate.format(now);
				String fileDic = AppConstants.DZF_DIRECTORY + File.separator
						+ tpName;
				File zipFileDir = new File(fileDic);
				// Any folder left over from an earlier run on the same date is removed so that the
				// archive holds only this run's images; both zip methods name the folder the same
				// way, so runs that overlap in time use the same folder.
				if (zipFileDir.exists()) {
					deleteDirectory(zipFileDir);
				}
				zipFileDir.mkdir();

				for (int i = 0; i < filespath.size(); i++) {
					// Each list element may hold several paths joined by "#"; their output names
					// combine the element's one-based index with the path's one-based position,
					// keeping the files of one element together in the archive.
					String[] tmpPaths = filespath.get(i).split("#");

					int j = 1;
					for (String filePath : tmpPaths) {
						String fileName = AppConstants.ID_FORMAT_4.format(i + 1)
							+ "-" + AppConstants.ID_FORMAT_3.format(j)
							+ ".jpg";
						j++;

						File mFile = new File(fileDic, fileName);
						if (mFile.exists()) {
							mFile.delete();
						}

						// The empty file is created before decoding, so an image that later fails
						// to decode or write stays in the folder as an empty .jpg and is zipped
						// anyway.
						try {
							mFile.createNewFile();
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						try {

							// 数值越高，图片像素越低
							int inSampleSize;
							BitmapFactory.Options options = new BitmapFactory.Options();
							// 只解析图片边沿，获取宽高
							options.inJustDecodeBounds = true;

							BitmapFactory.decodeFile(filePath, options);

							// 计算缩放比
							int h = options.outHeight;
							int w = options.outWidth;

							// The first decode only fills outWidth and outHeight. Integer division
							// truncates, so Math.round changes nothing, and the smaller of the two
							// ratios is used: a 3000x2000 image with limits 800x480 gives 3 and 4,
							// so inSampleSize is 3. A limit of 0 throws ArithmeticException, which
							// is caught below.
							if (h > spHeight || w > spWidth) {
								inSampleSize = Math.round(h / spHeight);
								int widthRatio = Math.round(w / spWidth);
								if (inSampleSize > widthRatio) {
									inSampleSize = widthRatio;
								}
							} else {
								inSampleSize = 1;
							}
							options.inSampleSize = inSampleSize;

							options.inJustDecodeBounds = false;
							// decodeFile returns null for a file it cannot decode, and the
							// compress call then throws, leaving that entry empty.
							Bitmap bitmap = BitmapFactory.decodeFile(filePath,
									options);

							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
							FileOutputStream fos = new FileOutputStream(mFile);

							fos.write(stream.toByteArray());
							fos.flush();
							fos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

				String zipPath = DateUtil.compactDateTime.format(now) + ".zip";

				String zipfileName = AppConstants.DZF_DIRECTORY
						+ File.separator + zipPath;
				zipDirectory(fileDic, zipfileName);
				
				//发送消息
				Message msg = targetHandler.obtainMessage();
				// The existence test is how failure is reported, because zipDirectory deletes its
				// output when building the archive throws.
				msg.obj = new File(zipfileName).exists() ? zipfileName : null;
				msg.what = 112;
				msg.arg1 = currPageIndex;
				targetHandler.sendMessage(msg);

			}
		}).start();

	}

	/**
	 * 删除文件夹
	 * 
	 * @param file
	 */
	public static boolean deleteDirectory(File file) {
	    // Deletes depth-first, removing children before their parent. It stops at the first child
	    // that cannot be deleted and returns false, leaving that child and its remaining siblings
	    // in place.
	    if (file.isDirectory()) {
	      String[] files = file.list();
	      for (int i = 0; i < files.length; i++) {
	        boolean success = deleteDirectory(new File(file, files[i]));
	        if (!success) {
	          return false;
	        }
	      }
	    }
	    return file.delete();
	  }

	/**
	 * 压缩文件夹
	 * 
	 * @param sourcePath
	 *            :文件夹路径
	 * @param savePath
	 *            ：生成zip文件的路径
	 */
	public static void zipDirectory(String sourcePath, String savePath) {
		try {
			ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(
					savePath));
			File file = new File(sourcePath);
			// Entry names are built relative to the source folder's parent, so every entry in the
			// archive starts with the folder's own name.
			addFileToZip(file.getParent() + File.separator, file.getName(), zos);

			zos.finish();
			zos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// A partly written archive is removed, so a file at savePath exists only if this
			// method finished without an exception.
			new File(savePath).delete();
		}

	}

	private static void addFileToZip(String parentFielPath, String fileName,
			ZipOutputStream zo) {
		if (zo == null) {
			return;
		}
		try {
			File file = new File(parentFielPath + fileName);
			if (file.isFile()) {
				// 以相对路径作为条目名写入文件内容
				zo.putNextEntry(new ZipEntry(fileName));
				FileInputStream in = new FileInputStream(file);
				int len;
				byte temByte[] = new byte[1024 * 4];
				while ((len = in.read(temByte)) != -1) {
					zo.write(temByte, 0, len);
				}
				in.close();
				// 关闭当前条目
				zo.closeEntry();
			}
			if (file.isDirectory()) {
				String[] fileArr = file.list();
				// An empty directory gets its own entry ending in a separator so that it still
				// appears in the archive; non-empty directories appear only through the files
				// inside them.
				if (fileArr.length <= 0) {
					zo.putNextEntry(new ZipEntry(fileName + File.separator));
					zo.closeEntry();
				}
				for (int i = 0; i < fileArr.length; i++) {
					addFileToZip(parentFielPath, fileName + File.separator
							+ fileArr[i], zo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 压缩图片成zip，通过EventBus发送结果
	 * @param filespath
	 */
	public static void zipImagesToBus(final List<String> filespath) {
		// A null or empty list is answered at once on the caller's thread with code 1000 and no
		// file, and no thread is started.
		if ((filespath == null) || (filespath.size() == 0)) {
			EventBus.getDefault().post(new EventMessage(1000, null));
			return;
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {

				// 设置保存目录
				File tpFileDir = new File(AppConstants.DZF_DIRECTORY);
				if (!tpFileDir.exists()) {
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						tpFileDir.mkdir();
					} else {
						ToastUtil2.logDebugTagged("zip utils ", "\u6839\u76ee\u5f55\u83b7\u53d6\u5931\u8d25");
					}
				}

				Date now = new Date();
				String tpName = DateUtil.compactDate.format(now);
				String fileDic = AppConstants.DZF_DIRECTORY + File.separator
						+ tpName;
				File zipFileDir = new File(fileDic);
				if (zipFileDir.exists()) {
					deleteDirectory(zipFileDir);
				}
				zipFileDir.mkdir();

				for (int i = 0; i < filespath.size(); i++) {
					String[] tmpPaths = filespath.get(i).split("#");

					int j = 1;
					for (String filePath : tmpPaths) {
						String fileName = AppConstants.ID_FORMAT_4.format(i + 1)
							+ "-" + AppConstants.ID_FORMAT_3.format(j)
							+ ".jpg";
						j++;

						File mFile = new File(fileDic, fileName);
						if (mFile.exists()) {
							mFile.delete();
						}

						try {
							mFile.createNewFile();
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						try {

							// 数值越高，图片像素越低
							int inSampleSize;
							BitmapFactory.Options options = new BitmapFactory.Options();
							// 只解析图片边沿，获取宽高
							options.inJustDecodeBounds = true;

							BitmapFactory.decodeFile(filePath, options);

							// 计算缩放比
							int h = options.outHeight;
							int w = options.outWidth;

							// The same scaling as zipImagesToHandler with fixed limits of 800 high
							// and 480 wide: a 1600x960 image gives ratios 2 and 2, so it is
							// decoded at half size.
							if (h > 800 || w > 480) {
								inSampleSize = Math.round(h / 800);
								int widthRatio = Math.round(w / 480);
								if (inSampleSize > widthRatio) {
									inSampleSize = widthRatio;
								}
							} else {
								inSampleSize = 1;
							}
							options.inSampleSize = inSampleSize;

							options.inJustDecodeBounds = false;
							Bitmap bitmap = BitmapFactory.decodeFile(filePath,
									options);

							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
							FileOutputStream fos = new FileOutputStream(mFile);

							fos.write(stream.toByteArray());
							fos.flush();
							fos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

				String tpZip = DateUtil.compactDateTime.format(now) + ".zip";

				String zipfileName = AppConstants.DZF_DIRECTORY
						+ File.separator + tpZip;
				zipDirectory(fileDic, zipfileName);
				
				//发送消息
				EventBus.getDefault().post(new EventMessage(1000,
						new File(zipfileName).exists() ? new FileEntry(zipfileName, 0) : null));

			}
		}).start();

	}
	
}
