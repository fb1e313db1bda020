package com.wellatro.cms.thinkingmeme;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wellatro.cms.thinkingmeme.core.GlobalApplication;
import com.wellatro.cms.thinkingmeme.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {
    @Test
    public void theManifestsApplicationStartsAndKeepsItsContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlobalApplication);
        assertSame(app, App.mCommonContext);
    }
}
