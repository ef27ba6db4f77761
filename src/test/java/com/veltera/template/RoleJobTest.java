/*
 * Logs in, then reports roles through the game's buttons and through SWOutSdk, checking after each
 * report the last GameRoleInfo the channel received. At the end it waits until the "sdk-test" log
 * holds four "role report successfully" entries.
 */
package com.veltera.template;

import static org.junit.Assert.assertEquals;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.testing.Jobs;
import com.mcjl.yyrh.R;
import com.sboran.game.sdk.SdkManager;
import com.sboran.game.sdk.data.bean.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Role create, role login (a level up each click), level update and scenario reports reach
 * the channel stand-in, and all but the scenario the server (which turns down an unknown user or a
 * report without a role).
 */
@RunWith(RobolectricTestRunner.class)
public class RoleJobTest {

    @Test
    public void roleReportsReachTheChannelAndTheServer() {
        final MainActivity game = DemoGame.startLoggedIn();
        DemoGame.click(game, R.id.br_phoneLoginProtocol);
        // The expected upload types show the mapping: 3 for create, 2 for role login, 4 for level
        // update and 7 for a scenario report.
        assertRole("1111", "1", 3);
        DemoGame.click(game, R.id.br_phoneLoginRegister);
        // Each role-login click raises the level by one, so it goes from 1 to 2 and then to 3.
        assertRole("1111", "2", 2);
        DemoGame.click(game, R.id.br_phoneLoginRegister);
        assertRole("1111", "3", 2);

        final SWRoleEntity role = new SWRoleEntity();
        role.setRoleId("2222");
        role.setRoleLevel("30");
        role.setServerId("2");
        role.setRoleCreateTime("1700000000000");
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().sendRoleLevelUpdateData(game, role);
            return null;
        });
        assertRole("2222", "30", 4);
        // The type is set only before the scenario call, so the level update above goes out
        // without it.
        role.setType("4");
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().sendScenarioRoleData(game, role);
            return null;
        });
        assertRole("2222", "30", 7);

        // Four successes: create, two logins and the level update. The scenario report goes to the
        // channel only. The reports finish asynchronously, so the test waits for them.
        Jobs.await(() -> ShadowLog.getLogsForTag("sdk-test").stream()
                .filter(log -> "role report successfully".equals(log.msg)).count() == 4);
    }

    /**
     * This reads only the channel's latest role, so it must run right after each report, before
     * the next one replaces it.
     */
    private static void assertRole(String roleId, String level, int uploadType) {
        GameRoleInfo info = SdkManager.defaultSDK().getLastRole();
        assertEquals(roleId, info.getRoleId());
        assertEquals(level, info.getRoleLevel());
        assertEquals(uploadType, info.getUploadType());
    }
}
