package com.wellatro.cms.thinkingmeme;

import org.junit.After;
import org.junit.Before;

/** A job test: each test has a fresh pupil, with the stand-in servers running. */
public abstract class PupilTest {
    protected Pupil pupil;

    @Before
    public void startPupil() throws Exception {
        pupil = new Pupil();
    }

    @After
    public void stopPupil() {
        pupil.close();
    }
}
