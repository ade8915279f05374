/*
 * Runs a one-to-one chat screen whose in-memory messages list backs the list view's adapter.
 * History comes from ChatDatabaseManager on the first data load and in pages on pull-down.
 * Incoming messages and send results arrive from the ChatSocketManager singleton, but only between
 * onResume and onPause. Text, resends and pictures all start in newMessage, which appends the
 * message to the list before sending, and the send callbacks then store the record and update the
 * session row. The bottom panel switches between face pages and album/camera buttons, and picked
 * images return through onActivityResult.
 */
package com.renmetra.yzf.activity.msg.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.msg.adapter.ChatMessageAdapter;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.socketchat.ChatSocketManager;
import com.renmetra.yzf.socketchat.chat.ChatDatabaseManager;
import com.renmetra.yzf.socketchat.chat.FaceSpanHelper;
import com.renmetra.yzf.socketchat.db.ChatMessage;
import com.renmetra.yzf.socketchat.db.ChatSession;
import com.renmetra.yzf.socketchat.view.MyEditText;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.album.AlbumUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单聊：本地记录（ChatDatabaseManager）+ socket 收发（ChatSocketManager）
 */
public class ChatActivity extends AbsBaseActivity implements View.OnClickListener,
        ChatSocketManager.MessageListener, ChatSocketManager.SendListener {

    /**
     * Intent extra keys read in initView; the start helper fills all three.
     */
    public static final String EXTRA_ID = "to_id";
    public static final String EXTRA_NAME = "to_username";
    public static final String EXTRA_PHOTO = "to_avatar";
    /**
     * Session type sent in the socket payload and used for every database record and session
     * lookup on this screen.
     */
    public static final String SESSION_TYPE = "friend";
    /** 相册选图的请求码；拍照由 AlbumUtil 以 101 返回 */
    private static final int REQUEST_ALBUM = 102;
    private static final int REQUEST_CAMERA = 101;
    /** 每页表情数，最后一格为删除 */
    private static final int FACES_PER_PAGE = 20;

    ListView msgListView;
    SwipeRefreshLayout chatSwipeLayout;
    LinearLayout bottom_gonelayout;
    LinearLayout faceLayout;
    ViewPager faceViewPager;
    LinearLayout bottomBtnLayout;
    Button moreBtn;
    LinearLayout toSpeakLayout;
    Button setVoiceBtn;
    Button setkeyBoardBtn;
    Button sendBtn;
    LinearLayout editLayout;
    MyEditText msgEdit;
    Button faceNormalImgBtn;
    Button faceCheckedImgBtn;
    RelativeLayout recordLayout;
    ImageView recordImage;
    TextView recordingtxt;
    LinearLayout mDotsLayout;
    LinearLayout takePhoto;
    LinearLayout takeCamera;
    TextView titleTextView;
    LinearLayout rlBottom;
    ImageView btnTakePicture;
    ImageView btnCamera;
    LinearLayout bottomlayout;
    RelativeLayout rootLayout;
    LinearLayout mTakeFile;

    /**
     * Shared with ChatMessageAdapter as its data, so every change here is followed by
     * notifyDataSetChanged to keep the list view in step.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;
    /**
     * Holds both sides' names and avatars under the keys username, avatar, to_username and
     * to_avatar; sendOverSocket and saveSession copy them from here.
     */
    private final Map<String, String> userInfo = new HashMap<>();
    private String myId;
    private String toId;

    /**
     * Launches this screen from any Context. The partner id it carries is needed for history,
     * sends and session lookups.
     */
    public static void start(Context context, String id, String name, String photo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PHOTO, photo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        toId = intent.getStringExtra(EXTRA_ID);
        // The own id comes from the preferences under priid, with an empty default, and serves as
        // the owner in every record and session query.
        myId = PrefsUtil.getDzfString("priid", "");
        userInfo.put("username", PrefsUtil.getUserName());
        // 用户头像存在登录文件里（PrefsUtil.getPhotoUrl() 是公司的图片）
        String photoUrl = PrefsUtil.getLoginString("photourl", "");
        // An empty stored photo gives an empty avatar instead of a bare download prefix.
        userInfo.put("avatar", TextUtils.isEmpty(photoUrl) ? "" : AppConstants.IMAGE_DOWNLOAD_URL + photoUrl);
        userInfo.put("to_username", intent.getStringExtra(EXTRA_NAME));
        userInfo.put("to_avatar", intent.getStringExtra(EXTRA_PHOTO));
        titleTextView.setText(intent.getStringExtra(EXTRA_NAME));

        adapter = new ChatMessageAdapter(this, messages);
        msgListView.setAdapter(adapter);
        // Pull-down only pages older local records in; see loadEarlier.
        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEarlier();
            }
        });

        sendBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        faceNormalImgBtn.setOnClickListener(this);
        faceCheckedImgBtn.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        takeCamera.setOnClickListener(this);
        msgEdit.setOnClickListener(this);
        // Face pages, grids and dots are built once here and kept for the life of the activity.
        initFacePages();
    }

    @Override
    protected void initData() {
        // The first load passes -1 as the anchor, while loadEarlier passes the id of the oldest
        // message shown.
        List<ChatMessage> latest = ChatDatabaseManager.getInstance().getRecordsBefore(myId, toId, -1);
        if (latest != null) {
            messages.addAll(latest);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
        // Opening the chat clears its unread count for this partner.
        ChatDatabaseManager.getInstance().clearUnread(myId, toId, SESSION_TYPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and clearing both listeners in onPause means socket callbacks reach
        // this screen only while it is in the foreground.
        ChatSocketManager.getInstance().setMessageListener(this);
        ChatSocketManager.getInstance().setSendListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChatSocketManager.getInstance().setMessageListener(null);
        ChatSocketManager.getInstance().setSendListener(null);
        adapter.dismissPopup();
    }

    /**
     * 下拉加载更早的 10 条
     */
    private void loadEarlier() {
        // With no messages there is no anchor id, so nothing is loaded and only the spinner is
        // stopped.
        if (!messages.isEmpty()) {
            List<ChatMessage> earlier = ChatDatabaseManager.getInstance()
                    .getRecordsBefore(myId, toId, messages.get(0).getId());
            if (earlier != null && !earlier.isEmpty()) {
                // Older records go in front, and selecting index earlier.size() keeps the former
                // top message in view. Example: 10 older records move the selection to index 10,
                // the previous first item.
                messages.addAll(0, earlier);
                adapter.notifyDataSetChanged();
                msgListView.setSelection(earlier.size());
            }
        }
        // Runs on every path, so the refresh spinner never stays on.
        chatSwipeLayout.setRefreshing(false);
    }

    public ListView getListView() {
        return msgListView;
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            sendText(msgEdit.getText().toString());
        } else if (id == R.id.btn_more) {
            // The more button closes the panel only when the album/camera row is showing. If the
            // face page is open, it switches to the buttons instead.
            boolean open = bottom_gonelayout.getVisibility() == View.VISIBLE
                    && bottomBtnLayout.getVisibility() == View.VISIBLE;
            showPanel(!open, false);
        } else if (id == R.id.iv_emoticons_normal) {
            showPanel(true, true);
        } else if (id == R.id.iv_emoticons_checked || id == R.id.et_sendmessage) {
            showPanel(false, false);
        } else if (id == R.id.take_photo) {
            // Album picks return with REQUEST_ALBUM and camera results with the code in
            // REQUEST_CAMERA; onActivityResult handles both the same way.
            AlbumUtil.selectFromAlbum(1, 0, false, this, REQUEST_ALBUM);
        } else if (id == R.id.take_camera) {
            AlbumUtil.takePhoto(this);
        }
    }

    /**
     * 底部面板：表情页或 相册/拍照 按钮
     */
    private void showPanel(boolean show, boolean faces) {
        // Three states: hidden when show is false, the face page when show and faces are both
        // true, and the album/camera buttons when only show is true. Exactly one of the two face
        // buttons is visible, and the checked one marks an open face page.
        bottom_gonelayout.setVisibility(show ? View.VISIBLE : View.GONE);
        faceLayout.setVisibility(show && faces ? View.VISIBLE : View.GONE);
        bottomBtnLayout.setVisibility(show && !faces ? View.VISIBLE : View.GONE);
        faceNormalImgBtn.setVisibility(show && faces ? View.GONE : View.VISIBLE);
        faceCheckedImgBtn.setVisibility(show && faces ? View.VISIBLE : View.GONE);
        if (show) {
            // The soft keyboard is hidden whenever either panel opens.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
            }
        }
    }

    /**
     * 发送文字（含表情），空内容不发
     */
    private void sendText(String content) {
        // Whitespace-only input counts as empty, but a non-empty message is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            showToast(R.string.chat_empty_message);
            return;
        }
        // The message appears in the list before the socket send is attempted.
        ChatMessage message = newMessage(ChatMessageAdapter.TYPE_MESSAGE, content);
        msgEdit.setText("");
        sendOverSocket(message, content);
    }

    public void resendMessage(String content, int type) {
        // A picture resend goes through sendPicture again, and any other type is resent as text;
        // either way a new message row is appended.
        if (type == ChatMessageAdapter.TYPE_PICTURE) {
            sendPicture(content);
        } else {
            sendOverSocket(newMessage(ChatMessageAdapter.TYPE_MESSAGE, content), content);
        }
    }

    private void sendPicture(String path) {
        ChatMessage message = newMessage(ChatMessageAdapter.TYPE_PICTURE, path);
        // The list entry is created first, then the path and that message are handed to
        // ChatMessageAdapter.sendPicture.
        adapter.sendPicture(path, message);
    }

    /**
     * 新建一条自己发出的消息（状态 2：发送中），加入列表
     */
    private ChatMessage newMessage(int type, String content) {
        ChatMessage message = new ChatMessage();
        message.setOwnerId(myId);
        message.setChatPartner(toId);
        message.setFromId(myId);
        message.setToId(toId);
        message.setMine(true);
        message.setSessionType(SESSION_TYPE);
        message.setType(type);
        message.setContent(content);
        message.setStatus(2);
        // Local wall-clock milliseconds; saveSession later copies this time onto the session.
        message.setTime(System.currentTimeMillis());
        messages.add(message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        return message;
    }

    private void sendOverSocket(ChatMessage message, String content) {
        try {
            // Payload fields: own name, avatar and id, the session type, the raw content, the
            // message kind, and the partner's id, name and avatar.
            JSONObject value = new JSONObject();
            value.put("username", userInfo.get("username"));
            value.put("avatar", userInfo.get("avatar"));
            value.put("id", myId);
            value.put("type", SESSION_TYPE);
            value.put("content", content);
            value.put("message_type", "chatMessage");
            value.put("to_id", toId);
            value.put("to_username", userInfo.get("to_username"));
            value.put("to_avatar", userInfo.get("to_avatar"));
            ChatSocketManager.getInstance().sendMessage(value.toString(), message);
        } catch (Exception e) {
            e.printStackTrace();
            onSendFailed(message);
        }
    }

    @Override
    public void onSend(String content, ChatMessage message) {
        // Called by ChatSocketManager with the message given to sendMessage; the record is stored
        // and the session preview updated.
        message.setStatus(ChatMessageAdapter.STATUS_SENDING);
        ChatDatabaseManager.getInstance().saveRecord(message);
        saveSession(message);
        adapter.notifyDataSetChanged();
    }

    /**
     * 发送失败：状态 1 显示重发图标
     */
    @Override
    public void onSendFailed(ChatMessage message) {
        // A failed message is still written to the database, but the session preview is not
        // updated.
        message.setStatus(ChatMessageAdapter.STATUS_SENT);
        ChatDatabaseManager.getInstance().saveRecord(message);
        adapter.notifyDataSetChanged();
    }

    /**
     * 把自己发出的最后一条写进会话列表
     */
    private void saveSession(ChatMessage message) {
        ChatDatabaseManager db = ChatDatabaseManager.getInstance();
        // Looks up the session by owner, partner and type. A new session gets both sides' ids,
        // names and avatars filled once.
        ChatSession session = db.getChat(myId, toId, SESSION_TYPE);
        if (session == null) {
            session = new ChatSession();
            session.setOwnerId(myId);
            session.setChatId(toId);
            session.setChatPartner(toId);
            session.setType(SESSION_TYPE);
            session.setMessageType("chatMessage");
            session.setFromId(myId);
            session.setToId(toId);
            session.setUsername(userInfo.get("username"));
            session.setAvatar(userInfo.get("avatar"));
            session.setToUsername(userInfo.get("to_username"));
            session.setToAvatar(userInfo.get("to_avatar"));
        }
        // Picture messages show a fixed label in the session list instead of their file path.
        session.setContent(message.getType() == ChatMessageAdapter.TYPE_PICTURE ? "[图片]" : message.getContent());
        session.setTime(message.getTime());
        db.saveChat(session);
    }

    @Override
    public void onMessageReceived(ChatMessage chatMessage) {
        // Messages for other partners are ignored, and a message already in the list, by
        // ChatMessage equality, is not added twice.
        if (TextUtils.equals(chatMessage.getChatPartner(), toId) && !messages.contains(chatMessage)) {
            messages.add(chatMessage);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Override
    public void onSessionUpdated(ChatSession session) {
        // While this chat is on screen, any update to its session clears the unread count again.
        if (TextUtils.equals(session.getChatId(), toId)) {
            ChatDatabaseManager.getInstance().clearUnread(myId, toId, SESSION_TYPE);
        }
    }

    private void scrollToBottom() {
        // An empty list has no last index to select.
        if (!messages.isEmpty()) {
            msgListView.setSelection(messages.size() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results do nothing and leave the panel as it is.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM || requestCode == REQUEST_CAMERA) {
            // Both request codes return the chosen paths under select_result, and each path
            // becomes its own picture message, in order.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                for (String path : paths) {
                    sendPicture(path);
                }
            }
            showPanel(false, false);
        }
    }

    /**
     * 表情分页：每页 FACES_PER_PAGE 个，末格删除
     */
    private void initFacePages() {
        final String[] names = FaceSpanHelper.getFaceNames();
        // Ceiling division: with 45 names, (45 + 19) / 20 gives 3 pages holding 20, 20 and 5
        // faces.
        int pageCount = (names.length + FACES_PER_PAGE - 1) / FACES_PER_PAGE;
        final List<View> pages = new ArrayList<>();
        for (int p = 0; p < pageCount; p++) {
            final int first = p * FACES_PER_PAGE;
            // count is the number of faces on this page. The grid gets count + 1 cells, so the
            // extra last cell is the delete key. Example: the last page of 45 names has first 40
            // and count 5, giving 6 cells.
            final int count = Math.min(FACES_PER_PAGE, names.length - first);
            GridView grid = new GridView(this);
            grid.setNumColumns(7);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return count + 1;
                }

                @Override
                public Object getItem(int position) {
                    return position;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView iv = convertView == null
                            ? (ImageView) ResourceUtil.inflate(R.layout.item_chat_face) : (ImageView) convertView;
                    // The image is looked up as a numbered .gif by the global index first +
                    // position, the same index the click handler uses into names.
                    if (position == count) {
                        iv.setImageResource(android.R.drawable.ic_input_delete);
                    } else {
                        iv.setImageBitmap(FaceSpanHelper.loadFaceBitmap(ChatActivity.this, (first + position) + ".gif"));
                    }
                    return iv;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == count) {
                        FaceSpanHelper.deleteFace(msgEdit);
                    } else {
                        insertFace(names[first + position]);
                    }
                }
            });
            pages.add(grid);
        }
        faceViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the grid views themselves, so the object returned by instantiateItem
                // is the added view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // One dot per page; only the first starts enabled, matching the pager's start page.
        for (int p = 0; p < pageCount; p++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(android.R.drawable.presence_invisible);
            dot.setEnabled(p == 0);
            mDotsLayout.addView(dot);
        }
        faceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                    // Exactly one dot is enabled: the one whose index equals the selected page.
                    mDotsLayout.getChildAt(i).setEnabled(i == position);
                }
            }
        });
    }

    /**
     * 在光标处插入表情名，并显示为图片
     */
    private void insertFace(String faceName) {
        // getSelectionStart is -1 when the field has no selection, so the face then goes at the
        // start.
        int cursor = Math.max(msgEdit.getSelectionStart(), 0);
        StringBuilder text = new StringBuilder(msgEdit.getText().toString());
        text.insert(cursor, faceName);
        // The whole text is rebuilt from plain text, so faces inserted earlier also go through
        // buildFaceSpannable again.
        msgEdit.setText(FaceSpanHelper.buildFaceSpannable(this, text.toString()));
        // The cursor moves to just after the inserted name, since setText reset it.
        msgEdit.setSelection(cursor + faceName.length());
    }
}
