/*
 * Wires the chat screen's views into the fields of a ChatActivity and later releases them. The
 * constructor asks the Butter Knife Finder for each view by its resource id inside the source.
 * Each view must be present and of the stated class, and it is stored in the matching target
 * field. The quoted string passed with each lookup names the field, so a missing or mistyped view
 * is reported against it. unbind then clears every one of those fields and drops the target, so it
 * must come after construction and can run only once.
 */
package com.renmetra.yzf.activity.msg.chat;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.renmetra.yzf.socketchat.view.MyEditText;

/**
 * The type parameter lets a subclass of ChatActivity go through the same code, while each field
 * keeps its declared view class, such as MyEditText for msgEdit.
 */
public class ChatActivityUnbinder<T extends ChatActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Runs every lookup at once, so the activity's layout must already be in place in source when
   * this is built. A required view that is absent or of another class makes findRequiredViewAsType
   * throw, which leaves the fields after it unassigned.
   */
  public ChatActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.msgListView = finder.findRequiredViewAsType(source, R.id.msgListView, "field 'msgListView'", ListView.class);
    target.chatSwipeLayout = finder.findRequiredViewAsType(source, R.id.chat_swipeLayout, "field 'chatSwipeLayout'", SwipeRefreshLayout.class);
    target.bottom_gonelayout = finder.findRequiredViewAsType(source, R.id.bottom_gonelayout, "field 'bottom_gonelayout'", LinearLayout.class);
    target.faceLayout = finder.findRequiredViewAsType(source, R.id.ll_face_container, "field 'faceLayout'", LinearLayout.class);
    target.faceViewPager = finder.findRequiredViewAsType(source, R.id.facevpager, "field 'faceViewPager'", ViewPager.class);
    target.bottomBtnLayout = finder.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'bottomBtnLayout'", LinearLayout.class);
    target.moreBtn = finder.findRequiredViewAsType(source, R.id.btn_more, "field 'moreBtn'", Button.class);
    target.toSpeakLayout = finder.findRequiredViewAsType(source, R.id.btn_press_to_speakLayout, "field 'toSpeakLayout'", LinearLayout.class);
    target.setVoiceBtn = finder.findRequiredViewAsType(source, R.id.btn_setMode_voice, "field 'setVoiceBtn'", Button.class);
    target.setkeyBoardBtn = finder.findRequiredViewAsType(source, R.id.btn_setMode_keyboard, "field 'setkeyBoardBtn'", Button.class);
    target.sendBtn = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'sendBtn'", Button.class);
    target.editLayout = finder.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    target.msgEdit = finder.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'msgEdit'", MyEditText.class);
    target.faceNormalImgBtn = finder.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'faceNormalImgBtn'", Button.class);
    target.faceCheckedImgBtn = finder.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'faceCheckedImgBtn'", Button.class);
    target.recordLayout = finder.findRequiredViewAsType(source, R.id.recording_container, "field 'recordLayout'", RelativeLayout.class);
    target.recordImage = finder.findRequiredViewAsType(source, R.id.mic_image, "field 'recordImage'", ImageView.class);
    target.recordingtxt = finder.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingtxt'", TextView.class);
    target.mDotsLayout = finder.findRequiredViewAsType(source, R.id.face_dots_container, "field 'mDotsLayout'", LinearLayout.class);
    target.takePhoto = finder.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", LinearLayout.class);
    target.takeCamera = finder.findRequiredViewAsType(source, R.id.take_camera, "field 'takeCamera'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.tv_main_title, "field 'titleTextView'", TextView.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.btnTakePicture = finder.findRequiredViewAsType(source, R.id.btn_take_picture, "field 'btnTakePicture'", ImageView.class);
    target.btnCamera = finder.findRequiredViewAsType(source, R.id.btn_camera_, "field 'btnCamera'", ImageView.class);
    target.bottomlayout = finder.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.mTakeFile = finder.findRequiredViewAsType(source, R.id.take_file, "field 'mTakeFile'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the activity stop holding its views once unbound; activity code
    // that reads these fields afterwards sees null.
    target.msgListView = null;
    target.chatSwipeLayout = null;
    target.bottom_gonelayout = null;
    target.faceLayout = null;
    target.faceViewPager = null;
    target.bottomBtnLayout = null;
    target.moreBtn = null;
    target.toSpeakLayout = null;
    target.setVoiceBtn = null;
    target.setkeyBoardBtn = null;
    target.sendBtn = null;
    target.editLayout = null;
    target.msgEdit = null;
    target.faceNormalImgBtn = null;
    target.faceCheckedImgBtn = null;
    target.recordLayout = null;
    target.recordImage = null;
    target.recordingtxt = null;
    target.mDotsLayout = null;
    target.takePhoto = null;
    target.takeCamera = null;
    target.titleTextView = null;
    target.rlBottom = null;
    target.btnTakePicture = null;
    target.btnCamera = null;
    target.bottomlayout = null;
    target.rootLayout = null;
    target.mTakeFile = null;

    // Cleared last, after the fields, so the guard above fires on any later call.
    this.target = null;
  }
}
