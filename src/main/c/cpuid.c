/*
 * Native part of com.selvovo.cpuidsdk.CPUID: iCPUID(EAX, ECX, regs) runs the x86 CPUID
 * instruction for leaf EAX / sub-leaf ECX and stores EAX, EBX, ECX, EDX in regs[0..3].
 * On other processors the four registers read as zero.
 */
#include <jni.h>
#if defined(__i386__) || defined(__x86_64__)
#include <cpuid.h>
#endif

JNIEXPORT jint JNICALL
Java_com_selvovo_cpuidsdk_CPUID_iCPUID(JNIEnv *env, jclass clazz, jint eax, jint ecx, jintArray regs)
{
    unsigned int a = 0, b = 0, c = 0, d = 0;
    jint out[4];

    (void) clazz;
#if defined(__i386__) || defined(__x86_64__)
    __cpuid_count((unsigned int) eax, (unsigned int) ecx, a, b, c, d);
#else
    (void) eax;
    (void) ecx;
#endif
    out[0] = (jint) a;
    out[1] = (jint) b;
    out[2] = (jint) c;
    out[3] = (jint) d;
    (*env)->SetIntArrayRegion(env, regs, 0, 4, out);
    return 0;
}
