/*
 * Checks the pay table through SWDataBaseManager's DAO. An order inserted after init is still
 * found by its order id after init is called again, is the only row, and is gone once deleted.
 * Calling init a second time on the same application stands for a restart that reuses the database
 * file.
 */
package com.alrerix.clogic.in.helper.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SWPayTableTest {
    @Test
    public void anOrderIsKeptAcrossAStartFoundByItsIdAndDeleted() {
        SWDataBaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        SWPayEntity2 payEntity = new SWPayEntity2();
        payEntity.setUserId("u1");
        payEntity.setOrderId("NO-1");
        // The price is kept exactly as given, "6.00", since it is inserted directly rather than
        // through the pay center.
        payEntity.setPrice("6.00");
        payEntity.setPayType("alipay");
        SWDataBaseManager.getInstance().getPayDao().insertPay(payEntity);

        // a second start opens the same database file
        SWDataBaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        SWPayEntity2 found = SWDataBaseManager.getInstance().getPayDao().getPayByOrderId("NO-1");
        assertEquals("6.00", found.getPrice());
        // One row only: the second init neither copied nor lost the order.
        assertEquals(1, SWDataBaseManager.getInstance().getPayDao().getAllPays().size());

        SWDataBaseManager.getInstance().getPayDao().deletePay(found);
        assertNull(SWDataBaseManager.getInstance().getPayDao().getPayByOrderId("NO-1"));
    }
}
