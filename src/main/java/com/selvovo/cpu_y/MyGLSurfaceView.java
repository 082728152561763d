package com.selvovo.cpu_y;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.selvovo.cpuidsdk.OGLRenderer;

    /**
     * GL view that OGLActivity uses as its whole content.
     */
    class MyGLSurfaceView extends	GLSurfaceView {
        OGLRenderer	renderer;

        public MyGLSurfaceView(Activity activity) {
            super(activity);
            // Request OpenGL ES	2.0	compatible context.
            setEGLContextClientVersion(2);
            // Renderer	to draw	on the GLSurfaceView
            renderer = new OGLRenderer(activity);
            // setEGLContextClientVersion is only allowed before setRenderer, so this order is
            // required.
            setRenderer(renderer);
            // Render the view only when there is a change in the drawing data
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        }
    }
