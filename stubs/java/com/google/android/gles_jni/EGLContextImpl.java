// Renderer stand-in: the EGL context handle without the native GL part, which cannot load on the
// host JVM (EGL10's constants create one).
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long ctx) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
