/*
 * Stores one container as a directory on disk, keeping each key, key ID and certificate in its own
 * named file, and splits SM2 key work between this device and one remote server. Key creation
 * checks the PIN, makes a local key pair, registers the public half with the server, saves the
 * server's public key and key ID, and then test-signs to confirm the pair works. Signing in
 * writeFileEncrypted and decryption in exportKey and decryptWithLocalKey each run a local step,
 * send a request to serverInfo, and finish locally with the server's answer. The shared state is
 * containerDir, which clear() sets to null so that most later calls fail with SAR_ALREADYCLOSED,
 * plus the PIN retry counters that pinManager keeps under the container's parent directory. Files
 * must be created with setAccessLevel before writeData can fill them.
 */
package com.melvinix.securecore.impl;

import android.content.Context;
import android.util.Log;

import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.api.Container;
import com.melvinix.securecore.api.Key;
import com.melvinix.securecore.api.KeyAgreement;
import com.melvinix.securecore.api.SymmetricCipher;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ContainerType;
import com.melvinix.securecore.bean.CipherParams2;
import com.melvinix.securecore.bean.CryptoRequest;
import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.bean.DeviceInfo2;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.EccSignature;
import com.melvinix.securecore.bean.FileAttribute;
import com.melvinix.securecore.bean.KeyAttribute;
import com.melvinix.securecore.bean.RequestBody;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.ServerResponse;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.sm2.CryptoEngine;
import com.melvinix.securecore.utils.ContainerStore;
import com.melvinix.securecore.utils.EccKeyHelper;
import com.melvinix.securecore.utils.HexUtils;
import com.melvinix.securecore.utils.Logger;
import com.melvinix.securecore.utils.ResultCodeMapper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.util.List;

public class LocalContainerImpl implements Container {

    /**
     * Written back as the remaining-tries count whenever a PIN check succeeds; a remaining count
     * of 0 makes the PIN-checking methods report SAR_PINLOCKED.
     */
    public static int maxPinRetries = 6;

    /**
     * The directory that holds every key and certificate file. It is null only after clear(), and
     * each file method checks it first.
     */
    public File containerDir = null;

    public String TAG = "ILocalContainerimp";

    /**
     * Provides PIN hashing, the retry counters, hardware code, application ID lookup and the
     * server request transport used by every server exchange below.
     */
    public ContainerStore pinManager = new ContainerStore();

    /**
     * Parses stored public keys, reads the local private key for signing and verifies signatures
     * against an EccPublicKey.
     */
    public EccKeyHelper keyParser = new EccKeyHelper();

    /**
     * Filled from a server's host by generateKeyPairOnServer and createFile.
     */
    private String serverId = "";
    public String containerName = "";

    private LocalContainerImpl(){}

    /**
     * The directory is basePath/containerName and must already exist as a directory; isDirectory()
     * is also false for a missing path, so both cases throw SAR_CONTAINERNOTEXIST. primaryServer
     * becomes serverInfo, the target of every request this object sends.
     */
    LocalContainerImpl(String containerName, String basePath, Context context, ServerInfo primaryServer) throws SecureCoreException {
        containerDir = new File(basePath, containerName);
        Logger.log(TAG, "ILocalContainerimp: 文件路径：" + containerDir.getAbsolutePath());
        if(containerDir.exists()){
            Logger.log(TAG, "ILocalContainerimp: 文件名：" + containerName);
        }
        if (!containerDir.isDirectory()) {
            throw new SecureCoreException(ResultCode.SAR_CONTAINERNOTEXIST.value());
        }
        // Taken from the resolved directory itself, so getLabel returns the directory's last path
        // element.
        this.containerName = containerDir.getName();
        this.context = context;
        this.serverInfo = primaryServer;
    }

    private Context context;
    /**
     * Every sendRequest call in this class goes to this server, including calls made after
     * createFile has recorded another host.
     */
    private ServerInfo serverInfo ;

    private String serverPort = "";
    @Override
    public ResultCode clear() {
        Logger.log(TAG,"SKF_CloseContainer: ........"+Thread.currentThread().getName());
        containerDir=null;
        return ResultCode.SAR_OK;
    }

    @Override
    public ContainerType getContainerType() {
        return ContainerType.SM2_COOP;
    }

    @Override
    public String getLabel() {
        return containerName;
    }

    @Override
    public ResultCode setFlagged(boolean signFlag, byte[] data) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if(data == null || data.length == 0){
            return ResultCode.SAR_INVALIDPARAMERR;
        }else {

            if(signFlag){
                File certFile = new File(containerDir,"signCert");
                try {
                    FileOutputStream fos = new FileOutputStream(certFile);
                    fos.write(data);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_FILENOTEXISTS;
                } catch (IOException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_WRITEFILEERR;
                }
                return ResultCode.SAR_OK;
            }else{
                File certFile = new File(containerDir,"encryptCert");
                try {
                    FileOutputStream fos = new FileOutputStream(certFile);
                    fos.write(data);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_FILENOTEXISTS;
                } catch (IOException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_WRITEFILEERR;
                }

                return ResultCode.SAR_OK;
            }

        }
    }

    @Override
    public byte[] getCertificate() throws SecureCoreException {
        return new byte[0];
    }

    @Override
    public byte[] exportPublicKey(boolean signFlag) throws SecureCoreException {
        byte[] signCertBytes ;
        StringBuilder ret = new StringBuilder();
        if(containerDir == null){
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }

        if(signFlag){
            File certFile = new File(containerDir,"signCert");
            // A file longer than Integer.MAX_VALUE would wrap in intValue(); certificate files are
            // small in practice.
            signCertBytes = new byte[Long.valueOf(certFile.length()).intValue()];
            try {
                FileInputStream fis = new FileInputStream(certFile);
                fis.read(signCertBytes);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_CERTNOTFOUNDERR.value());
            } catch (IOException e) {
                e.printStackTrace();
                throw  new SecureCoreException(ResultCode.SAR_READFILEERR.value());
            }
            return signCertBytes;
        }else{
            File certFile = new File(containerDir,"encryptCert");
            try {
                FileInputStream fis = new FileInputStream(certFile);
                byte[] certBs = new byte[Long.valueOf(certFile.length()).intValue()];
                fis.read(certBs);
                fis.close();
                return  certBs;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw  new SecureCoreException(ResultCode.SAR_CERTNOTFOUNDERR.value());
            } catch (IOException e) {
                e.printStackTrace();
                throw  new SecureCoreException(ResultCode.SAR_READFILEERR.value());
            }
        }


    }

    @Override
    public byte[] signData(byte[] srcData) throws SecureCoreException {

        return new byte[0];
    }

    /**
     * 生成公私钥对
     *
     * @param pin
     * @param algorithm
     * @param pubKey
     * @return
     */
    private ResultCode generateKeyPair(String pin,Algorithm algorithm, EccPublicKey pubKey) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if(pin == null || pin.length() == 0 || pubKey ==null ||algorithm == null){
            return ResultCode.SAR_OBJERR;
        }
        // This check uses checkPin rather than the stored-hash comparison in createKeyEntry, so
        // the PIN passes through two separate checks on the createKeyEntry path.
        if(!pinManager.checkPin(pin)){
            return  ResultCode.SAR_PININVALID;
        }

        File prKeyFile = new File(containerDir ,"LocalPrivateKey");
        File pbKeyFile = new File(containerDir ,"LocalPubKey");

        CoreLib core = new CoreLib();

        DataBuffer dataBuffer = new DataBuffer();
        DataBuffer pointBuffer = new DataBuffer();

        // A non-zero return from CoreLib maps to SAR_GENRANDERR. dataBuffer receives the public
        // point and pointBuffer the private key, each in CoreLib's padded layout.
        long genRet = core.SDF_GenerateKeyPair_ECC_PartOne(0, algorithm.value(),256, dataBuffer, pointBuffer);
        if (genRet != 0) {
            return ResultCode.SAR_GENRANDERR;
        }
        Logger.log(TAG,"SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+dataBuffer.getLength());
        Logger.log(TAG,"SDF_GenerateKeyPair_ECC_PartOne: 私钥原文："+pointBuffer.getLength());

        Logger.log(TAG,"SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+ HexUtils.toHexString(dataBuffer.getBytes()));

        byte[] xKeyByte = new byte[32];
        byte[] yKeyByte = new byte[32];
        // In that layout X occupies bytes 36 to 67 and Y bytes 100 to 131, so the 32 bytes between
        // them are skipped.
        System.arraycopy(dataBuffer.getBytes() , 36 ,xKeyByte ,0 ,32);
        System.arraycopy(dataBuffer.getBytes() , 100 ,yKeyByte ,0 ,32);

        // The private scalar is 32 bytes (256 / 8), read from offset 36 of the private buffer.
        byte[] priKeyByte = new byte[256 / 8];
        System.arraycopy(pointBuffer.getBytes(), 36, priKeyByte, 0, 256 / 8);

        pubKey.setX(xKeyByte);
        pubKey.setY(yKeyByte);

        // The public key is stored in uncompressed form, a leading 04 byte followed by X and Y,
        // for 1 + 32 + 32 = 65 bytes; that is why generateKeyPairOnServer reads back exactly 65
        // bytes.
        DataBuffer pkBuffer1 = new DataBuffer(HexUtils.fromHexString("04" + pubKey.toString()));

        Logger.log(TAG,"SKF_GenECCKeyPair: 公钥原文："+ HexUtils.toHexString(pkBuffer1.getBytes()));
        Logger.log(TAG,"SKF_GenECCKeyPair: 公钥原文长度："+ HexUtils.toHexString(pkBuffer1.getBytes()).length());

        byte[] pvByte = priKeyByte;

        // setAccessLevel leaves an existing file alone and returns SAR_FILEALREADYEXISTS, which is
        // ignored here. On regeneration the old file keeps its size and the new key overwrites it
        // from offset 0.
        setAccessLevel(prKeyFile.getName(),pvByte.length);

        setAccessLevel(pbKeyFile.getName(),pkBuffer1.getLength());

        // These writes must follow the setAccessLevel calls, because writeData returns
        // SAR_FILENOTEXISTS for a file that does not exist yet.
        writeData("12345678" ,prKeyFile.getName() ,0 ,pvByte,pvByte.length);
        writeData("12345678" ,pbKeyFile.getName() ,0 ,pkBuffer1.getBytes(),pkBuffer1.getLength());
        return ResultCode.SAR_OK;
    }


    /**
     * 生成密钥对 （本地生成公私钥对，公钥发送到服务端）
     * @param pin 密码
     * @param algorithm 算法
     * @param applicationId 应用Id
     * @param containerId 容器Id
     * @param servers 服务器列表
     * @param pubKey 签名公钥
     * @return 响应值
     */
    @Override
    public ResultCode createKeyEntry(String pin, Algorithm algorithm, String applicationId, String containerId, List<ServerInfo> servers, EccPublicKey pubKey) {
        ResultCode retResult = ResultCode.SAR_OK;
        if (containerDir == null) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if (pin == null || algorithm == null || applicationId == null || containerId == null || servers == null || pubKey == null) {
            return ResultCode.SAR_OBJERR;
        }

        // A null hardware code stops the call before any PIN counter changes.
        String hasPin = pinManager.getHardwareCode(context);
        if(hasPin == null){
            return ResultCode.SAR_HARDWAREERR;
        }

        // lockRet[0] is the failure count and lockRet[1] the remaining tries, as the update below
        // shows: a wrong PIN stores failures + 1 and remaining - 1. Zero remaining means locked.
        int[] lockRet = pinManager.getPinRetryInfo(containerDir.getParent());
        if(lockRet[1]==0){
            return ResultCode.SAR_PINLOCKED;
        }
        String storePin = pinManager.getStoredPinHash(containerDir.getParent());
        String pinStrb = pinManager.hashPin(pin);

        // Only the first half of the hashPin string is compared with the stored value; for example
        // a 64-character hash gives a 32-character prefix. A matching PIN does not reset the
        // counters here, because the reset happens only after the test signature verifies in
        // generateKeyPairOnServer.
        String pukPin = pinStrb.substring(0, pinStrb.length()/2);
        if (!pukPin.equals(storePin)) {
            //返回PIN码错误
            pinManager.setPinRetryInfo(containerDir.getParent(),lockRet[0]+1,lockRet[1]-1);
            return ResultCode.SAR_PINERR;
        }
        // Retries are meant for server or communication failures. A PIN-related result ends the
        // loop at once, so a wrong PIN is not charged against the counter three times.
        for(int i=0;i<3;i++) {
            retResult = generateKeyPairOnServer(pin, algorithm, applicationId, containerId, servers, pubKey);
            if (retResult.value()==0 || retResult.value()==ResultCode.SAR_PINERR.value() || retResult.value()==ResultCode.SAR_PININCORRECT.value() || retResult.value()==ResultCode.SAR_PINLOCKED.value()
            || retResult.value()==ResultCode.SAR_PININVALID.value()){
                break;
            }
        }
        // Three non-PIN failures in a row become SAR_MAX_TIME. For example, SAR_SERVERCOMMERR on
        // every attempt returns SAR_MAX_TIME, while SAR_PINERR on the first attempt is returned as
        // is.
        if(retResult.value()!=0 && !(retResult.value()==ResultCode.SAR_PINERR.value() || retResult.value()==ResultCode.SAR_PININCORRECT.value() || retResult.value()==ResultCode.SAR_PINLOCKED.value()
                || retResult.value()==ResultCode.SAR_PININVALID.value())){
            retResult = ResultCode.SAR_MAX_TIME;
        }
        return retResult;
    }


    /**
     *服务器密钥生成
     * @param pin   签名口令
     * @param algorithm 算法
     * @param uniqueIDName 用户唯一标识
     * @param applicationId 应用Id
     * @param servers   服务器信息集合
     * @param pubKey 签名公钥
     * @return  响应码
     */
    public ResultCode generateKeyPairOnServer(String pin,Algorithm algorithm,String uniqueIDName,String applicationId,List<ServerInfo> servers, EccPublicKey pubKey){
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        //验证参数
        if(pin == null || algorithm == null || uniqueIDName == null || applicationId == null || servers == null   || pubKey == null){
            return ResultCode.SAR_OBJERR;
        }
        //先生成本地的公私钥对,验证PIN码是在这一步做的
        ResultCode rCode = generateKeyPair(pin,algorithm ,pubKey);
        Logger.log(TAG ,"onCreate: 导出的签名公钥  X："+ HexUtils.toHexString(pubKey.getX()));
        Logger.log(TAG ,"onCreate: 导出的签名公钥  Y："+ HexUtils.toHexString(pubKey.getY()));
        if(rCode != ResultCode.SAR_OK){
            return rCode;
        }


        // serverId and serverPort are copied from serverInfo. The request below is still sent
        // through serverInfo itself.
        serverId = serverInfo.getHost();
        serverPort = serverInfo.getPort()+"";
        //读取本地公钥信息
        EccPublicKey ecPublicKey = new EccPublicKey();
        // The 65 bytes written by generateKeyPair are read back and parsed. If the read throws,
        // ecPublicKey stays an empty new instance and its string form is what gets sent.
        try {
            byte[] pubBytes = readData( "12345678", "LocalPubKey", 0, 65);
                    ecPublicKey = keyParser.parsePublicKey(HexUtils.toHexString(pubBytes));
        } catch (SecureCoreException e) {
            e.printStackTrace();
        }
        String pubkeyStrb = ecPublicKey.toString();

        Logger.log(TAG ,"SKF_GenECCKeyPair  pubKey："+pubkeyStrb);

        // The request carries device details in the header, and in the content the encoded PIN,
        // algorithm name, local public key, hardware code and the application ID found from the
        // container's parent directory.
        RequestBody requestBody = new RequestBody();
        requestBody.getHeader().setTransCode("1");
        requestBody.getHeader().setOsVersion(DeviceInfo2.getOsVersion());
        requestBody.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
        requestBody.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());
        requestBody.getContent().setPin(pinManager.encodePin(pin));
        requestBody.getContent().setAlgorithm("sm2");
        requestBody.getContent().setKeyData(pubkeyStrb);
        String hardCode = pinManager.getHardwareCode(context);
        if(hardCode==null){
            return ResultCode.SAR_HARDWAREERR;
        }
        requestBody.getContent().setHardwareCode(hardCode);
        String appId = pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath());
        if(appId==null){
            return ResultCode.SAR_APPLICATIONNOTEXISTS;
        }
        requestBody.getContent().setAppId(appId);
        //服务器通信  获得servPubKey  servPriId 保存
        String ret = pinManager.sendRequest(serverInfo,requestBody);
        Gson gson = new Gson();

        ServerResponse response;
        String servPubkeyStr;
        try {
            response = gson.fromJson(ret, ServerResponse.class);
            Logger.log(TAG ,"SKF_GenECCKeyPair1: 服务端返回值："+ret);
            ResultCode errorCode = ResultCodeMapper.fromResponse(response);
            if(errorCode.value()!=0){
                return errorCode;
            }
            if(!response.getHeader().getErrorCode().equals("0")){
                Logger.log(TAG ,"SKF_GenECCKeyPair: 错误码："+response.getHeader().getErrorCode());
                return ResultCode.SAR_OBJERR;
            }
            servPubkeyStr = response.getContent().getPubKey();
        } catch (Exception e) {
            return ResultCode.SAR_SERVERCOMMERR;

        }

        // Both response fields are hex strings. The ID is later read back as 32 bytes and the
        // public key as 65 bytes, so the server is expected to return those sizes.
        byte[] servPriId = HexUtils.fromHexString(response.getContent().getId());
        byte[] servPubkey = HexUtils.fromHexString(servPubkeyStr);
        //保存服务端公钥和服务端IapId
        setAccessLevel("ServerPubkey", 1000);
        writeData(pin, "ServerPubkey", 0, servPubkey, servPubkey.length);
        setAccessLevel("ServerPubkeyID", 1000);
        writeData( pin, "ServerPubkeyID", 0, servPriId, servPriId.length);

        //用测试数据签名并以服务端公钥验签，检查密钥是否可用
         String indata="3132333435363738393031323334353637383930313233343536373839303132";
        byte[] inhash = HexUtils.fromHexString(indata);
        EccSignature signatureBlob = new EccSignature();

        EccPublicKey pubKey1 = new EccPublicKey();
        byte[] pubBytes = new byte[32];
        byte[] pubByte1 = new byte[32];

        // Byte 0 of the server key is the format byte and is skipped; X is bytes 1 to 32 and Y
        // bytes 33 to 64. They are written into the caller's pubKey, which therefore returns
        // holding the server's public key.
        System.arraycopy(servPubkey, 1, pubBytes, 0, 32);
        System.arraycopy(servPubkey, 33, pubByte1, 0, 32);
        pubKey.setX(pubBytes);
        pubKey.setY(pubByte1);
        Logger.log(TAG ,"SKF_GenECCKeyPair: 开始测试 签名  。。。。。。。。。。。");
        // Up to three sign-and-verify rounds. A failed signing attempt simply tries again, an
        // exception from verify ends the loop with SAR_GENKEYERR, and the first verified signature
        // resets the PIN counters to 0 failures and maxPinRetries remaining.
        for(int i=0;i<3;i++) {

            rCode = writeFileEncrypted(pin, inhash, signatureBlob);
            if (rCode == ResultCode.SAR_OK) {
                Logger.log(TAG, "SKF_GenECCKeyPair: signatureBlob：" + signatureBlob.toString());
                try{
                    rCode = keyParser.verify(pubKey, inhash, signatureBlob);
                } catch (Exception e){
                    rCode =ResultCode.SAR_GENKEYERR;
                    break;
                }
                Logger.log(TAG, "SKF_GenECCKeyPair1: 生成密钥验签结果：" + rCode.value());
                if(rCode == ResultCode.SAR_OK){
                    pinManager.setPinRetryInfo(containerDir.getParent(),0,maxPinRetries);
                    break;
                }
            }
         }
        // Any result other than SAR_OK after the loop, including PIN errors from
        // writeFileEncrypted, is reported as SAR_GENKEYERR.
        if(rCode == ResultCode.SAR_OK){
            return ResultCode.SAR_OK;
        }else{
            rCode=ResultCode.SAR_GENKEYERR;
            return ResultCode.SAR_GENKEYERR;
        }

    }

    @Override
    public ResultCode setPermission(String uniqueID, CryptoRequest CryptoRequest_Body) {

        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        ResultCode rCode = ResultCode.SAR_FAIL;

        // The request's public key is handled as hex: as pointData in transaction 16, and with a
        // 04 prefix as the stored EncPubKey.
        String encryptBlob = CryptoRequest_Body.getPublicKey().toString();


        byte[] pucKeyBytes = CryptoRequest_Body.getData();

        CipherParams2 pucDesBulk = CryptoRequest_Body.getCipherParams();

        byte[] encryptBlobBytes = HexUtils.fromHexString(encryptBlob);

        byte[] certBs ;
        // The fourth field of the cipher parameters is the payload sent as data in both requests.
        certBs=pucDesBulk.getFourth();
        int alg =CryptoRequest_Body.getAlgorithm();

        String pubByte = HexUtils.toHexString(pucKeyBytes);

        // The PIN is confirmed through pinManager.verifyPin with the server, the application ID
        // and the parent directory path before any key file is read. This path does not touch the
        // retry counters.
        boolean isCanUse = pinManager.verifyPin(serverInfo, pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()), uniqueID, containerDir.getParentFile().getAbsolutePath());
        if (!isCanUse) {
            return ResultCode.SAR_PINERR;
        }

        DataBuffer certBuffer = new DataBuffer(certBs);
        CryptoEngine gmfwImpl = new CryptoEngine();
        byte[] pucPrivateKey;
        try {
            // The first 32 bytes of LocalPrivateKey, written by generateKeyPair, serve as the
            // decryption key for the transaction 17 reply.
            pucPrivateKey = readData(uniqueID, "LocalPrivateKey", 0, 32);
        } catch (SecureCoreException e1) {
            e1.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }

        DataBuffer RsaPrivateKey = new DataBuffer(pucPrivateKey);
        DataBuffer decyptcPrivateKey = new DataBuffer();

        byte[] pucKey_2;
        try {
            // The server key ID saved during key creation identifies this device's key to the
            // server.
            pucKey_2 = readData( uniqueID, "ServerPubkeyID", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }

        String servPriIdStr = HexUtils.toHexString(pucKey_2);

        try{
            Gson gson =new Gson();
            RequestBody requestBody = new RequestBody();
            // Transaction 17 sends the stored key ID, hardware code, app ID and the payload.
            requestBody.getHeader().setTransCode("17");
            requestBody.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());

            requestBody.getHeader().setOsVersion(DeviceInfo2.getOsVersion());
            requestBody.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
            requestBody.getContent().setKeyId(servPriIdStr);
            requestBody.getContent().setHardwareCode(pinManager.getHardwareCode(context));
            requestBody.getContent().setAppId(pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()));
            // The same requestBody object is reused for transaction 16 below, so hardwareCode and
            // appId carry over while keyId and data are overwritten.
            requestBody.getContent().setData(HexUtils.toHexString(certBuffer.getBytes()));
            String msgRet = pinManager.sendRequest(serverInfo,requestBody);
            ServerResponse serverResponse = gson.fromJson(msgRet,ServerResponse.class);

            Logger.log(TAG ,"SKF_ImportECCKeyPair: 返回："+msgRet);
            ResultCode errorCode = ResultCodeMapper.fromResponse(serverResponse);
            if(errorCode.value()!=0){
                rCode=errorCode;
                return rCode;
            }
            if(!serverResponse.getHeader().getErrorCode().equals("0")){
                rCode = ResultCode.SAR_SERVERFAILEDSPECIFIED;
                return rCode;
            }
            String serverResule =  serverResponse.getContent().getR();
            DataBuffer dataB = new DataBuffer();
            // Decrypts the server's R value with the local private key. A non-zero status stops
            // the import with SAR_DECRYPTERR before the second request is sent.
            int ret = gmfwImpl.privateKeyDecrypt(0, 131328, RsaPrivateKey,
                    new DataBuffer(HexUtils.fromHexString(serverResule)),
                    dataB);
            if (ret != 0) {
                Log.e(TAG, "SKF_ImportECCKeyPair: 解密出错");
                rCode = ResultCode.SAR_DECRYPTERR;
                return rCode;
            }

            String pucdataB_1 =HexUtils.toHexString(dataB.getBytes());
            // The decrypted value, in hex, is sent as keyId, so transaction 16 only works after
            // transaction 17 has been answered and decrypted.
            requestBody.getHeader().setTransCode("16");
            requestBody.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());

            requestBody.getHeader().setOsVersion(DeviceInfo2.getOsVersion());
            requestBody.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
            requestBody.getContent().setKeyId(pucdataB_1);
            requestBody.getContent().setData(HexUtils.toHexString(certBuffer.getBytes()));
            requestBody.getContent().setKeyData(pubByte);
            requestBody.getContent().setPointData(encryptBlob);

            Logger.log(TAG ,"SKF_ImportECCKeyPair2 : alg："+alg);
            // Only SGD_SM4_ECB selects code 104; every other algorithm value is sent as 101.
            if (alg == Algorithm.SGD_SM4_ECB.value()) {
                requestBody.getContent().setAlgorithm("104");
            } else {
                requestBody.getContent().setAlgorithm("101");
            }

            Logger.log(TAG ,"SKF_ImportECCKeyPair2 : message："+requestBody);
            msgRet = pinManager.sendRequest(serverInfo,requestBody);
            Logger.log(TAG ,"SKF_ImportECCKeyPair2 : 返回："+msgRet);

            serverResponse = gson.fromJson(msgRet,ServerResponse.class);
            ResultCode errorCode2= ResultCodeMapper.fromResponse(serverResponse);
            if(errorCode2.value()!=0){
                rCode=errorCode2;
                return rCode;
            }
            if(!serverResponse.getHeader().getErrorCode().equals("0")){
                rCode = ResultCode.SAR_SERVERFAILEDSPECIFIED;
                return rCode;
            }
            String serverResult =  serverResponse.getContent().getR();
            String servIdStr = serverResponse.getContent().getId();

            // Unlike deleteKey, this path stores the public key with a 04 prefix, so EncPubKey
            // begins with the format byte.
            DataBuffer pkBuffer = new DataBuffer(HexUtils.fromHexString("04" + encryptBlob));
            DataBuffer skBuffer = new DataBuffer(HexUtils.fromHexString(serverResult));
            Logger.log(TAG, "SKF_ImportECCKeyPair: ID:"+ servIdStr);

            //创建本地数据文件，并写入公钥和对应的私钥
            rCode = setAccessLevel("EncPubKeyID",servIdStr.length());
            String name = "EncPubKeyID";
            Logger.log(TAG, "SKF_ImportECCKeyPair: SKF_CreateFile "+name+"："+rCode.value()+rCode.toString());
            rCode = setAccessLevel("EncPubKey",encryptBlob.length());
            name = "EncPubKey";
            Logger.log(TAG, "SKF_ImportECCKeyPair: SKF_CreateFile "+name+"："+rCode.value()+rCode.toString());
            rCode = setAccessLevel("EncPrivKey1",serverResult.length());
            name = "EncPrivKey1";
            Logger.log(TAG, "SKF_ImportECCKeyPair: SKF_CreateFile "+name+"："+rCode.value()+rCode.toString());

            // servIdStr.length()/2 is the decoded byte count, so exactly the decoded ID bytes are
            // written.
            rCode = writeData(uniqueID,"EncPubKeyID",0,HexUtils.fromHexString(servIdStr),servIdStr.length()/2);
            name = "EncPubKeyID";
            Logger.log(TAG, "SKF_ImportECCKeyPair: SKF_WriteFile "+name+"："+rCode.value()+rCode.toString());

            Logger.log(TAG, "SKF_ImportECCKeyPair: 写入的公钥Id："+servIdStr);
            Logger.log(TAG, "SKF_ImportECCKeyPair: 写入的公钥："+ HexUtils.toHexString(pkBuffer.getBytes()));
            // Their results are ignored, and SAR_OK is returned whatever the write outcome. Any
            // exception in the exchange falls through to SAR_SERVERCOMMERR.
            writeData(uniqueID,"EncPubKey",0, pkBuffer.getBytes(),pkBuffer.getLength());
            writeData(uniqueID,"EncPrivKey1",0, skBuffer.getBytes(),skBuffer.getLength());
            Logger.log(TAG, "SKF_ImportECCKeyPair: EncPubKey 写入的本地加密私钥："+ HexUtils.toHexString(pkBuffer.getBytes()));

            rCode = ResultCode.SAR_OK;
            return rCode;
        }catch (Exception e){

        }
        return ResultCode.SAR_SERVERCOMMERR;
    }


    @Override
    public ResultCode deleteKey(String uniqueID ){
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        boolean isCanUse = pinManager.verifyPin(serverInfo,pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()),uniqueID,containerDir.getParentFile().getAbsolutePath());
        if(!isCanUse){
            return ResultCode.SAR_PINERR;
        }
        ResultCode rCode= ResultCode.SAR_FAIL;
        CryptoEngine gmfwImpl = new CryptoEngine();
        String serverResult;

        byte[] pucKey_2;
        try {
            pucKey_2 = readData(uniqueID, "ServerPubkeyID", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }

        String servPriIdStr = HexUtils.toHexString(pucKey_2);

        try{
            Gson gson =new Gson();
            RequestBody requestBody = new RequestBody();
            requestBody.getHeader().setTransCode("19");
            requestBody.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());

            requestBody.getHeader().setOsVersion(DeviceInfo2.getOsVersion());
            requestBody.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
            requestBody.getContent().setKeyId(servPriIdStr);
            requestBody.getContent().setHardwareCode(pinManager.getHardwareCode(context));
            requestBody.getContent().setAppId(pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()));
            // uniqueID is passed to encodePin, so it acts as the PIN in this request.
            requestBody.getContent().setPin(pinManager.encodePin(uniqueID));
            String ret = pinManager.sendRequest(serverInfo,requestBody);
            ServerResponse response = gson.fromJson(ret,ServerResponse.class);

            Logger.log(TAG ,"SKF_GenEncECCKeyPair: 返回："+ret);
            ResultCode errorCode = ResultCodeMapper.fromResponse(response);
            if(errorCode.value()!=0){
                rCode=errorCode;
                return rCode;
            }
            if(!response.getHeader().getErrorCode().equals("0")){
                rCode = ResultCode.SAR_SERVERFAILEDSPECIFIED;
                return rCode;
            }
            String serverResult1 =  response.getContent().getR();
            serverResult = serverResult1;
            String serverId = response.getContent().getId();
            String pubKeyStr = response.getContent().getPubKey();

            Logger.log(TAG ,"SKF_GenEncECCKeyPair: pubKeyStr："+pubKeyStr);

            Logger.log(TAG ,"SKF_GenEncECCKeyPair: pubKeyStr："+pubKeyStr);

            // The public key is stored exactly as the server returned it, with no 04 prefix added.
            // readCertificate(false) and exportKey check for keys that do not start with 04
            // because of this.
            DataBuffer pkBuffer = new DataBuffer(HexUtils.fromHexString(pubKeyStr));
            DataBuffer skBuffer = new DataBuffer(HexUtils.fromHexString(serverResult));

            Logger.log(TAG, "SKF_GenEncECCKeyPair: ID:"+ serverId);

            //创建本地数据文件，存储服务端公钥、ID和私钥
            rCode = setAccessLevel("EncPubKeyID",serverId.length());
            String name = "EncPubKeyID";
            Logger.log(TAG, "SKF_GenEncECCKeyPair: SKF_CreateFile "+name+"："+rCode.value()+rCode.toString());
            rCode = setAccessLevel("EncPubKey",pubKeyStr.length());
            name = "EncPubKey";
            Logger.log(TAG, "SKF_GenEncECCKeyPair: SKF_CreateFile "+name+"："+rCode.value()+rCode.toString());
            rCode = setAccessLevel("EncPrivKey1",serverResult1.length());
            name = "EncPrivKey1";
            Logger.log(TAG, "SKF_GenEncECCKeyPair: SKF_CreateFile "+name+"："+rCode.value()+rCode.toString());

            rCode = writeData(uniqueID,"EncPubKeyID",0,HexUtils.fromHexString(serverId),serverId.length()/2);
            name = "EncPubKeyID";
            Logger.log(TAG, "SKF_GenEncECCKeyPair: SKF_WriteFile "+name+"："+rCode.value()+rCode.toString());

            writeData(uniqueID,"EncPubKey",0, pkBuffer.getBytes(),pkBuffer.getLength());
            writeData(uniqueID,"EncPrivKey1",0, skBuffer.getBytes(),skBuffer.getLength());

            Logger.log(TAG, "SKF_ImportECCKeyPair: 写入的公钥Id："+serverId);
            Logger.log(TAG, "SKF_ImportECCKeyPair: 写入的公钥："+ HexUtils.toHexString(pkBuffer.getBytes()));

            Logger.log(TAG, "SKF_ImportECCKeyPair: EncPubKey 写入的本地加密私钥："+ HexUtils.toHexString(pkBuffer.getBytes()));

            return ResultCode.SAR_OK;
        }catch (Exception e){

        }
        return ResultCode.SAR_SERVERCOMMERR;
    }



    @Override
    public ResultCode verifyBlock(Algorithm alg, byte[] data, byte[] signBytes) {
        return null;
    }

    @Override
    public Key deriveKey(String ownerSfz, Algorithm alg, EccPublicKey pubA, EccPublicKey pubB, EccPublicKey pubKey, byte[] certA, byte[] certB) throws SecureCoreException {
        return null;
    }

    /**
     * Resolves fileName inside containerDir and returns null unless its canonical path lies below
     * the directory. For example "../x" resolves outside and gives null, and an empty name
     * resolves to the directory itself, which lacks the trailing separator and also gives null. An
     * IOException during canonicalisation gives null too.
     */
    private File fileInContainer(String fileName) {
        File file = new File(containerDir.getAbsolutePath(), fileName);
        try {
            // The trailing separator stops a sibling directory whose name merely starts with the
            // container's name from matching.
            String base = containerDir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(base)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ResultCode setAccessLevel(String fileName, int size) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        File file = fileInContainer(fileName);
        if(file == null){
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        if(file.exists()){
            return ResultCode.SAR_FILEALREADYEXISTS;
        }
        try {
            file.createNewFile();
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                // RandomAccessFile.setLength extends or truncates to exactly size bytes; closing
                // in finally releases the handle even if setLength throws.
                raf.setLength(size);
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILEERR;
        }
        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode deleteFile(String fileName) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        File file = fileInContainer(fileName);
        if(file == null){
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        if(!file.exists()){
            return ResultCode.SAR_FILENOTEXISTS;
        }
        try{
            boolean result = file.delete();
            if(result){
                return ResultCode.SAR_OK;
            }else{
                return ResultCode.SAR_FILEERR;
            }
        }catch (Throwable t){
            t.printStackTrace();
            return ResultCode.SAR_FILEERR;
        }
    }

    @Override
    public ResultCode deleteFiles(List<String> nameList) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if(nameList == null){
            return ResultCode.SAR_OBJERR;
        }
        File[] files = containerDir.listFiles();
        for(int i = 0; i < files.length; i++){
            File file = files[i];
            if(file.isFile()){
                nameList.add(file.getName());
            }

        }
        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode importKeyPair(long blobAddr, KeyAttribute attr) {
        return null;
    }

    @Override
    public ResultCode renameFile(String oldFileName, String newFileName) {
        return null;
    }

    @Override
    public ResultCode copyFile(String srcFileName, String destFileName) {
        return null;
    }

    @Override
    public ResultCode setFileAttribute(String fileName, FileAttribute attrInfo) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }

        File file = fileInContainer(fileName);
        if(file == null){
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        if(!file.exists()){
            return ResultCode.SAR_FILENOTEXISTS;
        }

        try{
            attrInfo.setFileName(file.getName());
            attrInfo.setFileSize((int)file.length());
            attrInfo.setReadRight(file.canRead() ? 0 : 1);
            attrInfo.setWriteRight(file.canWrite() ? 0 : 1);
        }catch (Throwable t){
            t.printStackTrace();
            return ResultCode.SAR_READFILEERR;
        }
        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode setExportable(boolean flag) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }

        if(flag){
            File file = new File(containerDir , "LocalPubKey");
            if(!file.exists()){
                return ResultCode.SAR_KEYNOTFOUNDERR;
            }
            File file1= new File(containerDir , "ServerPubkey");
            if(!file1.exists()){
                return ResultCode.SAR_KEYNOTFOUNDERR;
            }
            return ResultCode.SAR_OK;
        }else{
            File file = new File(containerDir , "EncPubKey");
            if(!file.exists()){
                return ResultCode.SAR_KEYNOTFOUNDERR;
            }
            File file1 = new File(containerDir , "EncPrivKey1");
            if(!file1.exists()){
                return ResultCode.SAR_KEYNOTFOUNDERR;
            }
            return ResultCode.SAR_OK;
        }
    }

    @Override
    public byte[] readData(String uniqueID, String fileName, int offset, int length) throws SecureCoreException {
        byte[] fileData = new byte[length];

        if(containerDir == null){
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value(), ResultCode.SAR_ALREADYCLOSED.toString());
        }
        File file = fileInContainer(fileName);
        if(file == null){
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
        }
        Logger.log(TAG ,"SKF_ReadFile: 读取文件路径："+file.getAbsolutePath());
        if(!file.exists()){
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value(), ResultCode.SAR_FILENOTEXISTS.toString());
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                raf.seek(offset);
                // A single read call is made; -1 means offset is at or past the end of the file
                // and becomes SAR_INVALIDPARAMERR.
                int ret = raf.read(fileData);
                if(ret == -1){
                    throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
                }
            } finally {
                raf.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_READFILEERR.value(), ResultCode.SAR_READFILEERR.toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
        }

        return fileData;
    }

    @Override
    public ResultCode writeData(String pin ,String fileName, int offset, byte[] data, int size) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        File file = fileInContainer(fileName);
        if(file == null){
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        if(!file.exists()){
            return ResultCode.SAR_FILENOTEXISTS;
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                raf.seek(offset);
                raf.write(data, 0, size);
            } finally {
                raf.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return ResultCode.SAR_READFILEERR;
        } catch (IOException e) {
            e.printStackTrace();
            return ResultCode.SAR_WRITEFILEERR;
        }
        return ResultCode.SAR_OK;
    }

    @Override
    public String getName2() {
        String ServerPubkeyID = null;
        try {
            byte[] Key1 = readData("", "ServerPubkeyID", 0, 32);
            ServerPubkeyID = HexUtils.toHexString(Key1);
        } catch (SecureCoreException e) {
            e.printStackTrace();
        }
        return ServerPubkeyID;
    }


    @Override
    public byte[] getPublicKey() throws SecureCoreException {
        String ServerPubkeyID2 = getName2();
        byte[] signCertByte = readCertificate(true);
        byte[] dstData = new byte[signCertByte.length+32];

        byte[] id = HexUtils.fromHexString(ServerPubkeyID2);

        System.arraycopy(id, 0, dstData, 0, id.length);
        System.arraycopy(signCertByte, 0, dstData, id.length, signCertByte.length);


        return dstData;
    }
    /**
     * 导入分发凭证
     * @param pin 口令
     * @param certificate 分发凭证
     * @return
     */
    @Override
    public ResultCode writeFile(String pin, byte[] certificate) {
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }

        boolean ret = pinManager.verifyPin(serverInfo, pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()), pin, containerDir.getParentFile().getAbsolutePath());
        if(ret==false){
            return ResultCode.SAR_PINERR;
        }
        //截取分发凭证内要存储的数据信息
        byte[] servPriId = new byte[32];
        // For example a 97-byte credential from getPublicKey gives a 32-byte ID and a 65-byte
        // public key.
        byte[] signedPrivateKey = new byte[certificate.length-32];
        //分发凭证前32字节做servPriId
        System.arraycopy(certificate, 0, servPriId, 0, 32);
        //其余部分做服务器公钥
        System.arraycopy(certificate, servPriId.length, signedPrivateKey, 0, certificate.length-32);
        //保存服务器公钥和公钥ID到本地

        setAccessLevel("ServerPubkey", 1000);
        writeData(pin, "ServerPubkey", 0, signedPrivateKey, signedPrivateKey.length);
        setAccessLevel("ServerPubkeyID", 1000);
        writeData( pin, "ServerPubkeyID", 0, servPriId, servPriId.length);

        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode storeCertificate(byte[] certificate, String type) {
        return null;
    }

    @Override
    public ResultCode createFile(String fileName, String initData, List<ServerInfo> authServers) {
       //目前处理方式为每个密钥只能在一台服务器上，修改时注意！
        if (authServers.size()!=1){
            Log.e(TAG, "setServerAuthInfo: 目前暂时只支持一个服务器");
            return ResultCode.SAR_INDATALENERR;
        }

        // Exactly one server is accepted; any other list size returns SAR_INDATALENERR before
        // anything changes. Only the host and port are recorded.
        ServerInfo serverRemind = authServers.get(0);
        serverId = serverRemind.getHost();
        serverPort = serverRemind.getPort()+"";

        return ResultCode.SAR_OK;

    }

    @Override
    public ResultCode importCertificate(String uniqueID, String cert, String signedCert, EccSignature cipherData) {
        // The first two hex characters, one format byte, are dropped and the rest is split evenly
        // into X and Y; for example 130 characters leave 128, giving two 32-byte coordinates.
        String signData = signedCert.substring(2);

        String signDataA = signData.substring(0, signData.length()/2);
        String signDataB = signData.substring(signData.length()/2);
        byte[] cipherXBlob = HexUtils.fromHexString(signDataA);
        byte[] cipherYBlob = HexUtils.fromHexString(signDataB);
        EccPublicKey pubKey = new EccPublicKey();
        pubKey.setX(cipherXBlob);
        pubKey.setY(cipherYBlob);

        SymmetricCipher hashImpl = new HashImpl(pubKey, null);
        ResultCode rCode = ResultCode.SAR_FAIL;
        byte[] inhash=null;
        try {
            inhash = hashImpl.process(HexUtils.fromHexString(cert));
            // Up to three rounds. Success or any PIN-related code returns at once; other failures
            // try again, and the last failure is returned after the third round.
            for(int i=0;i<3;i++) {
                rCode = writeFileEncrypted(uniqueID, inhash, cipherData);
                if(rCode == ResultCode.SAR_OK){
                    rCode = keyParser.verify(pubKey,inhash,cipherData);
                }
                if(rCode == ResultCode.SAR_OK || ResultCode.SAR_PINLOCKED.value() == rCode.value() ||ResultCode.SAR_PINERR.value() == rCode.value()
                        || ResultCode.SAR_PININCORRECT.value() == rCode.value() || ResultCode.SAR_PININVALID.value() == rCode.value() ){
                    return rCode;
                }

            }
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FAIL;
        }
        return rCode;
    }

    @Override
    public KeyAgreement createKeyAgreement(Algorithm algorithm, EccPublicKey peerPulbicKey, byte[] certificate) throws SecureCoreException {
        return null;
    }

    @Override
    public Key importKey(Algorithm algorithm, KeyAttribute keyAttr, byte[] certificate) throws SecureCoreException {
        return null;
    }


    @Override
    public byte[] readCertificate(boolean signFlag) throws SecureCoreException {

        if(signFlag){
            try {
                return readData("12345678", "ServerPubkey", 0, 65);
            } catch (SecureCoreException e) {
                throw e;
            }
        }else{

            try{
                // In the false branch, every failure, including a null read or a parse problem, is
                // rethrown as SAR_DATAKEYERR.
                byte[] bytesCert = readData("12345678", "EncPubKey", 0, 65);
                if(bytesCert == null){
                    throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
                }

                String keyHex=HexUtils.toHexString(bytesCert);
                // Only a key that lacks the leading 04 and has 00 as its second byte is re-read at
                // 66 bytes, and possibly 67.
                if(!keyHex.startsWith("04") && keyHex.substring(2).startsWith("00")){
                    bytesCert = readData("12345678", "EncPubKey", 0, 66);
                    if(bytesCert == null){
                        throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
                    }
                    // keyHex is trimmed only to test for further zero bytes; the method returns
                    // the raw bytes of the widest read, not keyHex.
                    keyHex=HexUtils.toHexString(bytesCert).substring(2);
                    if(keyHex.startsWith("00")){
                        keyHex = keyHex.substring(2);
                    }
                    // Character 64 of the trimmed hex is the start of the second 32-byte half; a
                    // leading 00 there widens the read to 67 bytes.
                    if(keyHex.substring(64).startsWith("00")){
                        bytesCert=readData("12345678", "EncPubKey", 0, 67);
                        if(bytesCert == null){
                            throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
                        }
                    }
                }
                return bytesCert;

            }catch (Exception e){
                throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
            }

        }

    }

    @Override
    public byte[] exportKey(String pin, CipherParams2 PublicKeyBlob1) throws SecureCoreException {
        if(containerDir == null){
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value(), ResultCode.SAR_ALREADYCLOSED.toString());
        }
        //密钥协商口令验证
        int[] lockRet = pinManager.getPinRetryInfo(containerDir.getParent());
        if(lockRet[1]==0){
            throw new SecureCoreException(ResultCode.SAR_PINLOCKED.value(),ResultCode.SAR_PINLOCKED.toString());
        }
        boolean ret = pinManager.verifyPin(serverInfo, pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()), pin, containerDir.getParentFile().getAbsolutePath());
        if(ret==false){
            pinManager.setPinRetryInfo(containerDir.getParent(),lockRet[0]+1,lockRet[1]-1);
            throw new SecureCoreException(ResultCode.SAR_PINERR.value(),ResultCode.SAR_PINERR.toString());
        }else{
            pinManager.setPinRetryInfo(containerDir.getParent(),0,maxPinRetries);
        }

        // All three reads come before the request; if any key file is missing, the exception from
        // readData propagates and nothing is sent.
        byte[] encryptCerti08 = readData(pin, "EncPubKeyID", 0, 32);
        byte[] pubBytes2 = readData(pin, "EncPubKey", 0, 65);
        byte[] priBytes1 = readData(pin, "EncPrivKey1", 0, 32);

        byte[] pucEncDataBs = PublicKeyBlob1.getFourth();

        String pubKeyStr = HexUtils.toHexString(pubBytes2);
        // A key that lacks the leading 04 and ends in 00 is re-read as 64 bytes. The key is used
        // only for logging afterwards.
        if(!pubKeyStr.startsWith("04") && pubKeyStr.endsWith("00")){
            pubBytes2 = readData(pin, "EncPubKey", 0, 64);
            pubKeyStr = HexUtils.toHexString(pubBytes2);
        }
        Logger.log(TAG ,"SKF_ECCDecrypt: 解密使用的公钥："+pubKeyStr);
        String encryptCerti08Str = HexUtils.toHexString(encryptCerti08);


        CryptoEngine gmfwImpl = new CryptoEngine();

        DataBuffer pucEncData = new DataBuffer(pucEncDataBs);

        String pucDataB_1Str = "";
        // The request carries the encryption key ID and the ciphertext, so the server can compute
        // its part of the decryption.
        RequestBody requestBody = new RequestBody();
        requestBody.getContent().setKeyId(encryptCerti08Str);
        requestBody.getContent().setData(HexUtils.toHexString(pucEncData.getBytes()));
        requestBody.getContent().setAppId(pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()));
        requestBody.getContent().setHardwareCode(pinManager.getHardwareCode(context));
        requestBody.getHeader().setTransCode("8");
        requestBody.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());

        requestBody.getHeader().setOsVersion(DeviceInfo2.getOsVersion());
        requestBody.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
        String msgBack = pinManager.sendRequest(serverInfo,requestBody);

        try {
            Gson gson =new Gson();
            ServerResponse serverResponse = gson.fromJson(msgBack,ServerResponse.class);
            Logger.log(TAG ,"返回值: 错误码："+msgBack);
            ResultCode errorCode = ResultCodeMapper.fromResponse(serverResponse);
            if(errorCode.value()!=0){
                throw new SecureCoreException(errorCode.value());
            }
            // A SecureCoreException raised inside the try is rethrown unchanged; any other
            // failure, such as a malformed reply, becomes SAR_SERVERCOMMERR.
            if(!serverResponse.getHeader().getErrorCode().equals("0")){
                Logger.log(TAG ,"SKF_ECCDecrypt: 错误码："+serverResponse.getHeader().getErrorCode());
                throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value(),ResultCode.SAR_SERVERCOMMERR.toString());
            }
            pucDataB_1Str   = serverResponse.getContent().getR();

            Logger.log(TAG ,"pucDataB_1Str："+pucDataB_1Str);

        } catch (SecureCoreException e) {
            throw e;
        } catch (Exception e) {
            throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value());

        }

        DataBuffer pucDataB_1 = new DataBuffer(HexUtils.fromHexString(pucDataB_1Str));
        DataBuffer pucDataB_2 = new DataBuffer();
        DataBuffer priKey1 = new DataBuffer(priBytes1);

        Logger.log(TAG ,"SKF_ECCDecrypt: 读取公钥:"+pubKeyStr);

        // The local private key, the original ciphertext and the server's part go in, and the
        // plaintext comes out in pucDataB_2. A non-zero status throws SAR_DECRYPTERR.
        int ret1 = gmfwImpl.coopDecrypt(0, 131328, priKey1, pucEncData, pucDataB_1, pucDataB_2);
        if(ret1 != 0){
            Logger.log(TAG ,"SKF_ECCDecrypt: 解密失败"+ret1);
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value());
        }

        Logger.log(TAG ,"SKF_ECCDecrypt: pucData_1:"+ HexUtils.toHexString(pucDataB_1.getBytes()));

        return pucDataB_2.getBytes();
    }

    @Override
    public ResultCode updateFile(String uniqueID, byte[] source, EccSignature signedValue) {
        CoreLib gmFwImpl = new CoreLib();

        ResultCode code = ResultCode.SAR_OK;
        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }


        byte[] serverPubBytes =new byte[65];
        try {
            // The first byte of the 65-byte key is dropped as a hex pair, leaving 128 characters
            // that split evenly into 32-byte X and Y.
            serverPubBytes = readData(uniqueID, "ServerPubkey", 0, 65);
            Logger.log(TAG ,"SKF_ECCHashAndSignData: 服务端公钥："+HexUtils.toHexString(serverPubBytes));

        } catch (SecureCoreException e) {
            e.printStackTrace();
            return ResultCode.SAR_FILENOTEXISTS;
        }

        String serverPubStr = HexUtils.toHexString(serverPubBytes);
        serverPubStr = serverPubStr.substring(2);

        byte[] pubX = HexUtils.fromHexString(serverPubStr.substring(0, serverPubStr.length()/2));
        Logger.log(TAG ,"SKF_ECCHashAndSignData: X的值为："+HexUtils.toHexString(pubX));

        byte[] pubY = HexUtils.fromHexString(serverPubStr.substring(serverPubStr.length()/2));
        Logger.log(TAG ,"SKF_ECCHashAndSignData: Y的值为："+HexUtils.toHexString(pubY));

        EccPublicKey eccPublicKey = new EccPublicKey();
        eccPublicKey.setX(pubX);
        eccPublicKey.setY(pubY);

        // SDF_Hash takes the ID and public key along with the data, so the digest depends on both
        // the fixed ID and the server's key.
        DataBuffer pucID = new DataBuffer("1234567812345678");

        DataBuffer pucData = new DataBuffer(source);// 要做摘要的原文
        DataBuffer pucHash =  new DataBuffer();
        // X and Y are wrapped in the fixed padded layout that CoreLib takes for public keys.
        DataBuffer pucPublicKey = new DataBuffer(HexUtils.fromHexString("000100000000000000000000000000000000000000000000000000000000000000000000"
                + HexUtils.toHexString(pubX)
                + "0000000000000000000000000000000000000000000000000000000000000000"
                + HexUtils.toHexString(pubY)));
        Logger.log(TAG ,"SKF_ECCHashAndSignData: pucPublicKey："+HexUtils.toHexString(pucPublicKey.getBytes()));

        // A non-zero hash status is converted by ResultCode.ErrorCode and returned without any
        // signing attempt.
        long syncsdfi = gmFwImpl.SDF_Hash(0, Algorithm.SGD_SM3.value(), pucPublicKey, pucID, pucData, pucHash);
        if(syncsdfi != 0){
            Logger.log(TAG ,"SDF_Hash："+syncsdfi);
            return ResultCode.ErrorCode(syncsdfi);
        }

        Logger.log(TAG ,"SKF_ECCHashAndSignData: pucHash："+HexUtils.toHexString(pucHash.getBytes()));
        byte[] inhash=pucHash.getBytes();
        Logger.log(TAG ,"SKF_ECCHashAndSignData: hashData："+HexUtils.toHexString(inhash));

        int i;
        // The loop breaks on a PIN code or on a verified signature and otherwise retries. i
        // reaches 3 only when all three rounds fail, which becomes SAR_MAX_TIME; for example
        // success in the second round leaves i at 1 and returns SAR_OK.
        for(i=0;i<3;i++) {
            code = this.writeFileEncrypted(uniqueID, inhash, signedValue);
            Logger.log(TAG ,"SKF_ECCHashAndSignData:  rCode.value："+code.value());

            if(code.value() == ResultCode.SAR_PINERR.value() || code.value() == ResultCode.SAR_PININCORRECT.value()
                    || code.value() == ResultCode.SAR_PINLOCKED.value() || code.value() == ResultCode.SAR_PININVALID.value() ){
                break;
            }
            if(code.value() != 0){
                continue;
            }
            try {
                code = keyParser.verify(eccPublicKey, inhash, signedValue);
            } catch (Exception e) {
                e.printStackTrace();
                return ResultCode.SAR_VERIFY_SIGN;
            }
            if(code.value() == 0){
                break ;
            }
        }

        if(i == 3){
            return  ResultCode.SAR_MAX_TIME;
        }

        return code;
    }


    @Override
    public ResultCode writeFileEncrypted(String uniqueID, byte[] encryptBlob, EccSignature signedValue) {
        DataBuffer dbQ1 = new DataBuffer();
        DataBuffer dbK1 = new DataBuffer();

        CoreLib gmfwImpl = new CoreLib();

        if(containerDir == null){
            return ResultCode.SAR_ALREADYCLOSED;
        }
        // The PIN is checked against the local stored hash as in createKeyEntry, but here a match
        // resets the counters before any cryptographic work starts.
        int[] lockRet = pinManager.getPinRetryInfo(containerDir.getParent());
        if(lockRet[1]==0){
            return ResultCode.SAR_PINLOCKED;
        }
        String storePin = pinManager.getStoredPinHash(containerDir.getParent());
        String pinStrb = pinManager.hashPin(uniqueID);

        String pukPin = pinStrb.substring(0, pinStrb.length()/2);
        if (!pukPin.equals(storePin)) {
            //返回PIN码错误
            pinManager.setPinRetryInfo(containerDir.getParent(),lockRet[0]+1,lockRet[1]-1);
            return ResultCode.SAR_PINERR;
        }
        pinManager.setPinRetryInfo(containerDir.getParent(),0,maxPinRetries);

        // dbK1 stays on the device and is needed in part two, so both parts must run in the same
        // call on the same CoreLib instance.
        long ret = gmfwImpl.SDF_ExternalSign_ECC_PartOne_1(0, Algorithm.SGD_SM2_1.value(),dbQ1, dbK1);

        Logger.log(TAG ,"SDF_ExternalSign_ECC_PartOne_1: Q1:"+HexUtils.toHexString(dbQ1.getBytes()));
        if(ret != 0){
            return ResultCode.ErrorCode(ret);
        }


        String servPriId="";
        try {
            // If the ID cannot be read, servPriId stays empty and the request is still sent.
            byte[] servPriIdBy = readData(uniqueID, "ServerPubkeyID", 0, 32);
            servPriId =  HexUtils.toHexString(servPriIdBy);
        } catch (SecureCoreException e) {
            e.printStackTrace();
        }

        byte[] qXBytes = new byte[32];
        byte[] qYBytes = new byte[32];
        // Q1 uses the same padded point layout as key generation: X at offset 36 and Y at offset
        // 100.
        System.arraycopy(dbQ1.getBytes() , 36 ,qXBytes ,0 ,32);
        System.arraycopy(dbQ1.getBytes() , 100 ,qYBytes ,0 ,32);


        String qy = HexUtils.toHexString(qXBytes) +HexUtils.toHexString(qYBytes);

        RequestBody requestBody = new RequestBody();

        requestBody.getHeader().setTransCode("2");
        requestBody.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());

        requestBody.getHeader().setOsVersion(DeviceInfo2.getOsVersion());
        requestBody.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
        requestBody.getContent().setPin(pinManager.encodePin(uniqueID));
        requestBody.getContent().setAlgorithm("sm2");
        requestBody.getContent().setPointData(qy);
        requestBody.getContent().setKeyId(servPriId);
        requestBody.getContent().setData(HexUtils.toHexString(encryptBlob));
        String hardCode = pinManager.getHardwareCode(context);
        if(hardCode==null){
            return ResultCode.SAR_HARDWAREERR;
        }
        requestBody.getContent().setHardwareCode(hardCode);
        String appid = pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath());
        requestBody.getContent().setAppId(appid);
        String messageBack = pinManager.sendRequest(serverInfo,requestBody);

        try {
            Gson gson =new Gson();
            ServerResponse serverResponse = gson.fromJson(messageBack,ServerResponse.class);
            ResultCode errorCode = ResultCodeMapper.fromResponse(serverResponse);
            if(errorCode.value()!=0){
                return errorCode;
            }
            if(!serverResponse.getHeader().getErrorCode().equals("0")){
                return ResultCode.SAR_OBJERR;
            }
            String rRetStrB = serverResponse.getContent().getR();
            String sRetStrB = serverResponse.getContent().getS2();
            String pucTime = serverResponse.getContent().getS3();
            // Each server value is a hex string; the fixed prefix puts it into the padded layout
            // that part two expects.
            byte[] rRet = HexUtils.fromHexString("000100000000000000000000000000000000000000000000000000000000000000000000" + rRetStrB);
            byte[] sRet = HexUtils.fromHexString("000100000000000000000000000000000000000000000000000000000000000000000000" + sRetStrB);
            byte[] pucTimeRet = HexUtils.fromHexString("000100000000000000000000000000000000000000000000000000000000000000000000" + pucTime);

            DataBuffer rLocal = new DataBuffer(rRet);
            DataBuffer sLocal = new DataBuffer(sRet);
            DataBuffer rPucTime = new DataBuffer(pucTimeRet);

            DataBuffer pkBuffer = new DataBuffer();
            DataBuffer skBuffer = new DataBuffer();


            // 读取本地私钥
            String  pubKeyOut = keyParser.readPrivateKey(this);

            // The local private key from keyParser is wrapped in the same padded layout before
            // part two.
            DataBuffer dkBuffer = new DataBuffer(HexUtils.fromHexString("000100000000000000000000000000000000000000000000000000000000000000000000"+pubKeyOut));

            // A non-zero status from part two is converted by ResultCode.ErrorCode. Any exception
            // in this block, including a malformed reply, becomes SAR_SERVERCOMMERR.
            ret = gmfwImpl.SDF_ExternalSign_ECC_PartOne_2(0, Algorithm.SGD_SM2_1.value(),dkBuffer, dbK1,rLocal,sLocal,rPucTime, skBuffer);
            Logger.log(TAG ,"SKF_ECCSignData: SDF_ExternalSign_ECC_PartOne_2："+ret);
            if(ret != 0){
                return ResultCode.ErrorCode(ret);
            }

            // In the part-two output, r is bytes 32 to 63 and s is bytes 96 to 127; they are
            // packed into 64 bytes and then split back into r and s.
            byte[] signBytes = new byte[64];
            System.arraycopy(skBuffer.getBytes(), 32, signBytes, 0, 32);
            System.arraycopy(skBuffer.getBytes(), 96, signBytes, 32, 32);

            DataBuffer outSignData = new DataBuffer(signBytes);
            Logger.log(TAG ,"SKF_ECCSignData: outSignData："+HexUtils.toHexString(outSignData.getBytes()));

            byte[] R_SignData = outSignData.getBytes();
            byte[] r_localFinal = new byte[32];
            byte[] s_localFinal = new byte[32];
            // r 与 s 各占定长 32 字节（前导 0x00 字节属于数值本身）
            System.arraycopy(R_SignData, 0, r_localFinal, 0, 32);
            System.arraycopy(R_SignData, 32, s_localFinal, 0, 32);

            signedValue.setS(s_localFinal);
            signedValue.setR(r_localFinal);
            Logger.log(TAG ,"SKF_ECCSignData: 最终签名值："+ HexUtils.toHexString(outSignData.getBytes()));
        }catch (Exception e){
            return ResultCode.SAR_SERVERCOMMERR;
        }
        return ResultCode.SAR_OK;
    }


    @Override
    public byte[] exportKeyBlob(String pin, CipherParams2 PublicKeyBlob1) {
        return new byte[0];
    }


    @Override
    public Key importNamedKey(String ownerSfz, Algorithm keyType, byte[] encryptedKey) throws SecureCoreException {
        try{
            ResultCode rc = setExportable(true);
            if(rc.value() == 0){
                CipherParams2 encryptParams = new CipherParams2();
                encryptParams.setFourth(encryptedKey);
                byte[] ret = decryptWithLocalKey(ownerSfz, encryptParams);
                SessionKeyImpl sk=new SessionKeyImpl(keyType.name());
                sk.setRandomKey(HexUtils.toHexString(ret));
                return sk;
            }else{

                CipherParams2 encryptParams = new CipherParams2();
                encryptParams.setFourth(encryptedKey);
                byte[] ret =exportKey(ownerSfz,encryptParams);
                SessionKeyImpl sk=new SessionKeyImpl(keyType.name());
                sk.setRandomKey(HexUtils.toHexString(ret));
                return sk;
            }
        }catch (Exception e){
            // Every failure, including PIN errors and locks, is reported as SAR_DECRYPTERR, so the
            // original code is not passed to the caller.
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value(), ResultCode.SAR_DECRYPTERR.toString());
        }
    }

    /**
     * Decrypts in two stages. Transaction 17 returns a value that the local private key decrypts,
     * and that value then serves as the key for sessionDecrypt over the same ciphertext. The PIN
     * bookkeeping is the same as in exportKey.
     */
    public byte[] decryptWithLocalKey(String pin, CipherParams2 encryptParams2) throws SecureCoreException {
        // containerDir is dereferenced directly here, so this method needs an open container.
        int[] lockRet = pinManager.getPinRetryInfo(containerDir.getParent());
        if(lockRet[1]==0){
            throw new SecureCoreException(ResultCode.SAR_PINLOCKED.value(), ResultCode.SAR_PINLOCKED.toString());
        }
        boolean ret = pinManager.verifyPin(serverInfo, pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()), pin, containerDir.getParentFile().getAbsolutePath());
        if(ret==false){
            pinManager.setPinRetryInfo(containerDir.getParent(),lockRet[0]+1,lockRet[1]-1);
            throw new SecureCoreException(ResultCode.SAR_PINERR.value(), ResultCode.SAR_PINERR.toString());
        }else{
            pinManager.setPinRetryInfo(containerDir.getParent(),0,maxPinRetries);
        }
        byte[] priBytes1;
        try {
            // LocalPrivateKey and ServerPubkeyID come from key creation; if either is missing, the
            // method throws SAR_FILENOTEXISTS before any request is sent.
            priBytes1 = readData(pin, "LocalPrivateKey", 0, 32);
        } catch (SecureCoreException e1) {
            e1.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value);
        }
        DataBuffer RsaPrivateKey = new DataBuffer(priBytes1);
        DataBuffer decyptcPrivateKey = new DataBuffer();
        CryptoEngine gmfwImpl = new CryptoEngine();

        byte[] pucKey_2;
        try {
            pucKey_2 = readData( pin, "ServerPubkeyID", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value);
        }

        String servPriIdStr = HexUtils.toHexString(pucKey_2);

        Gson gson =new Gson();
        RequestBody requestBody = new RequestBody();
        // This is the same transaction 17 exchange as in setPermission, with the ciphertext as the
        // data.
        requestBody.getHeader().setTransCode("17");
        requestBody.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());

        requestBody.getHeader().setOsVersion(DeviceInfo2.getOsVersion());
        requestBody.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
        requestBody.getContent().setKeyId(servPriIdStr);
        requestBody.getContent().setHardwareCode(pinManager.getHardwareCode(context));
        requestBody.getContent().setAppId(pinManager.getApplicationId(containerDir.getParentFile().getAbsolutePath()));
        requestBody.getContent().setData(HexUtils.toHexString(encryptParams2.getFourth()));
        String msgRet = pinManager.sendRequest(serverInfo,requestBody);
        ServerResponse serverResponse = gson.fromJson(msgRet,ServerResponse.class);

        Logger.log(TAG ,"SKF_ECCDecrypt_Sign:::::::: 返回："+msgRet);
        ResultCode errorCode = ResultCodeMapper.fromResponse(serverResponse);
        if(errorCode.value()!=0){
            throw new SecureCoreException(errorCode.value());
        }
        if(!serverResponse.getHeader().getErrorCode().equals("0")){
            throw new SecureCoreException(ResultCode.SAR_SERVERFAILEDSPECIFIED.value);
        }
        String serverResult =  serverResponse.getContent().getR();
        DataBuffer dataB = new DataBuffer();
        // dataB receives the key needed by the next step; a non-zero status throws SAR_DECRYPTERR.
        int ret2 = gmfwImpl.privateKeyDecrypt(0, 131328, RsaPrivateKey,
                new DataBuffer(HexUtils.fromHexString(serverResult)),
                dataB);
        if (ret2 != 0) {
            Log.e(TAG, "SKF_ECCDecrypt_Sign: 解密出错");
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value);
        }

        DataBuffer pucEncData = new DataBuffer(encryptParams2.getFourth());
        DataBuffer pucDataB_2 = new DataBuffer();
        // The ciphertext sent to the server is decrypted here with the recovered key, and the
        // plaintext is returned.
        int ret3 = gmfwImpl.sessionDecrypt(0, 131328, dataB,
                pucEncData,
                pucDataB_2);
        if (ret3 != 0) {
            Log.e(TAG, "SKF_ECCDecrypt_Sign: 解密出错");
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value);
        }
        Logger.log(TAG ,"SKF_ECCDecrypt: t1:"+HexUtils.toHexString(pucEncData.getBytes()));
        return pucDataB_2.getBytes();
    }

    @Override
    public Key generateKey(Algorithm keyType, EccPublicKey peerPublicKey, CipherParams2 encryptedKey) throws SecureCoreException {
        CryptoEngine gmFwImpl = new CryptoEngine();
        Logger.log(TAG ,"SKF_ECCExportSessionKey: 算法类型："+keyType.name());
        SessionKeyImpl sessionKey = new SessionKeyImpl(keyType.name());
        String sk = sessionKey.getRandomKey();
        String pubStr = "04"+peerPublicKey.toString();
        // The check counts the added 04, so the peer key must supply at least 126 hex characters;
        // 32-byte X and Y give 130 characters and pass.
        if(pubStr.length() < 128){
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        // 用对方公钥加密会话密钥
        DataBuffer pucPublicKey = new DataBuffer(HexUtils.fromHexString(pubStr));
        DataBuffer pucSessionKey = new DataBuffer(HexUtils.fromHexString(sk));
        DataBuffer pucDataB_2 = new DataBuffer();
        int ret3 = gmFwImpl.publicKeyEncrypt(0, 131328, pucPublicKey,
                pucSessionKey,
                pucDataB_2);
        if (ret3 != 0) {
            throw new SecureCoreException(ResultCode.SAR_ENCRYPTERR.value());
        }
        // encryptedKey is only updated after encryption succeeds; on failure it is left untouched
        // and SAR_ENCRYPTERR is thrown.
        encryptedKey.setFourth(pucDataB_2.getBytes());

        return sessionKey;
    }


}
