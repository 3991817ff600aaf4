/*
 * Enum with no constants, so values() returns an empty array.
 */
package com.ai.asrservice;

public enum RecordType {
    ;
}
