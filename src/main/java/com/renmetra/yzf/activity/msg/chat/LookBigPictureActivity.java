/*
 * Shows a list of pictures in a swipeable pager and saves the one on screen to the app's picture
 * folder. onCreate reads the path list and the starting index from the intent, keeps editPosition
 * in step with the selected page and updates the title counter. The save button picks a branch by
 * path: paths starting with http are downloaded and rewritten as JPEG, and others are decoded from
 * local storage and recompressed to about 100 KB. Both branches refuse to overwrite an existing
 * file, run on one background thread, announce the file to the media scanner and report back on
 * the UI thread.
 */
package com.renmetra.yzf.activity.msg.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.adapter.PhotoPagerAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.HackyViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LookBigPictureActivity extends SuperActivity {


	/**
	 * Intent extra keys: the list of picture paths and the position to show first.
	 */
	public final static String EXTRA_PIC_PATH_LIST = "pic_path_list";
	public final static String EXTRA_EDIT_POSITION = "edit_position";
	@BindView(R.id.view_pager)
	HackyViewPager viewPager;
	@BindView(R.id.tv_main_title)
	TextView titleTextView;
	@BindView(R.id.tv_right)
	TextView rightBtn;
	/**
	 * Index of the page on screen; the save handler reads it to choose which path to save.
	 */
	private int editPosition;
	private ArrayList<String> imagePaths;
	/**
	 * A single worker thread, so saves run one at a time in the order clicked, and network and
	 * file work stays off the UI thread.
	 */
	private ExecutorService executor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_big_picture);
		ButterKnife.bind(this);
		rightBtn.setText("保存图片");
		executor = Executors.newSingleThreadExecutor();
		Intent intent = getIntent();
		imagePaths = intent.getStringArrayListExtra(EXTRA_PIC_PATH_LIST);
		editPosition = intent.getIntExtra(EXTRA_EDIT_POSITION, -1);
		viewPager.setAdapter(new PhotoPagerAdapter(this, imagePaths));
		viewPager.setCurrentItem(editPosition);
		// The counter is one-based: index 2 of 5 paths gives (3/5).
		titleTextView.setText("图片浏览" + "(" + (editPosition + 1) + "/" + imagePaths.size() + ")");
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// Stored so that a later save click saves this page rather than the one shown at
				// start.
				editPosition = position;
				titleTextView.setText("图片浏览" + "(" + (editPosition + 1) + "/" + imagePaths.size() + ")");
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				final String path = imagePaths.get(editPosition);
				ToastUtil2.logError("path:" + path);
				// The prefix test also matches https addresses; anything else is treated as a
				// local file path.
				if (path.startsWith("http")) {
					downloadPicture(path);
				} else {
					saveCompressedPicture(path);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shutdown accepts no new tasks but lets a save that is already queued or running
		// complete.
		executor.shutdown();
	}

	/**
	 * Wraps the toast in runOnUiThread so the background save tasks can call it directly.
	 */
	private void showSaveFailedToast() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToast("图片保存失败");
			}
		});
	}

	private File getSaveFile(String path) {
		File file = new File(AppConstants.DZF_DIRECTORY);
		if (!file.exists()) {// 判断文件夹目录是否存在
			// The folder is created only while external storage is mounted; otherwise only a log
			// line is written, and the later FileOutputStream throws into the save's catch.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				file.mkdirs();
			} else {
				ToastUtil2.logDebugTagged("zip utils ", "根目录获取失败");
			}
		}
		String[] split = path.split("/");
		String filename = split[split.length - 1];
		return new File(AppConstants.DZF_DIRECTORY, filename);
	}

	public void downloadPicture(final String url) {
		final File file = getSaveFile(url);
		// Checked on the UI thread before any work is queued, so a name already saved is reported
		// at once and nothing is downloaded.
		if (file.exists()) {
			showToast("文件已存在，请不要重复保存");
			return;
		}

		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {

					InputStream fis = new URL(url).openStream();
					Bitmap bitmap;
					// The finally closes the network stream whether decoding succeeds or throws.
					try {
						bitmap = BitmapFactory.decodeStream(fis);
					} finally {
						fis.close();
					}
					// decodeStream returns null for data it cannot decode; throwing sends that
					// case to the catch and its failure toast.
					if (bitmap == null) {
						throw new IOException("decode failed");
					}
					FileOutputStream fos = new FileOutputStream(file);
					try {
						// Re-encoded as JPEG at quality 100 whatever format was downloaded, and
						// written under the name taken from the URL.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
					} finally {
						fos.close();
					}
					// Asks the media scanner to index the new file so gallery apps can list it.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
					// Toasts must be shown on the UI thread, while this code runs on the executor.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ToastUtil2.logError("file:" + file.length() + file.getAbsolutePath());
							showToast("图片已保存至:" + file.getAbsolutePath());
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					showSaveFailedToast();
				}
			}
		});
	}

	private void saveCompressedPicture(final String path) {
		final File file = getSaveFile(path);
		if (file.exists()) {
			showToast("文件已存在，请不要重复保存");
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Bitmap bitmap = BitmapUtils.decodeSampled500(path);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// An undecodable file ends the task with a failure message.
					if (bitmap == null) {
						showSaveFailedToast();
						return;
					}
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					ToastUtil2.logError(baos.toByteArray().length + "'");
					// Lower the JPEG quality step by step until the image is at most 100 KB
					int quality = 100;
					// Integer division makes the check KB-granular: 103423 bytes gives 100 and
					// ends the loop, while 103424 gives 101 and goes on. Each pass clears the
					// buffer and re-encodes five points lower, at 95, then 90, and so on.
					while (baos.toByteArray().length / 1024 > 100) {
						baos.reset();
						quality -= 5;
						bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
						ToastUtil2.logError("baos:" + baos.toByteArray().length);
					}
					ToastUtil2.logError(baos.toByteArray().length + "'");
					// The final buffer is written in one go; closing bos also closes fos.
					FileOutputStream fos = new FileOutputStream(file);
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					bos.write(baos.toByteArray());
					bos.flush();
					bos.close();
					// Recycled only after the bytes are written, since this task does not use the
					// bitmap again.
					bitmap.recycle();
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ToastUtil2.logError("file:" + file.length() + file.getAbsolutePath());
							showToast("图片已保存至:" + file.getAbsolutePath());
						}
					});
				} catch (Exception e) {
					// Exceptions in this branch are only printed, and no failure toast is posted
					// from here.
					e.printStackTrace();
				}
			}

		});

	}

}
