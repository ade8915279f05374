/*
 * Persists lists of ModelItemDao in a private SharedPreferences file, one JSON array string per
 * caller-chosen key, along with a boolean first-initialisation flag, and reads menu definitions
 * from bundled assets. The public insert, delete, save and get calls all go through loadList and
 * saveList, so each change reads the whole list, edits it in memory and rewrites it with a
 * synchronous commit. Items are matched by getId, and DZFApp.appContext must be set before any
 * call.
 */
package com.renmetra.yzf.util.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.dao.model.JsonModel;
import com.renmetra.yzf.dao.model.ModelItemDao;
import com.renmetra.yzf.publicmodel.login.dao.ChooseAccountDao;
import com.renmetra.yzf.util.JsonUtil;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MenuStore {

  private static final String PREFS_NAME = "menu_data";
  private static final String INIT_FLAG_KEY = "has_ever_init";


  public static SharedPreferences getPrefs() {
    return DZFApp.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Removes every key in the file, the init flag included, so hasEverInit returns false
   * afterwards.
   */
  public static void clearAll() {
    SharedPreferences.Editor editor = MenuStore.getPrefs().edit();
    editor.clear();
    editor.commit();
  }

  public static boolean hasEverInit() {
    return MenuStore.getPrefs().getBoolean(INIT_FLAG_KEY, false);
  }

  public static void setEverInit(boolean flag) {
    MenuStore.getPrefs().edit().putBoolean(INIT_FLAG_KEY, flag).commit();
  }

  private static void saveList(String key, List<ModelItemDao> items) {
    SharedPreferences.Editor editor = getPrefs().edit();
    String json = JSON.toJSONString(items);
    editor.putString(key, json);
    editor.commit();
  }


  private static List<ModelItemDao> loadList(String key) {
    SharedPreferences prefs = getPrefs();
    // A missing key defaults to an empty array, so callers get an empty list, not null, for a key
    // that was never saved.
    String json = prefs.getString(key, "[]");
    return JSONArray.parseArray(json).toJavaList(ModelItemDao.class);
  }

  public static void removeItem(String key, ModelItemDao delItem) {
    List<ModelItemDao> items = loadList(key);
    for (ModelItemDao item : items) {
      if (item.getId() == delItem.getId()) {
        // Breaking right after the removal stops the for-each iterator from going on over the
        // changed list, which would throw ConcurrentModificationException; only the first item
        // with a matching id is removed.
        items.remove(item);
        break;
      }
    }
    // The list is written back even when no id matched.
    saveList(key, items);
  }

  public static void addItemIfAbsent(String key, ModelItemDao toAddItem) {
    List<ModelItemDao> items = loadList(key);
    // The duplicate check is by id only, so an item with an existing id is ignored even if its
    // other fields differ.
    if (containsItem(items, toAddItem)) {
      return;
    }
    items.add(toAddItem);
    saveList(key, items);
  }

  private static boolean containsItem(List<ModelItemDao> items, ModelItemDao item) {
    // Returns false for a null or empty list without looking at item.
    if (items != null && items.size() > 0) {
      for (ModelItemDao o : items) {
        if (o.getId() == item.getId()) {
          return true;
        }
      }
    }
    return false;
  }


  public static void saveItems(String key, List<ModelItemDao> items) {
    saveList(key, items);
  }

  public static List<ModelItemDao> getItems(String key) {
    return loadList(key);
  }

  public static void insertItem(String key, ModelItemDao item) {
    addItemIfAbsent(key, item);
  }

  public static void deleteItem(String key, ModelItemDao item) {
    removeItem(key, item);
  }

  public static List<ModelItemDao> loadFunctionsFromAssets(String fileName) {
    // 获取assets资源管理器

    try {
      // 通过管理器打开文件并读取
      AssetManager xAssetManager = DZFApp.appContext.getAssets();
      InputStream xInputStream = xAssetManager.open(fileName);
      InputStreamReader ir = new InputStreamReader(xInputStream);      // 转化为字符输入流
      BufferedReader bf = new BufferedReader(ir);          // 转换为字符缓冲流
      StringBuilder xStringBuilder = new StringBuilder();

      String line;
      // readLine drops line breaks, so lines are joined with no separator; JSON tolerates this
      // because breaks outside strings are only whitespace.
      while ((line = bf.readLine()) != null)
        xStringBuilder.append(line);
      bf.close();
      ir.close();
      xInputStream.close();

      String content = xStringBuilder.toString();


      // Gson maps the file's top-level object onto JsonModel, and its funList becomes the result.
      JsonModel jsonModel = new Gson().fromJson(content, JsonModel.class);

      return jsonModel.getFunList();

    } catch (
      IOException xIoException) {
      xIoException.printStackTrace();
    }
    // Null, not an empty list, signals that the asset could not be opened or read.
    return null;
  }

  public static List<ChooseAccountDao> loadAccountsFromAssets(String fileName) {
    List<ChooseAccountDao> result = new ArrayList<>();
    // 获取assets资源管理器

    try {
      // 通过管理器打开文件并读取
      AssetManager xAssetManager = DZFApp.appContext.getAssets();
      InputStream xInputStream = xAssetManager.open(fileName);
      InputStreamReader ir = new InputStreamReader(xInputStream);      // 转化为字符输入流
      BufferedReader bf = new BufferedReader(ir);          // 转换为字符缓冲流
      StringBuilder xStringBuilder = new StringBuilder();

      String line;
      while ((line = bf.readLine()) != null)
        xStringBuilder.append(line);
      bf.close();
      ir.close();
      xInputStream.close();


      String json1 = "{ \"funList\": [{ \"tabName\": \"发票系统\", \"functionItems\": [{ \"name\": \"zha***123\", \"type\":1 },{ \"name\": \"zha***123\", \"type\":1 }]},{ \"tabName\": \"财税系统\", \"functionItems\": [{ \"name\": \"zha***123\", \"type\":1 },{ \"name\": \"zha***123\", \"type\":1 }]},{ \"tabName\": \"全才人系统\", \"functionItems\": [{ \"name\": \"zha***123\", \"type\":1 },{ \"name\": \"zha***123\", \"type\":1 }]}]}";
      MenuData menuData = JsonUtil.fromJson(json1, MenuData.class);
      menuData.getTabs();
      return result;

    } catch (
      IOException xIoException) {
      xIoException.printStackTrace();
    }
    // As in loadFunctionsFromAssets, a read failure yields null.
    return null;
  }
}
