/*
 * Static checks on user input and on account settings stored in preferences. The format checks
 * apply regular expressions or length tests to phone numbers, passwords and email addresses. The
 * permission checks read the isys, usergrade, baccount and bdata strings through PrefsUtil, with
 * defaults that apply when a key has never been saved. getManagerLabel and getManagerLabelIf
 * return a string resource or an empty string.
 */
package com.renmetra.yzf.util;

import android.text.TextUtils;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.R;
import com.renmetra.yzf.util.Logger;

import java.util.regex.Pattern;

public class Validator {
	/** 判断手机号 */
	public static boolean isPhone(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			return false;
		}
		// matches() must cover the whole string, so exactly 11 digits are needed: "13912345678"
		// passes, while "12912345678" and a 12-digit number fail.
		String regex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"
												// 代表第二位可以为3到9任意一个，"\\d{9}"代表后面是可以是0～9的数字
												// ， 有9位。
		return mobile.matches(regex);
	}

	/** 判断手机号 */
	public static boolean isMobile(String mobile) {
		// Only the length and the leading "1" are checked, so "1abcdefghij" passes here although
		// isPhone rejects it.
		if (NumberFormatUtil.isEmpty((Object)mobile)||(mobile.length() != 11)||!mobile.startsWith("1"))
			return false;
		return true;
	}

	/** 判断手机号或固话 */
	public static boolean isTelephone(String phone) {
		// Accepts 11-digit mobiles starting 13, 15, 17 or 18, or landlines such as 010-12345678 or
		// 0755-1234567. A null argument throws from matcher rather than returning false.
		return Pattern.compile("^(((13[0-9])|(15([0-9]))|(18[0-9])|(17[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$").matcher(phone).matches();

	}

	/** 判断带数字字母的正常字符 */
	public static boolean isPasswordValid(String password) {
		// Allows 2 to 20 word characters or symbols from ~!@#$%^&*?, and the lookahead rejects
		// input made only of digits, only of letters, or only of those symbols: "abc123" passes,
		// "123456" fails. Underscore is in none of the rejected groups, so "____" passes.
		return Pattern.compile("(?!^(\\d+|[a-zA-Z]+|[~!@#$%^&*?]+)$)^[\\w~!@#$%^&*?]{2,20}$").
				matcher(password).matches();

	}

	/** 判断邮箱 */
	public static boolean isEmail(String email) {
		String regex = "[a-zA-Z0-9_\\-\\.]+@[a-zA-Z0-9]+(\\.(com))";
		if (Pattern.compile(regex).matcher(email).matches()) {
			return true;

		}
		return false;
	}

	/** isys不为0且usergrade为0时，报表查看受限 */
	public static boolean isReportLimited(){
		// With neither key saved, the defaults give isys "1" and usergrade "0", so the report is
		// treated as limited.
		String isys =PrefsUtil.getDzfString("isys","1");
		String usergrade =PrefsUtil.getDzfString("usergrade","0");
		if("0".equals(isys)){
			return false;
		}else{
			if("0".equals(usergrade)&&!"0".equals(isys)){
				return true;
			}else {
				return false;
			}
		}
	}

	/**
	 * 具有报表查看权限的用户为管理员，或者被授权可以查看报表的用户
	 */
	public static boolean hasReportPermission(){
		 return checkReportPermission(true);
	}

	//返回是否具有查看报表的权限，是否弹出toast提示用户没有权限
	public static boolean checkReportPermission(boolean isShowErrTip){
		String usergrade =PrefsUtil.getDzfString("usergrade","0");
		String baccount =PrefsUtil.getDzfString("baccount", "N");
		String isys =PrefsUtil.getDzfString("isys","1");
		// isys "0" grants access on its own; otherwise usergrade "1" or baccount "Y" is required.
		// With no saved preferences the result is false.
		if("0".equals(isys)){
			return true;
		}else{
			if("1".equals(usergrade))
				return true;
			else if("Y".equals(baccount))
				return  true;
			else
				if(isShowErrTip) ToastUtil2.showAppToast("\u60a8\u65e0\u67e5\u770b\u62a5\u8868\u7684\u6743\u9650,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u5f00\u901a");
		}

		return false;
	}
	// 判断用户是否可以上传资料
	/**
	 * usergrade为0且isys为1时，bdata为N则不可以上传资料，其余情况均可上传
	 * */
	public static boolean canUploadData(){
		String isys =PrefsUtil.getDzfString("isys","1");
		String usergrade =PrefsUtil.getDzfString("usergrade","0");
		String bdata =PrefsUtil.getDzfString("bdata", "N");
		Logger.log("isUpLoadPower ","usergrade "+usergrade+" ,bdata "+bdata+"  isys,"+isys);
		// With no saved preferences the defaults match this branch with bdata "N", so uploading is
		// refused.
		if("0".equals(usergrade)&&"1".equals(isys)){
			if("N".equals(bdata)){
				return false;
			}else{
				return true;
			}
		}else {
			return true;
		}
	}

	/** usergrade为1时返回客户管理标签，否则为空 */
	public static String getManagerLabel(String usergrade){
		if("1".equals(usergrade)){
			return DZFApp.appContext.getString(R.string.manager_kh_str);
		}else{
			return "";
		}
	}

	public static String getManagerLabelIf(Boolean isKgljl){
		// A null Boolean throws NullPointerException when it is unboxed here.
		if(isKgljl){
			return DZFApp.appContext.getString(R.string.manager_kh_str);
		}else{
			return "";
		}
	}
}
