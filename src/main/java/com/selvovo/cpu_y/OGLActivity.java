/*
 * Shows a full-screen GLSurfaceView drawn by the SDK renderer. The second setContentView replaces
 * the inflated main layout with that view.
 */
package com.selvovo.cpu_y;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public class OGLActivity extends Activity {

    private GLSurfaceView mGLView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mGLView = new MyGLSurfaceView(this);
        setContentView(mGLView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
