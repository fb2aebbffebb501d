/*
 * Checks what SBActivity and its GL view send toward the engine: key, character and keyboard-cover
 * posts, EGL buffer swaps across pause and surface changes, and the system UI flags.
 * RecordingActivity overrides the post methods, so each post is captured as a letter and a number
 * instead of reaching the engine.
 */
package com.callarex.SB;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.ui.activity.NavBarLayoutListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewTest {
    /** Records what would reach the engine. */
    public static class RecordingActivity extends SBActivity {
        /**
         * Each entry is D, U, C or O, for key down, key up, character and obscured bottom,
         * followed by the value.
         */
        public final List<String> posts = new ArrayList<>();
        @Override public void PostKeyDown(int key) { posts.add("D" + key); }
        @Override public void PostKeyUp(int key) { posts.add("U" + key); }
        @Override public void PostChar(int c) { posts.add("C" + c); }
        @Override public void PostObscureBottom(int bottom) { posts.add("O" + bottom); }
    }

    @Test
    public void inputConnectionPostsKeysAndCharacters() {
        RecordingActivity a = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        InputConnection ic = a.mGLView.onCreateInputConnection(new EditorInfo());
        // Posts made during setup are dropped, so only the input connection's posts are compared.
        a.posts.clear();
        for (int code : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_A}) {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        ic.commitText("ab", 1);
        ic.deleteSurroundingText(3, 0);
        ic.deleteSurroundingText(0, 2);
        // Key 7 posts down and up as 55, then character 55; delete posts 3 and character 8; enter
        // posts 13 with no character; the letter A key posts nothing. Committing ab posts
        // character, down and up for 97, then for 98. Deleting three before the cursor posts a
        // single character 8; deleting only after it posts nothing.
        assertEquals(List.of("D55", "U55", "C55", "D3", "U3", "C8", "D13", "U13",
                "C97", "D97", "U97", "C98", "D98", "U98", "C8"), a.posts);

        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        a.mGLView.ShowKeyboard(1);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        a.mGLView.ShowKeyboard(0);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void glCallsFromTheEngine() {
        ActivityController<SBActivity> c = Robolectric.buildActivity(SBActivity.class).setup();
        SBGLView v = c.get().mGLView;
        v.MakeContextCurrent();
        // Before a surface exists, the context cannot become current.
        assertFalse(v.mContextIsCurrent);
        ShadowSurfaceView.FakeSurfaceHolder h = ActivityStartTest.createSurface(v);
        v.MakeContextCurrent();
        assertTrue(v.mContextIsCurrent);

        List<String> calls = new ArrayList<>();
        EGL10 egl = v.m_GL;
        // The proxy records each EGL method name, then calls the real EGL object.
        v.m_GL = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
                (p, m, args) -> { calls.add(m.getName()); return m.invoke(egl, args); });
        v.SwapBuffers();
        c.pause();
        v.SwapBuffers();
        c.resume();
        v.SwapBuffers();
        // A swap while paused makes no EGL call, so three swaps give two calls.
        assertEquals(List.of("eglSwapBuffers", "eglSwapBuffers"), calls);

        EGLSurface surface = v.m_GLSurface;
        ActivityStartTest.createSurface(v);
        // A second surfaceCreated without surfaceDestroyed keeps the same EGL surface; after a
        // destroy, a new one is made.
        assertSame(surface, v.m_GLSurface);
        v.surfaceDestroyed(h);
        ActivityStartTest.createSurface(v);
        assertNotSame(surface, v.m_GLSurface);

        v.UninitGLES();
        assertFalse(v.m_bIsInit);
        assertNull(v.m_GLDisplay);
        // Uninitialising twice must not throw.
        v.UninitGLES();
    }

    @Test
    public void keyboardCoverAndImmersiveFlags() {
        RecordingActivity a = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        ActivityStartTest.idle();
        // With no keyboard shown, start-up posts an obscured bottom of 0.
        assertTrue(a.posts.contains("O0"));

        View decor = a.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        // After the flags are cleared and the change is dispatched, the activity sets 5894 again.
        assertEquals(5894, decor.getSystemUiVisibility());

        Display display = a.getWindowManager().getDefaultDisplay();
        shadowOf(display).setHeight(1800);
        shadowOf(display).setRealHeight(1920);
        View keyboardShown = new View(a) {
            @Override public void getWindowVisibleDisplayFrame(Rect r) { r.set(0, 0, 1080, 1400); }
        };
        // A display height of 1800, a real height of 1920, a 2000-high view whose visible frame
        // ends at 1400, and a keyboard ratio of 0.5 make the listener post an obscured bottom of
        // 420.
        keyboardShown.layout(0, 0, 1080, 2000);
        a.mKeyboardRatio = 0.5f;
        a.posts.clear();
        new NavBarLayoutListener(a, keyboardShown).onGlobalLayout();
        assertEquals(List.of("O420"), a.posts);
    }
}
