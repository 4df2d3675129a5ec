/* Stand-in for the game's native library libcocos2dcpp (the cocos2d-x engine and
   the game's C++): the devilHelper natives that the Java side calls. Each call is
   reported with its arguments through android.util.Log, tag "cocos2dcpp". */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

/* copies a Java string (null as "null") into buf */
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size)
{
	if (s == NULL) {
		snprintf(buf, size, "null");
	} else {
		const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
		snprintf(buf, size, "%s", chars);
		(*env)->ReleaseStringUTFChars(env, s, chars);
	}
	return buf;
}

JNIEXPORT void JNICALL Java_com_solrolin_tf_devilHelper_setPaths(JNIEnv *env, jclass cls, jstring path)
{
	char a[512], line[600];
	snprintf(line, sizeof line, "setPaths(%s)", text(env, path, a, sizeof a));
	report(env, line);
}

JNIEXPORT void JNICALL Java_com_solrolin_tf_devilHelper_initSubSiteID(JNIEnv *env, jclass cls, jint subSiteID)
{
	char line[64];
	snprintf(line, sizeof line, "initSubSiteID(%d)", (int) subSiteID);
	report(env, line);
}

JNIEXPORT void JNICALL Java_com_solrolin_tf_devilHelper_initData(JNIEnv *env, jclass cls, jstring deviceID)
{
	char a[256], line[300];
	snprintf(line, sizeof line, "initData(%s)", text(env, deviceID, a, sizeof a));
	report(env, line);
}

JNIEXPORT void JNICALL Java_com_solrolin_tf_devilHelper_setBuyGoodsResult(JNIEnv *env, jclass cls, jint type, jstring message,
		jint subtype, jint kind, jstring timestamp, jstring iapid)
{
	char m[256], t[64], id[128], line[512];
	snprintf(line, sizeof line, "setBuyGoodsResult(%d,%s,%d,%d,%s,%s)", (int) type, text(env, message, m, sizeof m),
			(int) subtype, (int) kind, text(env, timestamp, t, sizeof t), text(env, iapid, id, sizeof id));
	report(env, line);
}
