/*
 * Contract for a string-to-string store with single-key and bulk reads, writes and removals.
 */
package com.alrerix.sx.logging;

import java.util.Map;

public interface KeyValueStore {

  String get(String key);

  void put(String key, String value);

  void remove(String key);

  Map<String,String> getAll();

  void clear();

  void putAll(Map<String,String> map);
}
