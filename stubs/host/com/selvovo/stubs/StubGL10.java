/*
 * Stand-in for the GL driver's part of the GPU test (not a GL implementation): on a phone the
 * driver makes a GL context current and calls GLSurfaceView.Renderer.onSurfaceCreated with its
 * GL10. Here this GL10 answers glGetString for the vendor, renderer and version it is given;
 * every other GL call does nothing.
 */
package com.selvovo.stubs;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class StubGL10 {
    private StubGL10() {
    }

    public static GL10 create(String vendor, String renderer, String version) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetString")) {
                        switch ((Integer) args[0]) {
                            case GL10.GL_VENDOR:
                                return vendor;
                            case GL10.GL_RENDERER:
                                return renderer;
                            case GL10.GL_VERSION:
                                return version;
                            default:
                                return null;
                        }
                    }
                    return null;
                });
    }
}
