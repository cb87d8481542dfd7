/*
 * Checks Common's static settings: each server address is one of two hosts chosen by RUN_MODE,
 * plus a fixed path, and the ad and module flags read back their defaults unless they are set
 * above zero. Because Common's fields are static, reset puts back mode 1 and unset flags after
 * each test.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class CommonTest {

    @After
    public void reset() {
        Common.RUN_MODE = 1;
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
    }

    @Test
    public void addressesFollowRunMode() {
        String[] hosts = {"http://test.gamestudio.example/yf/", "http://game.gamestudio.example/yf/"};
        for (int mode = 0; mode < hosts.length; mode++) {
            Common.RUN_MODE = mode;
            assertEquals(hosts[mode] + "get_tp_user_info", Common.getLoginAddr());
            assertEquals(hosts[mode] + "get_notice", Common.getNoticeAddr());
            assertEquals(hosts[mode] + "event", Common.getExceptionAddr());
            assertEquals(hosts[mode] + "pay_tp_cb", Common.getCallBackUrl());
        }
    }

    @Test
    public void flagsFallBackToTheirDefaultsUnlessPositive() {
        // Both -1 and 0 count as unset, so either value makes the getters fall back to the
        // defaults.
        for (int unset : new int[] {-1, 0}) {
            Common.AD_FLAG = unset;
            Common.MODULE_FLAG = unset;
            assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
            assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
        }
        Common.AD_FLAG = 2;
        Common.MODULE_FLAG = 3;
        assertEquals(2, Common.getAdFlag());
        assertEquals(3, Common.getModuleFlag());
    }
}
