/*
 * Declares the operations of an application that holds containers: opening containers or files as
 * Container objects, setting or clearing session state, and creating, writing, deleting and
 * locking files, with most calls reporting their outcome as a ResultCode.
 */
package com.melvinix.securecore.api;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.FileOptions;
import com.melvinix.securecore.bean.Policy;
import com.melvinix.securecore.exception.SecureCoreException;

import java.util.List;

/**
 * An application that can have many containers.
 */
public interface Application2 {

    Container openContainer(final String name) throws SecureCoreException;

    ResultCode clearSession();

    /**
     * Takes a long token, as createFile and writeFile also do.
     */
    ResultCode setSessionInfo(final long token, final Policy policy);

    ResultCode createFile(final long token, final String file, final FileOptions options);

    ResultCode writeFile(final long token, final String file, final String writePin,
                         final FileOptions options);

    ResultCode createFileByName(final String path, final String writePin, final FileOptions options);

    ResultCode deleteFiles(List<String> filePaths);

    ResultCode lock();

    ResultCode deleteFile(final String path);

    /**
     * Failures throw SecureCoreException here instead of returning a ResultCode.
     */
    Container openFile(final String filePath) throws SecureCoreException;

    String getAppName();

}
