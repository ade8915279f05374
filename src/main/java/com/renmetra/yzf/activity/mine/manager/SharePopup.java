/*
 * Builds a share popup at the bottom of the screen that offers only the share targets installed on
 * the device, with the set chosen by the type passed to the constructor. The constructor computes
 * the platform array and the matching icon and label lists once. showPopup inflates the grid and
 * dims the activity window. A tap uses its position to pick the platform: MORE creates a
 * QrCodeDialog, and any other platform except SMS receives a web link with a title, text and
 * thumbnail through ShareAction. shareTo sends the text and shareImage straight to one platform,
 * and all share results report through one shared listener that shows toasts.
 */
package com.renmetra.yzf.activity.mine.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.PrefsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class SharePopup {
	/**
	 * Each share type selects both the platform set in buildPlatforms and the grid items and
	 * payload in initShareItems.
	 */
	public static final int TYPE_QRCODE = 0x01;
	public static final int TYPE_INVITE = 0x02;
	public static final int TYPE_SOCIAL = 0x03;
	private View contentView;
	private GridView gridView;
	private Activity activity;
	/**
	 * These field initializers read preferences once, when the popup is constructed, so this
	 * instance does not see later preference changes.
	 */
	final String phone = PrefsUtil.getAccount();// 手机号
	final String userName = PrefsUtil.getLoginString("user_name", null);// 用户名
	final String companyName = PrefsUtil.getDzfString("cname", null);
	final String userUuid = PrefsUtil.getDzfString("lguuid", null);
	/**
	 * userUuid is declared above, so it is already set when this concatenation runs; a null uuid
	 * becomes the literal text "null" in the URL.
	 */
	final String inviteUrl = "http://app.invite.example/html/invitation/invitation_index.html?" + userUuid;
	final String debugInviteUrl = "http://203.0.113.10:8081/app/html/invitation/invitation_index.html?" + userUuid;
	private final String appName = "小算盘";
	private UMShareListener shareListener;
	/**
	 * Platforms are kept in grid order. For the three share types, grid position i maps to
	 * mPlateforms[i], shareIcons[i] and shareLabels[i].
	 */
	private SHARE_MEDIA[] mPlateforms;
	private int shareType;
	private ShareItemAdapter adapter;
	private ArrayList<String> shareLabels = new ArrayList<String>();
	private ArrayList<Integer> shareIcons = new ArrayList<Integer>();
	private UMImage shareImage;
	private String shareText;
	private String targetUrl;

	/**
	 * Both buildPlatforms and initShareItems depend only on shareType and on which apps are
	 * installed, so the array and the two lists come out in matching order.
	 */
	public SharePopup(Activity activity,int type) {
		this.shareListener = new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA shareMedia) {
			}

			@Override
			public void onResult(SHARE_MEDIA platform) {

				// A successful SMS result shows no toast; every other platform shows the success
				// toast.
				if (SHARE_MEDIA.SMS == platform) {
					return;
				}
				ToastUtil2.showToast(SharePopup.this.activity, "分享成功");
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				ToastUtil2.showToast(SharePopup.this.activity, "分享失败");
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				// A cancel from QZONE is silent; other cancels show the cancelled toast.
				if (SHARE_MEDIA.QZONE == platform) {
					return;
				}
				ToastUtil2.showToast(SharePopup.this.activity, "分享已取消");
			}
		};
		this.activity = activity;
		this.shareType=type;
		mPlateforms = buildPlatforms();
		initShareItems();
		
	}
	
	
	private void initShareItems() {
		// Clearing first keeps items from piling up if this method runs again.
		this.shareLabels.clear();
		this.shareIcons.clear();
		// Each branch repeats buildPlatforms' install checks in the same order. For example, with
		// only QQ installed, the QRCODE grid shows the QQ icon and then the scan item, while
		// mPlateforms holds QQ and then MORE.
		if(TYPE_QRCODE==this.shareType){
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.WEIXIN))
			{
				this.shareIcons.add(R.mipmap.share_wechat_icon_);
				this.shareLabels.add("微信");
			}if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.QQ))
			{
				this.shareIcons.add(R.mipmap.share_qq_icon_);
				shareLabels.add("QQ");
			}
			// The scan item is added whether or not any app is installed, matching MORE in
			// buildPlatforms.
			this.shareIcons.add(R.mipmap.share_qrcode_icon_);
			shareLabels.add("扫码加入");
			
			this.shareImage=new UMImage(this.activity,"http://gdown.baidu.com/img/0/512_512/42d03fec49d4ae16b971ee43e4ddcd19.png");
			this.targetUrl=PrefsUtil.getInviteUrl();
			this.shareText = "手机号" + phone
					+ "邀请您加入" + this.companyName + "公司";
			
		}else if(TYPE_INVITE==this.shareType){
			// Each installed app adds two grid entries here, in the same order as the two
			// platforms that buildPlatforms adds for it.
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.WEIXIN)){
				this.shareIcons.add(R.drawable.umeng_socialize_wechat);
				this.shareIcons.add(R.drawable.umeng_socialize_wxcircle);
				this.shareLabels.add("微信");
				this.shareLabels.add("微信朋友圈");
			}
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.QQ)){
				this.shareIcons.add(R.drawable.umeng_socialize_qq_on);
				this.shareIcons.add(R.drawable.umeng_socialize_qzone_on);
				this.shareLabels.add("QQ");
				this.shareLabels.add("QQ空间");
			}
			this.shareImage=new UMImage(this.activity,"http://gdown.baidu.com/img/0/512_512/42d03fec49d4ae16b971ee43e4ddcd19.png");
			this.targetUrl="https://www.share.example/mobile/other/index.html";
			this.shareText = "我正在小算盘找代账服务，加入小算盘和我们一起开启移动办公吧！";
			
		}else if(TYPE_SOCIAL==this.shareType){
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.WEIXIN)){
				this.shareIcons.add(R.drawable.umeng_socialize_wechat);
				this.shareLabels.add("微信");
			}
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.QQ)){
				this.shareIcons.add(R.drawable.umeng_socialize_qq_on);
				this.shareLabels.add("QQ");
			}
		}
		
	}


	// 构造platform集合
	private SHARE_MEDIA[] buildPlatforms() {
		// Every branch assigns an array, so the result is never null. It is empty only for
		// non-QRCODE types when neither app is installed.
		SHARE_MEDIA[] platforms = null;
		if(TYPE_QRCODE==this.shareType){
			// 根据第三方是否安装决定显示的项
			ArrayList<SHARE_MEDIA> _ps = new ArrayList<SHARE_MEDIA>();
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.WEIXIN))
				_ps.add(SHARE_MEDIA.WEIXIN);
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.QQ))
				_ps.add(SHARE_MEDIA.QQ);
			// MORE does not depend on installs, so a QRCODE array always has at least one element.
			_ps.add(SHARE_MEDIA.MORE);
			platforms = _ps.toArray(new SHARE_MEDIA[_ps.size()]);
		}else if(TYPE_INVITE==this.shareType){
			// 根据第三方是否安装决定显示的项
			ArrayList<SHARE_MEDIA> _ps = new ArrayList<SHARE_MEDIA>();
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.WEIXIN)){
				_ps.add(SHARE_MEDIA.WEIXIN);
				_ps.add(SHARE_MEDIA.WEIXIN_CIRCLE);
			}
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.QQ)){
				_ps.add(SHARE_MEDIA.QQ);
				_ps.add(SHARE_MEDIA.QZONE);
			}
			platforms = _ps.toArray(new SHARE_MEDIA[_ps.size()]);
		}else{
			// 根据第三方是否安装决定显示的项
			ArrayList<SHARE_MEDIA> _ps = new ArrayList<SHARE_MEDIA>();
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.WEIXIN))
				_ps.add(SHARE_MEDIA.WEIXIN);
			if (UMShareAPI.get(activity).isInstall(this.activity,
					SHARE_MEDIA.QQ))
				_ps.add(SHARE_MEDIA.QQ);
				platforms = _ps.toArray(new SHARE_MEDIA[_ps.size()]);
			}
		return platforms;
		}
	
	public void showPopup() {
		// A zero-length array means there is nothing to offer, so the popup is not built at all.
		if (mPlateforms.length == 0) {
			ToastUtil2.showAppToast("未安装微信或QQ");
			return;
		}
		// The popup spans the full display width, and its height wraps the grid.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		contentView = LayoutInflater.from(activity).inflate(
				R.layout.pop_umeng_share, null);
		gridView = (GridView) contentView.findViewById(R.id.gridView);
		final PopupWindow popupWindow = new PopupWindow(contentView, width,
				LayoutParams.WRAP_CONTENT, true);
		// The window is dimmed before the popup shows. PopupDismissListener sets alpha back to 1
		// however the popup closes, including the outside touches enabled below.
		setWindowAlpha(0.5f);
		// 添加属性集动画
		popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupDismissListener());
		adapter = new ShareItemAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes mPlateforms directly, which relies on the adapter lists
				// having the same order and length.
				SHARE_MEDIA shareItem = mPlateforms[position];
				if (SHARE_MEDIA.MORE == shareItem) {
					new QrCodeDialog(activity);
				} else if (SHARE_MEDIA.SMS == shareItem) {

				} else {
					// The grid path always uses the app logo as the thumbnail and targetUrl as the
					// link; shareImage is sent only by shareTo.
					UMImage shareImg = new UMImage(activity,R.mipmap.dzf_thumb_logo);
					UMWeb shareWeb = new UMWeb(
							targetUrl);
					shareWeb.setTitle(appName);
					shareWeb.setDescription(shareText);
					shareWeb.setThumb(shareImg);
					new ShareAction(activity).setPlatform(shareItem)
							.setCallback(shareListener).withText(shareText)
							.withMedia(shareWeb).share();
				}
				// The popup is dismissed after every tap, which also brings the window back to
				// full opacity through the dismiss listener.
				popupWindow.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	private static class ShareItemHolder {
		ImageView icon;
		TextView label;
	}

	/**
	 * The adapter reads the outer lists live. getItem returns null, so callers must work from the
	 * position.
	 */
	class ShareItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shareIcons.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShareItemHolder holder = null;
			// A recycled view carries its holder in its tag, so findViewById runs only once for
			// each inflated cell.
			if (convertView == null) {
				holder = new ShareItemHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.pop_umeng_share_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.umeng_share_image);
				holder.label = (TextView) convertView
						.findViewById(R.id.umeng_share_name);

				convertView.setTag(holder);
			} else {
				holder = (ShareItemHolder) convertView.getTag();
			}

			holder.icon.setImageResource(shareIcons.get(position));
			holder.label.setText(shareLabels.get(position));
			return convertView;
		}
	}

	class PopupDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			setWindowAlpha(1f);
		}

	}

	/**
	 * shareTo checks installation itself because the caller chooses the target. Any missing
	 * platform other than WEIXIN shows the QQ not-installed toast.
	 */
	public void shareTo(SHARE_MEDIA plateform) {
		if (!UMShareAPI.get(activity).isInstall(this.activity, plateform)) {
			if (plateform == SHARE_MEDIA.WEIXIN) {
				ToastUtil2.showAppToast("未安装微信");
			} else {
				ToastUtil2.showAppToast("未安装QQ");
			}
			return;
		}
		// Sends shareText together with shareImage. For TYPE_QRCODE and TYPE_INVITE that image is
		// the URL-based default unless setShareImage has replaced it.
		new ShareAction(activity).setPlatform(plateform)
				.setCallback(shareListener).withText(shareText)
				.withMedia(shareImage).share();
	}
	
	/**
	 * An alpha of 0.5 dims the whole activity window behind the popup, and 1 restores it. The
	 * DIM_BEHIND flag is added on every call and is not cleared here.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		// 添加背景变暗标志
		activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
	
	/**
	 * Replaces the image that shareTo sends; the grid share path does not read this field.
	 */
	public void setShareImage(Bitmap bitmap) {
		this.shareImage=new UMImage(this.activity,bitmap);
	}
}
