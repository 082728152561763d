/*
 * A GLSurfaceView renderer that, once the surface is created, stores the GL version, vendor and
 * renderer strings in the CPUID singleton. It then finishes the hosting Activity with RESULT_OK.
 * It draws nothing.
 */
package com.selvovo.cpuidsdk;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OGLRenderer implements GLSurfaceView.Renderer {

    Activity context;
    public OGLRenderer(Activity context) {
        this.context = context;
    }

    public void onDrawFrame(GL10 gl) {
        // doing nothing
    }
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // doing nothing
    }
    /**
     * Runs on the GL thread after a context is current, which glGetString needs. finish is called
     * only after the strings are stored.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        CPUID cpuid_instance = CPUID.getInstance();
        cpuid_instance.m_szOpenGLVersion = gl.glGetString(GL10.GL_VERSION);
        cpuid_instance.socinfos.m_szSystemGPUVendor = gl.glGetString(GL10.GL_VENDOR);
        cpuid_instance.socinfos.m_szSystemGPURenderer = gl.glGetString(GL10.GL_RENDERER);
        context.setResult(Activity.RESULT_OK);
        context.finish();
    }
}
