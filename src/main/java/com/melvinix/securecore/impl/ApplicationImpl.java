/*
 * Represents one application directory under a device path and routes PIN and container operations
 * through it. PIN change, verification and unblocking each build a RequestBody and send it through
 * ContainerStore.sendRequest with the server settings. Each then parses the JSON reply with Gson
 * and updates the per-directory retry counters kept by ContainerStore. Container creation,
 * opening, deletion and listing work on subdirectories of appDir, and opened LocalContainerImpl
 * handles are tracked in a bounded list. Setting appDir to null in clearSession closes the object,
 * after which the PIN and container methods return an error code or throw.
 */
package com.melvinix.securecore.impl;

import android.content.Context;

import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.api.Application2;
import com.melvinix.securecore.api.Container;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.DataBuffer;
import com.melvinix.securecore.bean.DeviceInfo2;
import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.bean.FileOptions;
import com.melvinix.securecore.bean.KeyPairParams;
import com.melvinix.securecore.bean.Policy;
import com.melvinix.securecore.bean.RequestBody;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.ServerResponse;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.utils.ContainerStore;
import com.melvinix.securecore.utils.HexUtils;
import com.melvinix.securecore.utils.Logger;
import com.melvinix.securecore.utils.ResultCodeMapper;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApplicationImpl implements Application2 {
    /**
     * Null once clearSession runs; each PIN and container method checks it first and treats null
     * as closed.
     */
    public File appDir = null;
    String logTag = "ILocalApplicationimp";
    String appName = "";
    ContainerStore containerStore = new ContainerStore();
    /**
     * Holds the handle most recently returned by openContainer or openFile; each of those calls
     * replaces it.
     */
    Container session ;
    /**
     * Static, so one value is shared by every instance; a successful verify or unblock resets the
     * remaining-attempt count to it.
     */
    public static int maxRetry = 6;
    /**
     * Open container handles; entries whose containerDir has become null are purged when the list
     * grows past 16, and also during deleteFile.
     */
    List<LocalContainerImpl> containers = new ArrayList<>(16);
    private Context context = null;
    private ServerInfo settings = null;

    private ApplicationImpl(){}
    /**
     * Fails with SAR_APPLICATIONNAMEINVALID unless devpath/appName already exists as a directory;
     * nothing is created here.
     */
    public ApplicationImpl(String appName, String devpath, Context context, ServerInfo settings) throws SecureCoreException {

        appDir = new File(devpath,appName);

        if(!appDir.isDirectory())
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONNAMEINVALID.value());

        // appName is taken from the resolved File, so it is the last path segment: an appName of
        // "a/b" yields "b".
        this.appName = appDir.getName();
        this.context = context;
        this.settings = settings;
    }


    /**
     * Only nulls appDir; open container handles in the list are left as they are, and later calls
     * report the object as closed.
     */
    @Override
    public ResultCode clearSession() {
        ResultCode rc = null;
        appDir = null;
        rc = ResultCode.SAR_OK;

        return rc;
    }

    @Override
    public ResultCode setSessionInfo(long userType, Policy policy) {
        return null;
    }

    /**
     * Changes a PIN by sending transaction code 12. fileOptions is an out-parameter that receives
     * the remaining attempt count on most paths, while the ResultCode carries the outcome.
     */
    @Override
    public ResultCode writeFile(long userType, String pin, String oldPin, FileOptions fileOptions) {
        //修改PIN码
        ResultCode rc = null;
        if(appDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        int[] retry = null;
        // retry[0] is the stored failure count and retry[1] the remaining attempts, as logged in
        // createFile; both are read once and reused for every update below.
        retry = containerStore.getPinRetryInfo(appDir.getAbsolutePath());


        String sequence;
        String url = "0";
        RequestBody body = new RequestBody();
        body.getHeader().setTransCode("12");
        body.getHeader().setAppKey(DeviceInfo2.getAppKey());
        body.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());
        body.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
        Logger.log(logTag, "SKF_ChangePIN: applicationDir.getAbsolutePath()：" + appDir.getAbsolutePath());
        String appId = containerStore.getApplicationId(appDir.getAbsolutePath());
        body.getContent().setAppId(appId);

        String oldPin1 = containerStore.hashPin(oldPin);
        String ss1 = "";
        // Admin branch: the full hashes of the new and old PIN go to the server, no lock check is
        // made, and nothing is saved locally afterwards.
        if(userType == 0){
            String newPin1 = containerStore.hashPin(pin);
            body.getContent().setPin(newPin1);
            body.getContent().setUserType("ADMIN_TYPE");
            body.getContent().setOldPin(oldPin1);
            ss1 = newPin1;

        }else {

                // A user PIN with no attempts left is refused before any request, and the caller
                // sees 0 in fileOptions.
                if(retry[1]==0){
                    fileOptions.setOption(retry[1]);
                    return ResultCode.SAR_PINLOCKED;
                }

                //在这里需要对新的PIN进行处理

                String newPin1 = containerStore.hashPin(pin);
                // Only the second half of each hash is sent. If hashPin returns 64 characters,
                // characters 32 to 63 travel to the server and characters 0 to 31 are what the
                // device keeps (see the save after success).
                String mewPin2 = newPin1.substring(newPin1.length()/2);
                body.getContent().setNewPin(mewPin2);//传给服务器的只有PIN码的后半部分
                body.getContent().setUserType("USER_TYPE");

                String oldPin2 = oldPin1.substring(oldPin1.length()/2);
                body.getContent().setOldPin(oldPin2);

                ss1 = mewPin2;
        }

        body.getContent().setPinDigest(ss1);
        sequence = containerStore.sendRequest(settings,body);
        if (sequence != null && sequence.length() > 0) {
            try {
                ServerResponse serverResponse = new Gson().fromJson(sequence, ServerResponse.class);
                Logger.log(logTag, "SKF_ChangePIN: 服务端返回值：" + sequence);
                ResultCode rc1 = null;
                rc1 = ResultCodeMapper.fromResponse(serverResponse);
                // A non-zero mapped code is returned as is, without touching the retry counters or
                // fileOptions.
                if (rc1.value != 0) {
                    return rc1;
                }
                // url holds the header error code; "0" means the server accepted the change.
                url = serverResponse.getHeader().getErrorCode();
                if (url.equals("0")) {
                    //修改成功,用户PIN码保存新PIN的前半部分（管理员PIN码不在本地保存）
                    if(userType != 0){
                        // Recomputes the new PIN hash and stores its first half, leaving both
                        // counters as they were read; createFile later compares against this half.
                        String newPinHash = containerStore.hashPin(pin);
                        String newP = newPinHash.substring(0,newPinHash.length()/2);
                        containerStore.savePin(appDir.getAbsolutePath(),newP,retry[0],retry[1]);
                    }
                    rc = ResultCode.SAR_OK;
                    fileOptions.setOption(retry[1]);
                } else {
                    //修改失败，累计失败次数
                    fileOptions.setOption(retry[1] - 1);
                    // Failure spends one attempt: with retry {2, 4}, fileOptions gets 3 and the
                    // store gets {3, 3}.
                    containerStore.setPinRetryInfo(appDir.getAbsolutePath(),retry[0]+1,fileOptions.getOption());//错误次数
                    rc = ResultCode.SAR_PINERR;
                }
            } catch (Exception e) {
                // Any parse or mapping exception leaves the counters unchanged and reports the old
                // remaining count.
                fileOptions.setOption(retry[1]);
                rc = ResultCode.SAR_SERVERCOMMERR;
            }
        } else {
            // A null or empty reply is a communication error; fileOptions is not set on this path.
            rc = ResultCode.SAR_SERVERCOMMERR;
        }
        return rc;
    }

    /**
     * Verifies a PIN. The admin type uses transaction 18 and sends the full hash. A user PIN uses
     * transaction 11, is first checked locally, and only its tail goes to the server. Both user
     * types share the retry counters because they are keyed by appDir's path.
     */
    @Override
    public ResultCode createFile(long userType, String pin, FileOptions fileOptions) {
        //校验PIN码
        ResultCode rc = null;
        if(appDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        RequestBody body = new RequestBody();

        ServerResponse serverResponse;
        String sequence = "";
        String url = "0";
        Logger.log(logTag,"SKF_VerifyPIN: applicationDir.getAbsolutePath()："+ appDir.getAbsolutePath());
        int[] retry = null;
        retry = containerStore.getPinRetryInfo(appDir.getAbsolutePath());
        Logger.log(logTag, "SKF_VerifyPIN: 错误次数：" + retry[0]);
        Logger.log(logTag, "SKF_VerifyPIN: 剩余次数：" + retry[1]);


        // The admin type gets no lock check and no local comparison, but a server rejection still
        // spends an attempt from the shared counter.
        if(userType == 0){
                String s = containerStore.hashPin(pin);
                body.getHeader().setTransCode("18");
                body.getContent().setPin(s);
        }else{
                if(retry[1]==0){
                    return ResultCode.SAR_PINLOCKED;
                }
                body.getHeader().setTransCode("11");
                String PIN = containerStore.getStoredPinHash(appDir.getAbsolutePath());

                String ss = containerStore.hashPin(pin);

                // The first half must equal the half saved by writeFile or createFileByName; the
                // second half is what the server checks.
                String ss1 = ss.substring(0,ss.length()/2);

                String SS2 = ss.substring(ss.length()/2);

                // A local mismatch spends an attempt and returns SAR_PINERR without any network
                // request.
                if(!ss1.equals(PIN)){
                    fileOptions.setOption(retry[1] - 1);
                    containerStore.setPinRetryInfo(appDir.getAbsolutePath(),retry[0]+1,fileOptions.getOption());//错误次数
                    return ResultCode.SAR_PINERR;
                }
                body.getContent().setPinTail(SS2);
        }
        //二者的区别是前者全校验，后者只校验尾PIN码

        body.getHeader().setAppKey("1");
        body.getHeader().setAppKey(DeviceInfo2.getAppKey());
        body.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());
        body.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());
        String appId = containerStore.getApplicationId(appDir.getAbsolutePath());
        body.getContent().setAppId(appId);

        sequence = containerStore.sendRequest(settings, body);

        if (sequence != null && sequence.length() > 0) {
            try {
                serverResponse = new Gson().fromJson(sequence, ServerResponse.class);
                Logger.log(logTag, "SKF_VerifyPIN: 服务端返回值：" + sequence);
                ResultCode rc1 = null;
                rc1 = ResultCodeMapper.fromResponse(serverResponse);
                // Unlike in writeFile, a non-zero mapped code here counts as a failed attempt
                // before it is returned.
                if (rc1.value != 0) {
                    fileOptions.setOption(retry[1] - 1);
                    containerStore.setPinRetryInfo(appDir.getAbsolutePath(), retry[0] + 1, fileOptions.getOption());
                    return rc1;
                }
                url = serverResponse.getHeader().getErrorCode();
                if (url.equals("0")) {
                    //验证成功，更改文件默认值为最大值
                    fileOptions.setOption(maxRetry);
                    // Success clears the failure count and restores maxRetry (6 unless changed)
                    // for either user type.
                    containerStore.setPinRetryInfo(appDir.getAbsolutePath(),0,maxRetry);
                    return ResultCode.SAR_OK;
                } else {
                    fileOptions.setOption(retry[1] - 1);
                    containerStore.setPinRetryInfo(appDir.getAbsolutePath(),retry[0]+1,fileOptions.getOption());
                    return ResultCode.SAR_PINERR;
                }
            } catch (Exception e) {
                // A parse or mapping exception returns without changing the counters or
                // fileOptions.
                return ResultCode.SAR_SERVERCOMMERR;
            }
        } else {
            rc = ResultCode.SAR_SERVERCOMMERR;
        }
        return rc;
    }

    /**
     * Unblocks the PIN with transaction 13, using a token in place of the old PIN. It does not
     * check whether attempts remain, so it is the path that can recover from SAR_PINLOCKED.
     */
    @Override
    public ResultCode createFileByName(String newPin, String token, FileOptions fileOptions) {
        ResultCode rc = null;
        if(appDir == null)
            return ResultCode.SAR_ALREADYCLOSED;
        // The token's hash is split in two: the second half is sent to the server, and the first
        // half is stored locally if the server agrees.
        String sm2Bytes64 = containerStore.hashPin(token);

        String s = sm2Bytes64.substring(0,sm2Bytes64.length()/2);//前半部分
        String blockPin = sm2Bytes64.substring(sm2Bytes64.length()/2);//后半部分


        int[] retry = null;
        retry = containerStore.getPinRetryInfo(appDir.getAbsolutePath());
        ServerResponse serverResponse;
        String sequence = "";
        String url = "0";
        RequestBody body = new RequestBody();
        body.getHeader().setTransCode("13");//解锁PIN码状态码
        body.getHeader().setAppKey(DeviceInfo2.getAppKey());
        body.getHeader().setSdkVersion(DeviceInfo2.getVersionCode());
        body.getHeader().setDeviceModel(DeviceInfo2.getDeviceModel());

        // The new PIN is sent as a full hash, not split.
        body.getContent().setPin(containerStore.hashPin(newPin));
        body.getContent().setOldPin(blockPin);

        String appId = containerStore.getApplicationId(appDir.getAbsolutePath());
        body.getContent().setAppId(appId);

        sequence = containerStore.sendRequest(settings, body);

        if (sequence != null && sequence.length() > 0) {
            try {
                serverResponse = new Gson().fromJson(sequence, ServerResponse.class);
                Logger.log(logTag, "SKF_UnblockPIN: 服务端返回值：" + sequence);
                ResultCode rc1 = null;
                rc1 = ResultCodeMapper.fromResponse(serverResponse);
                if (rc1.value != 0) {
                    return rc1;
                }
                url = serverResponse.getHeader().getErrorCode();
                if (url.equals("0")) {
                    //重置错误次数为0，剩余次数为最大值
                    Logger.log(logTag, "SKF_UnblockPIN: RetryTime："+maxRetry);

                    fileOptions.setOption(maxRetry);
                    // Stores the first half of the token hash as the local PIN half and resets the
                    // counters to 0 and maxRetry, so the next createFile compares against that
                    // half.
                    containerStore.savePin(appDir.getAbsolutePath(),s,0,maxRetry);
                    rc = ResultCode.SAR_OK;
                } else {
                    // A server refusal returns SAR_FAIL and does not spend an attempt.
                    fileOptions.setOption(retry[1]);
                    rc = ResultCode.SAR_FAIL;
                }
            } catch (Exception e) {
                fileOptions.setOption(retry[1]);
                rc = ResultCode.SAR_SERVERCOMMERR;
            }
        } else {
            fileOptions.setOption(retry[1]);
            rc = ResultCode.SAR_SERVERCOMMERR;
        }
        return rc;
    }

    /**
     * Creates a new container subdirectory and returns an open handle for it. Throws if the object
     * is closed, if the name fails isValidName, if the directory already exists, or if the handle
     * list is still full after purging.
     */
    @Override
    public Container openContainer(String filePath) throws SecureCoreException {
        // 创建容器

        if (appDir == null)
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONALREADYOPENED.value());

        boolean isFileName = containerStore.isValidName(filePath);
        if (filePath == null||!isFileName)
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());


        File filePath1 = new File(appDir, filePath);

        Logger.log(logTag,"SKF_CreateContainer: filePath：" + filePath1.getPath()+filePath1.getName());


        // Existing directories are refused here; openFile is the call for those.
        if (filePath1.exists())
            throw new SecureCoreException(ResultCode.SAR_CONTAINERALREADYEXIST.value());

        try {
            filePath1.mkdir();
        }catch (Throwable e){
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_FILEERR.value(),ResultCode.SAR_FILEERR.toString());
        }
        Logger.log(logTag,"SKF_CreateContainer: 创建文件的路径为："+filePath1.getAbsolutePath());

        // The handle is built only after the directory exists, and it becomes the new session.
        session = new LocalContainerImpl(filePath,appDir.getAbsolutePath(),this.context,settings);

        // The limit is checked before adding. At 16 entries the add goes ahead to 17; at 17,
        // destroyed handles are purged first and the call fails if none were found. The list
        // therefore never holds more than 17 entries.
        if(containers.size()>16){

            Iterator<LocalContainerImpl> iterator = containers.iterator();
            while (iterator.hasNext()) {
                //如果存在已销毁的实例，将其化为空,即删除之
                if(null == iterator.next().containerDir){
                    iterator.remove();
                }
            }

            if(containers.size()>16){
                // The directory made above is removed, so a refused creation leaves no container
                // behind.
                filePath1.delete();
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
            }
        }

        containers.add((LocalContainerImpl) session);

        return session;
    }

    /**
     * Deletes a container directory and its files. Returns SAR_CONTAINERALREADYOPENED if a tracked
     * handle for that name is still bound after clear, and SAR_FAIL on any deletion failure or
     * thrown error.
     */
    @Override
    public ResultCode deleteFile(String fileName) {

        //删除容器接口
        Logger.log(logTag,"SKF_DeleteContainer: 删除容器接口："+fileName);

        ResultCode rc = null;

        if(appDir == null){
            rc = ResultCode.SAR_ALREADYCLOSED;
            return rc;
        }
        if(fileName == null){
            rc = ResultCode.SAR_INVALIDPARAMERR;
            return rc;
        }

        boolean isFileName = containerStore.isValidName(fileName);
        if(!isFileName){
            rc = ResultCode.SAR_INVALIDPARAMERR;
            return rc;
        }

        File dir = new File(appDir,fileName);
        if (!dir.exists()){
            rc = ResultCode.SAR_CONTAINERNOTEXIST;
            return rc;
        }

        // Walks the handles: destroyed ones are dropped, and a handle with the same directory name
        // is cleared. If clear nulls its containerDir, that handle is removed and the walk stops.
        Iterator<LocalContainerImpl> iterator = containers.iterator();
        while (iterator.hasNext()) {
            LocalContainerImpl t = iterator.next();
            if(null == t.containerDir){
                iterator.remove();
            }else if(t.containerDir.getName().equals(fileName)){
                t.clear();
                if(null == t.containerDir) {
                    iterator.remove();
                    break;
                }
                else if(t.containerDir.getName().equals(fileName)){
                    return ResultCode.SAR_CONTAINERALREADYOPENED;
                }
            }
        }
        try {
            Logger.log(logTag,"SKF_DeleteContainer: 删除目标："+dir.getAbsolutePath());

            // Only direct entries are deleted; a nested non-empty directory fails to delete, and
            // the method then returns SAR_FAIL with the container partly emptied.
            File[] files = dir.listFiles();

            // If listFiles returns null, iterating throws a NullPointerException, which the catch
            // below turns into SAR_FAIL.
            for (File file: files){
                if(!file.delete()){
                    return ResultCode.SAR_FAIL;
                }
            }

            if(!dir.delete()){
                Logger.log(logTag,"SKF_DeleteContainer: 删除失败");
                return ResultCode.SAR_FAIL;
            }
            rc = ResultCode.SAR_OK;
            return rc;

        }catch (Throwable e){
            e.printStackTrace();
        }

        return ResultCode.SAR_FAIL;
    }

    /**
     * Lists container names by appending the name of every subdirectory of appDir to the caller's
     * list, keeping whatever the list already held. Plain files are skipped. A closed object
     * yields SAR_NOTINITIALIZEERR and a null list yields SAR_INVALIDPARAMERR.
     */
    @Override
    public ResultCode deleteFiles(List<String> containedNames) {
        ResultCode rc = null;
        if (appDir == null) {
            rc = ResultCode.SAR_NOTINITIALIZEERR;
        } else {
            if (containedNames == null) {
                rc = ResultCode.SAR_INVALIDPARAMERR;
            } else {
                synchronized (this) {
                    File file = new File(appDir.getAbsolutePath());
                    File[] fileList = file.listFiles();
                    for (File temp : fileList) {
                        if (!temp.isDirectory())   //是否是文件夹
                            continue;
                        containedNames.add(temp.getName());
                    }
                    return ResultCode.SAR_OK;
                }
            }
        }
        return rc;
    }

    /**
     * Opens an existing container directory and applies the same 16-entry check as openContainer.
     * Here the overflow error is SAR_REACHMAXCONTAINERCOUNT, and no directory is removed.
     */
    @Override
    public Container openFile(String fileName) throws SecureCoreException {

        if(appDir == null)
            throw new SecureCoreException(ResultCode.SAR_APPLICATIONALREADYOPENED.value());

        if(fileName == null)
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());

        boolean isFileName = containerStore.isValidName(fileName);
        if(!isFileName)
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());

        File dir = new File(appDir,fileName);
        if (!dir.exists())
            throw new SecureCoreException(ResultCode.SAR_CONTAINERNOTEXIST.value());

        session = new LocalContainerImpl(fileName,appDir.getAbsolutePath(),this.context,settings);
        // The purge and the add run under the object's lock, so concurrent openFile calls see a
        // consistent list size.
        synchronized(this){
            if(containers.size()>16){
                //执行清理之前已销毁的句柄
                Iterator<LocalContainerImpl> iterator = containers.iterator();
                while (iterator.hasNext()) {
                    //如果存在已销毁的实例，将其化为空,即删除之
                    if(null == iterator.next().containerDir){
                        iterator.remove();
                    }
                }

                if(containers.size()>16){
                    throw new SecureCoreException(ResultCode.SAR_REACHMAXCONTAINERCOUNT.value());
                }
            }

            containers.add((LocalContainerImpl) session);
        }

        return session;
    }

    @Override
    public ResultCode lock() {
        return null;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    /**
     * 生成椭圆曲线密钥对
     * @param kpp KeyPairParams 密钥对参数，仅做非空检查
     * @param pub EccPublicKey 公钥，仅做非空检查
     */
    public ResultCode generateKeyPair(Algorithm algorithom, KeyPairParams kpp, EccPublicKey pub) {

        // Asks CoreLib for an ECC key pair, passing 0 and 256 with the algorithm value. The
        // buffers are only logged and then dropped: the caller receives just the result code, and
        // pub is not filled.
        if(kpp == null || pub == null)
            return ResultCode.SAR_OBJERR;

        CoreLib lib = new CoreLib();
        DataBuffer pubkey = new DataBuffer();
        DataBuffer privatekey = new DataBuffer();


        // Any non-zero native return maps to SAR_GENRANDERR.
        if(lib.SDF_GenerateKeyPair_ECC(0, algorithom.value(), 256, pubkey, privatekey) != 0)
            return ResultCode.SAR_GENRANDERR;

        Logger.log(logTag,"SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+pubkey.getString());

        Logger.log(logTag,"SDF_GenerateKeyPair_ECC_PartOne: 公钥原文："+ HexUtils.toHexString(pubkey.getBytes()));

        return ResultCode.SAR_OK;
    }


}
