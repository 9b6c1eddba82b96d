/*
 * Stand-in for "qysdk", the device maker's native library (libqysdk.so) that the classes of
 * com.evmevex.qysdk.implement load and that talks to its devices and servers; it can't be had here.
 * It implements the 15 natives those classes declare, keeps each object's state behind
 * QYBase._jniOjbect and answers from what it is handed, with no network and no media:
 * - a session needs a server (an IPv4 or IPv6 address or a host name, and a port 1..65535) before
 *   a login succeeds; a login answers with the device id, the digits of the device's _getIMEI();
 * - a channel report for that id answers, then joins a room: _onJoinRoom gets the room's keys,
 *   whose deviceViewKey is a hash of the others, so that connect-room checks the keys it is given;
 * - a view that has connected its room, and a device that has started, count the payload bytes of
 *   the video and audio frames they are sent (in QYEncodeVideo's and QYEncodeAudio's layout);
 *   com.bravolio.kindergarten.standin.QYStandIn reads the counts.
 * Results are 0 or one of the QY_ERR_* below. Callbacks run on the calling thread.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define QY_OK 0
#define QY_ERR_RELEASED (-1)      /* the object's native state is gone (Release) */
#define QY_ERR_SERVER (-2)        /* no usable server address and port */
#define QY_ERR_LOGIN (-3)         /* no login, or another device id */
#define QY_ERR_ROOM (-4)          /* the room's keys don't match */
#define QY_ERR_NOT_CONNECTED (-5) /* frames before the room or the connection */
#define QY_ERR_FRAME (-6)         /* a frame whose length field doesn't match its size */

#define QY_ROOM_TYPE_DEVICE 1     /* the room's side that a device publishes into */
#define VIDEO_HEADER 19           /* time 8, key 1, width 2, height 2, rate 1, type 1, length 4 */
#define AUDIO_HEADER 11           /* voice 1, rate 2, bits 1, channels 1, block 2, length 4 */

typedef struct {
    char ip[256];
    int port;          /* 0 while no usable server is set */
    jlong deviceId;    /* 0 until a login succeeds */
    int channels;      /* channel reports answered so far */
    int connected;     /* a view's room, or a device's connection */
    jlong videoBytes;
    jlong audioBytes;
} QYState;

static jfieldID stateField(JNIEnv *env, jobject obj) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), "_jniOjbect", "J");
}

static QYState *state(JNIEnv *env, jobject obj) {
    return (QYState *) (intptr_t) (*env)->GetLongField(env, obj, stateField(env, obj));
}

static void init(JNIEnv *env, jobject obj) {
    QYState *st = calloc(1, sizeof(QYState));
    (*env)->SetLongField(env, obj, stateField(env, obj), (jlong) (intptr_t) st);
}

static void release(JNIEnv *env, jobject obj) {
    free(state(env, obj));
    (*env)->SetLongField(env, obj, stateField(env, obj), 0);
}

static jobject newParam(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "com/evmevex/qysdk/implement/QYParam");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

static void setString(JNIEnv *env, jobject param, const char *key, const char *value) {
    jmethodID set = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, param), "setString",
                                        "(Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, param, set, (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, value));
}

static void setInt(JNIEnv *env, jobject param, const char *key, int value) {
    jmethodID set = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, param), "setInt", "(Ljava/lang/String;I)V");
    (*env)->CallVoidMethod(env, param, set, (*env)->NewStringUTF(env, key), value);
}

/* Copies a Java string into buf; 0 when it is null or too long. */
static int copyString(JNIEnv *env, jstring s, char *buf, size_t size) {
    if (s == NULL) {
        return 0;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    int fits = strlen(chars) < size;
    if (fits) {
        strcpy(buf, chars);
    }
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return fits;
}

static int getString(JNIEnv *env, jobject param, const char *key, char *buf, size_t size) {
    jmethodID get = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, param), "getString",
                                        "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallObjectMethod(env, param, get, (*env)->NewStringUTF(env, key));
    return copyString(env, value, buf, size);
}

static int getInt(JNIEnv *env, jobject param, const char *key) {
    jmethodID get = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, param), "getInt", "(Ljava/lang/String;)I");
    return (*env)->CallIntMethod(env, param, get, (*env)->NewStringUTF(env, key));
}

/* Hands ret, the caller's callback and a result param to the object's _onJNICall. */
static void answer(JNIEnv *env, jobject obj, int ret, jobject callback, jobject param) {
    jmethodID on = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "_onJNICall",
                                       "(ILjava/lang/Object;Lcom/evmevex/qysdk/implement/QYParam;)V");
    (*env)->CallVoidMethod(env, obj, on, ret, callback, param != NULL ? param : newParam(env));
}

static int usableHost(const char *host) {
    unsigned char addr[16];
    if (inet_pton(AF_INET, host, addr) == 1 || inet_pton(AF_INET6, host, addr) == 1) {
        return 1;
    }
    if (host[0] == '\0' || host[0] == '-' || host[0] == '.') {
        return 0;
    }
    for (const char *c = host; *c; c++) {
        if (!((*c >= 'a' && *c <= 'z') || (*c >= 'A' && *c <= 'Z') || (*c >= '0' && *c <= '9') || *c == '-' || *c == '.')) {
            return 0;
        }
    }
    return 1;
}

/* FNV-1a over the room's other keys, as 16 hex digits. */
static void roomKey(const char *devId, const char *ip, int port, const char *roomId, const char *channelId, int type,
                    char out[17]) {
    char text[700];
    snprintf(text, sizeof text, "%s|%s|%d|%s|%s|%d", devId, ip, port, roomId, channelId, type);
    uint64_t hash = 14695981039346656037ULL;
    for (const char *c = text; *c; c++) {
        hash = (hash ^ (unsigned char) *c) * 1099511628211ULL;
    }
    snprintf(out, 17, "%016llx", (unsigned long long) hash);
}

/* Adds a frame's payload length to *count when the frame's length field matches its size. */
static int countFrame(JNIEnv *env, QYState *st, jbyteArray data, int header, jlong *count) {
    if (st == NULL) {
        return QY_ERR_RELEASED;
    }
    if (!st->connected) {
        return QY_ERR_NOT_CONNECTED;
    }
    jsize size = data != NULL ? (*env)->GetArrayLength(env, data) : 0;
    if (size < header) {
        return QY_ERR_FRAME;
    }
    unsigned char length[4];
    (*env)->GetByteArrayRegion(env, data, header - 4, 4, (jbyte *) length);
    uint32_t payload = (uint32_t) length[0] << 24 | (uint32_t) length[1] << 16 | (uint32_t) length[2] << 8 | length[3];
    if ((jlong) payload != (jlong) size - header) {
        return QY_ERR_FRAME;
    }
    *count += payload;
    return QY_OK;
}

/* QYDeviceSessionImplement */

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceSessionImplement__1Init(JNIEnv *env, jobject obj) {
    init(env, obj);
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceSessionImplement__1Release(JNIEnv *env, jobject obj) {
    release(env, obj);
}

JNIEXPORT jint JNICALL Java_com_evmevex_qysdk_implement_QYDeviceSessionImplement__1SetDeviceServer(
        JNIEnv *env, jobject obj, jstring sIp, jint iPort) {
    QYState *st = state(env, obj);
    if (st == NULL) {
        return QY_ERR_RELEASED;
    }
    st->port = 0;
    if (!copyString(env, sIp, st->ip, sizeof st->ip) || !usableHost(st->ip) || iPort < 1 || iPort > 65535) {
        return QY_ERR_SERVER;
    }
    st->port = iPort;
    return QY_OK;
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceSessionImplement__1DeviceViewerLogin(
        JNIEnv *env, jobject obj, jobject callback) {
    QYState *st = state(env, obj);
    if (st == NULL || st->port == 0) {
        answer(env, obj, st == NULL ? QY_ERR_RELEASED : QY_ERR_SERVER, callback, NULL);
        return;
    }
    jmethodID getImei = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "_getIMEI", "()Ljava/lang/String;");
    char imei[64] = "";
    copyString(env, (*env)->CallObjectMethod(env, obj, getImei), imei, sizeof imei);
    jlong id = 0;
    for (const char *c = imei; *c && id < 100000000000000000LL; c++) {
        if (*c >= '0' && *c <= '9') {
            id = id * 10 + (*c - '0');
        }
    }
    st->deviceId = id;
    jobject param = newParam(env);
    char text[24];
    snprintf(text, sizeof text, "%lld", (long long) id);
    setString(env, param, "platFormDeviceId", text);
    answer(env, obj, id != 0 ? QY_OK : QY_ERR_LOGIN, callback, param);
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceSessionImplement__1DeviceChannelReport(
        JNIEnv *env, jobject obj, jlong platFormDeviceId, jobject callback) {
    QYState *st = state(env, obj);
    if (st == NULL || st->deviceId == 0 || platFormDeviceId != st->deviceId) {
        answer(env, obj, st == NULL ? QY_ERR_RELEASED : QY_ERR_LOGIN, callback, NULL);
        return;
    }
    st->channels++;
    answer(env, obj, QY_OK, callback, NULL);
    if ((*env)->ExceptionCheck(env)) {
        return;
    }

    char devId[24], roomId[40], channelId[16], key[17];
    snprintf(devId, sizeof devId, "%lld", (long long) st->deviceId);
    snprintf(channelId, sizeof channelId, "%d", st->channels);
    snprintf(roomId, sizeof roomId, "%s-%s", devId, channelId);
    roomKey(devId, st->ip, st->port, roomId, channelId, QY_ROOM_TYPE_DEVICE, key);
    jobject room = newParam(env);
    setString(env, room, "deviceViewId", devId);
    setString(env, room, "deviceViewIp", st->ip);
    setInt(env, room, "deviceViewPort", st->port);
    setString(env, room, "deviceViewKey", key);
    setString(env, room, "deviceViewRoomId", roomId);
    setString(env, room, "deviceViewChannelId", channelId);
    setInt(env, room, "deviceViewType", QY_ROOM_TYPE_DEVICE);
    jmethodID onJoinRoom = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "_onJoinRoom",
                                               "(Lcom/evmevex/qysdk/implement/QYParam;)V");
    (*env)->CallVoidMethod(env, obj, onJoinRoom, room);
}

/* QYDeviceViewImplement */

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceViewImplement__1Init(JNIEnv *env, jobject obj) {
    init(env, obj);
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceViewImplement__1Release(JNIEnv *env, jobject obj) {
    release(env, obj);
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceViewImplement__1DeviceConnectRoom(
        JNIEnv *env, jobject obj, jobject param, jobject callback) {
    QYState *st = state(env, obj);
    if (st == NULL) {
        answer(env, obj, QY_ERR_RELEASED, callback, NULL);
        return;
    }
    char devId[24], ip[256], roomId[40], channelId[16], key[17], expected[17];
    int ok = getString(env, param, "devId", devId, sizeof devId)
             && getString(env, param, "devRoomIp", ip, sizeof ip)
             && getString(env, param, "devRoomId", roomId, sizeof roomId)
             && getString(env, param, "devRoomChannelId", channelId, sizeof channelId)
             && getString(env, param, "devRoomKey", key, sizeof key);
    int port = getInt(env, param, "devRoomPort");
    int type = getInt(env, param, "devRoomType");
    if (ok) {
        roomKey(devId, ip, port, roomId, channelId, type, expected);
        ok = port > 0 && strcmp(key, expected) == 0;
    }
    st->connected = ok;
    answer(env, obj, ok ? QY_OK : QY_ERR_ROOM, callback, NULL);
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceViewImplement__1SendVideoData(
        JNIEnv *env, jobject obj, jbyteArray data) {
    QYState *st = state(env, obj);
    countFrame(env, st, data, VIDEO_HEADER, st != NULL ? &st->videoBytes : NULL);
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceViewImplement__1SendAudioData(
        JNIEnv *env, jobject obj, jbyteArray data) {
    QYState *st = state(env, obj);
    countFrame(env, st, data, AUDIO_HEADER, st != NULL ? &st->audioBytes : NULL);
}

/* QYDeviceImplement */

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceImplement__1Init(JNIEnv *env, jobject obj) {
    init(env, obj);
}

JNIEXPORT void JNICALL Java_com_evmevex_qysdk_implement_QYDeviceImplement__1Release(JNIEnv *env, jobject obj) {
    release(env, obj);
}

/* Starts once: the first call tells _onStart. */
JNIEXPORT jint JNICALL Java_com_evmevex_qysdk_implement_QYDeviceImplement__1StartConnect(JNIEnv *env, jobject obj) {
    QYState *st = state(env, obj);
    if (st == NULL) {
        return QY_ERR_RELEASED;
    }
    if (!st->connected) {
        st->connected = 1;
        jmethodID onStart = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "_onStart", "()V");
        (*env)->CallVoidMethod(env, obj, onStart);
    }
    return QY_OK;
}

JNIEXPORT jint JNICALL Java_com_evmevex_qysdk_implement_QYDeviceImplement__1SendVideo(
        JNIEnv *env, jobject obj, jbyteArray data) {
    QYState *st = state(env, obj);
    return countFrame(env, st, data, VIDEO_HEADER, st != NULL ? &st->videoBytes : NULL);
}

JNIEXPORT jint JNICALL Java_com_evmevex_qysdk_implement_QYDeviceImplement__1SendAudio(
        JNIEnv *env, jobject obj, jbyteArray data) {
    QYState *st = state(env, obj);
    return countFrame(env, st, data, AUDIO_HEADER, st != NULL ? &st->audioBytes : NULL);
}

/* com.bravolio.kindergarten.standin.QYStandIn: what an object has counted, -1 once it is released */

JNIEXPORT jlong JNICALL Java_com_bravolio_kindergarten_standin_QYStandIn_videoBytes(JNIEnv *env, jclass cls, jobject obj) {
    QYState *st = state(env, obj);
    return st != NULL ? st->videoBytes : -1;
}

JNIEXPORT jlong JNICALL Java_com_bravolio_kindergarten_standin_QYStandIn_audioBytes(JNIEnv *env, jclass cls, jobject obj) {
    QYState *st = state(env, obj);
    return st != NULL ? st->audioBytes : -1;
}
