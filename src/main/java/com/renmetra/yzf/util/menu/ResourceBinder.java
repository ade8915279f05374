/*
 * Resolves an app resource from its name at run time through getIdentifier, using the mipmap type
 * for images and the string type for text, and applies it to a view or returns it; any failure is
 * printed and swallowed.
 */
package com.renmetra.yzf.util.menu;

import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.DZFApp;

public class ResourceBinder {
  public static void setImageByName(String sourceName, ImageView targetView) {
    try {
      int resID = DZFApp.appContext.getResources()
      .getIdentifier(sourceName, "mipmap",
        DZFApp.appContext.getPackageName());
      targetView.setImageResource(resID);
    } catch (Exception xE) {
      xE.printStackTrace();
    }

  }
  public static void setTextByName(String sourceName, TextView targetView) {
    try {
      int resID = DZFApp.appContext.getResources()
        .getIdentifier(sourceName, "string",
          DZFApp.appContext.getPackageName());
      targetView.setText(resID);
    } catch (Exception xE) {
      xE.printStackTrace();
    }

  }

  public static String getStringByName(String name) {
    String resStr = "";
    try {
      int resID = DZFApp.appContext.getResources()
        .getIdentifier(name, "string",
          DZFApp.appContext.getPackageName());
       // An unknown name gives id 0, whose lookup throws, so the empty string set above is
       // returned instead.
       resStr = DZFApp.appContext.getResources().getText(resID).toString();
    } catch (Exception xE) {
      xE.printStackTrace();
    }
return resStr;
  }


}
