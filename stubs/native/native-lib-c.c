/*
 * Stand-in for the app's native library libnative-lib-c.so, which the tree does not hold.
 * KpINfoActivity loads it and KpInfoFragment calls stringFromJNI(fields) for the check value that
 * ends the invoice QR payload; the caller parses the answer as a decimal int. This stand-in answers
 * the CRC-32 of the text's UTF-8 bytes as a signed int (JNI's modified UTF-8 is the same bytes for
 * text without NUL or characters outside the BMP).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_com_renmetra_yzf_activity_mine_kpinfo_KpINfoActivity_stringFromJNI(JNIEnv *env, jobject thiz, jstring tax)
{
    const char *text = (*env)->GetStringUTFChars(env, tax, NULL);
    uint32_t crc = 0xFFFFFFFFu;
    const unsigned char *p;
    char answer[12];
    int bit;

    for (p = (const unsigned char *) text; *p; p++) {
        crc ^= *p;
        for (bit = 0; bit < 8; bit++) {
            crc = (crc >> 1) ^ (0xEDB88320u & (0u - (crc & 1u)));
        }
    }
    (*env)->ReleaseStringUTFChars(env, tax, text);
    snprintf(answer, sizeof answer, "%d", (int32_t) ~crc);
    return (*env)->NewStringUTF(env, answer);
}
