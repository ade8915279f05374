/*
 * Adapts a list of chat messages into ListView rows: text and picture bubbles, each in a sent and
 * a received layout. getView picks a layout from the message's type and ownership, fills a
 * ViewHolder once, then binds the shared avatar and timestamp and the type-specific content.
 * Long-pressing a bubble opens a delete popup that removes the record from the database and
 * updates the session summary when the last message goes. sendPicture uploads a compressed image
 * over HTTP and, on success, sends its returned path over the chat socket. Upload percentages are
 * kept per list position in progressMap and shown on the next rebind. The adapter shares the
 * backing list with its caller and edits it in place.
 */
package com.renmetra.yzf.activity.msg.adapter;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.chat.ChatActivity;
import com.renmetra.yzf.activity.msg.chat.LookBigPictureActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.socketchat.ChatSocketManager;
import com.renmetra.yzf.socketchat.chat.ChatDatabaseManager;
import com.renmetra.yzf.socketchat.chat.FaceSpanHelper;
import com.renmetra.yzf.socketchat.db.ChatMessage;
import com.renmetra.yzf.socketchat.db.ChatSession;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.util.FileUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Besides feeding the list, the adapter is the click listener for the status icon on sent rows,
 * which triggers a resend.
 */
public class ChatMessageAdapter extends BaseAdapter implements OnClickListener {

    /**
     * Values compared against ChatMessage.getType(); only pictures and text get a real row.
     */
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_OTHER = 2;
    /**
     * Values compared against ChatMessage.getStatus(); the bind methods also handle a status of 2,
     * which shows the progress bar.
     */
    public static final int STATUS_SENDING = 0;
    public static final int STATUS_SENT = 1;
    /**
     * getItemViewType returns only 0, 1, 2 and 5 from this set, or -1 when no row applies.
     */
    private final static int VIEW_TYPE_RECEIVED_TEXT = 0;
    private final static int VIEW_TYPE_SENT_TEXT = 1;
    private final static int VIEW_TYPE_SENT_PICTURE = 2;
    private final static int VIEW_TYPE_RESERVED_3 = 3;
    private final static int VIEW_TYPE_RESERVED_4 = 4;
    private final static int VIEW_TYPE_RECEIVED_PICTURE = 5;
    private final static int VIEW_TYPE_RESERVED_6 = 6;
    private final static int VIEW_TYPE_RESERVED_7 = 7;
    private final static int VIEW_TYPE_RESERVED_8 = 8;
    private final static int VIEW_TYPE_RESERVED_9 = 9;
    private final static int VIEW_TYPE_RESERVED_10 = 10;
    private final static int VIEW_TYPE_RESERVED_11 = 11;
    /**
     * The caller's own list, not a copy; deleteMessage and onClick remove entries from it
     * directly.
     */
    List<ChatMessage> messages = null;
    private LayoutInflater inflater;
    private Context context;
    private Activity activity;
    private ListView listView;
    /**
     * Upload percentage keyed by list position, not by message, so it is only valid while the list
     * order does not change.
     */
    private HashMap<Integer, Integer> progressMap = new HashMap<>();
    /**
     * Holds the one delete popup that may be open at a time; dismissPopup clears it.
     */
    private PopupWindow popupWindow;
    private Vibrator vibrator;
    //用户信息
    private Map<String, String> userInfo;

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. listView and
     * userInfo are only filled when it is a ChatActivity, and every bind reads avatars from
     * userInfo.
     */
    public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        // Kept as an Activity for Glide, shared preferences and the ChatActivity calls made after
        // an upload.
        this.activity = (Activity) context;
        vibrator = (Vibrator) context
                .getSystemService(Service.VIBRATOR_SERVICE);
        // The list view and the user info map (own and partner names and avatars) come from the
        // hosting chat screen.
        if (activity instanceof ChatActivity) {
            listView = ((ChatActivity) activity).getListView();
            userInfo = ((ChatActivity) activity).getUserInfo();
        }
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows rather than failing.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Returns null when the list is null or the position is past its end; callers such as
     * getItemViewType check for that.
     */
    public ChatMessage getMessage(int position) {
        if (messages != null && position < messages.size()) {
            return messages.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after a delete.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // -1 is the AdapterView value for a view type to ignore, used here for null messages and
        // for TYPE_OTHER or unknown types.
        int r = -1;
        ChatMessage message = getMessage(position);
        if (message == null)
            return r;
        switch (message.getType()) {
            case TYPE_PICTURE:
                // Ownership picks the side: for example a picture with getMine() true maps to 2,
                // one from the partner maps to 5.
                r = message.getMine() ? VIEW_TYPE_SENT_PICTURE : VIEW_TYPE_RECEIVED_PICTURE;
                break;
            case TYPE_MESSAGE:
                r = message.getMine() ? VIEW_TYPE_SENT_TEXT : VIEW_TYPE_RECEIVED_TEXT;
                break;
            case TYPE_OTHER:
                break;

            default:
                break;
        }

        return r;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every value getItemViewType returns; 18 covers the 0 to 5 range with
        // room to spare.
        return 18;
    }

    /**
     * Inflates a new row only; binding happens in getView. It returns null for types other than
     * picture and text, which getView avoids by returning early for a negative view type.
     */
    private View createItemView(int position) {

        View view = null;
        int itemType = getItemViewType(position);
        ChatMessage message = getMessage(position);

        // The layout choice rests on the view type computed above, so a received picture gets
        // row_received_picture and any other picture row gets row_sent_picture.
        switch (message.getType()) {

            case TYPE_PICTURE:
                view = itemType == VIEW_TYPE_RECEIVED_PICTURE ? inflater.inflate(
                        R.layout.row_received_picture, null) : inflater
                        .inflate(R.layout.row_sent_picture, null);
                break;
            case TYPE_MESSAGE:
                view = itemType == VIEW_TYPE_RECEIVED_TEXT ? inflater.inflate(
                        R.layout.row_received_message_chat, null) : inflater
                        .inflate(R.layout.row_sent_message_chat, null);
                break;

            default:
                break;
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        ChatMessage message = getMessage(position);

        // Rows with no layout get a bare empty View, so TYPE_OTHER messages take up no visible
        // space.
        if (getItemViewType(position) < 0) {
            return new View(context);
        }

        // A new row looks up its child views once and stores them in a ViewHolder tag; a recycled
        // row reuses the stored holder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = createItemView(position);

            // 文本类型
            if (message.getType() == TYPE_MESSAGE) {

                // Received layouts may lack some of these ids; any lookup that throws is
                // swallowed, and the fields set before it stay filled.
                try {
                    holder.progressBar = (ProgressBar) view
                            .findViewById(R.id.pb_sending);
                    holder.statusView = (ImageView) view
                            .findViewById(R.id.msg_status);
                    holder.avatarView = (CircleImageView) view
                            .findViewById(R.id.iv_userhead);
                    holder.contentView = (TextView) view
                            .findViewById(R.id.tv_chatcontent);
                    holder.userIdView = (TextView) view
                            .findViewById(R.id.tv_userid);
                    holder.timestampView = (TextView) view
                            .findViewById(R.id.timestamp);

                } catch (Exception e) {
                }

            }

            // 图片类型
            if (message.getType() == TYPE_PICTURE) {
                // In picture rows the percentage label is stored as contentView, so
                // bindPictureItem reuses that field to show upload progress.
                try {
                    holder.pictureView = ((ImageView) view
                            .findViewById(R.id.iv_sendPicture));
                    holder.avatarView = (CircleImageView) view
                            .findViewById(R.id.iv_userhead);
                    holder.contentView = (TextView) view
                            .findViewById(R.id.percentage);
                    holder.progressBar = (ProgressBar) view
                            .findViewById(R.id.progressBar);
                    holder.statusView = (ImageView) view
                            .findViewById(R.id.msg_status);
                    holder.userIdView = (TextView) view
                            .findViewById(R.id.tv_userid);
                    holder.timestampView = (TextView) view
                            .findViewById(R.id.timestamp);

                } catch (Exception e) {
                }
            }

            // The tag is what lets the else branch below find the holder when the ListView hands
            // back this row.
            view.setTag(holder);
        } else {
            // Relies on ListView recycling only rows of the same view type, so the holder matches
            // the layout for this message.
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置头像和时间戳
        bindCommonViews(position, holder, message);
        // Only pictures and text reach this switch with a bound row; TYPE_OTHER already returned
        // earlier.
        switch (message.getType()) {

            case TYPE_PICTURE:
                bindPictureItem(position, holder, message);
                break;
            case TYPE_MESSAGE:
                bindTextItem(position, holder, message);
                break;
            case TYPE_OTHER:
                break;

            default:
                break;
        }
        return view;
    }

    /**
     * Binds what every row shares: the avatar for the sending side, the resend click target on own
     * rows, and a timestamp shown only at breaks in the conversation.
     */
    private void bindCommonViews(int position, ViewHolder holder,
                                 ChatMessage message) {

        int itemType = getItemViewType(position);
        if (itemType == VIEW_TYPE_RECEIVED_PICTURE || itemType == VIEW_TYPE_RECEIVED_TEXT) {
            // Partner rows load the partner avatar; the signature read from shared preferences
            // changes Glide's cache key, so a new value forces the avatar to load again.
            Glide.with(context)
                    .load(userInfo.get("to_avatar"))
                    .asBitmap()
                    .signature(new StringSignature(activity.getSharedPreferences("spf_avatar_sign", Context.MODE_PRIVATE).getString("avatar_sign", "")))
                    .placeholder(R.mipmap.user_icon_).error(R.mipmap.user_icon_)
                    .into(holder.avatarView);
        }
        if (itemType == VIEW_TYPE_SENT_PICTURE || itemType == VIEW_TYPE_SENT_TEXT) {
            // Own rows load the user's own avatar with the same cache signature.
            Glide.with(context)
                    .load(userInfo.get("avatar"))
                    .asBitmap()
                    .signature(new StringSignature(activity.getSharedPreferences("spf_avatar_sign", Context.MODE_PRIVATE).getString("avatar_sign", "")))
                    .placeholder(R.mipmap.user_icon_).error(R.mipmap.user_icon_)
                    .into(holder.avatarView);
            // The row position is stored on the status icon so onClick knows which message to
            // resend.
            holder.statusView.setTag(position);
            holder.statusView.setOnClickListener(this);
        }

        // The relative text is computed for every row, but only shown where the branches below
        // make the timestamp visible.
        String message_time = DateUtil.formatRelative(new Date(message
                .getTime()));
        if (position == 0) {
            holder.timestampView.setVisibility(View.VISIBLE);
            holder.timestampView.setText(message_time);
        } else {
            // A timestamp appears when more than 60 seconds have passed since the previous
            // message. For example, messages at 10:00:00 and 10:00:45 share one label, while one
            // at 10:02:00 gets its own.
            if ((message.getTime() - getMessage(position - 1).getTime()) > 60 * 1000) {
                holder.timestampView.setVisibility(View.VISIBLE);
                holder.timestampView.setText(message_time);
            } else {
                holder.timestampView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets up the progress, status and image views of a picture row, then attaches tap-to-enlarge
     * and long-press-to-delete handlers.
     */
    private void bindPictureItem(final int position, final ViewHolder holder,
                                 final ChatMessage message) {

        int itemType = getItemViewType(position);
        if (itemType == VIEW_TYPE_SENT_PICTURE) {

            // Status 0 hides all indicators, status 1 shows the status icon, and status 2 shows
            // the bar and percentage label. The first two also clear any stored progress for this
            // position.
            switch (message.getStatus()) {
                case STATUS_SENDING:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.contentView.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.GONE);
                    // Clearing the entry stops a later upload at the same position from starting
                    // with an old percentage.
                    progressMap.remove(position);
                    loadPicture(message.getContent(),
                            holder.pictureView);
                    break;
                case STATUS_SENT:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.contentView.setVisibility(View.GONE);
                    progressMap.remove(position);
                    holder.statusView.setVisibility(View.VISIBLE);
                    loadPicture(message.getContent(),
                            holder.pictureView);
                    break;

                // A missing entry shows as 0%, for example right after the message is added and
                // before the first onProgress.
                case 2:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.GONE);
                    Integer percent = progressMap.get(position) == null ? 0
                            : progressMap.get(position);
                    // The label is capped at 99% so a finished transfer does not read 100% before
                    // the server reply arrives. For example, a stored 100 shows as "99%".
                    holder.contentView.setText((percent != null
                            && percent >= 100 ? "99%" : percent + "%"));
                    loadPicture(message.getContent(),
                            holder.pictureView);
                    break;

                default:
                    break;
            }

        }
        // Received pictures never show progress; the content of the message is loaded directly as
        // the image source.
        if (itemType == VIEW_TYPE_RECEIVED_PICTURE) {//别人

            holder.progressBar.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            loadPicture(message.getContent(),
                    holder.pictureView);
        }
        // Opens the image viewer with every picture between the same owner and partner, and the
        // tapped one selected.
        holder.pictureView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // 跳转到查看大图的activity
                Intent intent = new Intent(context,
                        LookBigPictureActivity.class);
                //通过fromId 和 toId 查找图片记录
                List<ChatMessage> unreadRecords = ChatDatabaseManager.getInstance()
                        .getUnreadRecords(message.getOwnerId(), message.getChatPartner());
                // Stays 0 if no record equals the tapped message, so the viewer opens at the first
                // picture.
                int index = 0;
                ArrayList<String> pictures = new ArrayList<String>();
                for (int i = 0; i < unreadRecords.size(); i++) {
                    if (unreadRecords.get(i).getType() != TYPE_PICTURE) {
                        continue;
                    }
                    // The index counts only pictures added so far. For example, records text,
                    // picture, text, picture with the second picture tapped give index 1.
                    if (unreadRecords.get(i).equals(message)) {
                        index = pictures.size();
                    }
                    pictures.add(unreadRecords.get(i).getContent());
                }

                // The viewer gets the index together with the list of picture contents used as
                // paths.
                intent.putExtra("edit_position", index);
                intent.putStringArrayListExtra("pic_path_list", pictures);
                context.startActivity(intent);

            }
        });

        // Uses the position captured at bind time, so the popup deletes whichever message held
        // that position when the row was last bound.
        holder.pictureView
                .setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        showDeletePopup(holder.pictureView, position);
                        return true;
                    }
                });

    }

    /**
     * Loads the picture as a bitmap decoded for a 200 by 200 target and puts it into the image
     * view once it is ready.
     */
    private void loadPicture(final String url,
                             final ImageView pictureView) {
        // Bound to the activity, so Glide ties the request to that screen's lifecycle.
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.default_error)
                .error(R.drawable.default_error)
                .into(new SimpleTarget<Bitmap>(200, 200) {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        pictureView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Sets the send state of own text rows, renders emoticon spans into the bubble, and attaches
     * the long-press delete handler.
     */
    private void bindTextItem(final int position, final ViewHolder holder,
                              ChatMessage message) {

        int itemType = getItemViewType(position);
        // 自己
        if (itemType == VIEW_TYPE_SENT_TEXT) {

            // Same status scheme as pictures, but without a percentage: 0 hides both views, 1
            // shows the status icon, 2 shows the progress bar.
            switch (message.getStatus()) {

                case STATUS_SENDING:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.GONE);
                    break;

                case STATUS_SENT:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        // FaceSpanHelper gets the text view as well as the content, and its result replaces the
        // plain text.
        SpannableStringBuilder spannableString = FaceSpanHelper
                .buildGifSpannable(context, holder.contentView,
                        message.getContent());
        holder.contentView.setText(spannableString);
        // Returning true from the listener below consumes the long press, so no click or context
        // menu follows.
        holder.contentView
                .setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        showDeletePopup(holder.contentView, position);
                        return true;
                    }
                });
    }

    /**
     * Shows a small delete bubble above the pressed view with a short vibration and a
     * grow-and-fade-in animation; tapping it deletes the message at the given position.
     */
    protected void showDeletePopup(View view, final int position) {
        // Closes any earlier popup so only one delete bubble is ever open.
        dismissPopup();
        vibrate();
        View contentView = View.inflate(context, R.layout.item_p_delete, null);
        ImageView deleteImage = (ImageView) contentView
                .findViewById(R.id.p_delete_image);
        // Focusable and outside-touchable together with a background drawable let a touch outside
        // or the back key close the popup.
        popupWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        int[] location = new int[2];
        // Window coordinates are used because showAtLocation places the popup relative to the
        // window.
        view.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        int x = location[0];
        int y = location[1];
        // Moves the popup 3dp right of the view's left edge and 24dp above its top, so it sits
        // over the bubble's corner.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT,
                x + ResourceUtil.dp2px(3f), y
                        - ResourceUtil.dp2px(24f));

        // The popup scales from 0 to full size around its center while its alpha goes from 0.4 to
        // 1, both over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1);
        alphaAnimation.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        contentView.startAnimation(set);

        // Closes the popup before deleting, since the delete rebuilds the list.
        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                deleteMessage(position);
            }
        });
    }

    /**
     * Gives a short haptic cue for the long press; any failure from the vibrator is only logged.
     */
    private void vibrate() {// 震动
        try {
            // The pattern is wait 0 ms, vibrate 10 ms, pause 20 ms, vibrate 30 ms, and -1 means it
            // does not repeat.
            long[] pattern = {0, 10, 20, 30};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one message from the database and the list. When it is the last message, the chat
     * session summary is first moved to the previous message or, if nothing is left, deleted.
     */
    private void deleteMessage(int position) {
        ChatMessage message = messages.get(position);
        // Only the newest message affects the session summary; deleting an earlier one leaves the
        // session untouched.
        if (position == messages.size() - 1) {
            //删除的是最后一条记录时更新会话，只有一条记录时删除会话
            if (position == 0) {
                // A single message at position 0 that is also the last means the conversation
                // becomes empty, so the whole session is removed.
                ChatDatabaseManager.getInstance()
                        .deleteChatOrNotice(message.getOwnerId(), message.getChatPartner(),
                                message.getSessionType());
            } else {
                // Otherwise the session's preview and time move back to the previous message.
                ChatSession chat = ChatDatabaseManager.getInstance()
                        .getChat(message.getOwnerId(),
                                message.getChatPartner(), message.getSessionType());
                // Picture messages hold a path, so the preview shows the fixed label "[图片]"
                // instead.
                if (messages.get(position - 1).getType() == TYPE_PICTURE) {
                    chat.setContent("[图片]");
                } else {
                    chat.setContent(messages.get(position - 1).getContent());
                }
                chat.setTime(messages.get(position - 1).getTime());
                ChatDatabaseManager.getInstance().saveChat(chat);
            }
        }

        // The record is deleted and removed from the list after the session update, since that
        // update reads the previous message from the list.
        ChatDatabaseManager.getInstance().deleteRecord(message);
        messages.remove(message);
        notifyDataSetChanged();
    }

    /**
     * 去掉popupWindow
     */
    public void dismissPopup() {
        // Setting the field to null lets the next call see that no popup is open.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Caches a row's child views so getView finds them once per inflated row. contentView is the
     * chat text in text rows and the percentage label in picture rows.
     */
    public static class ViewHolder {
        TextView timestampView;
        TextView contentView;
        TextView userIdView;
        ImageView statusView;
        ImageView pictureView;
        CircleImageView avatarView;
        ImageView extraImageView;
        ProgressBar progressBar;
        LinearLayout layout1;
        TextView extraTextView1;
        LinearLayout layout2;
        TextView extraTextView2;
        TextView extraTextView3;
        ImageView extraImageView2;
        TextView extraTextView4;
        TextView extraTextView5;
        TextView extraTextView6;
        TextView extraTextView7;
        LinearLayout layout3;
    }

    /**
     * 更新进度条
     */
    public void updateProgress(int position, int percent) {
        // Stores the percent for that position and rebinds all rows, which is how the picture
        // row's label and bar get updated.
        progressMap.put(position, percent);
        notifyDataSetChanged();
    }

    /**
     * Compresses the image to a file, uploads it with progress reporting, and on a server code of
     * "0" sends the returned path as an img[...] socket message. Any other reply or a failure sets
     * the message to STATUS_SENT and saves it; the compressed file is deleted in both cases.
     */
    public void sendPicture(String imgUrl, ChatMessage message) {
        File file = BitmapUtils.saveCompressedToPictures(imgUrl);
        RequestParams params = buildUploadParams(file);
        HttpManager.getInstance().post(activity, "https://upload.example/app/chatsvlt!uploadImage.action?versionno=330", params,
                new JsonResponseHandler(activity, false, false) {

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {
                        super.onProgress(bytesWritten, totalSize);

                        // Rounds to the nearest percent: 512 of 1024 bytes gives 50.5, truncated
                        // to 50.
                        int percent = (int) ((float) bytesWritten / (float) totalSize * 100 + 0.5f);
                        int position = messages.indexOf(message);
                        if (position != -1) {
                            // The row is looked up by message, since its position may have moved.
                            // A value lower than the stored one is raised to 100, for example
                            // stored 80 and new 30 gives 100.
                            percent = (progressMap.get(position) != null && percent < progressMap
                                    .get(position) ? 100 : percent);
                            updateProgress(position, percent);
                            ToastUtil2.logError("onProgress" + bytesWritten + "totalSize:"
                                    + totalSize);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, byte log[]) {
                        // The compressed copy is only needed for the request, so it is deleted as
                        // soon as a reply arrives.
                        FileUtil.deleteRecursive(file);
                        ApiResult bean = ((ChatActivity) activity).parseResult(log);
                        ToastUtil2.logError("responseBody:" + new String(log) + "---statusCode:"
                                + statusCode);
                        // Only code "0" counts as success; its msg field becomes the picture
                        // reference inside the img[...] content sent over the socket.
                        if (bean.getCode().equals("0")) {
                            String content = "img["
                                    + ((ChatActivity) activity).parseResult(log).getMsg()
                                    + "]";
                            sendTextMessage(message, content);
                        } else {
                            // A rejected upload ends the sending state, and saving the record
                            // keeps that status in the database.
                            message.setStatus(STATUS_SENT);
                            notifyDataSetChanged();
                            ChatDatabaseManager.getInstance().saveRecord(message);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        // The file is removed on failure too, and the base handler runs before the
                        // message status is changed and saved.
                        FileUtil.deleteRecursive(file);
                        super.onFailure(statusCode, headers, responseBody,
                                error);
                        message.setStatus(STATUS_SENT);
                        notifyDataSetChanged();
                        ChatDatabaseManager.getInstance().saveRecord(message);


                        ToastUtil2.logError("onFailure");
                    }
                });
    }

    /**
     * 图片上传参数
     */
    private RequestParams buildUploadParams(File file) {

        // Adds account, company, token and the image file; a failure while adding them, such as
        // the file being unreadable, is only logged, and the params built so far are still
        // returned.
        RequestParams params = new RequestParams();
        try {
            params.put("account_id", PrefsUtil.getAccountId());
            params.put("corp", PrefsUtil.getDzfString("corp", null));
            params.put("tcorp", PrefsUtil.getDzfString("tcorp", null));
            params.put("file", file);
            params.put("systype", "0");
            params.put("token", PrefsUtil.getToken());
        } catch (Exception e) {
            ToastUtil2.logError(e.getMessage());
        }

        // The params are passed through RequestParamsBuilder.withCorpParams before upload, and its
        // result is what gets sent.
        return RequestParamsBuilder.withCorpParams(params);
    }

    /**
     * Handles taps on the status icon of own rows, which resend the message.
     */
    @Override
    public void onClick(View v) {

        // Only the status icon registers this listener, through bindCommonViews.
        if (v.getId() == R.id.msg_status) {
            // The tag holds the row position set at bind time, so it points into the list as it
            // was then.
            int position = (int) v.getTag();
            ChatMessage lastMessage = messages.get(position);
            messages.remove(lastMessage);
            ChatDatabaseManager.getInstance().deleteRecord(lastMessage);
            ((ChatActivity) activity).resendMessage(lastMessage.getContent(),
                    lastMessage.getType());
        }
    }

    /**
     * 发送socket消息
     */
    private void sendTextMessage(final ChatMessage message, String content) {
        // Builds the JSON chat packet from the sender and receiver details in userInfo and the ids
        // of the message, and hands it to ChatSocketManager along with the message object.
        try {
            JSONObject value = new JSONObject();
            value.put("username", userInfo.get("username"));
            value.put("avatar", userInfo.get("avatar"));
            value.put("id", message.getFromId());
            value.put("type", "friend");
            value.put("content", content);
            value.put("message_type", "chatMessage");
            value.put("to_id", message.getToId());
            value.put("to_username", userInfo.get("to_username"));
            value.put("to_avatar", userInfo.get("to_avatar"));
            // Any failure while building or sending the packet is only printed, so the message
            // keeps its current status.
            ChatSocketManager.getInstance().sendMessage(value.toString(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
