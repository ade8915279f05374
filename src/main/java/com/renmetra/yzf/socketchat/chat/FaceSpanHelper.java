/*
 * Turns face tokens such as those in FACE_NAMES into inline images in chat text, and lets an
 * EditText delete a whole token at once. A static block maps each name to the asset
 * "face/<index>.gif", where index is its place in FACE_NAMES, through a quoted pattern so the
 * brackets match literally. replaceFacesInSpannable and buildFaceSpannable lay static 20dp
 * ImageSpans over each match, while buildGifSpannable lays animated spans that redraw the
 * TextView. endsWithFace, findFaces and deleteFace look only at the text before the cursor so a
 * backspace removes a token as one unit.
 */
package com.renmetra.yzf.socketchat.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.yzf.socketchat.gif.AnimatedGifDrawable;
import com.renmetra.yzf.socketchat.gif.AnimatedImageSpan;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.ResourceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class to add smileys to a spannable and remove them again.
 *
 */
public class FaceSpanHelper {

    /**
     * A name's index is the number in its asset file name, so inserting or reordering entries
     * changes which image each token shows. getFaceNames hands out this same array.
     */
    public static final String[] FACE_NAMES = new String[]{
            "face[微笑]",           //0
            "face[嘻嘻]",
            "face[哈哈]",
            "face[可爱]",           //3
            "face[可怜]",
            "face[挖鼻]",
            "face[吃惊]",            //6
            "face[害羞]",
            "face[挤眼]",
            "face[闭嘴]",
            "face[鄙视]",
            "face[爱你]",            //11
            "face[泪]",
            "face[偷笑]",
            "face[亲亲]",            //14
            "face[生病]",
            "face[太开心]",   //16
            "face[白眼]",
            "face[右哼哼]",
            "face[左哼哼]",
            "face[嘘]",
            "face[衰]",            //21
            "face[委屈]",
            "face[吐]",
            "face[哈欠]",
            "face[抱抱]",            //25
            "face[怒]",
            "face[疑问]",
            "face[馋嘴]",            //28
            "face[拜拜]",
            "face[思考]",
            "face[汗]",            //31
            "face[困]",
            "face[睡]",
            "face[钱]",
            "face[失望]",
            "face[酷]",             //36
            "face[色]",
            "face[哼]",
            "face[鼓掌]",
            "face[晕]",
            "face[悲伤]",
            "face[抓狂]",
            "face[黑线]",
            "face[阴险]",
            "face[怒骂]",            //45
            "face[互粉]",
            "face[心]",
            "face[伤心]",            //48
            "face[猪头]",
            "face[熊猫]",
            "face[兔子]",     //51
            "face[ok]",
            "face[耶]",
            "face[good]",
            "face[NO]",
            "face[赞]",         //56
            "face[来]",
            "face[弱]",
            "face[草泥马]",
            "face[神马]",      //60
            "face[囧]",
            "face[浮云]",
            "face[给力]",         //63
            "face[围观]",
            "face[威武]",
            "face[奥特曼]",        //66
            "face[礼物]",
            "face[钟]",
            "face[话筒]",
            "face[蜡烛]",
            "face[蛋糕]"         //71
    };

    private static final Spannable.Factory FACTORY = Spannable.Factory.getInstance();

    /**
     * A HashMap, so patterns are visited in no fixed order.
     */
    private static final Map<Pattern, String> FACE_PATTERNS =
            new HashMap<Pattern, String>();

    static {
        for(int i = 0; i < FACE_NAMES.length; i++) {
            registerFace(FACE_PATTERNS, FACE_NAMES[i], "face/" + i + ".gif");
        }
    }

    /**
     * 注册表情名对应的图片文件
     */
    private static void registerFace(Map<Pattern, String> map, String name, String file) {
        // Pattern.quote makes the name literal; unquoted, the square brackets would form a
        // character class and "face[ok]" would match "faceo".
        map.put(Pattern.compile(Pattern.quote(name)), file);
    }

    /**
     * Changes the spannable in place and returns true once any match passes the span check.
     */
    public static boolean replaceFacesInSpannable(Context context,
                                                  Spannable spannable) {
        boolean hasFaces = false;
        for (Entry<Pattern, String> entry : FACE_PATTERNS.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // An ImageSpan lying wholly inside the match is replaced; one that reaches past
                // either end belongs to other text, so this match gets no new span.
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    hasFaces = true;
                    try {
                        InputStream is = context.getAssets().open(entry.getValue());
                        Bitmap bmpBase = BitmapFactory.decodeStream(is);
                        // Decodes the full asset and scales it to a 20dp square; the decoded
                        // original is recycled after the span is set.
                        Bitmap bmp = BitmapUtils.makeThumbnail(bmpBase,
                                ResourceUtil.dp2px(20f), ResourceUtil.dp2px(20f));
                        spannable.setSpan(new ImageSpan(context, bmp), matcher.start(),
                                matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                        bmpBase.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return hasFaces;
    }

    /**
     * Wraps a plain string in a new Spannable and fills in the face spans.
     */
    public static Spannable buildFaceSpannable(Context context,
                                               String source) {
        Spannable spannable = FACTORY.newSpannable(source);
        replaceFacesInSpannable(context, spannable);
        return spannable;
    }

    public static String[] getFaceNames() {
        return FACE_NAMES;
    }

    /**
     * 将表情数据替换到TextView中
     */
    public static SpannableStringBuilder buildGifSpannable(final Context cxt, final TextView tv, String content) {
        SpannableStringBuilder sbb = new SpannableStringBuilder(content);
        for (Entry<Pattern, String> entry : FACE_PATTERNS.entrySet()) {
            // Matches run on the plain content, whose offsets equal those in the builder made from
            // it.
            Matcher matcher = entry.getKey().matcher(content);
            while(matcher.find()){
                try {
                    InputStream is = cxt.getAssets().open(entry.getValue());
                    // Each match opens its own stream and drawable; the listener calls
                    // postInvalidate, which works from any thread, so the TextView redraws as
                    // frames change.
                    AnimatedGifDrawable gd = new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                        @Override
                        public void update() {
                            tv.postInvalidate();
                        }
                    });
                    AnimatedImageSpan span = new AnimatedImageSpan(gd);
                    sbb.setSpan(span, matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    is.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return sbb;
    }

    /**
     * 判断光标所在位置前是否是表情
     */
    public static boolean endsWithFace(EditText et, int cursorPosition) {
        // Only text before the cursor counts: for "hi face[ok]" with the cursor at 11 the prefix
        // ends with "face[ok]" and the result is true; a cursor of 0 gives an empty prefix and
        // false.
        String text = et.getText().toString().substring(0, cursorPosition);
        ArrayList<String> faceList = findFaces(text);
        for (String face : faceList)
            if (text.endsWith(face))
                return true;
        return false;
    }

    /**
     * 找出字符串中所有的表情的名字，存放到ArrayList中
     */
    private static ArrayList<String> findFaces(String text) {
        // Matches are added pattern by pattern, so the list is not in text order.
        ArrayList<String> faceList = new ArrayList<>();
        for (Entry<Pattern, String> entry : FACE_PATTERNS.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            while (matcher.find()) {
                faceList.add(matcher.group());
            }
        }
        return faceList;
    }

    /**
     * 删除光标处的表情
     */
    public static void deleteFace(EditText editText){
        if (editText.getText().length() == 0) {
            return;
        }
        int end = Selection.getSelectionEnd(editText.getText());
        int start = Selection.getSelectionStart(editText.getText());
        // A selection end of -1 (no selection) or 0 (cursor at start) leaves nothing to delete.
        if (end <= 0) {
            return;
        }
        if (end == start) {
            if (endsWithFace(editText, end)) {
                String text = editText.getText().toString().substring(0, end);
                ArrayList<String> faceList = findFaces(text);
                // Starts from the last name found but is replaced by any name the prefix ends
                // with; endsWithFace has already shown one exists.
                String faceStr = faceList.get(faceList.size() - 1);
                for (String face : faceList)
                    if (text.endsWith(face))
                        faceStr = face;
                // For "ab face[ok]" with the cursor at 11, the eight-character token is removed,
                // leaving "ab ".
                editText.getText().delete(end - faceStr.length(), end);
            } else {
                // Otherwise one character before the cursor is removed, like a plain backspace.
                editText.getText().delete(end -1, end);
            }
        } else {
            // A selection is deleted as a whole.
            editText.getText().delete(start, end);
        }
    }

    /**
     * 根据表情的名字读取并生成对应的bitmap
     */
    public static Bitmap loadFaceBitmap(Context context, String faceName){
        // Takes a file name under the face asset folder, such as "0.gif", and returns null when it
        // cannot be opened.
        Bitmap bitmap = null;
        try {
            InputStream is = context.getAssets().open("face/" + faceName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
