package com.callarex.SB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.ui.activity.NavBarLayoutListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityInputTest {
    /** Records what would reach the engine. */
    public static class RecordingActivity extends SBActivity {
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
        a.posts.clear();
        for (int code : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_A}) {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        ic.commitText("ab", 1);
        ic.deleteSurroundingText(3, 0);
        ic.deleteSurroundingText(0, 2);
        assertEquals(List.of("D55", "U55", "C55", "D3", "U3", "C8", "D13", "U13",
                "C97", "D97", "U97", "C98", "D98", "U98", "C8"), a.posts);

        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        a.mGLView.ShowKeyboard(1);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        a.mGLView.ShowKeyboard(0);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void keyboardCoverAndImmersiveFlags() {
        RecordingActivity a = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.posts.contains("O0"));

        View decor = a.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());

        Display display = ((WindowManager) a.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        shadowOf(display).setHeight(1800);
        shadowOf(display).setRealHeight(1920);
        View keyboardShown = new View(a) {
            @Override public void getWindowVisibleDisplayFrame(Rect r) { r.set(0, 0, 1080, 1400); }
        };
        keyboardShown.layout(0, 0, 1080, 2000);
        a.mKeyboardRatio = 0.5f;
        a.posts.clear();
        new NavBarLayoutListener(a, keyboardShown).onGlobalLayout();
        assertEquals(List.of("O420"), a.posts);
    }
}
