/*
 * Exposes secure-module operations and a few device features to JavaScript running in a
 * BridgeWebView. registerHandlers registers named handlers; each one parses the page's JSON
 * request, calls the secure-module objects, and answers through the page's CallBackFunction with a
 * JSON reply holding businessID, errorCode ("0" on success) and errorInfo, plus content for some
 * calls. Most handlers work on a new Thread and post the reply back with runOnUiThread, so the
 * Context passed in must be an Activity. State is shared through static fields: initialize fills
 * the port, auth info, secrets and Device; createApp or openApplication fills the Application2;
 * createContainer or openContainer fills the Container; exportSignPubs fills the session key used
 * for encryption. Calls made before the field they need is filled hit a null dereference, which
 * most handlers turn into an error reply.
 */
package ph.telvirix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;

import barcode.capture.api.callback.ScanResultListener;
import barcode.capture.api.config.ScanConfig;

import app.license.FileStore;

import common.util.ByDataAndFunctionSync;
import common.util.CodecUtils;
import common.util.FileLog;
import common.util.LogWriter;

import melvinix.com.github.lzyzsd.jsbridge.BridgeHandler;
import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;
import melvinix.com.github.lzyzsd.jsbridge.CallBackFunction;

import com.melvinix.securecore.api.Application2;
import com.melvinix.securecore.api.Container;
import com.melvinix.securecore.api.Device;
import com.melvinix.securecore.device.DeviceManager;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.CipherParams2;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.EccSignature;
import com.melvinix.securecore.bean.FileOptions;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.utils.HexUtils;
import com.renmetra.yzf.util.Logger;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.host.JsHost;

public class WebBridgeRegistrar {

    /**
     * Backing store for the readFile and writeFile handlers. It is created once when the class
     * loads, and nothing in this class replaces it, so both handlers always use the same
     * FileStore.
     */
    public static FileStore appCache = new FileStore();
    /**
     * Device returned by DeviceManager.getDevice() and stored by initialize. It is read by
     * enumApps, createApp, openApplication, the encryption handler and verifySign. It stays null
     * until initialize gets past its JSON parsing, so those handlers fail with a null dereference
     * if the page calls them first.
     */
    public static Device secureManager = null;
    /**
     * Application2 stored by createApp and openApplication; each of those calls overwrites it,
     * even with a null result. changePIN, UnblockPIN, closeApplication, createContainer,
     * openContainer, enumContainers and deleteContainer all act on whatever was stored last.
     * Handlers run on their own threads and no locking guards these fields, so the page's call
     * order decides what each handler sees.
     */
    public static Application2 containerManager = null;
    /**
     * Container stored by createContainer and openContainer. The key, certificate, signing and
     * clear handlers all call methods on it. closeContainer and deleteContainer never reset it to
     * null, so later calls still reach the last stored Container.
     */
    public static Container appManager = null;
    /**
     * Host attached to the web view in registerHandlers. readFace and scan forward the raw request
     * text to its onRequest.
     */
    public static JsHost jsHost = null;
    /**
     * Public key used by the encryption handler. exportSignPubs replaces it with a new
     * EccPublicKey at the start of every call and then fills X and Y from readCertificate(false).
     * A failed exportSignPubs therefore leaves a fresh key whose coordinates this code never set.
     */
    public static EccPublicKey sessionInfo;
    /**
     * Host name for the ServerInfo entries built in initialize and createContainer; initialize
     * sets it. createApp and openApplication declare a local variable with the same name, which
     * shadows this field, so those two handlers never change it.
     */
    public static String appName;
    /**
     * Taken from the "appAuthInfo" member of the initialize request. It is passed to
     * createApplicationWithFiles during initialize and to createKeyEntry in createContainer.
     */
    public static String appAuthInfo;
    /**
     * Taken from the "secrets" member of the initialize request. Like appAuthInfo, it goes to
     * createApplicationWithFiles and createKeyEntry.
     */
    public static String secrets;
    /**
     * Request code given to startActivityForResult by getImages. Android returns the picked image
     * to the Activity's onActivityResult tagged with this code, not through this class.
     */
    public static Integer pickImageRequestCode = 30003;
    /**
     * Port parsed from the string "port" member of the initialize request, for example "88" gives
     * 88. It is null until initialize reaches that step, and it goes into every ServerInfo built
     * here.
     */
    public static Integer port;


    /**
     * Each set* method stores its argument in the matching static field and returns the same
     * argument. This lets handlers store a result and use it in one expression. None of them
     * checks for null, so a null from the secure module replaces the previous object.
     */
    public static Application2 setContainerManager(Application2 containerManager2) {
        containerManager = containerManager2;
        return containerManager2;
    }

    public static Container setAppManager(Container appManager2) {
        appManager = appManager2;
        return appManager2;
    }

    public static Device setSecureManager(Device secureManager2) {
        secureManager = secureManager2;
        return secureManager2;
    }
    public static EccPublicKey setSessionInfo(EccPublicKey sessionInfo2) {
        sessionInfo = sessionInfo2;
        return sessionInfo2;
    }



    public static Integer getPort() {
        return port;
    }

    public static Integer setPort(Integer port) {
        WebBridgeRegistrar.port = port;
        return port;
    }

    public static String setAppAuthInfo(String appAuthInfo) {
        WebBridgeRegistrar.appAuthInfo = appAuthInfo;
        return appAuthInfo;
    }

    public static String getAppAuthInfo() {
        return appAuthInfo;
    }

    public static String setSecrets(String secrets) {
        WebBridgeRegistrar.secrets = secrets;
        return secrets;
    }

    public static String getSecrets() {
        return secrets;
    }


    public static Device getSecureManager() {
        return secureManager;
    }

    public static Application2 getContainerManager() {
        return containerManager;
    }

    public static Container getAppManager() {
        return appManager;
    }

    public static EccPublicKey getSessionInfo() {
        return sessionInfo;
    }



    public static FileStore getAppCache() {
        return appCache;
    }

    public static JsHost getJsHost() {
        return jsHost;
    }




    /**
     * Returns the telephony device id when TelephonyManager.getDeviceId() gives a non-null value,
     * and otherwise the Settings.Secure ANDROID_ID read through the application context's
     * ContentResolver. The first statement casts the context to Activity, so a non-Activity
     * context throws ClassCastException before any id is read. SuppressLint only silences the lint
     * permission check. Exceptions from the telephony call are not caught here and reach the
     * caller; deviceUUID turns them into an error reply.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context)

    {
        // the context has to be an Activity
        Activity activity = (Activity) context;
        String deviceId;
        TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId is called twice: the first call only tests for null, and a second call
        // supplies the value that is returned.
        if (TelephonyMgr.getDeviceId() != null) {
            deviceId = TelephonyMgr.getDeviceId();

        } else {
            // Fallback used only when the telephony id is null. The application context is used
            // for the ContentResolver, so the Activity itself is not needed for this lookup.
            deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        }
        return deviceId;
    }

    /**
     * Every field and method here is static, so an instance carries no state of its own.
     */
    public WebBridgeRegistrar() {
    }

    /**
     * Registers every bridge handler on inWebView. The context must be an Activity because replies
     * are posted with runOnUiThread, and the scanner and picker are started with
     * startActivityForResult. host must be non-null because attach is called on it straight away.
     * The handlers keep a reference to context, so all of their replies go to the Activity passed
     * in here.
     */
    public static void registerHandlers(final Context context, final BridgeWebView inWebView, final JsHost host) {

        // The host is stored before attach so that getJsHost returns this same object when
        // readFace and scan later forward requests to it.
        jsHost = host;
        jsHost.attach(inWebView);

        // The log writer is installed before any handler is registered because signData writes its
        // inputs, result codes and reply through FileLog.write and FileLog.writeException.
        FileLog.writer = new LogWriter(context);//初始化日志处理工具
        // Runs on the thread that delivers the bridge call, with no worker thread. It hands a
        // listener to CaptureActivity.a, then starts CaptureActivity with request code 9999 and a
        // ScanConfig under the extra "zxingConfig" with the prompt disabled. The page's
        // CallBackFunction is never invoked here; the scan result travels as a separate JSON
        // message.
        inWebView.registerHandler("scanCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                CaptureActivity.a(new ScanResultListener(){
                    @Override
                    public void onScanResult(String result) {
                        // The scan reply carries businesstype "112", errorCode "0", empty
                        // errorInfo and the scanned text as QRcode. A JSONException is only
                        // printed, and the message is still sent with whatever keys were added
                        // before the failure.
                        JSONObject jresult = new JSONObject();
                        try {
                            jresult.put("businesstype", "112");
                            jresult.put("errorCode", "0");
                            jresult.put("errorInfo", "");
                            jresult.put("QRcode", result);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // A throwaway anonymous JsHost with an empty onRequest is created only to
                        // call send. The jsHost stored by registerHandlers is not used for this
                        // reply.
                        JsHost response = new JsHost()
                        {
                            @Override
                            public void onRequest(String data) {

                            }

                        };
                        response.send(jresult.toString());
                    }

                });
                // The explicit intent targets CaptureActivity, and the config is attached under
                // "zxingConfig" so the scanner can read it. The context cast assumes an Activity,
                // as required by registerHandlers.
                Intent intent = new Intent(context, CaptureActivity.class);
                ScanConfig config = new ScanConfig();
                config.setPromptEnabled(false);
                intent.putExtra("zxingConfig", config);
                ((Activity)context).startActivityForResult(intent, 9999);

            }
        });
        //加密key交换信息为JSON对象 数据格式:
        //{
        //"port":"88",
        //"appAuthInfo":"<appAuthInfo>",
        //"secrets":"<secrets>"
        // }
        //返回JSON对象
        //{
        // businessID=1001,
        // errorCode=0,
        // errorInfo="",
        //},
        // errorInfo="error信息",
        inWebView.registerHandler("initialize", new BridgeHandler() {

            // Reply businessID "1001". Each setup step sits inside the try of the step before it,
            // so a later step runs only if the earlier ones succeeded. errorCode becomes "0" only
            // after initializer.initialize(context) returns. On any failure, errorCode stays ""
            // and errorInfo gets the failing step's message.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                        JSONObject jresult = new JSONObject();
                        String errorInfo = "";
                        Logger.log("",  "");
                        String errorCode = "";

                        try {
                            // nextValue is cast to JSONObject, so input that is not a JSON object
                            // (an array or a bare string, for example) throws ClassCastException.
                            // getString throws JSONException when a key is missing. The outermost
                            // catch handles both.
                            JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();

                            appName = jdata.getString("");
                            // Integer.parseInt turns "88" into 88; a non-numeric value throws
                            // NumberFormatException. Fields assigned before a failure keep their
                            // new values. If port fails, appName has already been replaced, while
                            // appAuthInfo and secrets still hold what they had before.
                            setPort(Integer.parseInt(jdata.getString("port")));
                            setAppAuthInfo(jdata.getString("appAuthInfo"));
                            setSecrets(jdata.getString("secrets"));
                            errorCode = "";
                            try {
                                // The Device is stored in secureManager before it is used. Every
                                // later step, and every later handler, reads it back through
                                // getSecureManager.
                                setSecureManager(DeviceManager.getDevice());
                                errorCode = "";
                                try {
                                    // The server list has a single entry whose host is the static
                                    // appName and whose port was just parsed.
                                    List<ServerInfo> si = new ArrayList<ServerInfo>();
                                    ServerInfo serverInfo = new ServerInfo();

                                    serverInfo.setHost(appName);
                                    serverInfo.setPort(getPort());
                                    si.add(serverInfo);
                                    // Uses the auth info and secrets stored a moment earlier. If
                                    // this call throws, initialize(context) is never reached.
                                    getSecureManager().createApplicationWithFiles(getAppAuthInfo(), getSecrets(), si);

                                    errorCode = "";
                                    try {
                                        // Last setup step. Only when it returns normally does
                                        // errorCode become "0".
                                        Device initializer = WebBridgeRegistrar.getSecureManager();
                                        initializer.initialize(context);
                                        errorCode = "0";

                                    } catch (Exception e2) {
                                        errorInfo = "" + e2.getMessage();
                                    }

                                } catch (Exception e1) {
                                    errorInfo = "" + e1.getMessage();
                                }

                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                            }

                        } catch (Exception e) {
                            errorInfo = e.getMessage() + "";
                            e.printStackTrace();
                        } finally {
                            try {
                                jresult.put("businessID", "1001");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Logger.log("", "" + jresult.toString());
                            ((Activity) context).runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }
                    }
                }.start();
            }
        });
        //修改用户密码。数据格式:
        //{
        // "oldPIN":"123456", 短口令
        // "newPIN":"654321" 短口令
        // }
        //返回JSON对象
        //{
        // businessID=1002,
        // errorCode=0,
        // errorInfo="",
        //},
        // errorCode=error编号，
        // errorInfo="error信息",
        inWebView.registerHandler("changePIN", new BridgeHandler() {
            // Reply businessID "1002". The work runs on a worker thread. Each early return inside
            // the try still passes through the finally, so the page gets a reply even when parsing
            // or the secure-module call fails.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        String errorInfo = "";
                        Logger.log("",  "");
                        String errorCode = "";
                        try {
                            String oldPIN;
                            String newPIN;
                            try {
                                // If either PIN is missing, errorInfo carries the JSON error
                                // message and errorCode stays "".
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                oldPIN = jdata.getString("oldPIN");
                                newPIN = jdata.getString("newPIN");
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            ResultCode r;
                            try {
                                // writeFile is called on the stored Application2 with the constant
                                // 1L, then the new PIN, then the old PIN. The new PIN comes before
                                // the old one in this call, the reverse of the request's key
                                // order. A null containerManager throws here and takes the catch
                                // below.
                                r = WebBridgeRegistrar.getContainerManager().writeFile(1L, newPIN, oldPIN, new FileOptions());
                            } catch (Exception e) {
                                errorInfo = "";
                                return;
                            }
                            // Only the numeric values of the ResultCodes are compared. On failure,
                            // errorCode becomes "" plus the value, so a value of 10 gives "10",
                            // and errorInfo becomes r.toString().
                            if (ResultCode.SAR_OK.value() == r.value()) {
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                errorCode = errorCode + r.value();
                                errorInfo = r.toString();
                            }
                        } finally {
                            // Unlike most handlers, a failed put here does not return, so the
                            // callback is still invoked with whatever keys were added.
                            try {
                                jresult.put("businessID", "1002");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                            }
                            Logger.log("",  "" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //解锁用户口令，口令重置为newPIN
        inWebView.registerHandler("UnblockPIN", new BridgeHandler() {
            // Reply businessID "1023". The structure matches changePIN, with the same early-return
            // and finally behaviour. The only differences are the secure-module call and the order
            // of its PIN arguments.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        String errorInfo = "";
                        Logger.log("",  "");
                        String errorCode = "";
                        try {
                            String oldPIN;
                            String newPIN;
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                oldPIN = jdata.getString("oldPIN");
                                newPIN = jdata.getString("newPIN");
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            ResultCode r;
                            try {
                                // createFileByName receives the old PIN first and the new PIN
                                // second, the reverse of the order changePIN uses for writeFile.
                                r = WebBridgeRegistrar.getContainerManager().createFileByName(oldPIN, newPIN, new FileOptions());
                            } catch (Exception e) {
                                errorInfo = "";
                                return;
                            }
                            // Same mapping as changePIN: an OK value gives "0", and any other
                            // value gives its number as a string with toString() as errorInfo.
                            if (ResultCode.SAR_OK.value() == r.value()) {
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                errorCode = errorCode + r.value();
                                errorInfo = r.toString();
                            }
                        } finally {
                            // A failed put still falls through to the reply post, because this
                            // catch has no return.
                            try {
                                jresult.put("businessID", "1023");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                            }
                            Logger.log("",  "" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //枚举应用。数据格式:
        //{"" }
        //返回JSON对象
        //{
        // businessID=1003,
        // errorCode=0,
        // errorInfo="";
        // content="app1,app2,app3"//以,分隔
        //},
        // errorCode=error编号，
        // errorInfo="error信息",
        inWebView.registerHandler("enumApps", new BridgeHandler() {

            // Reply businessID "1003", with content holding a comma-joined list. The list starts
            // empty and is local; deleteApplications is its only user before the join, so any
            // names joined afterwards come from that call.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        Logger.log("enumApps",  "--------------------------enumApps--------------------------------" + data);
                        StringBuffer strAppList = new StringBuffer();
                        String errorInfo = "";
                        String errorCode = "";
                        try {
                            ResultCode result;
                            try {
                                // A null secureManager or a thrown exception returns here with
                                // errorInfo set to the message. The finally still replies, with an
                                // empty content string.
                                result = WebBridgeRegistrar.getSecureManager().deleteApplications(appList);
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            if (ResultCode.SAR_OK.value() == result.value()) {
                                // Names are joined with commas and no trailing comma.
                                // ["a","b","c"] becomes "a,b,c", a single name stays as it is, and
                                // an empty list gives "".
                                for (int i = 0; i < appList.size(); i++) {
                                    strAppList.append(appList.get(i));
                                    if (i != appList.size() - 1) {
                                        strAppList.append(",");
                                    }
                                }
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                // On a non-OK result, errorCode is the numeric value as text and
                                // errorInfo is "", so the page only gets the code.
                                errorCode = errorCode + result.value();
                                errorInfo = "";
                            }
                        } catch (Exception e) {
                            // Here errorInfo is e.getMessage() without "" in front. A null message
                            // therefore stays null, and org.json's put with a null value removes
                            // the key, so the reply then has no errorInfo.
                            errorInfo = e.getMessage();
                            e.printStackTrace();
                        } finally {
                            try {
                                jresult.put("businessID", "1003");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", strAppList.toString());
                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("enumApps",  "--------------------------enumApps--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }


                    }
                }.start();

            }
        });
        //创建应用。 数据格式:
        //{
        // "appName":"app1", 该安全模块中唯一的appName
        // "newPIN":"123456" 默认口令
        // }
        //返回JSON对象
        //{
        // businessID="1005",
        // errorCode="0",
        // errorInfo="",
        //},
        // errorInfo="error信息",
        //无content
        inWebView.registerHandler("createApp", new BridgeHandler() {

            // Reply businessID "1005". The request's appName and newPIN are read into locals that
            // shadow the static appName, so the host name stored by initialize stays the same.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        Logger.log("createApp",  "--------------------------createApp--------------------------------");
                        String errorCode = "";
                        String errorInfo = "";
                        try {
                            JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                            String appName = jdata.getString("appName");
                            String newPIN = jdata.getString("newPIN");
                            Application2 result = null;
                            // openApplication is called on the stored Device with the requested
                            // name, the new PIN and a fixed third argument. Its result becomes
                            // containerManager for every later application and container handler,
                            // even when it is null.
                            setContainerManager(WebBridgeRegistrar.getSecureManager().openApplication(appName, newPIN, "123456"));

                            result = WebBridgeRegistrar.getContainerManager();
                            // A null application leaves both errorCode and errorInfo at "". Only a
                            // non-null result counts as success.
                            if (result != null) {
                                errorCode = "0";
                                errorInfo = "";
                            }
                        } catch (Exception e) {
                            errorInfo = "" + e.getMessage();
                            e.printStackTrace();
                        } finally {
                            try {
                                jresult.put("businessID", "1005");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("createApp",  "--------------------------createApp--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }


                    }
                }.start();

            }
        });
        //打开应用。 数据格式:
        //{
        // "appName":"app1", 该安全模块中唯一的appName
        // }
        //返回JSON对象
        //{
        // businessID="1006",
        // errorCode="0",
        // errorInfo="";
        //},
        // errorInfo="error信息",
        // 无content
        inWebView.registerHandler("openApplication", new BridgeHandler() {

            // Reply businessID "1006". The handler selects an existing application by name and
            // makes it the current containerManager. A parse failure returns early with errorInfo
            // set, and the finally still replies.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        String errorCode = "";
                        Logger.log("openApplication",  "--------------------------openApplication--------------------------------" + data);
                        String errorInfo = "";
                        try {
                            String appName;
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                appName = jdata.getString("appName");
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }

                            Application2 result = null;
                            // The selectApplication result replaces containerManager even when it
                            // is null. If that happens, every later handler that uses the
                            // application fails until another application is selected or created.
                            setContainerManager(WebBridgeRegistrar.getSecureManager().selectApplication(appName));
                            result = WebBridgeRegistrar.getContainerManager();
                            if (result != null) {
                                errorCode = "0";
                                errorInfo = "";
                            }
                        } catch (Exception e) {
                            // This outer catch also covers a null secureManager, for example when
                            // initialize has not succeeded yet; errorCode then stays "".
                            errorInfo = "" + e.getMessage();
                        } finally {
                            try {
                                jresult.put("businessID", "1006");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("openApplication",  "--------------------------openApplication--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }


                    }
                }.start();

            }
        });
        //关闭应用。 数据格式:
        //{""}
        //返回JSON对象
        //{
        // businessID="1020",
        // errorCode="0",
        // errorInfo="";
        //},
        // errorCode=error编号，
        // errorInfo="error信息",
        // 无content
        inWebView.registerHandler("closeApplication", new BridgeHandler() {

            // Reply businessID "1020". The request data is ignored. clearSession is called on the
            // stored application when there is one, and containerManager keeps its reference
            // afterwards.
            @Override
            public void handler(String data, final CallBackFunction function) {
                new Thread() {

                    public void run() {

                        JSONObject jresult = new JSONObject();
                        String errorCode = "";
                        Logger.log("closeApplication",  "--------------------------closeApplication--------------------------------");
                        String errorInfo = "";
                        try {
                            if (WebBridgeRegistrar.getContainerManager() != null) {
                                ResultCode result = WebBridgeRegistrar.getContainerManager().clearSession();
                                // A non-OK value gives errorCode equal to that number and
                                // errorInfo equal to the result's text.
                                if (result.value() != ResultCode.SAR_OK.value()) {
                                    errorCode = errorCode + result.value();
                                    errorInfo = result.toString();
                                } else {
                                    errorCode = "0";
                                    errorInfo = "";
                                }
                            } else {
                                // With no stored application, the reply still carries errorCode
                                // "0", together with a non-empty errorInfo message. The page has
                                // to inspect errorInfo to tell this case apart from a real session
                                // clear.
                                errorCode = "0";
                                errorInfo = "应用对象为空";
                            }

                        } catch (Exception e) {
                            errorCode = "";
                            errorInfo = e.getMessage() + "";
                        } finally {
                            // A failed put still reaches the reply post, because this catch has no
                            // return.
                            try {
                                jresult.put("businessID", "1020");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e2) {
                                e2.getMessage();
                                e2.printStackTrace();
                            }
                            Logger.log("closeApplication",  "--------------------------closeApplication--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }


                    }
                }.start();

            }

        });
        //creat and open container
        inWebView.registerHandler("createContainer", new BridgeHandler() {

            // Reply businessID "1008". The steps run in order: parse containerName and newPIN,
            // openContainer, then openFile with the same name, then createKeyEntry on the result.
            // A null from either open returns early and leaves errorCode and errorInfo at "".
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        Logger.log("createContainer",  "--------------------------createContainer--------------------------------");
                        String errorCode = "";
                        String errorInfo = "";
                        try {
                            String containerName;
                            String newPIN;
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                containerName = jdata.getString("containerName");
                                newPIN = jdata.getString("newPIN");
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Container result = null;
                            try {
                                // openContainer's result becomes appManager. It is checked for
                                // null and then replaced by the openFile step that follows.
                                setAppManager(WebBridgeRegistrar.getContainerManager().openContainer(containerName));
                                result = WebBridgeRegistrar.getAppManager();
                            } catch (Exception e) {
                                errorInfo = e.getMessage();
                                return;
                            }
                            if (result == null) {
                                return;
                            }

                            Container crs;
                            try {
                                // The openFile result replaces the Container stored just before,
                                // so later handlers use this one. Only SecureCoreException is
                                // caught here, and its getError() text becomes errorInfo. Any
                                // other exception goes to the outer catch.
                                setAppManager(WebBridgeRegistrar.getContainerManager().openFile(containerName));
                                crs = WebBridgeRegistrar.getAppManager();
                            } catch (SecureCoreException e) {
                                errorInfo = "" + e.getError();
                                return;
                            }
                            if (crs == null) {
                                return;
                            }
                            ResultCode r1;
                            try {
                                EccPublicKey ecs = new EccPublicKey();
                                // The ServerInfo uses the static appName and port that initialize
                                // stored. If initialize was not called, both are still null when
                                // they are passed in.
                                List<ServerInfo> si = new LinkedList<ServerInfo>();
                                ServerInfo serverInfo = new ServerInfo(appName, getPort());
                                si.add(serverInfo);
                                // Key creation uses the algorithm constant SGD_SM2_1, the
                                // request's newPIN, and the auth info and secrets from initialize.
                                // A fresh EccPublicKey is passed in as the last argument.
                                r1 = WebBridgeRegistrar.getAppManager().createKeyEntry(newPIN, Algorithm.SGD_SM2_1, WebBridgeRegistrar.getAppAuthInfo(), WebBridgeRegistrar.getSecrets(), si, ecs);
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            // On a non-OK value, errorCode is the number as text and errorInfo is
                            // a fixed message, not the result's text.
                            if (r1.value() == ResultCode.SAR_OK.value()) {
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                errorCode = errorCode + r1.value();
                                errorInfo = "安全模块生成密钥对出错";
                            }

                        } catch (Exception e) {
                            errorInfo = e.getMessage();
                            e.printStackTrace();
                        } finally {
                            try {
                                jresult.put("businessID", "1008");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e2) {
                                e2.getMessage();
                                e2.printStackTrace();
                                return;
                            }
                            Logger.log("createContainer",  "--------------------------createContainer--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }
                    }
                }.start();

            }
        });
        //open container
        inWebView.registerHandler("openContainer", new BridgeHandler() {

            // businessID starts as "1009" and becomes "1001" only when the container is deleted,
            // so the page can tell the two outcomes apart by businessID.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        String businessID = "1009";
                        JSONObject jresult = new JSONObject();
                        Logger.log("openContainer",  "--------------------------openContainer--------------------------------");
                        String containerName = "";
                        String errorCode = "";
                        String errorInfo = "";
                        try {
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                containerName = jdata.getString("containerName");
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Container crs = null;
                            try {
                                // openFile's result replaces appManager before the null check. A
                                // null result therefore still clears the stored Container, and the
                                // reply goes out with errorCode "".
                                setAppManager(WebBridgeRegistrar.getContainerManager().openFile(containerName));
                                crs = WebBridgeRegistrar.getAppManager();
                            } catch (Exception e) {
                                errorInfo = "安全模块打开容器出错: " + e.getMessage();
                                return;
                            }
                            if (crs == null) {
                                return;
                            }
                            // a container holding a signing certificate is deleted, otherwise it is closed
                            int c = 0;
                            try {
                                if (WebBridgeRegistrar.getAppManager().readCertificate(true) != null
                                        && WebBridgeRegistrar.getAppManager().readCertificate(true).length != 0) {
                                    c = 1;
                                } else {
                                    c = 0;
                                }
                            } catch (Exception e) {
                            }
                            if (c == 0) {
                                ResultCode result;
                                try {
                                    // Runs when no certificate was found. clear is called on the
                                    // Container that was just opened, and a non-OK value returns
                                    // early with that value as errorCode and its text as
                                    // errorInfo.
                                    result = WebBridgeRegistrar.getAppManager().clear();
                                } catch (Exception e) {
                                    errorInfo = "" + e.getMessage();
                                    return;
                                }
                                if (result.value() != ResultCode.SAR_OK.value()) {
                                    errorCode = errorCode + result.value();
                                    errorInfo = result.toString();
                                    return;
                                }
                            } else {
                                ResultCode result;
                                try {
                                    // Runs when a certificate was found. deleteFile is called on
                                    // the application by container name, so appManager keeps
                                    // pointing at the Container that was just deleted.
                                    result = WebBridgeRegistrar.getContainerManager().deleteFile(containerName);
                                } catch (Exception e) {
                                    errorInfo = e.getMessage();
                                    return;
                                }
                                if (result.value() != ResultCode.SAR_OK.value()) {
                                    errorCode = errorCode + result.value();
                                    errorInfo = "";
                                    return;
                                }
                                businessID = "1001";
                            }
                            // This point is reached only when the chosen branch returned OK. Every
                            // early return above leaves errorCode at "" or at the failing value.
                            errorCode = "0";
                            errorInfo = "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                jresult.put("businessID", businessID);
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e2) {
                                e2.getMessage();
                                e2.printStackTrace();
                                return;
                            }
                            Logger.log("openContainer",  "--------------------------openContainer--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });

                        }

                    }
                }.start();

            }
        });
        //enum containers
        inWebView.registerHandler("enumContainers", new BridgeHandler() {

            // Reply businessID "1010", with comma-joined content. errorCode and errorInfo start as
            // null. org.json's put removes a key whose value is null, so a path that never assigns
            // them sends a reply without those keys. The join-failure return is one such path.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        StringBuffer strAppList = new StringBuffer();
                        Logger.log("enumContainers",  "--------------------------enumContainers--------------------------------" + data);
                        String errorCode = null;
                        String errorInfo = null;
                        try {
                            ResultCode r;
                            try {
                                // deleteFiles is called on the stored application with a local
                                // list that starts empty. Any entries joined afterwards come from
                                // that call, using the same comma rule as enumApps.
                                r = WebBridgeRegistrar.getContainerManager().deleteFiles(appList);
                            } catch (Exception e) {
                                // Any exception, including a null containerManager, sets errorCode
                                // to "" and errorInfo to "" plus the message. A null message
                                // therefore becomes the text "null".
                                errorCode = "";
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            if (ResultCode.SAR_OK.value() == r.value()) {
                                try {
                                    for (int i = 0; i < appList.size(); i++) {
                                        strAppList.append(appList.get(i));
                                        if (i != appList.size() - 1) {
                                            strAppList.append(",");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                // A non-OK value gives errorCode equal to the number as text and
                                // errorInfo equal to the result's text. content stays "".
                                errorCode = "" + r.value();
                                errorInfo = "" + r.toString();
                            }
                        } finally {
                            try {
                                jresult.put("businessID", "1010");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", strAppList.toString());
                            } catch (Exception e2) {
                                e2.getMessage();
                                e2.printStackTrace();
                                return;
                            }
                            Logger.log("enumContainers",  "--------------------------enumContainers--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });

                        }


                    }
                }.start();

            }
        });
        //close container
        inWebView.registerHandler("closeContainer", new BridgeHandler() {

            // Reply businessID "1011". The request data is only logged. clear is called on the
            // stored Container, and appManager keeps its reference afterwards.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        Logger.log("closeContainer",  "--------------------------closeContainer--------------------------------" + data);
                        String errorInfo = null;
                        String errorCode = null;
                        try {
                            // A null appManager throws NullPointerException. The catch below then
                            // sets errorCode to "" and errorInfo to "" plus the message, which
                            // gives "null" when the message is null.
                            ResultCode result = WebBridgeRegistrar.getAppManager().clear();
                            if (result.value() != ResultCode.SAR_OK.value()) {
                                errorCode = "" + result.value();
                                errorInfo = result.toString();
                            } else {
                                errorCode = "0";
                                errorInfo = "";
                            }
                        } catch (Exception e) {
                            errorCode = "";
                            errorInfo = "" + e.getMessage();
                        } finally {
                            try {
                                // The put calls have no content key, so the page only receives the
                                // result fields.
                                jresult.put("businessID", "1011");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("closeContainer",  "--------------------------closeContainer--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }


                    }
                }.start();

            }
        });
        //delete container
        inWebView.registerHandler("deleteContainer", new BridgeHandler() {

            // Reply businessID "1012". The named container is deleted through the stored
            // application. appManager is not touched, so it may still point at the deleted
            // container.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        Logger.log("deleteContainer",  "--------------------------deleteContainer--------------------------------" + data);
                        String containerName = "";
                        String errorInfo = "";
                        String errorCode = "";
                        try {
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                containerName = jdata.getString("containerName");
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            ResultCode result;
                            try {
                                // A thrown exception returns with errorInfo set to the bare
                                // message; a null message makes put drop the errorInfo key.
                                result = WebBridgeRegistrar.getContainerManager().deleteFile(containerName);
                            } catch (Exception e) {
                                errorInfo = e.getMessage();
                                return;
                            }
                            // A non-OK value gives errorCode equal to the number and an empty
                            // errorInfo. An OK value gives "0".
                            if (result.value() != ResultCode.SAR_OK.value()) {
                                errorCode = errorCode + result.value();
                                errorInfo = "";
                            } else {
                                errorCode = "0";
                                errorInfo = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "";
                            errorInfo = "";
                        } finally {
                            try {
                                jresult.put("businessID", "1012");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e2) {
                                e2.getMessage();
                                e2.printStackTrace();
                                return;
                            }
                            Logger.log("deleteContainer",  "--------------------------deleteContainer--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }


                    }
                }.start();

            }
        });
        //回传收到的数据
        inWebView.registerHandler("genECCKeyPair", new BridgeHandler() {
            // Runs synchronously on the delivering thread and answers at once, with no JSON
            // envelope. The reply is the prefixed request text, followed by the first five
            // characters of that same text. The prefix is longer than five characters, so
            // substring never throws, and those five characters always come from the prefix. A
            // null data value is appended as "null".
            @Override
            public void handler(String data, CallBackFunction function) {
                String resultData = "这是html返回给java的数据:" + data;
                function.onCallBack(resultData + ",Java经过处理后截取了一部分：" + resultData.substring(0, 5));

            }
        });
        //导出签名公钥
        //{
        // }
        //返回JSON对象
        //{
        // businessID="1013",
        // errorCode="0",
        // errorInfo="";
        // content="签名公钥内容"
        //},
        // errorInfo="error信息",
        // 无content
        inWebView.registerHandler("exportSignPub", new BridgeHandler() {

            // Reply businessID "1013". readCertificate(true) is called on the stored Container and
            // the bytes are turned into text with CodecUtils.toText for content. Each failure path
            // sets errorCode to "". content then stays null, so the key is left out of the reply.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        Logger.log("exportSignPub",  "--------------------------exportSignPub--------------------------------" + data);
                        String errorInfo = null;
                        String errorCode = null;

                        String signBase64 = null;
                        try {
                            byte[] sign;
                            try {
                                // A null appManager throws NullPointerException, which this catch
                                // turns into errorCode "" and a message. The finally still
                                // replies.
                                sign = WebBridgeRegistrar.getAppManager().readCertificate(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "";
                                errorInfo = "" + e.getMessage();
                                return;
                            }

                            try {
                                // A conversion failure also returns, through the finally, with
                                // errorCode "" and the exception message.
                                signBase64 = CodecUtils.toText(sign);
                            } catch (Exception e) {
                                errorCode = "";
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            errorCode = "0";
                            errorInfo = "";

                        } finally {
                            try {
                                jresult.put("businessID", "1013");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", signBase64);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Logger.log("exportSignPub",  "--------------------------exportSignPub--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //创建ECC加密密钥，已有加密密钥时直接返回成功
        //{
        // "newPIN":"1234"
        // }
        //返回JSON对象
        //{
        // businessID="1024",
        // errorCode="0",
        // errorInfo="";
        //},
        // errorCode=error编号，
        // errorInfo="error信息",
        inWebView.registerHandler("genECCKeyPairs", new BridgeHandler() {

            // Reply businessID "1024". If parsing fails, the return happens before the try/finally
            // below, so the page's callback is never invoked. The error text goes only into a
            // local variable.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        Logger.log("genECCKeyPairs",  "--------------------------genECCKeyPairs--------------------------------");
                        String errorInfo = "";
                        String errorCode = "";

                        String newPIN = "";
                        try {
                            JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                            newPIN = jdata.getString("newPIN");
                        } catch (Exception e) {
                            errorCode = errorCode + e.getMessage();
                            e.printStackTrace();
                            return;
                        }
                        // This log line is written on every call that gets past parsing, before
                        // the key check.
                        Logger.log("genECCKeyPairs",  "--------------------------genECCKeyPairs--------------------------------m没有加密秘钥");
                        try {
                            try {
                                // If readCertificate(false) already returns a non-empty array, the
                                // handler reports "0" through the finally without calling
                                // deleteKey. A null array, an empty array or an exception all fall
                                // through to the next step.
                                byte[] sign = WebBridgeRegistrar.getAppManager().readCertificate(false);
                                if (sign != null && sign.length != 0) {
                                    errorCode = "0";
                                    errorInfo = "";
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ResultCode result;
                            try {
                                // deleteKey is called with the request's newPIN on the stored
                                // Container, and its ResultCode decides the reply. A thrown
                                // exception returns with errorCode "" and the bare message.
                                result = WebBridgeRegistrar.getAppManager().deleteKey(newPIN);
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "";
                                errorInfo = e.getMessage();
                                return;
                            }
                            if (result.value() != ResultCode.SAR_OK.value()) {
                                errorCode = errorCode + result.value();
                                errorInfo = "安全模块生成加密秘钥出错";
                            } else {
                                errorCode = "0";
                                errorInfo = "";
                            }

                        } finally {
                            try {
                                jresult.put("businessID", "1024");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                // Putting null removes the key, so this reply never contains
                                // content.
                                jresult.put("content", null);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Logger.log("genECCKeyPairs",  "--------------------------genECCKeyPairs--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //导出加密公钥，并保存为会话公钥
        //{
        // }
        //返回JSON对象
        //{
        // businessID="1025",
        // errorCode="0",
        // errorInfo="";
        // content="加密公钥内容"
        //},
        // errorInfo="error信息",
        // 无content
        inWebView.registerHandler("exportSignPubs", new BridgeHandler() {

            // Reply businessID "1025". readCertificate(false) is called; its coordinates are
            // stored as the session key, and the whole array is returned as content. The
            // encryption handler needs this call to have succeeded first.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        byte[] xb = new byte[32];
                        byte[] yb = new byte[32];
                        // sessionInfo is replaced before the read. If the read fails, sessionInfo
                        // is left as an empty EccPublicKey and not as the previous key.
                        setSessionInfo(new EccPublicKey());
                        Logger.log("exportSignPubs",  "--------------------------exportSignPubs--------------------------------" + data);
                        String errorInfo = null;
                        String errorCode = null;

                        String signBase64 = null;
                        try {
                            byte[] sign;
                            try {
                                sign = WebBridgeRegistrar.getAppManager().readCertificate(false);
                                // Byte 0 is skipped. Bytes 1 to 32 become X and bytes 33 to 64
                                // become Y, so a 65-byte array fills both exactly. A shorter array
                                // throws IndexOutOfBoundsException and the handler replies with
                                // errorCode "". X may already be set on sessionInfo at that point.
                                System.arraycopy(sign, 1, xb, 0, 32);
                                System.arraycopy(sign, 33, yb, 0, 32);
                                getSessionInfo().setX(xb);
                                getSessionInfo().setY(yb);
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "";
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            try {
                                // content is the full array, including byte 0, converted with
                                // CodecUtils.toText.
                                signBase64 = CodecUtils.toText(sign);
                            } catch (Exception e) {
                                errorCode = "";
                                errorInfo = "安全模块导出加密公钥出错" + e.getMessage();
                                return;
                            }
                            errorCode = "0";
                            errorInfo = "";

                        } finally {
                            try {
                                jresult.put("businessID", "1025");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", signBase64);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Logger.log("exportSignPubs",  "--------------------------exportSignPubs--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });





        //用会话公钥加密passContent
        //{
        // "passContent":"..."
        // }
        //返回JSON对象
        //{
        // businessID="1026",
        // errorCode="0",
        // errorInfo="";
        // content="密文"
        //},
        // errorCode=error编号，
        // errorInfo="error信息",
        inWebView.registerHandler("", new BridgeHandler() {

            // Reply businessID "1026". The request's passContent is encrypted under the
            // sessionInfo stored by exportSignPubs. A parse failure returns before the
            // try/finally, so no reply is sent.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        Logger.log("",  "" + data);
                        String errorInfo = "";
                        String errorCode = "";
                        String passContent = "";
                        try {
                            JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                            passContent = jdata.getString("passContent");
                        } catch (Exception e) {
                            errorCode = errorCode + e.getMessage();
                            e.printStackTrace();
                            return;
                        }
                        byte[] sign = null;
                        String signBase64 = null;
                        try {
                            ResultCode result;
                            try {
                                CipherParams2 pasd = new CipherParams2();
                                // passContent is encoded as UTF-8 before encryption. encryptKey
                                // writes its output into pasd, and on OK the getFourth bytes
                                // become content through CodecUtils.toText. A null secureManager
                                // throws and is caught below.
                                result = WebBridgeRegistrar.getSecureManager().encryptKey(WebBridgeRegistrar.getSessionInfo(), passContent.getBytes("utf-8"), pasd);
                                if (result.value() == ResultCode.SAR_OK.value()) {
                                    sign = pasd.getFourth();
                                    signBase64 = CodecUtils.toText(sign);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "";
                                errorInfo = e.getMessage();
                                return;
                            }
                            // The same ResultCode is checked again to set the reply fields. A
                            // non-OK value leaves content null, so the content key is left out,
                            // and errorInfo gets a fixed message.
                            if (result.value() == ResultCode.SAR_OK.value()) {
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                errorCode = errorCode + result.value();
                                errorInfo = "安全模块生成加密出错";
                            }
                        } finally {
                            try {
                                jresult.put("businessID", "1026");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", signBase64);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Logger.log("",  "" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //dextECC解密。 数据格式:
        //{
        // "passSign":"asbsdafafeasdfsdf", data 需要解密的内容,
        // "newPIN":"1234", 口令,
        // }
        //返回JSON对象
        //{
        // businessID="1027",
        // errorCode="0",
        // errorInfo="";
        // content="解密后的内容"
        //},
        // errorInfo="error信息",
        // content=""
        inWebView.registerHandler("dextECCDecrypt", new BridgeHandler() {

            // Reply businessID "1027". Reverses the encryption handler: passSign is converted with
            // CodecUtils.toBytes into the getFourth slot of a CipherParams2, which matches how
            // that handler's content was produced. A parse failure returns before the try/finally,
            // so no reply is sent.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        Logger.log("dextECCDecrypt",  "--------------------------dextECCDecrypt--------------------------------");
                        String passSign = "";
                        String PIN = "";
                        String errorInfo = null;
                        String errorCode = null;
                        try {
                            JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                            passSign = jdata.getString("passSign");
                            PIN = jdata.getString("newPIN");


                        } catch (Exception e) {
                            errorCode = errorCode + e.getMessage();
                            e.printStackTrace();
                            return;
                        }
                        byte[] sign = null;
                        String signBase64 = "";
                        try {
                            CipherParams2 pasd = new CipherParams2();
                            pasd.setFourth(CodecUtils.toBytes(passSign));

                            // exportKey receives the request's newPIN and the filled CipherParams2
                            // and returns bytes. A null return throws on the length check and
                            // takes the catch with errorCode "".
                            sign = WebBridgeRegistrar.getAppManager().exportKey(PIN, pasd);

                            // Non-empty output is decoded as UTF-8 into content. An empty array
                            // gives errorCode "", a fixed errorInfo message and an empty content
                            // string.
                            if (sign.length != 0) {
                                signBase64 = new String(sign, "utf-8");
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                errorCode = "";
                                errorInfo = "安全模块解密出错";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "";
                            errorInfo = e.getMessage();
                        } finally {
                            try {
                                jresult.put("businessID", "1027");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", signBase64);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            // Only errorCode is logged here, so the decrypted text never reaches
                            // this log line.
                            Logger.log("dextECCDecrypt",  "--------------------------dextECCDecrypt--------------------------------" + jresult.optString("errorCode"));
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //sign data
        inWebView.registerHandler("signData", new BridgeHandler() {

            // Reply businessID "1015". The request's signText is signed through the stored
            // Container, and the EccSignature filled by the call is returned as content. Inputs,
            // the result value and the reply are also written through FileLog.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        List<String> appList = new ArrayList<String>();
                        EccSignature ssi = new EccSignature();
                        Logger.log("signData",  "--------------------------signData--------------------------------");
                        FileLog.write("");
                        String errorInfo = null;
                        String errorCode = null;
                        String signText = "";
                        String signType = "";
                        String oldPIN = "";
                        String signBase64 = null;
                        try {
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();

                                signText = jdata.getString("signText");
                                oldPIN = jdata.getString("oldPIN");
                                // signType is optional. A missing key leaves it as "", which
                                // selects the default branch below.
                                try {
                                    signType = jdata.getString("signType");
                                } catch (Exception e) {

                                }

                            } catch (Exception e) {
                                FileLog.write("");
                                FileLog.writeException(e);
                                errorCode = "";
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;

                            }
                            ResultCode result;
                            try {
                                byte[] data2 = null;

                                // Choice of conversion and call. "10", "11" and "12" convert with
                                // CodecUtils.toBytes and call writeFileEncrypted. "3" uses the raw
                                // string bytes with updateFile. "13" converts with
                                // CodecUtils.toBytes and calls updateFile. Any other value,
                                // including "", uses the raw bytes with writeFileEncrypted.
                                // getBytes uses the platform default charset, which is UTF-8 on
                                // Android.
                                if (signType.equals("10") || signType.equals("11") || signType.equals("12")) {
                                    data2 = CodecUtils.toBytes(signText);
                                    result = WebBridgeRegistrar.getAppManager().writeFileEncrypted(oldPIN, data2, ssi);
                                } else if (signType.equals("3")) {
                                    data2 = signText.getBytes();
                                    result = WebBridgeRegistrar.getAppManager().updateFile(oldPIN, data2, ssi);
                                } else if (signType.equals("13")) {
                                    data2 = CodecUtils.toBytes(signText);
                                    result = WebBridgeRegistrar.getAppManager().updateFile(oldPIN, data2, ssi);
                                } else {
                                    FileLog.write("");
                                    FileLog.write(signText);
                                    data2 = signText.getBytes();
                                    result = WebBridgeRegistrar.getAppManager().writeFileEncrypted(oldPIN, data2, ssi);
                                }
                                FileLog.write("" + result.value());
                                if (result.value() == ResultCode.SAR_OK.value()) {
                                    // content is ssi.toString(), the signature object after the
                                    // call has filled it. On a non-OK value, errorInfo gets a
                                    // fixed prefix plus the result text.
                                    signBase64 = ssi.toString();
                                } else {
                                    errorInfo = "安全模块签名出错" + result.toString();
                                }
                            } catch (Exception e) {
                                FileLog.write("" + e.getMessage());
                                FileLog.writeException(e);
                                errorCode = "";
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            // The second check sets errorCode to "0" on OK, or to the numeric
                            // value otherwise. In the failure case, the errorInfo set just above
                            // is kept.
                            if (result.value() == ResultCode.SAR_OK.value()) {
                                Logger.log("", signBase64);
                                FileLog.write("" + signBase64);
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                errorCode = "" + result.value();
                            }

                        } finally {

                            // A failed put is logged and the reply is still posted, because this
                            // catch has no return.
                            try {
                                jresult.put("businessID", "1015");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", signBase64);
                                FileLog.write("" + jresult.toString());

                            } catch (Exception e) {
                                FileLog.write("" + e.getMessage());

                                FileLog.writeException(e);
                                e.getMessage();
                                e.printStackTrace();
                            }
                            Logger.log("signData",  "--------------------------signData--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //verify sign
        inWebView.registerHandler("verifySign", new BridgeHandler() {

            // Reply businessID "1028", with no content. The request supplies signText, a hex
            // publicKey, signData and an optional signType; verifySignature on the stored Device
            // decides the result. Parse and call failures leave errorCode at "".
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();

                        EccSignature ssi = new EccSignature();
                        Logger.log("verifySign",  "--------------------------verifySign--------------------------------" + data);
                        String errorInfo = null;
                        String errorCode = "";
                        String signText = "";
                        String publicKey = "";
                        String signData = "";
                        String signType = "";
                        try {
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();

                                signText = jdata.getString("signText");
                                publicKey = jdata.getString("publicKey");
                                signData = jdata.getString("signData");
                                try {
                                    signType = jdata.getString("signType");
                                } catch (Exception e) {

                                }

                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;

                            }
                            ResultCode result;
                            try {
                                EccPublicKey ecs = new EccPublicKey();
                                // The hex key must decode to at least 65 bytes, which is 130 hex
                                // digits. Bytes 1 to 32 become X and bytes 33 to 64 become Y, the
                                // same layout exportSignPubs reads; a shorter key throws and the
                                // catch below replies.
                                byte[] xs1 = HexUtils.fromHexString(publicKey);
                                byte[] xb1 = new byte[32];
                                byte[] yb1 = new byte[32];

                                System.arraycopy(xs1, 1, xb1, 0, 32);
                                System.arraycopy(xs1, 33, yb1, 0, 32);
                                ecs.setX(xb1);
                                ecs.setY(yb1);

                                signData = signData.replaceAll("", "");
                                signData = signData.replaceAll("", "");
                                // The signature is handed to the EccSignature as a string through
                                // setRS, without any conversion in this class.
                                ssi.setRS(signData);
                                byte[] data2 = null;

                                // All four branches call verifySignature with the same key and
                                // signature. Only the byte conversion differs: "10", "11", "12"
                                // and "13" use CodecUtils.toBytes, and any other signType,
                                // including the missing case "", uses the raw string bytes.
                                if (signType.equals("10") || signType.equals("11") || signType.equals("12")) {
                                    data2 = CodecUtils.toBytes(signText);
                                    result = WebBridgeRegistrar.getSecureManager().verifySignature(ecs, data2, ssi);
                                } else if (signType.equals("3")) {
                                    data2 = signText.getBytes();
                                    result = WebBridgeRegistrar.getSecureManager().verifySignature(ecs, data2, ssi);
                                } else if (signType.equals("13")) {
                                    data2 = CodecUtils.toBytes(signText);
                                    result = WebBridgeRegistrar.getSecureManager().verifySignature(ecs, data2, ssi);
                                } else {
                                    data2 = signText.getBytes();
                                    result = WebBridgeRegistrar.getSecureManager().verifySignature(ecs, data2, ssi);
                                }
                                if (result.value() != ResultCode.SAR_OK.value()) {
                                    errorInfo = "安全模块签名出错" + result.toString();
                                }
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            // OK gives errorCode "0" and clears errorInfo. Any other value gives
                            // its number as text and keeps the prefixed message set above.
                            if (result.value() == ResultCode.SAR_OK.value()) {
                                errorCode = "0";
                                errorInfo = "";
                            } else {
                                errorCode = "" + result.value();
                            }

                        } finally {

                            try {
                                jresult.put("businessID", "1028");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            Logger.log("verifySign",  "--------------------------verifySign--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //导入证书
        inWebView.registerHandler("importCert", new BridgeHandler() {

            // Reply businessID "1016". The certificate text is converted with CodecUtils.toBytes
            // and passed to setFlagged(true, ...) on the stored Container. Each failure returns
            // early through the finally.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        // jresult has no entries yet, so this log line always shows an empty JSON
                        // object, not the request.
                        Logger.log("importCert",  "--------------------------importCert--------------------------------" + jresult.toString());
                        String errorInfo = "";
                        String errorCode = "";
                        String certificate64 = "";

                        try {
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                certificate64 = jdata.getString("");

                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }

                            byte[] certificate;
                            try {
                                // Every space is turned back into '+' before conversion, so "ab
                                // cd" becomes "ab+cd". URL form decoding turns '+' into a space,
                                // and this step reverses that.
                                certificate = CodecUtils.toBytes(certificate64.replace(" ", "+"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            ResultCode result;
                            try {
                                result = WebBridgeRegistrar.getAppManager().setFlagged(true, certificate);
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                return;
                            }
                            if (result.value() != ResultCode.SAR_OK.value()) {
                                // The result object itself is concatenated here, so errorCode
                                // holds its toString() text and not the numeric value that the
                                // other handlers report.
                                errorCode = errorCode + result;
                                errorInfo = "";
                            } else {
                                errorCode = "0";
                                errorInfo = "";
                            }
                        } finally {
                            try {
                                jresult.put("businessID", "1016");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("importCert",  "--------------------------importCert--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //导出证书
        inWebView.registerHandler("exportCert", new BridgeHandler() {

            // Reply businessID "1017". exportPublicKey(true) is called on the stored Container and
            // the bytes are converted with CodecUtils.toText into content. Any exception sets
            // errorCode to "" and errorInfo to the bare message, and put drops errorInfo when that
            // message is null.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();

                        Logger.log("exportCert",  "--------------------------exportCert--------------------------------");
                        String errorInfo = null;
                        String errorCode = null;
                        byte[] certificate = null;
                        String certificateData = null;


                        try {
                            certificate = WebBridgeRegistrar.getAppManager().exportPublicKey(true);
                            certificateData = CodecUtils.toText(certificate);
                            errorCode = "0";
                            errorInfo = "";

                        } catch (Exception e) {
                            errorCode = "";
                            errorInfo = e.getMessage();
                            e.printStackTrace();
                        } finally {
                            try {
                                jresult.put("businessID", "1017");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", certificateData);

                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("exportCert",  "--------------------------exportCert--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        //读取文件

        inWebView.registerHandler("readFile", new BridgeHandler() {

            // Reply businessID "1018". The request's fileName is read from appCache using this
            // context. On success errorCode is "0" and content holds the text; on a read failure
            // errorCode stays "" and content stays null, so the key is left out.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();

                        Logger.log("readFile",  "--------------------------readFile--------------------------------" + data);
                        String errorInfo = null;
                        String errorCode = "";
                        String content = null;
                        String filename = null;

                        try {
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                filename = jdata.getString("fileName");
                            } catch (Exception e) {
                                errorInfo = "" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }

                            try {
                                content = WebBridgeRegistrar.getAppCache().readFile(context, filename);

                                // The full file content goes to the info log. The closing log line
                                // shows only errorCode.
                                Logger.info("读取文件内容" + content);
                                errorCode = "0";
                                errorInfo = "";
                            } catch (Exception e) {
                                errorInfo = "文件读取异常" + e.getMessage();
                            }

                        } finally {
                            try {
                                jresult.put("businessID", "1018");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", content);

                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("readFile",  "--------------------------readFile--------------------------------" + errorCode + "");
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }

                    }
                }.start();

            }
        });
        // This registration runs on its own thread, so it is not ordered with the other
        // registrations or with registerHandlers returning. Once the handler is called, it works
        // like readFile.
        new Thread() {
            public void run() {

                inWebView.registerHandler("writeFile", new BridgeHandler() {

                    @Override
                    public void handler(final String data, final CallBackFunction function) {
                        new Thread() {
                            public void run() {
                                JSONObject jresult = new JSONObject();

                                Logger.log("writeFile",  "--------------------------writeFile--------------------------------" + data);
                                String errorInfo = null;
                                String errorCode = "";
                                String content = "";
                                String filename = null;


                                try {
                                    try {
                                        JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                        // Both fileName and fileContent are required. If either is
                                        // missing, the handler returns with the JSON error message
                                        // and the finally still replies.
                                        filename = jdata.getString("fileName");
                                        content = jdata.getString("fileContent");


                                    } catch (Exception e) {
                                        errorInfo = "" + e.getMessage();
                                        e.printStackTrace();
                                        return;
                                    }

                                    try {
                                        // The content is written through appCache with this
                                        // context. A failure leaves errorCode at "" and errorInfo
                                        // gets a fixed prefix plus the message. The reply,
                                        // businessID "1019", has no content key.
                                        WebBridgeRegistrar.getAppCache().writeFile(context, filename, content);
                                        errorCode = "0";
                                        errorInfo = "";
                                    } catch (Exception e) {
                                        errorInfo = "文件写入异常" + e.getMessage();
                                    }

                                } finally {
                                    try {
                                        jresult.put("businessID", "1019");
                                        jresult.put("errorCode", errorCode);
                                        jresult.put("errorInfo", errorInfo);

                                    } catch (Exception e1) {
                                        e1.getMessage();
                                        e1.printStackTrace();
                                        return;
                                    }
                                    Logger.log("writeFile",  "--------------------------writeFile--------------------------------" + errorCode + "");
                                    Activity activity = (Activity) context;
                                    activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                        @Override
                                        public void run() {
                                            String a = getData();
                                            CallBackFunction b = getFunction();
                                            b.onCallBack(a);
                                        }
                                    });
                                }

                            }
                        }.start();

                    }
                });
            }
        }.start();

        //获取设备UUID
        inWebView.registerHandler("deviceUUID", new BridgeHandler() {

            // Reply businessID "1021", with the device id as content. getDeviceId runs on the
            // worker thread and casts context to Activity. Any exception it throws becomes
            // errorCode "" with the bare message.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONObject jresult = new JSONObject();
                        Logger.log("deviceUUID",  "--------------------------deviceUUID--------------------------------");
                        String errorInfo = null;
                        String errorCode = null;
                        String content = null;


                        try {
                            content = WebBridgeRegistrar.getDeviceId(context);
                            errorCode = "0";
                            errorInfo = "";

                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "";
                            errorInfo = e.getMessage();
                        } finally {
                            try {
                                jresult.put("businessID", "1021");
                                jresult.put("errorCode", errorCode);
                                jresult.put("errorInfo", errorInfo);
                                jresult.put("content", content);

                            } catch (Exception e1) {
                                e1.getMessage();
                                e1.printStackTrace();
                                return;
                            }
                            Logger.log("deviceUUID",  "--------------------------deviceUUID--------------------------------" + jresult.toString());
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(jresult.toString(), function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }
                    }
                }.start();
            }
        });

        //读取人脸
        inWebView.registerHandler("readFace", new BridgeHandler() {

            // The callback always receives "" from the finally. When businesstype is "112", the
            // handler also starts the scanner and sends the scan result separately. For any other
            // value, a missing key or unparseable data, the raw request is forwarded to the stored
            // jsHost.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {

                    public void run() {
                        Logger.log("readFace",  "--------------------------readFace--------------------------------" + data);

                        String businesstype = "";
                        try {
                            try {
                                JSONObject jdata = (JSONObject) new JSONTokener(data).nextValue();
                                businesstype = jdata.getString("businesstype");
                                // This scanner launch matches scanCode, except the album option is
                                // also turned off. The return skips the forwarding step, and the
                                // finally still runs.
                                if (businesstype.equals("112")) {
                                    CaptureActivity.a(new ScanResultListener() {
                                        @Override
                                        public void onScanResult(String result) {
                                            JSONObject jresult = new JSONObject();
                                            try {
                                                jresult.put("businesstype", "112");
                                                jresult.put("errorCode", "0");
                                                jresult.put("errorInfo", "");
                                                jresult.put("QRcode", result);
                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                            JsHost response = new JsHost() {
                                                @Override
                                                public void onRequest(String data) {

                                                }

                                            };
                                            response.send(jresult.toString());
                                        }

                                    });
                                    Intent intent = new Intent(context, CaptureActivity.class);
                                    ScanConfig config = new ScanConfig();
                                    config.setAlbumEnabled(false);
                                    config.setPromptEnabled(false);
                                    intent.putExtra("zxingConfig", config);
                                    ((Activity) context).startActivityForResult(intent, 9999);
                                    return;
                                }

                            } catch (Exception e) {
                            }
                            try {
                                // The unparsed request text is forwarded. A null jsHost, or an
                                // exception from onRequest, is only printed, and the empty reply
                                // is still sent.
                                WebBridgeRegistrar.getJsHost().onRequest(data);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } finally {
                            ((Activity) context).runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>("", function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    CallBackFunction b = getFunction();
                                    b.onCallBack(a);
                                }
                            });
                        }
                    }
                }.start();
            }
        });
        // Forwards the raw request to jsHost.onRequest on a worker thread, then always invokes the
        // page's callback with a null data value. RequiresApi only marks the method for lint and
        // does not check the API level when it runs.
        inWebView.registerHandler("scan", new BridgeHandler() {
            @RequiresApi(api = 23)
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        try {
                            try {
                                WebBridgeRegistrar.getJsHost().onRequest(data);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            } finally {
                                ((Activity) context).runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(null, function) {
                                    @Override
                                    public void run() {
                                        String a = getData();
                                        CallBackFunction b = getFunction();
                                        b.onCallBack(a);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


            }
        });
        inWebView.registerHandler("getImages", new BridgeHandler() {
            @RequiresApi(api = 23)
            @Override
            public void handler(final String data, final CallBackFunction function) {
                Intent getAlbum = new Intent();
                getAlbum.setAction(Intent.ACTION_PICK);
                getAlbum.setType("image/*");
                ((Activity) context).startActivityForResult(getAlbum, pickImageRequestCode);
            }
        });
        // Sets the shared CodecUtils.isMain flag. {"isMain":"0"} makes it true, and any other
        // string, such as "1", makes it false. A missing key or invalid JSON leaves the flag
        // unchanged. The callback always receives an empty string.
        inWebView.registerHandler("tellMain", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                        JSONTokener parser = new JSONTokener(data);
                        try {
                            JSONObject jdata = (JSONObject) parser.nextValue();
                            String isMain = jdata.getString("isMain");
                            if (isMain.equals("0")) {
                                CodecUtils.isMain = true;
                            } else {
                                CodecUtils.isMain = false;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        } finally {
                            ((Activity) context).runOnUiThread(new ByDataAndFunctionSync<String, CallBackFunction>(null, function) {
                                @Override
                                public void run() {
                                    String a = getData();
                                    getFunction().onCallBack("");
                                }
                            });
                        }
                    }
                }.start();
            }
        });

    }

}
