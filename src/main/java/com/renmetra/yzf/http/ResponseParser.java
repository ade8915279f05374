/*
 * Converts a JSON response string into a ResponseWrapper, reading T from the type argument a
 * handler subclass supplied. The constructor resolves that argument once; parseTopLevel serves
 * OkCodeHandler and parseWithDataField serves ZeroCodeHandler, and both hand payload decoding to
 * convertData. Any exception, including a Gson failure, yields code 10006 and a fixed message.
 */
package com.renmetra.yzf.http;

import android.text.TextUtils;

import com.renmetra.yzf.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class ResponseParser<T> {

    private Class<T> rawClass;
    private Type genericType;

    /**
     * The direct superclass of clazz must be parameterized, or the cast throws ClassCastException.
     * WagesHandler yields the Class WagesDao, kept in rawClass; TaxRequestHandler yields
     * List<TaxRequestDao>, kept in genericType so Gson keeps the element type.
     */
    public ResponseParser(Class clazz) {
        /*取子类继承时声明的泛型实参*/
        Type genericSuperclass = clazz.getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        Type[] types = parameterizedType.getActualTypeArguments();
        if (types[0] instanceof Class) {
            rawClass = ((Class) types[0]);
        } else {
            genericType = types[0];
        }
    }

    public ResponseWrapper<T> parseWithDataField(String responseString) {
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseString);
            // Everything is read from the nested data object: resmsg serves both as the message
            // and as the JSON text of the payload, and rescode defaults to 999 when absent.
            if (jsonObject.optJSONObject("data") != null) {
                JSONObject json = jsonObject.optJSONObject("data");
                String message = json.optString("resmsg");
                int code = json.optInt("rescode",
                        ResultCodes.unknownCode);
                // Data is decoded only for rescode 0 with a non-empty resmsg, so a success with an
                // empty resmsg carries null data.
                if (code == ResultCodes.successCode&& !TextUtils.isEmpty(message)) {
                    responseWrapper.setData(convertData(message));
                }
                responseWrapper.setMessage(message);
                responseWrapper.setJson(jsonObject);
                responseWrapper.setCode(code);

            }



        } catch (Exception e) {
            // 数据格式解析异常,都默认为网络连接问题
                responseWrapper.setCode(ResultCodes.connectFailCode);
                responseWrapper.setMessage("连接失败，请稍候重试");
            Logger.log("错误状态码："+responseWrapper.getCode()+"----数据格式解析异常");
            e.printStackTrace();
        }
        return responseWrapper;
    }

    public ResponseWrapper<T> parseTopLevel(String responseString) {
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseString);

            String message = jsonObject.optString("msg");
            // optString returns the text of data even when it is a nested object or array; a
            // missing key gives an empty string and no data.
            String info = jsonObject.optString("data");
            int code = jsonObject.optInt("code",
                    ResultCodes.unknownCode);
            if(ResultCodes.okCode==code && !TextUtils.isEmpty(info)){
                responseWrapper.setData(convertData(info));
            }
            responseWrapper.setMessage(message);
            responseWrapper.setJson(jsonObject);
            responseWrapper.setCode(code);

        } catch (Exception e) {
            // 数据格式解析异常,都默认为网络连接问题
            responseWrapper.setCode(ResultCodes.connectFailCode);
            responseWrapper.setMessage("连接失败，请稍候重试");
            Logger.log("错误状态码："+responseWrapper.getCode()+"----数据格式解析异常");
            e.printStackTrace();
        }
        return responseWrapper;
    }

    private T convertData(String data) {
        if (null != rawClass) {
            // A String target gets the text back unchanged rather than parsed as JSON; other
            // classes go through Gson.
            switch (rawClass.getSimpleName()) {
                case "String":
                    return
                            (T) data;
                default:
                    return new Gson().fromJson(data, rawClass);
            }
        }
        return new Gson().fromJson(data, genericType);
    }
}
