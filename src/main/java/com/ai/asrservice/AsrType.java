package com.ai.asrservice;

/**
 * Constant order fixes each ordinal(), so reordering changes any stored ordinal values.
 */
public enum AsrType {
    System,//系统
    Microsoft,//微软
    ShengTong,//声通
    Amazon//亚马逊
}
