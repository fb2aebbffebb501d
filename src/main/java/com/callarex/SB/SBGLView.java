/*
 * A SurfaceView that drives EGL10 by hand for native rendering and feeds soft-keyboard input to
 * the SBActivity that created it. InitGLES builds the display, config, context and window surface
 * and binds them; SwapBuffers presents frames; surfaceDestroyed only raises mSurfaceWasDestroyed,
 * which RestartDisplay later consumes by rebuilding the window surface before rebinding the kept
 * context; UninitGLES tears everything down in reverse order. m_bIsInit and m_bPaused are the
 * shared state that gates MakeContextCurrent and SwapBuffers. onCreateInputConnection hands the
 * input method an SBInputConnection, which turns key events and committed text into PostKeyDown,
 * PostKeyUp and PostChar calls on mActivity.
 */
package com.callarex.SB;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Keep;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@Keep
public class SBGLView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Set at the end of InitGLES and cleared by UninitGLES; MakeContextCurrent and SwapBuffers do
     * nothing while it is false.
     */
    public boolean m_bIsInit = false;
    /**
     * Toggled by onPause and onResume; only SwapBuffers reads it, so the EGL objects stay alive
     * while paused.
     */
    public boolean m_bPaused = false;
    /**
     * The constructor's context cast to SBActivity; it receives every posted key and char and the
     * surface-created notice.
     */
    public SBActivity mActivity;
    /**
     * Outcome of the last MakeContextCurrent call: cleared at its start and set only when
     * eglMakeCurrent succeeds.
     */
    public boolean mContextIsCurrent = false;
    /**
     * Raised by surfaceDestroyed and cleared by RestartDisplay once it has rebuilt the EGL window
     * surface.
     */
    public boolean mSurfaceWasDestroyed = false;
    /**
     * Both sizes stay 0 until the first surfaceChanged call.
     */
    public int mViewHeight = 0;
    public int mViewWidth = 0;
    public EGLConfig m_GLConfig = null;
    public EGLContext m_GLContext;
    public EGLDisplay m_GLDisplay = null;
    public EGLSurface m_GLSurface = null;

    public EGL10 m_GL;

    /**
     * Input connection created with fullEditor false; it reports no editable text, drops composing
     * text, and only passes committed text, digits, DEL and ENTER on to the activity.
     */
    private class SBInputConnection extends BaseInputConnection {
        public SBInputConnection(SBGLView view) {
            super(view, false);
        }

        /**
         * Always reports empty text, so the input method never sees existing content to edit.
         */
        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            ExtractedText extractedText = new ExtractedText();
            extractedText.text = "";
            return extractedText;
        }

        /**
         * c stays 0 for unmapped keys, and 0 means nothing is posted; only digits, DEL (mapped to
         * 3) and ENTER ('\r') produce a code.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            char c = '\000';
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_0:
                    c = '0';
                    break;
                case KeyEvent.KEYCODE_1:
                    c = '1';
                    break;
                case KeyEvent.KEYCODE_2:
                    c = '2';
                    break;
                case KeyEvent.KEYCODE_3:
                    c = '3';
                    break;
                case KeyEvent.KEYCODE_4:
                    c = '4';
                    break;
                case KeyEvent.KEYCODE_5:
                    c = '5';
                    break;
                case KeyEvent.KEYCODE_6:
                    c = '6';
                    break;
                case KeyEvent.KEYCODE_7:
                    c = '7';
                    break;
                case KeyEvent.KEYCODE_8:
                    c = '8';
                    break;
                case KeyEvent.KEYCODE_9:
                    c = '9';
                    break;
                case KeyEvent.KEYCODE_DEL:
                    c = 3;
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    c = '\r';
                    break;
            }
            // Key down posts PostKeyDown only for mapped keys.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && c != 0) {
                SBGLView.this.mActivity.PostKeyDown(c);
            }
            // On key up a mapped key posts PostKeyUp, then DEL also posts char code 8 and digits
            // post their own character; ENTER posts no char. Pressing '5' thus yields
            // PostKeyDown('5'), PostKeyUp('5'), PostChar('5').
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (c != 0) {
                    SBGLView.this.mActivity.PostKeyUp(c);
                }
                if (c == 3) {
                    SBGLView.this.mActivity.PostChar(8);
                }
                if (c >= '0' && c <= '9') {
                    SBGLView.this.mActivity.PostChar(c);
                }
            }
            // The event also goes on to BaseInputConnection after the activity has been told.
            return super.sendKeyEvent(keyEvent);
        }

        /**
         * Each committed character posts char, key down and key up in that order, so "ab" gives
         * six calls: three for 'a', then three for 'b'.
         */
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            for (int index = 0; index < text.length(); index++) {
                char c = text.charAt(index);
                SBGLView.this.mActivity.PostChar(c);
                SBGLView.this.mActivity.PostKeyDown(c);
                SBGLView.this.mActivity.PostKeyUp(c);
            }
            return false;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Any deletion before the cursor posts a single char code 8 whatever its length, so
            // beforeLength 3 still posts one; deletion after the cursor only reaches the base
            // class.
            if (beforeLength > 0) {
                SBGLView.this.mActivity.PostChar(8);
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean performEditorAction(int actionCode) {
            return super.performEditorAction(actionCode);
        }

        /**
         * Composing text is dropped; characters reach the activity only once committed.
         */
        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            return false;
        }
    }

    /**
     * Registering as the holder's callback routes surface create, change and destroy here; focus
     * is needed for the input method to attach; a context that is not an SBActivity throws
     * ClassCastException at the cast.
     */
    public SBGLView(Context context) {
        super(context);
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mActivity = (SBActivity) context;
    }

    /**
     * Order matters: display, initialize, choose config, create context, create window surface on
     * this view's holder, then bind. Failures are logged rather than thrown.
     */
    public void InitGLES() {
        this.m_GL = (EGL10) EGLContext.getEGL();
        this.m_GLDisplay = this.m_GL.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (!this.m_GL.eglInitialize(this.m_GLDisplay, null)) {
            Log.v(IDS.LOG, "GAME> eglInitialize Failed");
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at least 8 alpha, 16 depth and 8 stencil bits; EGL_NONE ends the list, and with
        // a config array of size 1 at most one match is returned.
        int[] attribs = new int[]{EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_NONE};
        if (!this.m_GL.eglChooseConfig(this.m_GLDisplay, attribs, configs, 1, numConfigs)) {
            Log.v(IDS.LOG, "GAME> ERROR : Unable to choose GL config!");
        }
        this.m_GLConfig = configs[0];
        // No shared context and no attribute list, so the context uses EGL defaults.
        this.m_GLContext = this.m_GL.eglCreateContext(this.m_GLDisplay, this.m_GLConfig, EGL10.EGL_NO_CONTEXT, null);
        // eglGetError resets the error on read, so it is read once.
        int error = this.m_GL.eglGetError();
        if (error != EGL10.EGL_SUCCESS) {
            PrintGLError(error);
        }
        // The window surface is built on getHolder(), so the holder's surface must already exist;
        // an exception here is logged and the method goes on.
        try {
            this.m_GLSurface = this.m_GL.eglCreateWindowSurface(this.m_GLDisplay, this.m_GLConfig, getHolder(), null);
            error = this.m_GL.eglGetError();
            if (error != EGL10.EGL_SUCCESS) {
                PrintGLError(error);
            }
        } catch (Exception e) {
            Log.v(IDS.LOG, e.toString());
        }
        // EGL binds the context to the calling thread, so GL calls must come from this thread or
        // from one that called MakeContextCurrent.
        if (!this.m_GL.eglMakeCurrent(this.m_GLDisplay, this.m_GLSurface, this.m_GLSurface, this.m_GLContext)) {
            Log.v(IDS.LOG, "GAME> Unable to make context current");
        }
        this.m_GL = (EGL10) EGLContext.getEGL();
        this.m_bIsInit = true;
    }

    /**
     * Rebinds the context on the calling thread; before InitGLES it only clears mContextIsCurrent,
     * and exceptions are swallowed, leaving the flag false.
     */
    public void MakeContextCurrent() {
        this.mContextIsCurrent = false;
        if (this.m_bIsInit) {
            try {
                if (!this.m_GL.eglMakeCurrent(this.m_GLDisplay, this.m_GLSurface, this.m_GLSurface, this.m_GLContext)) {
                    Log.v(IDS.LOG, "GAME> Unable to make context current");
                } else {
                    this.mContextIsCurrent = true;
                }
            } catch (Exception e) {
            }
        }
    }

    public void PauseDisplay() {
    }

    /**
     * Logs a message for seven EGL error codes; any other code logs nothing.
     */
    public void PrintGLError(int error) {
        if (error == EGL10.EGL_BAD_DISPLAY) {
            Log.v(IDS.LOG, "GAME> Not an EGL display connection.");
        }
        if (error == EGL10.EGL_NOT_INITIALIZED) {
            Log.v(IDS.LOG, "GAME> Display has not been initialized.");
        }
        if (error == EGL10.EGL_BAD_CONFIG) {
            Log.v(IDS.LOG, "GAME> Config is not an EGL frame buffer configuration.");
        }
        if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
            Log.v(IDS.LOG, "GAME> Native_window is not a valid native window.");
        }
        if (error == EGL10.EGL_BAD_ATTRIBUTE) {
            Log.v(IDS.LOG, "attrib_list contains an invalid window attribute or if an attribute value is not recognized or is out of range.");
        }
        if (error == EGL10.EGL_BAD_ALLOC) {
            Log.v(IDS.LOG, "GAME> Not enough resources to allocate the new surface.");
        }
        if (error == EGL10.EGL_BAD_MATCH) {
            Log.v(IDS.LOG, "Attributes of native_window do not correspond to config or if config does not support rendering to windows (the EGL_SURFACE_TYPE attribute does not contain EGL_WINDOW_BIT).");
        }
    }

    /**
     * When the surface was destroyed since the last call, the old EGL surface is destroyed and a
     * new one created on the current holder; in every case the kept context is then bound again.
     */
    public void RestartDisplay() {
        if (this.mSurfaceWasDestroyed) {
            try {
                this.m_GL.eglDestroySurface(this.m_GLDisplay, this.m_GLSurface);
                this.m_GLSurface = this.m_GL.eglCreateWindowSurface(this.m_GLDisplay, this.m_GLConfig, getHolder(), null);
                int error = this.m_GL.eglGetError();
                if (error != EGL10.EGL_SUCCESS) {
                    PrintGLError(error);
                }
            } catch (Exception e) {
                Log.v(IDS.LOG, e.toString());
            }
            // Cleared whether or not recreation succeeded, so a later call only rebinds.
            this.mSurfaceWasDestroyed = false;
        }
        if (!this.m_GL.eglMakeCurrent(this.m_GLDisplay, this.m_GLSurface, this.m_GLSurface, this.m_GLContext)) {
            Log.v(IDS.LOG, "Unable to make context current");
        }
        this.m_GL = (EGL10) EGLContext.getEGL();
    }

    /**
     * show 1 shows the keyboard and refocuses this view; any other value hides it. Nothing happens
     * without an InputMethodManager, and the return value is null in every case.
     */
    public String ShowKeyboard(int show) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (show == 1) {
                inputMethodManager.showSoftInput(this, 0);
                requestFocus();
            } else {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        return null;
    }

    /**
     * Does nothing before init or while paused; swap exceptions are swallowed.
     */
    public void SwapBuffers() {
        if (this.m_bIsInit && !this.m_bPaused) {
            try {
                this.m_GL.eglSwapBuffers(this.m_GLDisplay, this.m_GLSurface);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The context is unbound first so the surface and context are no longer current when
     * destroyed. Each handle is null-checked and then nulled, so a second call, or a call before
     * InitGLES, skips every step.
     */
    public void UninitGLES() {
        if (this.m_GLSurface != null) {
            this.m_GL.eglMakeCurrent(this.m_GLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            this.m_GL.eglDestroySurface(this.m_GLDisplay, this.m_GLSurface);
            this.m_GLSurface = null;
        }
        if (this.m_GLContext != null) {
            this.m_GL.eglDestroyContext(this.m_GLDisplay, this.m_GLContext);
            this.m_GLContext = null;
        }
        if (this.m_GLDisplay != null) {
            this.m_GL.eglTerminate(this.m_GLDisplay);
            this.m_GLDisplay = null;
        }
        this.m_bIsInit = false;
    }

    /**
     * reqGlEsVersion packs the major version in the high 16 bits and the minor in the low 16, so
     * 0x00030000 means 3.0.
     */
    public int getGLVersion() {
        return ((ActivityManager) this.mActivity.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion;
    }

    /**
     * Clears caps mode and selection (-1 means none) and sets fixed input type and IME option
     * values; a new SBInputConnection is returned on each call.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        editorInfo.initialCapsMode = 0;
        editorInfo.initialSelStart = -1;
        editorInfo.initialSelEnd = -1;
        editorInfo.inputType = 589953;
        editorInfo.imeOptions = 268435462;
        return onLoadInputConnection();
    }

    /**
     * Returning false leaves hardware key events unconsumed, so they pass on to the next receiver;
     * the same holds for onKeyUp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    public InputConnection onLoadInputConnection() {
        return new SBInputConnection(this);
    }

    public void onPause() {
        this.m_bPaused = true;
    }

    public void onResume() {
        this.m_bPaused = false;
    }

    /**
     * Only records the size; the EGL surface is not touched here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.mViewWidth = width;
        this.mViewHeight = height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.mActivity.SurfaceCreated();
    }

    /**
     * The EGL surface is kept; the flag makes the next RestartDisplay rebuild it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.mSurfaceWasDestroyed = true;
    }
}
