// Renderer stand-in: a plain EGL10 with no GPU behind it. It hands out dummy display, config,
// context and surface objects and reports success, so the GL view runs on a host JVM.
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new StandInEGL();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    private static final class StandInEGL implements EGL10 {
        private final EGLDisplay display = new EGLDisplay() { };
        private final EGLConfig config = new EGLConfig() { };

        // javax.* stays outside Robolectric's sandbox, where android.util.Log cannot run.
        private static boolean log(String call) {
            System.out.println("renderer stand-in: " + call);
            return true;
        }

        public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
        /**
         * Real EGL writes the major and minor version into the array; this stub leaves it
         * untouched and only logs.
         */
        public boolean eglInitialize(EGLDisplay d, int[] version) { return log("eglInitialize"); }
        public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
            // Any attribute list matches and one config is always reported, where real EGL filters
            // configs by the attributes and can report none.
            if (configs != null && size > 0) configs[0] = config;
            num[0] = 1;
            return true;
        }
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) {
            log("eglCreateContext");
            return new EGLContextImpl(1);
        }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object win, int[] attribs) {
            log("eglCreateWindowSurface");
            return new EGLSurface() { };
        }
        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
        public boolean eglTerminate(EGLDisplay d) { return true; }
        /**
         * Always success here, while real EGL returns the last error raised on the calling thread.
         */
        public int eglGetError() { return EGL_SUCCESS; }

        // Not used by the game; the stand-in does not support them.
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return false; }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { return false; }
        public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
        public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
        public EGLSurface eglGetCurrentSurface(int which) { return EGL_NO_SURFACE; }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
        public String eglQueryString(EGLDisplay d, int name) { return null; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
        public boolean eglReleaseThread() { return true; }
        public boolean eglWaitGL() { return true; }
        public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
    }
}
