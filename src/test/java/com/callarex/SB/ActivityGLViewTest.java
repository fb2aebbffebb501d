package com.callarex.SB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
public class ActivityGLViewTest {
    @Test
    public void glCallsFromTheEngine() {
        ActivityController<SBActivity> c = Robolectric.buildActivity(SBActivity.class).setup();
        SBGLView v = c.get().mGLView;
        v.MakeContextCurrent();
        assertFalse(v.mContextIsCurrent);
        ShadowSurfaceView.FakeSurfaceHolder h = ActivityStartTest.createSurface(v);
        v.MakeContextCurrent();
        assertTrue(v.mContextIsCurrent);

        List<String> calls = new ArrayList<>();
        EGL10 egl = v.m_GL;
        v.m_GL = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
                (p, m, args) -> { calls.add(m.getName()); return m.invoke(egl, args); });
        v.SwapBuffers();
        c.pause();
        v.SwapBuffers();
        c.resume();
        v.SwapBuffers();
        assertEquals(List.of("eglSwapBuffers", "eglSwapBuffers"), calls);

        EGLSurface surface = v.m_GLSurface;
        ActivityStartTest.createSurface(v);
        assertSame(surface, v.m_GLSurface);
        v.surfaceDestroyed(h);
        ActivityStartTest.createSurface(v);
        assertNotSame(surface, v.m_GLSurface);
        assertFalse(v.mSurfaceWasDestroyed);

        v.UninitGLES();
        assertFalse(v.m_bIsInit);
        assertNull(v.m_GLSurface);
        assertNull(v.m_GLContext);
        assertNull(v.m_GLDisplay);
        v.UninitGLES();
        v.MakeContextCurrent();
        assertFalse(v.mContextIsCurrent);
    }
}
