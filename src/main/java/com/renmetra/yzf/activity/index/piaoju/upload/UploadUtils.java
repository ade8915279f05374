/*
 * Static helpers for the upload pages: reading trimmed text from views, joining strings, building
 * models from parallel arrays, matching image tags against a path list, and removing matches from
 * a list. None of them keep state; each works only on its arguments and
 * AppConstants.IMAGE_DOWNLOAD_URL.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import android.text.TextUtils;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.dao.ModelDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class UploadUtils {
    /**
     * Checks for emptiness before trimming, so "" gives "0" but "  " gives "".
     */
    public static String getTextOrZero(TextView textView) {
        String text = textView.getText().toString();
        return TextUtils.isEmpty(text) ? "0" : text.trim();
    }

    public static String getTrimmedText(TextView textView) {
        String text = textView.getText().toString();
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }

    /**
     * Appends # after every element, the last one included: [a, b] gives "a#b#", and an empty list
     * gives "".
     */
    public static String joinWithHash(List<String> list) {
        int i = 0;
        String result = "";
        while (i < list.size()) {
            result += list.get(i) + "#";
            i++;
        }
        return result;
    }

    /**
     * Loops over names, so imageIds must be at least as long as names or the lookup throws; any
     * extra ids are ignored.
     */
    public static List<ModelDao> buildModels(int[] imageIds, String[] names) {
        List<ModelDao> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ModelDao dao = new ModelDao();
            dao.setImageId(imageIds[i]);
            dao.setName(names[i]);
            list.add(dao);
        }
        return list;
    }

    public static int countPendingImages(ArrayList<Map<String, String>> tags, ArrayList<String> deletedPaths) {
        int readyImageNum = 0;
        for (int i = 0; i < tags.size(); i++) {
            Map<String, String> tag = tags.get(i);
            String path = tag.get("imagePath");
            String imageState = tag.get("imageState");
            // Counts a tag only when IMAGE_DOWNLOAD_URL plus its imagePath is in deletedPaths and
            // its imageState is exactly Y.
            if (!isNotInList(path, deletedPaths)) {
                if (!TextUtils.isEmpty(imageState) && "Y".equals(imageState)) {
                    readyImageNum += 1;
                }
            }
        }
        return readyImageNum;
    }

    /**
     * Returns false as soon as one entry equals the prefixed path; an empty list gives true.
     */
    private static boolean isNotInList(String path, ArrayList<String> deletedPaths) {
        for (int j = 0; j < deletedPaths.size(); j++) {
            if (deletedPaths.get(j).equals(AppConstants.IMAGE_DOWNLOAD_URL + path)) {
                return false;
            }
        }
        return true;
    }

    public static String joinImageKeys(ArrayList<Map<String, String>> tags, ArrayList<String> deletedPaths) {
        StringBuilder keyBuilder = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            Map<String, String> tag = tags.get(i);
            String path = tag.get("imagePath");
            String key = tag.get("imageKey");
            // Uses the same match as countPendingImages but ignores imageState. Each matched key
            // is followed by a comma, so keys k1 and k2 give "k1,k2,".
            if (!isNotInList(path, deletedPaths)) {
                keyBuilder.append(key + ",");
            }
        }
        return keyBuilder.toString();
    }

    public static String toJsonArray(String value) {
        JSONArray array = new JSONArray();
        array.put(value);
        return array.toString();
    }

    /**
     * Removes every equal entry. Stepping k back rechecks the index that a removal shifted into,
     * so removing a from [a, a, b] leaves [b].
     */
    public static void removeItem(ArrayList<String> list, String target) {
        if (list == null) {
            return;
        }
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).equals(target)) {
                list.remove(k);
                k--;
            }
        }
    }
}
