/*
 * Declares seven static native methods that each take a Class, with bodies supplied by native code
 * that must be linked before any call, or the JVM throws UnsatisfiedLinkError.
 */
package SP0.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

/**
 * 0단계부터 6단계까지의 네이티브 초기화 메서드
 */
public class Hidden0 {
    /**
     * Both annotations make the JVM leave this method's frame out of ordinary stack traces, and
     * every method below carries the same pair.
     */
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_0_20(Class c); // 20
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_1_30(Class c); // 30
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_2_30(Class c); // 30
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_3_30(Class c); // 30
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_4_30(Class c); // 30
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_5_100(Class c); // 100
    /**
     * Like the others, this method returns nothing, so any effect on the Class it receives happens
     * only inside the native body.
     */
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_6_600(Class c); // 600
}
