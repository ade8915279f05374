/*
 * Turns a JSON response envelope into an ApiResult whose data is converted to T. The constructor
 * fixes the target type once, keeping it as a Class when it is one and as a general Type
 * otherwise. parse reads success, msg, datas and resnumber, and calls convertData only when
 * resnumber is 0 and datas is non-empty.
 */
package com.renmetra.yzf.net.parse;

import android.text.TextUtils;

import com.renmetra.yzf.net.ApiResult;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class ResponseParser<T> {
    private Class<T> dataClass;
    private Type dataType;
    /**
     * The type of the data is read from the generic superclass of the class passed in (a raw
     * superclass gives the data as text). With two type arguments the second one is used, otherwise the first.
     */
    public ResponseParser (Class clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (!(superClass instanceof ParameterizedType)) {
            // A raw subclass gets the datas text as it is.
            dataClass = (Class<T>) String.class;
            return;
        }
        // 获取泛型参数
        Type[] types = ((ParameterizedType)superClass).getActualTypeArguments();
        // Example: for a superclass Base<Foo, List<Bar>> the second argument List<Bar> is not a
        // Class, so it goes to dataType and Gson later builds a list of Bar from it.
        if (types.length == 2) {
            if (types[1] instanceof Class) {
                dataClass = (Class<T>)types[1];
            } else {
                dataType = types[1];
            }
        } else {
            Type dType = types[0];
            if (dType instanceof Class) {
                dataClass = (Class<T>)dType;
            } else {
                dataType = dType;
            }
        }
    }

    public ApiResult<T> parse(String jsonResponse) {
        ApiResult<T> apiResult = new ApiResult<T>();
        try {
            JSONObject jsonResponseObj = new JSONObject(jsonResponse);
            boolean success = jsonResponseObj.optBoolean("success");
            String msg = jsonResponseObj.optString("msg");
            String data = jsonResponseObj.optString("datas");
            // A missing resnumber defaults to -1, so only an explicit 0 lets datas be converted.
            int resNumber =jsonResponseObj.optInt("resnumber", -1);
            if (resNumber == 0) {
                // data需要进一步解析
                // 当想要保存原始json信息时，data只能是String类型
                if (!TextUtils.isEmpty(data)) {
                    apiResult.setData(convertData(data));
                }
            }
            apiResult.setMsg(msg);
            apiResult.setSuccess(success);
            apiResult.setJsonObject(jsonResponseObj);
            apiResult.setResNumber(resNumber);
        } catch (Exception e){
            apiResult.setResNumber(-1);
        }
        return apiResult;
    }

    private T convertData(String data) {
        try {
            if (dataClass != null) {
                // A String target gets the raw datas text with any nested JSON left unparsed; any
                // other Class goes through Gson.
                switch (dataClass.getSimpleName()) {
                    case "String":
                        return (T) data;
                    default:
                        return new Gson().fromJson(data, dataClass);
                }
            } else {
                return new Gson().fromJson(data, dataType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
