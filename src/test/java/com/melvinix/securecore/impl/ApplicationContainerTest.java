/*
 * Exercises the local calls on applications, containers and container files, none of which need
 * the key server. The @Before method makes the directories "tax" and "bank" under the app's files
 * directory, and the device then lists and selects these as applications. Each test opens
 * containers and checks the outcome of listing, opening, closing, writing, reading and deleting.
 * Failures come back in two ways: some methods return a ResultCode, while others throw
 * SecureCoreException whose getError is the code's value. Each assertion matches the way its
 * method reports.
 */
package com.melvinix.securecore.impl;

import com.melvinix.securecore.api.Application2;
import com.melvinix.securecore.api.Container;
import com.melvinix.securecore.api.Device;
import com.melvinix.securecore.bean.FileAttribute;
import com.melvinix.securecore.bean.FileOptions;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.device.DeviceManager;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.utils.HexUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The calls on applications, containers and their files that need no key server. Applications are
 * made on the key server, so here their directories are laid out as createApp leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationContainerTest {
    private Device device;

    @Before
    public void deviceWithTwoApplications() {
        device = DeviceManager.getDevice();
        device.initialize(RuntimeEnvironment.getApplication());
        // The device reads applications from this directory, as the listing in the first test
        // shows.
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // mkdir returns false if the directory is already there, so the assertion also fails on
        // leftovers.
        assertTrue(new File(files, "tax").mkdir());
        assertTrue(new File(files, "bank").mkdir());
    }

    @After
    public void disconnect() {
        device.disconnect();
    }

    @Test
    public void applicationsAreListedOpenedAndClosed() throws Exception {
        List<String> names = new ArrayList<>();
        // deleteApplications fills the given list with the application names and answers SAR_OK.
        // containsAll lets other names be present as well.
        assertEquals(ResultCode.SAR_OK, device.deleteApplications(names));
        assertTrue(names.containsAll(Arrays.asList("tax", "bank")));

        Application2 app = device.selectApplication("tax");
        assertEquals("tax", app.getAppName());
        // Selecting an already selected application returns the same object.
        assertSame(app, device.selectApplication("tax"));

        // clearSession closes the application, and the next two calls check how a closed
        // application answers.
        assertEquals(ResultCode.SAR_OK, app.clearSession());
        try {
            app.openFile("signing");
            fail("a closed application opens nothing");
        } catch (SecureCoreException e) {
            // openFile reports the closed application by throwing, with
            // SAR_APPLICATIONALREADYOPENED's value as the error.
            assertEquals(ResultCode.SAR_APPLICATIONALREADYOPENED.value(), e.getError());
        }
        // createFile reports the same state as a returned code instead of an exception.
        assertEquals(ResultCode.SAR_ALREADYCLOSED, app.createFile(1, "12345678", new FileOptions()));
        try {
            // A name with no matching directory throws, carrying SAR_APPLICATIONNOTEXISTS's value.
            device.selectApplication("payroll");
            fail("there is no such application");
        } catch (SecureCoreException e) {
            assertEquals(ResultCode.SAR_APPLICATIONNOTEXISTS.value(), e.getError());
        }
    }

    @Test
    public void containersAreCreatedListedOpenedClosedAndDeleted() throws Exception {
        Application2 app = device.selectApplication("bank");
        // openContainer on an unused label creates the container and returns it ready for use.
        Container created = app.openContainer("signing");
        assertEquals("signing", created.getLabel());
        app.openContainer("sealing");

        List<String> names = new ArrayList<>();
        // deleteFiles on an application fills the list with its container labels. Exactly two are
        // expected, so the application had none before this test.
        assertEquals(ResultCode.SAR_OK, app.deleteFiles(names));
        assertEquals(2, names.size());
        assertTrue(names.containsAll(Arrays.asList("signing", "sealing")));

        // openFile returns an existing container by its label.
        Container opened = app.openFile("signing");
        // clear closes the container; setAccessLevel on it then returns SAR_ALREADYCLOSED.
        assertEquals(ResultCode.SAR_OK, opened.clear());
        assertEquals(ResultCode.SAR_ALREADYCLOSED, opened.setAccessLevel("f", 1));

        // deleteFile removes the container. A second delete of the same label returns
        // SAR_CONTAINERNOTEXIST.
        assertEquals(ResultCode.SAR_OK, app.deleteFile("signing"));
        names.clear();
        app.deleteFiles(names);
        // Only the other container is still listed.
        assertEquals(Arrays.asList("sealing"), names);
        assertEquals(ResultCode.SAR_CONTAINERNOTEXIST, app.deleteFile("signing"));
    }

    @Test
    public void containerFilesAreWrittenReadDescribedListedAndDeleted() throws Exception {
        Container container = device.selectApplication("tax").openContainer("records");
        byte[] data = "2024 Q1 ledger".getBytes("UTF-8");

        // setAccessLevel creates a file of the given size, here 32 bytes. Creating it a second
        // time returns SAR_FILEALREADYEXISTS.
        assertEquals(ResultCode.SAR_OK, container.setAccessLevel("ledger", 32));
        assertEquals(ResultCode.SAR_FILEALREADYEXISTS, container.setAccessLevel("ledger", 32));
        // writeData takes the PIN, the file name, an offset, the bytes and the count to write,
        // here all 14.
        assertEquals(ResultCode.SAR_OK, container.writeData("12345678", "ledger", 0, data, data.length));
        assertArrayEquals(data, container.readData("12345678", "ledger", 0, data.length));
        // Reading 6 bytes from offset 8 returns exactly the word at that position, so readData
        // honours its offset.
        assertArrayEquals("ledger".getBytes("UTF-8"), container.readData("12345678", "ledger", 8, 6));
        byte[] quarter = "Q2".getBytes("UTF-8");
        // Writing 2 bytes at offset 5 replaces only bytes 5 and 6, so the read below shows the
        // rest of the text unchanged.
        assertEquals(ResultCode.SAR_OK, container.writeData("12345678", "ledger", 5, quarter, quarter.length));
        assertArrayEquals("2024 Q2 ledger".getBytes("UTF-8"), container.readData("12345678", "ledger", 0, data.length));

        // setFileAttribute fills this object with the file's name and its created size. That size
        // is 32, not the 14 bytes written.
        FileAttribute attribute = new FileAttribute();
        assertEquals(ResultCode.SAR_OK, container.setFileAttribute("ledger", attribute));
        assertEquals("ledger", attribute.getFileName());
        assertEquals(32, attribute.getFileSize());

        // A second file is made so the listing has two names.
        container.setAccessLevel("notes", 8);
        List<String> names = new ArrayList<>();
        // deleteFiles on a container lists its file names into the list.
        assertEquals(ResultCode.SAR_OK, container.deleteFiles(names));
        assertTrue(names.containsAll(Arrays.asList("ledger", "notes")));
        // deleteFile removes one file. Deleting it again returns SAR_FILENOTEXISTS.
        assertEquals(ResultCode.SAR_OK, container.deleteFile("notes"));
        assertEquals(ResultCode.SAR_FILENOTEXISTS, container.deleteFile("notes"));
        // A name containing ../ is refused with SAR_INVALIDPARAMERR.
        assertEquals(ResultCode.SAR_INVALIDPARAMERR, container.setAccessLevel("../escape", 8));
    }

    @Test
    public void certificatesAndPublicKeysAreExported() throws Exception {
        Container container = device.selectApplication("tax").openContainer("keys");
        byte[] signCert = "sign certificate".getBytes("UTF-8");
        byte[] encryptCert = "encrypt certificate".getBytes("UTF-8");
        // setFlagged(true, …) stores the signing certificate and setFlagged(false, …) the
        // encryption one. exportPublicKey with the same flag returns each one back unchanged.
        assertEquals(ResultCode.SAR_OK, container.setFlagged(true, signCert));
        assertEquals(ResultCode.SAR_OK, container.setFlagged(false, encryptCert));
        assertArrayEquals(signCert, container.exportPublicKey(true));
        assertArrayEquals(encryptCert, container.exportPublicKey(false));

        // The signing public key is the joint key the server answered: 04||X||Y in a 65-byte file.
        byte[] signPub = HexUtils.fromHexString("04"
                + "A9D25DF8660BEED2E2AD6D198469F79F99BE71FEFE09B0D763E0A74A2A4D5E22"
                + "A9AA609D7CB85780BEA5771FFA98036640A40EB57CE8C40D2151CC0AF5B752FD");
        // The file is made exactly the key's 65 bytes.
        container.setAccessLevel("ServerPubkey", 65);
        container.writeData("12345678", "ServerPubkey", 0, signPub, signPub.length);
        // The container also gets a 32-byte LocalPrivateKey file, written like any other file.
        container.setAccessLevel("LocalPrivateKey", 32);
        container.writeData("12345678", "LocalPrivateKey", 0,
                HexUtils.fromHexString("6030DB69C52C4AADD0CD19985A7C9CF0ABA1FA1F80E028B3A28DCB81BD5B475C"), 32);
        // readCertificate(true) returns the 65 bytes of ServerPubkey.
        assertArrayEquals(signPub, container.readCertificate(true));

        // The encryption public key sits in a file made twice its size; its hex has a "00" inside
        // (4002 in Y), which must not be taken for a longer key.
        byte[] encPub = HexUtils.fromHexString("04"
                + "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7"
                + "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0");
        // Checks the sample itself: it fails unless the hex after the leading 04 holds a 00 pair,
        // the case the next read must handle.
        assertTrue(HexUtils.toHexString(encPub).substring(2).contains("00"));
        // 130 bytes is twice 65, so 65 unwritten bytes follow the key in this file.
        container.setAccessLevel("EncPubKey", 130);
        container.writeData("12345678", "EncPubKey", 0, encPub, encPub.length);
        // readCertificate(false) must return exactly the 65 written bytes: neither the whole
        // 130-byte file nor a prefix cut at the inner 00.
        assertArrayEquals(encPub, container.readCertificate(false));
        // A key whose X begins with 00 (327G) is still the 65 bytes written, not the file's fill.
        byte[] zeroX = HexUtils.fromHexString("04"
                + "00D062045840B1F4B0A64D6E6C5BC582079FC0AF8C366EBA632B35F5E217385B"
                + "5032F04533C064A41A7616CBB528B168C79A247D46F1C3667E1A2F5921ACA9A4");
        // Overwrites the first 65 bytes of the same file.
        container.writeData("12345678", "EncPubKey", 0, zeroX, zeroX.length);
        assertArrayEquals(zeroX, container.readCertificate(false));
    }
}
