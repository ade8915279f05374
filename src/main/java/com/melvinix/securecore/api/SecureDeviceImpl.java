/*
 * Keeps one shared device object that records an application root directory, a device identifier
 * and the package name. It keeps each application as a subdirectory of that root, registers
 * applications with a server, and wraps SM2 key generation, encryption and verification.
 * initialize or setContext must run first, because they set the initialized flag that most
 * operations check. createApplicationWithFiles stores the ServerInfo that openApplication and
 * changePassword pass to ContainerStore.sendRequest and that each ApplicationImpl receives.
 * openApplication and selectApplication share the openApplications list, which is pruned of
 * entries whose appDir is null. Failures come back either as a ResultCode or as a
 * SecureCoreException carrying a ResultCode value.
 */
package com.melvinix.securecore.api;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.bean.DeviceInfo2;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.KeyAttribute;
import com.melvinix.securecore.bean.RequestBody;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.ServerResponse;
import com.melvinix.securecore.impl.ApplicationImpl;
import com.melvinix.securecore.impl.HashImpl;
import com.melvinix.securecore.sm2.CryptoEngine;
import com.melvinix.securecore.sm2.SM2Context;
import com.melvinix.securecore.sm2.Sm2Cipher;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.utils.CipherBuilder;
import com.melvinix.securecore.utils.ContainerStore;
import com.melvinix.securecore.utils.EccKeyHelper;
import com.melvinix.securecore.utils.HexUtils;
import com.melvinix.securecore.utils.Logger;
import com.google.gson.Gson;
import com.renmetra.yzf.util.FileUtil;

import org.bouncycastle.math.ec.ECPoint;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The shared object is reached through getInstance, whose static field holds it until disconnect
 * clears that field.
 */
public class SecureDeviceImpl implements Device {

    /**
     * After disconnect nulls this field, the next getInstance builds a fresh object whose
     * initialized flag is false.
     */
    private static SecureDeviceImpl instance;
    /**
     * Set by initialize or setContext. Once true, both return SAR_OK at once, so a later call
     * cannot change appDirectory, deviceId or context.
     */
    private boolean initialized = false;
    EccKeyHelper codec = new EccKeyHelper();
    /**
     * Checks application names, hashes PINs, sends server requests, computes directory file hashes
     * and downloads containers.
     */
    ContainerStore requestHelper = new ContainerStore();
    private String packageName = "";
    private String deviceId = "";
    /**
     * Root directory; each application is a subdirectory named after the application.
     */
    private String appDirectory = "";
    private Context context = null;
    private ServerInfo serverInfo = null;
    /**
     * Nothing is added unless size is at most 16 when the check runs. At 16 entries the check
     * passes and the add makes 17; the next open then prunes and throws unless some entry has a
     * null appDir.
     */
    private List<ApplicationImpl> openApplications = new ArrayList<ApplicationImpl>(16);
    /**
     * Last ApplicationImpl built by openApplication or selectApplication. selectApplication
     * reassigns it even when it hands back an existing entry.
     */
    Application2 currentApplication = null;

    public SecureDeviceImpl() {

    }
    /**
     * Creates the object lazily on first call. It is a different object from the one
     * SecureDeviceProxy.getInstance creates.
     */
    public static Device getInstance() {

        if(instance == null) {
            instance = new SecureDeviceImpl();
        }
        return instance;
    }

    @Override
    public ResultCode initialize(Context context) {

        if(initialized) {
            return ResultCode.SAR_OK;
        }

        if(context == null)
            return ResultCode.SAR_OBJERR;


        // The internal files directory becomes the application root. The downloads path is only
        // logged.
        String filesPath = context.getFilesDir().getPath();
        Log.d("Constraints", "Initialize: var2:" + filesPath);

        String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
        Log.d("Constraints", "Initialize: var3:" + downloadPath);

        appDirectory = filesPath;
        // The identifier is the ANDROID_ID, then ":", then Build.SERIAL.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + ":" + Build.SERIAL;
        packageName = context.getApplicationInfo().packageName;
        // Only the last 64 characters are kept; a 70-character package name loses its first 6.
        if(packageName.length() > 64) {
            packageName = packageName.substring(packageName.length() - 64);
        }

        // Only the flag write is synchronized; the fields above are assigned before it.
        synchronized (this) {
            initialized = true;
        }



        this.context = context;
        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode setContext(String appDirectory, Context context) {

        if(initialized) {
            return ResultCode.SAR_OK;
        }

        if(context == null)
            return ResultCode.SAR_OBJERR;


        String filesPath = context.getFilesDir().getPath();
        Log.d("Constraints", "Initialize: var2:" + filesPath);

        String externalPath = Environment.getExternalStorageDirectory() + "/" + appDirectory;
        Log.d("Constraints", "Initialize: var3:" + externalPath);

        this.appDirectory = appDirectory;
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + ":" + Build.SERIAL;
        packageName = context.getApplicationInfo().packageName;
        if(packageName.length() > 64) {
            packageName = packageName.substring(packageName.length() - 64);
        }

        synchronized (this) {
            initialized = true;
        }



        this.context = context;
        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode disconnect() {
        // Only the static reference is cleared. Callers that still hold this object, including
        // SecureDeviceProxy, keep using it in its initialized state.
        instance = null;
        return ResultCode.SAR_OK;
    }

    @Override
    public com.melvinix.securecore.bean.DeviceInfo getDeviceInfo() throws UnsupportedOperationException {

        com.melvinix.securecore.bean.DeviceInfo deviceInfo = new com.melvinix.securecore.bean.DeviceInfo();
        // Built by a new ContainerStore from the stored context, so it depends on initialize or
        // setContext having stored one.
        deviceInfo.setInfo(new ContainerStore().buildDeviceInfo(context));
        return deviceInfo;
    }

    @Override
    public ResultCode createApplication(String name, String passphrase) {
        return null;
    }

    @Override
    public ResultCode verifyData(KeyAttribute attribute, byte[] data, byte[] signature) {
        return null;
    }

    @Override
    public ResultCode removeApplication(String name) throws UnsupportedOperationException {
        return null;
    }

    @Override
    public ResultCode deleteApplication(long parameter) throws UnsupportedOperationException {
        return null;
    }

    @Override
    public byte[] hashData(byte[] data) throws UnsupportedOperationException {
        return new byte[0];
    }

    @Override
    public ResultCode loadCertificate(byte[] cert) {
        return null;
    }

    @Override
    public ResultCode resetDevice() throws UnsupportedOperationException {
        return null;
    }

    @Override
    public Application2 openApplication(String appName, String userPin, String adminPin) throws SecureCoreException { //创建应用

        // isValidName runs before the initialized and null checks, so it receives appName even
        // when appName is null.
        Boolean BoolValidName = requestHelper.isValidName(appName);

        if (!initialized)
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());

        if(appName == null || BoolValidName == false) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }

        File appDir = new File(appDirectory, appName); //获得根目录下文件（文件夹）的句柄
        Logger.log("Constraints","SKF_CreateApplication: filePath：" + appDir.getPath()+appDir.getName());
        // An existing directory is rejected, so this method only creates applications;
        // selectApplication opens existing ones.
        if (appDir.exists()) {//判断该文件是否存在
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONEXISTS.value());
        }
        else{
            try {
                appDir.mkdir();
            } catch (Throwable throwable) {
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
            }
        }

        // currentApplication is replaced here, before the PIN and server checks, so a later
        // failure still leaves it pointing at this object.
        currentApplication = new ApplicationImpl(appName, appDirectory, context, serverInfo);

        // Entries whose appDir is null are dropped first. The call fails only if more than 16
        // remain.
        if(openApplications.size() > 16) {

            Iterator<ApplicationImpl> iterator = openApplications.iterator();
            while (iterator.hasNext()) {
                if(iterator.next().appDir == null)
                    iterator.remove();
            }

            if(openApplications.size() > 16)
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
        }

        String admin_pin = "";

        // The directory already exists at this point, so each failure path below deletes it again
        // before throwing.
        if(userPin == null || userPin.length() == 0) {
            appDir.delete();
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }

        if(adminPin == null || adminPin.length() == 0) {
            appDir.delete();
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }

        // The user PIN, not the admin PIN, is the source of both key halves.
        admin_pin = userPin;
        String pinHashValue = requestHelper.hashPin(admin_pin);
        // The hash is split in two. With a 64-character hash, userKeyPart is characters 0 to 31,
        // kept locally for downloadContainer, and serverKeyPart is characters 32 to 63, sent to
        // the server. With an odd length, the second half gets the extra character.
        int len = pinHashValue.length()/2;
        String userKeyPart = pinHashValue.substring(0, len);
        String serverKeyPart = pinHashValue.substring(len);

        RequestBody request = new RequestBody();
        request.getHeader().setTransCode("14"); //创建应用
        request.getHeader().setDeviceId(DeviceInfo2.getDeviceId()); //设备序列号
        request.getHeader().setOsVersion(DeviceInfo2.getOsVersion()); //设备版本
        request.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel()); //设备模块
        // The server receives the admin PIN hash, separate from the user PIN split above.
        request.getContent().setPinHash(requestHelper.hashPin(adminPin));
        request.getContent().setKeyPart(serverKeyPart);

        String serverResponse = requestHelper.sendRequest(serverInfo, request);
        Gson gson = new Gson();

        if(serverResponse == null || serverResponse.length() == 0) {
            appDir.delete();
            throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
        }

        try {
            ServerResponse responseInfo = gson.fromJson(serverResponse, ServerResponse.class);
            // Any error code other than "0" counts as a failed creation.
            if (!responseInfo.getHeader().getErrorCode().equals("0")) {
                appDir.delete();
                throw new SecureCoreException (ResultCode.SAR_FILEERR.value()); //创建失败
            }

            String serverData = responseInfo.getContent().getR(); //服务器返回数据
            // The container is written into the new directory using the locally kept key half. Any
            // result other than "0" is a failure.
            String result = requestHelper.downloadContainer(serverData, appDir.getAbsolutePath(), userKeyPart, 0, ApplicationImpl.maxRetry);
            if(!result.equals("0")) {
                appDir.delete();
                throw new SecureCoreException (ResultCode.SAR_FILEERR.value()); //创建失败
            }
        }
        catch (SecureCoreException e){
            throw e;
        }
        catch (Exception e){
            appDir.delete();
            throw new SecureCoreException (ResultCode.SAR_SERVERCOMMERR.value());
        }

        openApplications.add((ApplicationImpl)currentApplication);
        return currentApplication;
    }

    @Override
    public ResultCode deleteApplications(List<String> appNames) {
        if(!initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        else if(appNames==null){
            return ResultCode.SAR_OBJERR;
        }
        synchronized (this) {
            Logger.log("Constraints", "SKF_EnumApplication: filePath:" + appDirectory);
            File appNameDirectory = new File(appDirectory); //获得根目录下文件（文件夹）的句柄
            for (File i : appNameDirectory.listFiles()) { //遍历根目录下所有文件和文件夹
                if (i.isDirectory()) { //判断该文件是否为文件夹
                    appNames.add(i.getName()); // 获得文件夹的名字 存入ArraryList
                }
            }
        }
        return ResultCode.SAR_OK;
    }

    /**
     * Deletes an application's directory after the server accepts signPin and the directory's file
     * hash. It refuses while the application is in openApplications.
     */
    @Override
    public ResultCode changePassword(String appName, String signPin) {
        //validate parameters
        Boolean BoolValidName = requestHelper.isValidName(appName);

        if(!initialized)
            return ResultCode.SAR_NOTINITIALIZEERR;
        else if(appName == null || BoolValidName == false) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        // The scan also drops entries whose appDir is null. A match by directory name returns
        // SAR_APPLICATIONALREADYOPENED before any server contact.
        Iterator<ApplicationImpl> iterator = openApplications.iterator();
        while (iterator.hasNext()) {
            ApplicationImpl application = iterator.next();
            if(application.appDir == null)
                iterator.remove();
            else if(application.appDir.getName().equals(appName))
                return ResultCode.SAR_APPLICATIONALREADYOPENED;
        }

        File appDir = new File(appDirectory, appName); //获得根目录下文件（文件夹）的句柄
        if (!appDir.exists()) {//判断该文件是否存在
            return ResultCode.SAR_APPLICATIONNAMEINVALID;
        }

        File[] files = appDir.listFiles();

        //确认管理员密码
        com.melvinix.securecore.bean.RequestBody request = new com.melvinix.securecore.bean.RequestBody();
        request.getHeader().setTransCode("15");
        request.getHeader().setDeviceId(com.melvinix.securecore.bean.DeviceInfo2.getDeviceId());
        request.getHeader().setOsVersion(com.melvinix.securecore.bean.DeviceInfo2.getOsVersion());
        request.getHeader().setDeviceModel(com.melvinix.securecore.bean.DeviceInfo2.getDeviceModel());
        request.getContent().setPinHash(requestHelper.hashPin(signPin));

        //获得 filehash
        String filehash = requestHelper.computeFileHash(appDir.getAbsolutePath());
        if(filehash == null) {
            return ResultCode.SAR_FILEERR;
        }
        request.getContent().setFileHash(filehash);

        // A null or empty response makes Gson return null, and the resulting exception below maps
        // to SAR_SERVERCOMMERR.
        String serverResponse = requestHelper.sendRequest(serverInfo, request);

        try {
            Gson gson = new Gson();
            ServerResponse responseInfo = gson.fromJson(serverResponse, ServerResponse.class);
            Logger.log("Constraints", "SKF_DeleteApplication: 服务端返回值：" + serverResponse);

            // A non-zero server error code is reported as SAR_PININCORRECT.
            if (!responseInfo.getHeader().getErrorCode().equals("0")) {
                return ResultCode.SAR_PININCORRECT;
            }
        } catch (Exception e) {
            return ResultCode.SAR_SERVERCOMMERR;
        }

        //删除应用
        for (File f : appDir.listFiles()) {
            Logger.log("Constraints", "SKF_DeleteApplication"+f.getPath());
            if (f.isDirectory()) { //如果文件夹，则递归删除
                Logger.log("Constraints", "开始删除目录");
                if (!FileUtil.deleteDirectory(f.getPath())) {
                    Logger.log("Constraints", f.getPath()+f.getName()+"删除目录失败 ");
                    return ResultCode.SAR_FAIL;
                }
            } else {
                // 删除是文件
                if (!f.delete()) {
                    Logger.log("Constraints", f.getPath()+f.getName()+"删除文件失败 ");
                    return ResultCode.SAR_FAIL;
                }
            }
        }
        // File.delete removes a directory only when it is empty, so this runs after the loop.
        if (!appDir.delete()) {// 删除当前目录
            Logger.log("Constraints", "删除目录失败 ");
            return ResultCode.SAR_FAIL;
        }
        return ResultCode.SAR_OK;
    }

    @Override
    public Application2 selectApplication(String appName) throws SecureCoreException {

        Boolean BoolValidName = requestHelper.isValidName(appName);

        if (!initialized)
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());

        if(appName == null || BoolValidName == false) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }

        if (!new File(appDirectory, appName).exists()) {
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONNOTEXISTS.value());
        }
        Logger.log("Constraints", "SKF_OpenApplication: 文件夹存在");

        // Built before the lookup below, so currentApplication points at this new object even when
        // an existing one is returned.
        currentApplication = new ApplicationImpl(appName, appDirectory, context, serverInfo);

        if(openApplications.size() > 16) {

            Iterator<ApplicationImpl> iterator = openApplications.iterator();
            while (iterator.hasNext()) {
                if(iterator.next().appDir == null)
                    iterator.remove();
            }

            if(openApplications.size() > 16) {
                Logger.log("Constraints", "SKF_OpenApplication: 打开数量已达到上限");
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
            }
        }

        // an application that is already open is handed back as it is
        Iterator<ApplicationImpl> iterator = openApplications.iterator();
        while (iterator.hasNext()) {
            ApplicationImpl application = iterator.next();
            // Null entries and entries with a null appDir are removed during the same scan.
            if(application != null && application.appDir != null) {
                if(application.appDir.getName().equals(appName))
                    return application;
            } else {
                iterator.remove();
            }
        }

        openApplications.add((ApplicationImpl)currentApplication);
        return currentApplication;
    }

    @Override
    public byte[] getRandom(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    @Override
    public ResultCode encryptData(com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] data, com.melvinix.securecore.bean.EccSignature sign) {

        if (!initialized)
            return ResultCode.SAR_NOTINITIALIZEERR;

        // publicKey.toString() runs before any check, so the key's hex text must already be
        // available here. A null sign leaves signature null, and the sign check below returns
        // before signature is used.
        String pubKey = publicKey.toString();
        String signature = sign == null ? null : HexUtils.toHexString(sign.toDataBuffer().getBytes());

        if (publicKey.toString() == null || publicKey.toString().length()==0)
            return ResultCode.SAR_OBJERR;

        if (data == null || data.length == 0)
            return ResultCode.SAR_OBJERR;

        if(sign == null || sign.toDataBuffer().getLength() == 0)
            return ResultCode.SAR_OBJERR;

        // The key's hex text must be 128 to 130 characters long.
        if (pubKey.length() > 130 || pubKey.length() < 128){
            return ResultCode.SAR_INVALIDPARAMERR;
        }

        if (data.length != 32){
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        // The signature must be 128 hex characters, that is 64 bytes.
        if (signature.length() != 128){
            return ResultCode.SAR_INVALIDPARAMERR;
        }

//        4. the result of verification;
        int verifyResult = -1;

//        1. the hash result of the signed data;
        DataBuffer digest_buf = new DataBuffer(data);

//        2. the public key;
        if (pubKey.length() == 128){
            // A 128-character key gets "04" prepended, so that 130 characters go on to be parsed.
            pubKey = "04" + pubKey;
        }
        byte[] pub = HexUtils.fromHexString(pubKey);
        DataBuffer pub_buf = new DataBuffer(pub);

//        3. the signature that user give for verification;
        DataBuffer R_S_buf = sign.toDataBuffer();

//        create a SM2Context
        SM2Context ctx = SM2Context.create();
//        verify data using the key exchange's verify method

        try {
            // An IOException from the check gives SAR_FAIL, and any non-zero result below does the
            // same.
            verifyResult = ctx.exchange.computeSignature(digest_buf, pub_buf, R_S_buf);
        } catch (IOException e) {
            e.printStackTrace();
            return ResultCode.SAR_FAIL;
        }
        Logger.log("Constraints", "SKF_ECCVerify: 验签结果：" + verifyResult);

//        success , return OK;
        if (verifyResult != 0){
            return ResultCode.SAR_FAIL;
        }
        else{
            return  ResultCode.SAR_OK;
        }
    }

    @Override
    public ResultCode verifySignature(com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] data, com.melvinix.securecore.bean.EccSignature cipherParams) {
        //using SM2 algorithm, the parameters used to hash the data are default values:
//                1. ID(identifier) : default "1234567812345678";
//                2. 32 bytes of 00 add the before of publicKey x;
//                3. 32 bytes of 00 add the before of publicKey y;
        CoreLib util = new CoreLib();

        if (!initialized)
            return ResultCode.SAR_NOTINITIALIZEERR;

        if (data == null || data.length == 0)
            return ResultCode.SAR_OBJERR;

        DataBuffer ID = new DataBuffer("1234567812345678");
        DataBuffer data_buf = new DataBuffer(data);

        String prvKeyPrefix = "000100000000000000000000000000000000000000000000000000000000000000000000";

        // The key block is the fixed prefix, the X coordinate in hex, 64 zero hex characters, and
        // the Y coordinate in hex, decoded back to bytes.
        DataBuffer pub_buf = new DataBuffer(HexUtils.fromHexString(prvKeyPrefix + HexUtils.toHexString(publicKey.getX()) + "0000000000000000000000000000000000000000000000000000000000000000" + HexUtils.toHexString(publicKey.getY())));

        DataBuffer digest_buf = new DataBuffer();
//        Attentions:the return value of function arguments's type are class DataBuffer,
//        using method getBytes to read the digest;

//        compute the hash result of the msg
        util.SDF_Hash(0,Algorithm.SGD_SM3.value(),pub_buf,ID,data_buf,digest_buf);

//        verify the signature over the digest
        return encryptData(publicKey, digest_buf.getBytes(), cipherParams);
    }

    @Override
    public ResultCode encryptKey(com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] data, com.melvinix.securecore.bean.CipherParams2 cipherParams) {
        String pubKey = publicKey.toString();
        if (!initialized)
            return ResultCode.SAR_NOTINITIALIZEERR;

        //check parameters
        if (publicKey.toString() == null || publicKey.toString().length() ==0)
            return ResultCode.SAR_OBJERR;

        if (data == null || data.length ==0)
            return ResultCode.SAR_OBJERR;

        if(cipherParams == null)
            return ResultCode.SAR_OBJERR;

        // Applies the same 128 to 130 character key rule as encryptData, and likewise pads a
        // 128-character key with "04".
        if (pubKey.length() > 130 || pubKey.length() < 128)
            return ResultCode.SAR_INVALIDPARAMERR;

        if (pubKey.length() == 128){
            pubKey = "04" + pubKey;
        }
        byte[] pub = HexUtils.fromHexString(pubKey);
        SM2Context ctx = SM2Context.create();
        try{
            CryptoEngine engine = new CryptoEngine();
            DataBuffer Msg = new DataBuffer(data);
            DataBuffer ResultCipher = new DataBuffer();
            engine.publicKeyEncrypt(0, 0x00020100, new DataBuffer(pub), Msg, ResultCipher);
            cipherParams.setFourth(ResultCipher.getBytes());
        }
        catch(Throwable throwable) {
            throwable.printStackTrace();
            return ResultCode.SAR_ENCRYPTERR;
        }

        return ResultCode.SAR_OK;
    }

    @Override
    public SymmetricCipher createCipher(long handle, com.melvinix.securecore.bean.EccPublicKey publicKey, byte[] ivd) throws SecureCoreException {
        HashImpl sessionImpl = new HashImpl(publicKey, ivd);

        return sessionImpl;
    }

    @Override
    public boolean isSupported(@NonNull com.melvinix.securecore.bean.EccPublicKey publicKey) {
        return false;
    }

    @Override
    public ECCKeyPairBlob getEccKeyPair() throws SecureCoreException {

        Sm2Cipher sm2Cipher = new Sm2Cipher();
        DataBuffer publicKey = new DataBuffer();
        DataBuffer privateKey = new DataBuffer();
        DataBuffer mDataBuffer = new DataBuffer();

        Sm2Cipher sm2 = new Sm2Cipher();
        sm2.generateKeyPair(publicKey,privateKey,mDataBuffer);

        ECCKeyPairBlob keyPairBlob = new ECCKeyPairBlob();
        byte[] extraByteBuffer = publicKey.getBytes();
        // The first public-key byte is dropped and the rest is halved. A 65-byte key gives 64
        // bytes, then 32 bytes each for X and Y; with an odd remainder the last byte is lost.
        byte[] pubKeyWithoutExtraByte = new byte[extraByteBuffer.length - 1];
        System.arraycopy(extraByteBuffer,1,pubKeyWithoutExtraByte,0,pubKeyWithoutExtraByte.length);
        byte pubKeyX[] = new byte[pubKeyWithoutExtraByte.length/2];
        byte pubKeyY[] = new byte[pubKeyWithoutExtraByte.length/2];
        System.arraycopy(pubKeyWithoutExtraByte,0,pubKeyX,0,pubKeyX.length);
        System.arraycopy(pubKeyWithoutExtraByte,pubKeyX.length,pubKeyY,0,pubKeyY.length);

        keyPairBlob.getPubKey().setX(pubKeyX);
        keyPairBlob.getPubKey().setY(pubKeyY);

        byte[] extraPriByteBuffer = privateKey.getBytes();

        // A 33-byte private key loses its first byte to become 32 bytes. Any other length is
        // stored unchanged.
        if(privateKey.getBytes().length == 33){
            byte[] pirKeyWithoutExtraByte = new byte[extraPriByteBuffer.length - 1];
            System.arraycopy(extraPriByteBuffer,1,pirKeyWithoutExtraByte,0,pirKeyWithoutExtraByte.length);
            extraPriByteBuffer = pirKeyWithoutExtraByte;
        }

        keyPairBlob.setPriKey(extraPriByteBuffer);

        return keyPairBlob;
    }

    @Override
    public byte[] deriveSharedSecret(byte[] priK, byte[] ciphertext) throws SecureCoreException {
        if(priK == null || priK.length == 0 ){
            return null;
        }

        if(ciphertext == null || ciphertext.length == 0 ){
            return null;
        }
        String prefix = HexUtils.toHexString(ciphertext);
        // The first 130 hex characters (65 bytes) are decoded as the curve point. A ciphertext
        // shorter than 65 bytes makes substring throw here.
        String keyPrefix = prefix.substring(0,130);
        byte[] pubKeyPrefix = HexUtils.fromHexString(keyPrefix);

        // The body is the total length minus 1, 64 and 32 bytes. For a 113-byte ciphertext that is
        // 16 bytes: hex characters 130 to 161 form the body and 162 to 225 form the tag.
        byte[] encrypt = HexUtils.fromHexString(prefix.substring(130,130+2*(ciphertext.length - 1 - 64 - 32) ));
        byte[] mac = HexUtils.fromHexString(prefix.substring(130+2*(ciphertext.length - 1 - 64 - 32)));

        SM2Context sm2 = SM2Context.create();
        BigInteger d1 = new BigInteger(1, priK);

        ECPoint p;
        p = sm2.domainCurve.decodePoint(pubKeyPrefix);
        CipherBuilder rs;
        rs = new CipherBuilder();
        rs.initDecrypt(d1, p);

        rs.decrypt(encrypt);
        rs.doFinal( mac);

        // Returns the same array that was passed to rs.decrypt.
        return encrypt;
    }

    @Override
    public ResultCode createApplicationWithFiles(String appName, String passphrase, List<ServerInfo> sInfos) {
        // Exactly one entry is accepted; any other count returns SAR_INDATALENERR, and a null list
        // throws.
        if(sInfos.size() != 1) {
            Log.e("Constraints", "setServerAuthInfo: 目前暂时只支持一个服务器");
            return ResultCode.SAR_INDATALENERR;
        }
        serverInfo = sInfos.get(0);
        return ResultCode.SAR_OK;
    }
}
