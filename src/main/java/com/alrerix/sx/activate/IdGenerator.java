package com.alrerix.sx.activate;

import java.util.UUID;

/**
 * Makes a new device id when none is stored.
 */
class IdGenerator {
    static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
